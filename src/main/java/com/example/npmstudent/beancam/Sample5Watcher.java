package com.example.npmstudent.beancam;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.npmstudent.beancam.R;

/**
 * Text watcher for manual count edit boxes
 */
class Sample5Watcher implements TextWatcher {

    //access to the activity that created this object
    final ManualCountActivity activity;

    //construct using a reference to the activity
    Sample5Watcher(ManualCountActivity activity){
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The flag is cleared after every call, so the guard only skips the setup while a change
        // made inside this block fires the watcher again.
        if (!activity.updatingSample) {
            //this flag prevents re-entry
            activity.updatingSample = true;
            //set up the input filter and background color
            Sample5LengthFilter filter = new Sample5LengthFilter(this);
            // Each edit replaces the filter list with a single new filter built around this
            // watcher.
            activity.sampleInput5.setFilters(new InputFilter[] { filter });
            activity.sampleInput5.setBackgroundResource(R.drawable.picture_taken_green);
            activity.updateSampleField(5);
        }
        // Runs on both paths, so a nested call that was skipped still clears the flag.
        activity.updatingSample = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
