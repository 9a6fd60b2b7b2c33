package com.example.npmstudent.beancam;

import android.content.Intent;
import android.view.View;

/**
 * Opens the camera for one sample location's photo slot, with the record's row spacing.
 */
class PhotoSlotClickListener implements View.OnClickListener {

    final CameraCountActivity activity;
    //the slot index, used as the request code so the result lands in the right slot
    final int slot;

    PhotoSlotClickListener(CameraCountActivity activity, int slot) {
        this.activity = activity;
        this.slot = slot;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("rowSpacing", activity.record.getName());
        activity.startActivityForResult(intent, slot);
    }
}
