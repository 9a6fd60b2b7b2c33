/*
 * Click handler that opens InitialSelectionActivity with the "field" extra set to "Camera" and
 * starts it for a result under request code 1.
 */
package com.example.npmstudent.beancam;

import android.content.Intent;
import android.view.View;

class CameraChoiceListener implements View.OnClickListener {

	final MainActivity activity;

	CameraChoiceListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		Intent intent = new Intent(activity, InitialSelectionActivity.class);
		intent.putExtra("field", "Camera");
		activity.startActivityForResult(intent, 1);
	}
}
