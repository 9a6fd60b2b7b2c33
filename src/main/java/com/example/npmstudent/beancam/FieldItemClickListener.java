package com.example.npmstudent.beancam;

import android.util.Log;
import android.view.View;

/**
 * Click listener for a field record item in the list of fields
 */
class FieldItemClickListener implements View.OnClickListener {

    //access to the view holder of the clicked item
    final FieldListAdapter.FieldViewHolder holder;

    //construct using a reference to the view holder
    FieldItemClickListener(FieldListAdapter.FieldViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Logs the position only and takes no further action.
        Log.d("Item touched", holder.getAdapterPosition() + " element");
    }
}
