/*
 * Handles a click by writing a location count of five into the shared count activity, then calling
 * its updateGalleries method.
 */
package com.example.npmstudent.beancam;

import android.view.View;

class CountFiveClickListener implements View.OnClickListener {
    final CameraCountActivity activity;

    CountFiveClickListener(CameraCountActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.locationCount = 5;
        activity.updateGalleries();
    }
}
