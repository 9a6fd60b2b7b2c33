package com.example.npmstudent.beancam;

import android.text.InputFilter;
import android.text.Spanned;

class Sample1LengthFilter implements InputFilter {

    final Sample1Watcher watcher;

    Sample1LengthFilter(Sample1Watcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        CharSequence result = null;

        // Returning "" drops the inserted text and null keeps the edit, so deletions still pass.
        // Once three characters are present, nothing more can be added.
        if (watcher.activity.sampleInput1.getText().length() > 2) {
            watcher.activity.showDigitLimitWarning();
            result = "";
        }
        return result;
    }
}
