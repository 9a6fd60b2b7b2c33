/*
 * Records five manual stand counts for one field record and turns their average into a plant
 * stand, two yield percentages and a replant rate. onCreate reads the record as JSON from the
 * "field" extra and takes its Photo array as the five sample slots, each slot's path holding a
 * typed count. The per-sample watchers call updateSampleField, which stores the text in its slot.
 * refreshSamples then averages the filled slots, and updatePlantStand writes the results to the
 * views and to the record, which is saved through DatabaseHolder. Filling all five samples
 * archives the record, which enables the emailed report.
 */
package com.example.npmstudent.beancam;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.npmstudent.beancam.R;

public class ManualCountActivity extends AppCompatActivity {

    private TextView fieldNameView;
    private TextView fieldConfigView;
    private TextView averageView;
    private TextView plantStandView;
    private TextView currentYieldView;
    private TextView replantYieldView;
    private TextView replantRateView;
    private TextView frostDateView;
    private TextView plantFactorView;
    private TextView instructionView;
    EditText sampleInput1;
    EditText sampleInput2;
    EditText sampleInput3;
    EditText sampleInput4;
    EditText sampleInput5;

    /**
     * Mean of the filled samples, set by refreshSamples.
     */
    double sampleAverage;
    /**
     * Number of slots holding a non-empty count at the last refreshSamples call.
     */
    int filledSamples;
    private FieldRecord field;
    /**
     * Five slots: index 0 holds sample 1 and index 4 holds sample 5.
     */
    Photo[] samples;
    private Context context = null;
    /**
     * Only logged in refreshSamples; no calculation in this class reads it.
     */
    static double plantCountFactor = 1.0;

    /**
     * Running total for refreshSamples, reset at the start of every call so repeated calls don't
     * accumulate.
     */
    double sum = 0;

    /**
     * Guard shared by the sample watchers. While it is true, a text change made during an update
     * does not start another updateSampleField.
     */
    boolean updatingSample = false;

    // Length of each of two rows that together cover 1/1000 acre at the given row spacing (inches)
    private String buildSpacingInstruction(String rowSpacing) {
        // Throws NumberFormatException if the stored row spacing is not a number.
        double spacingInches = Double.parseDouble(rowSpacing);
        final double AREA_CONSTANT = 261.36;
        // 1/1000 acre is 43.56 sq ft, and two rows of L ft at s inches cover 2 * L * s / 12 sq ft.
        // Solving gives L = 43.56 * 12 / 2 / s = 261.36 / s, so 30-inch spacing gives 8.712 ft.
        double rowLength = AREA_CONSTANT / spacingInches;
        String outputString;

        int length = (int) Math.floor(rowLength);
        // Splits the length into whole feet and the leftover fraction in inches. For 8.712 ft that
        // is 8 ft and 0.712 * 12 = 8.544 in, which roundToInches turns into 9, giving "8 ft. 9
        // in.".
        double inchEstimate = (rowLength - length) * 12;
        int inches = roundToInches(inchEstimate);

        outputString = "** For each sample count TWO rows of length " +
                length + " ft. " + inches + " in. **";
        return outputString;
    }

    private void updatePlantStand(double sampleAverage) {
        // Truncated, not rounded: an average of 12.6 counts as 12 here and in every result below.
        int intSampleAverage = (int) sampleAverage;

        averageView.setText(Integer.toString(intSampleAverage));

        // Each sample covers 1/1000 acre, so the per-acre stand is 1000 times the count; an
        // average of 12 gives 12000. The stand is stored on the record with setSampleWeight.
        double plantStand = 1000 * intSampleAverage;
        field.setSampleWeight(plantStand);
        Log.d("plantstand:",String.valueOf(plantStand));
        plantStandView.setText(String.format("%.0f", plantStand) + " plants/ac");

        // Current yield percent, capped at 100 and stored with setMaxYield. For 12000 plants:
        // 0.0002 * 12000 + 80.927 = 83.327, shown as 83.
        double doubleResult = 0.0002 * plantStand + 80.927;
        doubleResult = clampToPercent(doubleResult);
        field.setMaxYield(doubleResult);
        currentYieldView.setText(String.format("%.0f", doubleResult));

        // Yield percent if replanted, stored with setWetWeight. For 12000 plants: 0.00008 * 12000
        // + 91.927 = 92.887, shown as 93.
        doubleResult = 0.00008 * plantStand + 91.927;
        doubleResult = clampToPercent(doubleResult);
        field.setWetWeight(doubleResult);
        replantYieldView.setText(String.format("%.0f", doubleResult));

        // Seeds per acre needed to reach 140000, stored with setDryWeight. A stand of 12000 gives
        // 128000, and any stand above 140000 gives 0.
        doubleResult = 140000 - plantStand;

        if (doubleResult < 0)
            doubleResult = 0.0;
        field.setDryWeight(doubleResult);
        replantRateView.setText(String.format("%.0f", doubleResult) + " seeds/ac");
    }

