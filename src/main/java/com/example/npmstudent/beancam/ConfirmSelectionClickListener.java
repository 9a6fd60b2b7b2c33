package com.example.npmstudent.beancam;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

/**
 * Provides callback for user selected field type
 */
class ConfirmSelectionClickListener implements View.OnClickListener {

    //access to the activity that created this object
    final InitialSelectionActivity activity;

    //construct using a reference to the activity
    ConfirmSelectionClickListener(InitialSelectionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        //user pressed the confirm button in initial selection activity

        if (activity.validateInput()) { //checks if all criteria is met
            // The new record is sent back as not deleted.
            activity.record.setDeleted(false);
            //return the record here
            if (activity.record.getLabel().equals("Camera")) {
                // Reuses the incoming intent as the result, so its existing extras are returned
                // too.
                Intent i = activity.getIntent();
                Gson gson = new Gson();
                String string = gson.toJson(activity.record);
                // The caller reads the record as JSON under the key field.
                i.putExtra("field", string); //return the field to activity processing the result
                activity.setResult(Activity.RESULT_OK, i);
                activity.finish();
            } else if (activity.record.getLabel().equals("Manual")) {
                Intent i = activity.getIntent();
                Gson gson = new Gson();
                String string = gson.toJson(activity.record);
                i.putExtra("field", string); //extra information passed to the calling activity
                activity.setResult(Activity.RESULT_OK, i);
                activity.finish();
            }
        }
    }
}
