package com.example.npmstudent.beancam;

import android.view.View;

/**
 * Leaves edit mode as the back button does
 */
class CancelClickListener implements View.OnClickListener {

    final MainActivityEdit activity;

    CancelClickListener(MainActivityEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
