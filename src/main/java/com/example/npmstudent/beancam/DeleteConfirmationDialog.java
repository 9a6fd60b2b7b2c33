package com.example.npmstudent.beancam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

import com.npmstudent.beancam.R;

/**
 * This dialog fragment shows a delete confirmation dialog
 */
public class DeleteConfirmationDialog extends DialogFragment {

    //context object
    Context context;
    //listener notified of the user's choice
    DeleteConfirmationListener listener;

    //public interface to listen to deletion confirmation/cancellation
    public interface DeleteConfirmationListener {
        void onDeleteConfirmed(DialogFragment dialog);
        void onDeleteCancelled(DialogFragment dialog);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // set the DeleteConfirmationListener
        try {
            // The host activity must implement the interface, otherwise attaching fails with the
            // exception below.
            listener = (DeleteConfirmationListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement DeleteConfirmationListener");
        }

        //set the context as a reference to the activity
        context = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        //set the message, click listeners, and yes and no button callback
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.delete_confirmation)
                .setPositiveButton(R.string.ok, new DeleteConfirmClickListener(this))
                .setNegativeButton(R.string.cancel, new DeleteCancelClickListener(this));
        // Create the AlertDialog object and return it
        return builder.create();
    }
}
