package com.example.npmstudent.beancam;

import android.view.View;

/**
 * Asks whether the selected records are to be deleted
 */
class DeleteClickListener implements View.OnClickListener {

    final MainActivityEdit activity;

    DeleteClickListener(MainActivityEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new DeleteConfirmationDialog().show(activity.getFragmentManager(), "delete");
    }
}
