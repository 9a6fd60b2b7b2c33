package com.example.npmstudent.beancam;

import android.widget.SeekBar;

/**
 * Seek bar listener that stores the chosen value in the current record
 */
class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    //access to the count activity and a progress variable
    final CameraCountActivity activity;
    int progress;

    //construct using a reference to the count activity
    ProgressSeekBarListener(CameraCountActivity activity){
        this.activity = activity;
        // Starts from the record value, so stopping without moving the bar stores that value
        // again.
        progress = activity.record.getSampleCount();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //remember the latest progress
        this.progress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The record is updated only when the touch ends, not on every step.
        activity.record.setSampleCount(progress);
        // Maps progress to a factor where 50 gives 1.0; for example 75 gives 1.5 and 0 gives 0.0.
        CameraCountActivity.sensitivity = (double) progress * 2 / 100;
        activity.record.setScale(CameraCountActivity.sensitivity);
        //percent difference from the default value
        activity.percentText.setText(((progress * 2) - 100) + "%");
        // Only completed records are recalculated.
        if (activity.record.isComplete()) { activity.recalculate(); }
    }
}