    private int roundToInches(double inchEstimate) {
        int inches;
        // The fraction is taken from the absolute value and rounds up only above 0.5, so 8.544
        // becomes 9 while 8.5 and 8.3 become 8.
        double absEstimate = Math.abs(inchEstimate);
        double remainder = absEstimate - (int) (absEstimate);
        final double ROUNDING_POINT = 0.5;

        if (remainder > ROUNDING_POINT)
            inches = (int) inchEstimate + 1;
        else
            inches = (int) inchEstimate;
        return inches;
    }

    private void showHelp(String url) {
        // The help page is a WebView inside an AlertDialog, with JavaScript enabled and
        // ManualCountWebViewClient handling its page loads.
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.Theme_Dialog));
        builder.setTitle("Help page");
        WebView helpPage = new WebView(this);
        helpPage.getSettings().setJavaScriptEnabled(true);
        helpPage.loadUrl(url);
        helpPage.setWebViewClient(new ManualCountWebViewClient(this));

        builder.setNegativeButton("Close", new ManualCountDialogListener(this));
        builder.setView(helpPage);

        Dialog dialog = builder.create();
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The attributes are read after show(), once the dialog's window exists, and then applied
        // back to it.
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setAttributes(lp);
    }

    private double clampToPercent(double doubleResult) {

        // Only the top is capped. For a non-negative stand both yield formulas start above 80, so
        // they never need a lower bound.
        if (doubleResult > 100.0)
            doubleResult = 100.0;
        return doubleResult;
    }


    /**
     * Copies the text of input sampleNumber (1 to 5) into its slot and recomputes. An empty slot
     * takes the text as is, even when it is empty. Blanking a filled slot replaces it with "0", so
     * it still counts: counts 10 and 20 followed by clearing the second average (10 + 0) / 2 = 5.
     * Otherwise the slot's path is set to the text. Numbers outside 1..5 return false and change
     * nothing.
     */
    final boolean updateSampleField(int sampleNumber) {
        switch (sampleNumber) {
            case 1:

                Log.v("pic1", "taken");
                if (samples[0] == null) {
                    samples[0] = new Photo("picture1", "", sampleInput1.getText().toString(), "", 0);
                }
                else if (sampleInput1.getText().toString().trim().length() == 0) {
                    Log.d("picture1", "empty");
                    samples[0] = new Photo("picture1", "", Integer.toString(0), "", 0);

                }
                else
                    samples[0].setPath(sampleInput1.getText().toString());
                break;
            case 2:
                if (samples[1] == null) {
                    samples[1] = new Photo("picture2", "", sampleInput2.getText().toString(), "", 0);
                }
                else if (sampleInput2.getText().toString().trim().length() == 0) {
                    Log.d("picture1", "empty");
                    samples[1] = new Photo("picture2", "", Integer.toString(0), "", 0);

                }
                else
                    samples[1].setPath(sampleInput2.getText().toString());
                break;
            case 3:

                if (samples[2] == null) {
                    samples[2] = new Photo("picture3", "", sampleInput3.getText().toString(), "", 0);
                }
                else if (sampleInput3.getText().toString().trim().length() == 0) {
                    Log.d("picture1", "empty");
                    samples[2] = new Photo("picture3", "", Integer.toString(0), "", 0);

                }
                else {
                    samples[2].setPath(sampleInput3.getText().toString());
                }
                break;
            case 4:
                if (samples[3] == null) {
                    samples[3] = new Photo("picture4", "", sampleInput4.getText().toString(), "", 0);
                }
                else if (sampleInput4.getText().toString().trim().length() == 0) {
                    Log.d("picture1", "empty");
                    samples[3] = new Photo("picture4", "",  Integer.toString(0), "", 0);
                }
                else
                    samples[3].setPath(sampleInput4.getText().toString());

                break;
            case 5:
                Log.v("pic5", "taken");
                if (samples[4] == null) {
                    samples[4] = new Photo("picture5", "", sampleInput5.getText().toString(), "", 0);
                }
                else if (sampleInput5.getText().toString().trim().length() == 0) {
                    Log.d("picture1", "empty");
                    samples[4] = new Photo("picture5", "", Integer.toString(0), "", 0);
                }
                else
                    samples[4].setPath(sampleInput5.getText().toString());
                break;
            default:
                return false;
        }
        // Marks the record as having counts, which makes onCreate recompute its results on the
        // next load.
        field.setComplete(true);
        Log.v("popTable","from updateField with index" + sampleNumber);
        // refreshSamples saves first and only then changes the record, so this second save is what
        // stores the recomputed values.
        refreshSamples();
        DatabaseHolder.getDatabase().updateField(field);
        return true;
    }

    private void shareReport() {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        // The subject carries the record's getType value, and the body is the HTML report
        // converted to styled text.
        intent.setType("plain/text");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Bean Cam Report for " + field.getType());
        intent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(buildReportHtml()));
        // Lets the user pick the app that sends the report.
        startActivity(Intent.createChooser(intent, "Insert title for dialog box."));
    }

    /**
     * Called by the sample length filters when they refuse a fourth digit.
     */
    final void showDigitLimitWarning() {
        Context context = getApplicationContext();
        CharSequence text = "You cannot enter a number bigger than three digits";
        int duration = Toast.LENGTH_SHORT;

        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
    }

    private String buildReportHtml() {
        // Results are read from the on-screen views rather than recomputed, so the report matches
        // the last refreshSamples run. Settings come from the record's getters as labelled, for
        // example getName as row spacing and getAcres as latitude.
        String outputHtml =
            "<html><b>Record Name</b>: " + field.getType() + "<br>\n" +
                "    <b>Date Created</b>: " + field.getDate() + "<br>\n" +
                "    <br>\n" +
                "    <u>Results</u><br>\n" +
                "    <b>Estimated Population</b>: " + plantStandView.getText() +
                " plants/acre<br>\n" +
                "    <b>Replant (fill in) Rate</b>: " + replantRateView.getText() +
                " seeds/acre<br>\n" +
                "    <br>\n" +
                "    <b>Percent of Max Yield (current)</b>: " + currentYieldView.getText() + "%" +
                "<br>\n" +
                "    <b>Percent of Max Yield (if replanted)</b>: " + replantYieldView.getText() + "%"
                + "<br>\n" +
                "    <br>\n" +
                "    <b>Average Frost Date of nearest Wisconsin township</b>: " + field.getNotes() + "<br>\n" +
                "    <br>\n" +
                "    <u>Settings</u><br>\n" +
                "    <b>Count Method</b>: " + field.getLabel() + "<br>\n" +
                "    <br>\n" +
                "    <b>Soybean Growth Stage</b>: " + field.getDescription() + "<br>\n" +
                "    <b>Soybean Row Spacing</b>: " + field.getName() + " inches<br>\n" +
                "    <br>\n" +
                "    <br>\n" +
                "    <b>Latitude</b>: " + field.getAcres() + "<br>\n" +
                "    <b>Longitude</b>: " + field.getHarvestWeight() + "<br>\n" +
                "    <br>\n" +
                "    <u>Sample Stand Counts</u><br>\n" +
                "    <b>Sample 1</b>: " + sampleInput1.getText() + " Plants" + "<br>\n" +
                "    <b>Sample 2</b>: " + sampleInput2.getText() + " Plants" + "<br>\n" +
                "    <b>Sample 3</b>: " + sampleInput3.getText() + " Plants" + "<br>\n" +
                "    <b>Sample 4</b>: " + sampleInput4.getText() + " Plants" + "<br>\n" +
                "    <b>Sample 5</b>: " + sampleInput5.getText() + " Plants" + "<br>\n" +
                "    <b>Sample Average</b>: " + averageView.getText() + " Plants" + "<br>\n" +
                "    <br>\n" +
                "    <br>\n" +
                "    Information based upon accuracy of grower inputs. Replanting after <span class=\"aBn\" " +
                "data-term=\"goog_1828755724\" tabindex=\"0\"><span class=\"aQJ\">June 20</span></span> is not recommended in " +
                "Wisconsin. Notify crop your crop insurance agent before replanting for potential replant payments. " +
                "Review any herbicide restriction before replanting and consider\n" +
                "    fuel, labor, machinery, and seed supply needs. " +
                "If hail damage is the cause for reduced plant stand please use manual plant count method and view appropriate extension " +
                "publications for more information about hail damage.<br>\n" +
                "    <br>\n" +
                "    <br>\n" +
                "    Created with Bean Cam, the Soybean Replanting Calculator app, which was developed using research from the " +
                "Example State College. It was produced by the Example State College Crop Protection (CP) " +
                "and Soil Care (SC) programs with\n" +
                "    additional support from the Wisconsin Soybean Marketing Board (WSMB) and the " +
                "National Institute of Food and Agriculture/USDA.\n" +
                "    <u><a href=\"http://crops.example/apps\" target=\"_blank\">" +
                "http://crops.example/apps</a></u></html>";

        return outputHtml;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    // As in MainActivityEdit, the touch is mapped into the focused field's parent coordinates.
    // Here the field also loses focus when the keyboard is hidden.
    View v = getCurrentFocus();
    boolean ret = super.dispatchTouchEvent(ev);

    if (v instanceof EditText) {
        View w = getCurrentFocus();
        int result[] = new int[2];
        w.getLocationOnScreen(result);
        float x = ev.getRawX() + w.getLeft() - result[0];
        float y = ev.getRawY() + w.getTop() - result[1];
        Log.d("Activity", "Touch event "+ev.getRawX()+","+ev.getRawY()+" "+x+","
                +y+" rect "+ w.getLeft()+","+w.getTop()+","+w.getRight()
                +","+ w.getBottom()+" coords "+result[0]+","+result[1]);

        // Hide the keyboard and drop focus when the touch ends outside the focused text field
        if (ev.getAction() == MotionEvent.ACTION_UP &&
                (x < w.getLeft() || x >= w.getRight() ||
                        y < w.getTop() || y > w.getBottom()) ) {

            InputMethodManager imm = (InputMethodManager)
                    getSystemService(MainActivity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            // v is the field that held focus before the touch, so clearing it leaves no text field
            // focused.
            v.clearFocus();
        }
    }
    return ret;
}

    private void refreshSamples() {

        // Saves before recomputing. Callers that need the recomputed values stored save again
        // afterwards, as updateSampleField does.
        DatabaseHolder.getDatabase().updateField(field);

        sum = 0;
        filledSamples = 0;
        Log.d("PlantCountFactor", " Factor:" + plantCountFactor);
        // Empty inputs are refilled from their stored slots and shaded green, which restores a
        // saved record's counts in onCreate; inputs that already hold text are left alone. Once a
        // watcher is attached, setText fires it, but during updateSampleField the calling watcher
        // has already set updatingSample, so the inner call skips the update.
        if (samples[0] != null && sampleInput1.getText().toString().isEmpty()) {
            sampleInput1.setText(samples[0].getPath());
            sampleInput1.setBackgroundResource(R.drawable.picture_taken_green);
            Log.d("picture 1:",Double.toString(sum));
        }
        if (samples[1] != null && sampleInput2.getText().toString().isEmpty()) {
            sampleInput2.setText(samples[1].getPath());
            sampleInput2.setBackgroundResource(R.drawable.picture_taken_green);
        }
        if (samples[2] != null && sampleInput3.getText().toString().isEmpty()) {
            sampleInput3.setText(samples[2].getPath());
            sampleInput3.setBackgroundResource(R.drawable.picture_taken_green);
        }
        if (samples[3] != null && sampleInput4.getText().toString().isEmpty()) {
            sampleInput4.setText(samples[3].getPath());
            sampleInput4.setBackgroundResource(R.drawable.picture_taken_green);
        }
        if (samples[4] != null && sampleInput5.getText().toString().isEmpty()) {
            sampleInput5.setText(samples[4].getPath());
            sampleInput5.setBackgroundResource(R.drawable.picture_taken_green);
        }


        // Counts only slots whose path is non-empty. A slot created from an empty input holds ""
        // and is skipped, and parseInt throws on any text that is not an integer.
        for (int i = 0; i < 5; i++) {
            if (samples[i] != null) {
                if (!(samples[i].getPath().isEmpty())) {
                    filledSamples++;
                    sum += Integer.parseInt(samples[i].getPath());
                }
            }
        }

        // With no filled samples nothing is recomputed and the result views keep their earlier
        // values.
        if (filledSamples != 0) {
            // sum is a double, so the mean keeps its fraction: counts 10, 12 and 15 give 37 / 3 =
            // 12.33, which updatePlantStand later truncates to 12.
            sampleAverage = sum / filledSamples;
            field.setSampleArea(sampleAverage);
            updatePlantStand(sampleAverage);
            // Five filled samples archive the record, which the email action requires; nothing in
            // this class sets it back to false.
            if (filledSamples == 5)
                field.setArchived(true);
        }
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        // CLEAR_TOP returns to an existing MainActivity and closes whatever sits above it, instead
        // of stacking a new copy.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manualcount);
        context = getApplicationContext();
        // Expects the record as JSON in the "field" extra; samples and every view set below depend
        // on it.
        Bundle b = getIntent().getExtras();
        String newField = null;
        if (b != null)
            newField = b.getString("field");
        field = new Gson().fromJson(newField, FieldRecord.class);
        samples = field.getPhotos();
        fieldNameView = (TextView) findViewById(R.id.fieldNameSetting);
        fieldConfigView = (TextView) findViewById(R.id.fieldConfig);
        fieldNameView.setText(field.getType());
        // Shows getDescription, a slash, then getName followed by an inch mark.
        fieldConfigView.setText(field.getDescription() + "/" + field.getName() +"\"" );

        sampleInput1 = (EditText) findViewById(R.id.editArea1);
        sampleInput2 = (EditText) findViewById(R.id.editArea2);
        sampleInput3 = (EditText) findViewById(R.id.editArea3);
        sampleInput4 = (EditText) findViewById(R.id.editArea4);
        sampleInput5 = (EditText) findViewById(R.id.editArea5);
        averageView = (TextView) findViewById(R.id.avgGreenPercentage);
        plantStandView = (TextView) findViewById(R.id.plantStandNumber);
        currentYieldView = (TextView) findViewById(R.id.currentPercentYieldNum);
        replantYieldView = (TextView) findViewById(R.id.replantPercentYieldNumber);
        replantRateView = (TextView) findViewById(R.id.replantRateNumber);
        frostDateView = (TextView) findViewById(R.id.frostDateNumber);
        frostDateView.setText(field.getNotes());
        plantFactorView = (TextView) findViewById(R.id.plantFactorPercent);
        instructionView = (TextView) findViewById(R.id.manual_instruction);
        // Row spacing is read from getName and must parse as a number.
        instructionView.setText(buildSpacingInstruction(field.getName()));
        // Only records that already have counts are recomputed; for a new record the result views
        // are left as the layout sets them.
        if (field.isComplete()) {
            Log.v("popTable","from onCreate");
            refreshSamples();
        }

        Intent cameraIntent = new Intent(this, CameraActivity.class);
        cameraIntent.putExtra("rowSpacing", field.getName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the actionbar if it is present.
        getMenuInflater().inflate(R.menu.bar_record, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                        // Up saves the record, then returns to MainActivity with CLEAR_TOP in the
                        // same way as onBackPressed.
                        DatabaseHolder.getDatabase().updateField(field);
                        Intent i = new Intent(this, MainActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                return true;
            case R.id.action_help:
                showHelp("file:///android_asset/main_help.html");
                return true;
            case R.id.action_email:
                // isArchived is set in this class only when all five samples are filled, so the
                // report is sent only for a finished record.
                if (field.isArchived())
                    shareReport();
                else {
                    Toast.makeText(ManualCountActivity.this,
                            "The record must be finished before emailing", Toast.LENGTH_LONG).show();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The watchers are attached after onCreate, so the text that refreshSamples restored there
        // does not trigger updateSampleField.
        sampleInput1.addTextChangedListener(new Sample1Watcher(this));
        sampleInput2.addTextChangedListener(new Sample2Watcher(this));
        sampleInput3.addTextChangedListener(new Sample3Watcher(this));
        sampleInput4.addTextChangedListener(new Sample4Watcher(this));
        sampleInput5.addTextChangedListener(new Sample5Watcher(this));
    }
}
