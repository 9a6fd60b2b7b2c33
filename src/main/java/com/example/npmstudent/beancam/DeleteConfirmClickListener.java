package com.example.npmstudent.beancam;

import android.content.DialogInterface;

/**
 * Listens to the confirm button in the delete confirmation dialog
 */
class DeleteConfirmClickListener implements DialogInterface.OnClickListener {

    //access to the owner of this object
    final DeleteConfirmationDialog fragment;

    //construct using a reference to the owner object
    DeleteConfirmClickListener(DeleteConfirmationDialog fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deletion is left to the host activity; this dialog does not delete anything.
        fragment.listener.onDeleteConfirmed(fragment); //delete confirmed
    }
}
