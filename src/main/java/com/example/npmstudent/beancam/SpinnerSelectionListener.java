package com.example.npmstudent.beancam;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listens for the selected row spacing and stores it in the activity
 */
class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    //access to the activity that created this object
    final InitialSelectionActivity activity;

    //construct using a reference to the activity
    SpinnerSelectionListener(InitialSelectionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //get the selection
        activity.selectedRowSpacing = (String)parent.getItemAtPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //nothing was selected
        activity.selectedRowSpacing = "";
    }
}
