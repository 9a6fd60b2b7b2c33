/*
 * Click handler that opens InitialSelectionActivity with "field" set to "Manual" and starts it for
 * a result under request code 2, distinct from CameraChoiceListener's 1.
 */
package com.example.npmstudent.beancam;

import android.content.Intent;
import android.view.View;

class ManualChoiceListener implements View.OnClickListener {

	final MainActivity activity;

	ManualChoiceListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		Intent intent = new Intent(activity, InitialSelectionActivity.class);
		intent.putExtra("field", "Manual");
		activity.startActivityForResult(intent, 2);
	}
}
