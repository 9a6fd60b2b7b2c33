package com.example.npmstudent.beancam;

import android.content.DialogInterface;

/**
 * Listen to the cancel button in the delete confirmation dialog
 */
class DeleteCancelClickListener implements DialogInterface.OnClickListener {

    //access to the owner of this object
    final DeleteConfirmationDialog fragment;

    //construct using a reference to the owner object
    DeleteCancelClickListener(DeleteConfirmationDialog fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener is set in onAttach; the dialog must be attached before the button is
        // clicked.
        fragment.listener.onDeleteCancelled(fragment); //cancel delete operation
    }
}
