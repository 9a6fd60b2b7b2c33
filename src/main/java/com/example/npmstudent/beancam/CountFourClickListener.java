/*
 * Handles a click by writing a location count of four into the shared count activity, then calling
 * its updateGalleries method.
 */
package com.example.npmstudent.beancam;

import android.view.View;

class CountFourClickListener implements View.OnClickListener{
    final CameraCountActivity activity;

    CountFourClickListener(CameraCountActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.locationCount = 4;
        activity.updateGalleries();
    }
}
