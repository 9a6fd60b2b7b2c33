package com.example.npmstudent.beancam;

import android.view.View;

/**
 * Ticks every row, or clears them all on the next press
 */
class SelectAllClickListener implements View.OnClickListener {

    final MainActivityEdit activity;

    SelectAllClickListener(MainActivityEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.new ToggleSelectionTask().execute();
    }
}
