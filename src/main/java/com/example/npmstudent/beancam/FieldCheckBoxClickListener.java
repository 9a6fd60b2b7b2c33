package com.example.npmstudent.beancam;

import android.view.View;

/**
 * Listens to a checkbox click within a FieldRecord item
 */
class FieldCheckBoxClickListener implements View.OnClickListener {

    //access to the view holder that manipulates a row record entry
    final FieldListAdapter.FieldViewHolder holder;

    //constructor used for instantiation
    FieldCheckBoxClickListener(FieldListAdapter.FieldViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Reads the state after the click has already toggled it.
        if (holder.checkBox.isChecked()) {
            //item will be put inside a list of selected rows
            if (!FieldListAdapter.selectedFields.contains(FieldListAdapter.fieldList.get(holder.getAdapterPosition()))) {
                FieldListAdapter.selectedFields.add(FieldListAdapter.fieldList.get(holder.getAdapterPosition()));
            }
        }
        else {
            //if unchecked, remove it from the list
            FieldListAdapter.selectedFields.remove(FieldListAdapter.fieldList.get(holder.getAdapterPosition()));
        }
    }
}
