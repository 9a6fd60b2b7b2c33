/*
 * Handles a click by writing a location count of two into the shared count activity, then calling
 * its updateGalleries method.
 */
package com.example.npmstudent.beancam;

import android.view.View;

class CountTwoClickListener implements View.OnClickListener {
    final CameraCountActivity activity;

    CountTwoClickListener(CameraCountActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.locationCount = 2;
        activity.updateGalleries();
    }
}
