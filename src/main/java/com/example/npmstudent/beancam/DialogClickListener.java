/*
 * Dialog button listener that keeps the InitialSelectionActivity passed to its constructor in a
 * final field.
 */
package com.example.npmstudent.beancam;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
    final InitialSelectionActivity activity;

    DialogClickListener(InitialSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
    }
}
