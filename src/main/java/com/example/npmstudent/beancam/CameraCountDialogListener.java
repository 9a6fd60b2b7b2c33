package com.example.npmstudent.beancam;

import android.content.DialogInterface;

/**
 * Dialog listener
 */
class CameraCountDialogListener implements DialogInterface.OnClickListener{

    //access to the activity to which this listener is attached
    final CameraCountActivity activity;

    //construct using a reference to the activity
    CameraCountDialogListener(CameraCountActivity activity){
        this.activity = activity;
    }

    /**
     * Clicks only close the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
