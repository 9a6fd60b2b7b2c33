package com.example.npmstudent.beancam;

import android.util.Log;
import android.widget.CompoundButton;

/**
 * Filter switch listener
 */
class FilterSwitchListener implements CompoundButton.OnCheckedChangeListener {

    //access to the activity that created this object
    final CameraActivity activity;

    //construct using a reference to the activity
    FilterSwitchListener(CameraActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("switch filter", "switch filter");
        jp.co.cyberagent.android.gpuimage.c gpuImage;
        jp.co.cyberagent.android.gpuimage.a.a_2 filter;
        //set primary or secondary filter, depending on state of the button
        if (isChecked) { gpuImage = activity.mGPUImage; filter = activity.colourFilter; }
        else { gpuImage = activity.mGPUImage; filter = activity.mFilter; }
        // Both branches use the same image object; only the filter differs between checked and
        // unchecked.
        gpuImage.a(filter);
    }
}
