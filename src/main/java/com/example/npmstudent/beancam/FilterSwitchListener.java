package com.example.npmstudent.beancam;

import android.util.Log;
import android.widget.CompoundButton;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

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
        GPUImageFilter filter;
        //set primary or secondary filter, depending on state of the button
        if (isChecked) { filter = activity.colourFilter; }
        else { filter = activity.mFilter; }
        activity.mGPUImage.setFilter(filter);
    }
}
