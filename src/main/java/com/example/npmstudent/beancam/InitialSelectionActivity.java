package com.example.npmstudent.beancam;

import android.app.AlertDialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.npmstudent.beancam.R;

import java.util.ArrayList;

/**
 * The new-record form. Its label ("Camera" or "Manual") comes from the "field" extra; the record
 * it makes is returned by ConfirmSelectionClickListener.
 */
public class InitialSelectionActivity extends AppCompatActivity {

    //the record made from the form by validateInput
    FieldRecord record;
    //the row spacing chosen in the spinner
    String selectedRowSpacing = "";

    private String label;
    private EditText nameInput;
    private EditText stageInput;
    private EditText frostDateInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial_selection);
        label = getIntent().getStringExtra("field");
        setTitle("New " + label + " Record");

        nameInput = (EditText) findViewById(R.id.recordName);
        stageInput = (EditText) findViewById(R.id.growthStage);
        frostDateInput = (EditText) findViewById(R.id.frostDate);

        Spinner spacing = (Spinner) findViewById(R.id.rowSpacing);
        ArrayAdapter<CharSequence> spacings = ArrayAdapter.createFromResource(this,
                R.array.row_spacing, android.R.layout.simple_spinner_item);
        spacings.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spacing.setAdapter(spacings);
        spacing.setOnItemSelectedListener(new SpinnerSelectionListener(this));

        findViewById(R.id.confirmSelection).setOnClickListener(new ConfirmSelectionClickListener(this));
    }

    /**
     * Makes the record from the form. Returns false, and tells the user what is missing, when an
     * input is empty.
     */
    boolean validateInput() {
        String name = nameInput.getText().toString().trim();
        String stage = stageInput.getText().toString().trim();
        String frostDate = frostDateInput.getText().toString().trim();

        ArrayList<String> missing = new ArrayList<>();
        if (name.isEmpty()) { missing.add("record name"); }
        if (stage.isEmpty()) { missing.add("growth stage"); }
        if (selectedRowSpacing == null || selectedRowSpacing.isEmpty()) { missing.add("row spacing"); }
        if (frostDate.isEmpty()) { missing.add("average frost date"); }
        if (!missing.isEmpty()) {
            Toast.makeText(this, "Please enter the " + android.text.TextUtils.join(", ", missing),
                    Toast.LENGTH_LONG).show();
            return false;
        }

        record = new FieldRecord(name, new Photo[5]);
        record.setLabel(label);
        record.setDescription(stage);
        record.setName(selectedRowSpacing);
        record.setNotes(frostDate);
        Location location = lastKnownLocation();
        if (location != null) {
            record.setAcres(location.getLatitude());
            record.setHarvestWeight(location.getLongitude());
        }
        return true;
    }

    //the device's last known location, or null when it has none
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return location;
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bar_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            WebView page = new WebView(this);
            page.setWebViewClient(new UrlLoadingWebViewClient(this));
            page.loadUrl("file:///android_asset/main_help.html");
            new AlertDialog.Builder(this)
                    .setTitle("Help page")
                    .setView(page)
                    .setNegativeButton("Close", new DialogClickListener(this))
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
