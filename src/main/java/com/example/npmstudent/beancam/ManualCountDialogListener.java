package com.example.npmstudent.beancam;

import android.content.DialogInterface;

/**
 * Dialog listener
 */
class ManualCountDialogListener implements DialogInterface.OnClickListener {

    //access to the activity to which this listener is attached
    final ManualCountActivity activity;

    //construct using a reference to the activity
    ManualCountDialogListener(ManualCountActivity activity){
        this.activity = activity;
    }

    /**
     * Clicks only close the dialog; the button pressed has no effect.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
