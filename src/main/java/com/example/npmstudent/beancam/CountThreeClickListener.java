/*
 * Handles a click by writing a location count of three into the shared count activity, then
 * calling its updateGalleries method.
 */
package com.example.npmstudent.beancam;

import android.view.View;

class CountThreeClickListener implements View.OnClickListener {
    final CameraCountActivity activity;

    CountThreeClickListener(CameraCountActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.locationCount = 3;
        activity.updateGalleries();
    }
}
