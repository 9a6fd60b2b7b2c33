package com.example.npmstudent.beancam;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.npmstudent.beancam.R;

import java.util.ArrayList;

/**
 * This adapter populates the list view with field/sample data
 */
public class FieldListAdapter extends RecyclerView.Adapter<FieldListAdapter.FieldViewHolder> {

    //true if the user can check items in the list view
    private static boolean selectable;
    //true if only the name and date of an item are shown
    private static boolean compact;
    /**
     * One flag for the whole adapter: while it is set, every bound row is checked.
     */
    private boolean checked = false;
    //stores a reference to the array list
    static ArrayList<FieldRecord> fieldList;
    //holds only the selected items from the ListView
    static ArrayList<FieldRecord> selectedFields = new ArrayList<>();

    //stores a reference to the array list of field records
    public FieldListAdapter(ArrayList<FieldRecord> f) {
        fieldList = f;
    }

    @Override
    public int getItemCount() {
        return fieldList.size();
    }

    @Override
    public void onBindViewHolder(FieldViewHolder holder, int position) {

        Log.d("CustomAdapter", "Element " + position + " set.");

        //get a reference to the field record
        FieldRecord f = fieldList.get(position);

        //set the name and the date fields
        holder.nameView.setText(f.getType());
        holder.dateView.setText(f.getDate());
        // The edit box shows the type, and the branches below always hide it.
        holder.nameEdit.setText(f.getType());

        // -1 is the record default, meaning no yield has been calculated yet.
        if (f.getMaxYield() != -1) { //if maxyield is set to anything but -1
            //show it in the list view
            String yieldText = "MaxYield:" + String.format("%.2f", f.getMaxYield()) + "%";
            holder.yieldView.setText(yieldText);
            holder.yieldView.setTextColor(holder.dateView.getTextColors()); //undo a recycled orange
        } else { //set tag to show it is incomplete
            holder.yieldView.setText("Unfinished Record");
            //orange text color
            holder.yieldView.setTextColor(Color.parseColor("#ff8000"));
        }

        Log.d("CustomAdapter","Here " + position + " before.");

        // A null label throws here; any label other than Camera shows the manual icon.
        if(f.getLabel().equals("Camera")){ //if camera counted
            //show a camera icon
            holder.cameraIcon.setVisibility(View.VISIBLE);
            holder.manualIcon.setVisibility(View.GONE);
        } else { //if manually counted
            holder.cameraIcon.setVisibility(View.GONE);
            holder.manualIcon.setVisibility(View.VISIBLE);
        }

        // Compact mode hides the icons after the branch above has set them.
        if(compact){ //hide all info views besides name+date

            Log.d("CustomAdapter","Here " + position + " true.");

            holder.nameEdit.setVisibility(View.GONE);
            holder.nameView.setVisibility(View.VISIBLE);
            holder.cameraIcon.setVisibility(View.GONE);
            holder.manualIcon.setVisibility(View.GONE);
            holder.dateView.setVisibility(View.VISIBLE);
            holder.yieldView.setVisibility(View.GONE);
        } else { //show info views in non compact mode
            // Non-compact mode leaves yieldView visibility unchanged, so a view recycled from
            // compact mode may still hide it.
            holder.nameEdit.setVisibility(View.GONE);
            holder.nameView.setVisibility(View.VISIBLE);
            holder.dateView.setVisibility(View.VISIBLE);
        }
        if (selectable) {
            //show a checkbox, mark it checked, store in list
            holder.checkBox.setVisibility(View.VISIBLE);
            // With the adapter-wide flag set, binding ticks the row and adds the record; otherwise
            // the row shows whether the record is selected.
            if (checked) {
                holder.checkBox.setChecked(true);
                if (!selectedFields.contains(f)) { selectedFields.add(f); }
            } else { //show the row's own selection
                holder.checkBox.setChecked(selectedFields.contains(f));
            }
        } else { //hide the checkbox
            // INVISIBLE still reserves the space, so rows stay aligned.
            holder.checkBox.setVisibility(View.INVISIBLE);
        }
    }

    //allows setting checkbox values to checked
    public void setItemChecked(Boolean checked) {
        // Unboxing a null value throws.
        if (checked) {
            this.checked = true;
        } else {
            this.checked = false;
            selectedFields.clear(); //unchecking all empties the selection
        }
    }

    @Override
    public FieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View entryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.field_list_entry, parent, false);
        FieldViewHolder vh = new FieldViewHolder(entryView);
        return vh;
    }

    /**
     * Static state: the setting applies to every adapter instance.
     */
    public void setSelectable(Boolean b) {
        if (b) {
            selectable = true;
        } else { selectable = false;
        }
    }

    //in compact mode only the name and date will be shown, design wise
    public void setCompact(Boolean bool) {
        // Static state: a null value throws when it is unboxed during binding.
        compact = bool;
    }

    //get the selected fields from the list
    public ArrayList<FieldRecord> getSelectedFields() {
        return selectedFields;
    }

    //class that implements the view holder for our RecyclerView
    public static class FieldViewHolder extends RecyclerView.ViewHolder {
        //list entry views access from within the adapter which populates them
        public CheckBox checkBox;
        public TextView nameView;
        public EditText nameEdit;
        public TextView dateView;
        public TextView yieldView;
        public ImageView cameraIcon;
        public ImageView manualIcon;

        //constructor that attaches reference to views and sets listeners
        public FieldViewHolder(View itemView) {
            super(itemView);
            //set the field record item click listener
            itemView.setOnClickListener(new FieldItemClickListener(this));
            //get views
            nameView = (TextView) itemView.findViewById(R.id.fieldName);
            dateView = (TextView) itemView.findViewById(R.id.fieldDate);
            yieldView = (TextView) itemView.findViewById(R.id.maxYield);
            checkBox = (CheckBox) itemView.findViewById(R.id.listEntryBox);
            nameEdit = (EditText) itemView.findViewById(R.id.fieldNameEdit);
            cameraIcon = (ImageView) itemView.findViewById(R.id.recordType_Camera);
            manualIcon = (ImageView) itemView.findViewById(R.id.recordType_Manual);
            //set the checkbox listener
            checkBox.setOnClickListener(new FieldCheckBoxClickListener(this));
        }
    }
}
