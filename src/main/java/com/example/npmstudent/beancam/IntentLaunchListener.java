/*
 * Click handler that starts a caller-supplied Intent for a result under request code 0, then
 * passes zero for both animations so the switch plays no transition.
 */
package com.example.npmstudent.beancam;

import android.content.Intent;
import android.view.View;

class IntentLaunchListener implements View.OnClickListener {

    final MainActivity activity;
    final Intent intent;

    IntentLaunchListener(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(final View v) {
        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(0,0);
    }
}
