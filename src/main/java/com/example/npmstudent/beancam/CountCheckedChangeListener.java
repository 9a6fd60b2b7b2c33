package com.example.npmstudent.beancam;

import android.widget.CompoundButton;

/**
 * Checkbox listener of the count activity that updates the current record
 */
class CountCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CameraCountActivity activity;

    //construct using a reference to the countactivity
    CountCheckedChangeListener(CameraCountActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Sets the uploaded flag on the record held in memory; nothing is written to the database
        // here.
        activity.record.setUploaded(isChecked);
    }
}
