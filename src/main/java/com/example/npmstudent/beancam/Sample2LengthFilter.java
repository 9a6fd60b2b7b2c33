package com.example.npmstudent.beancam;

import android.text.InputFilter;
import android.text.Spanned;

class Sample2LengthFilter implements InputFilter {

    final Sample2Watcher watcher;

    Sample2LengthFilter(Sample2Watcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        CharSequence result = null;

        // Returning "" drops the inserted text and null keeps the edit, so deletions still pass.
        // Once three characters are present, nothing more can be added.
        if (watcher.activity.sampleInput2.getText().length() > 2) {
            watcher.activity.showDigitLimitWarning();
            result = "";
        }
        return result;
    }
}
