package com.example.npmstudent.beancam;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.npmstudent.beancam.R;

/**
 * Handles edits to sample box 2. It installs the digit filter, marks the box green and stores the
 * sample.
 */
class Sample2Watcher implements TextWatcher {

    final ManualCountActivity activity;

    Sample2Watcher(ManualCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!activity.updatingSample) {
            // Set before updateSampleField so that text changes it causes skip this block. It is
            // cleared after every call.
            activity.updatingSample = true;

            Sample2LengthFilter filter = new Sample2LengthFilter(this);
            activity.sampleInput2.setFilters(new InputFilter[]{filter});
            activity.sampleInput2.setBackgroundResource(R.drawable.picture_taken_green);
            activity.updateSampleField(2);
        }

        activity.updatingSample = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
