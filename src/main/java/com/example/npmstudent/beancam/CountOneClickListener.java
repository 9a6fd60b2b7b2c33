/*
 * Handles a click by writing a location count of one into the shared count activity, then calling
 * its updateGalleries method.
 */
package com.example.npmstudent.beancam;

import android.view.View;

class CountOneClickListener implements View.OnClickListener {
    final CameraCountActivity activity;

    CountOneClickListener(CameraCountActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.locationCount = 1;
        activity.updateGalleries();
    }
}
