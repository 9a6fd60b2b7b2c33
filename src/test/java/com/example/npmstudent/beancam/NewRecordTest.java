/*
 * Tests making a record from the main list. A New Manual or New Camera button opens
 * InitialSelectionActivity for a result, and the form is filled in and confirmed. The result is
 * passed back to MainActivity, which saves the record, lists it and opens the matching count
 * screen. openForm and returnResult split this round trip, so returnResult needs openForm to have
 * confirmed a valid form first.
 */
package com.example.npmstudent.beancam;

import static com.example.npmstudent.beancam.RecordListTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.*;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;
import com.google.gson.Gson;
import com.npmstudent.beancam.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class NewRecordTest {
    MainActivity main;
    IntentForResult request;
    String kind;
    Intent open;
    InitialSelectionActivity form;

    @Before
    public void setUp() {
        // Static adapter state survives between tests, so it is cleared before the main screen is
        // built.
        RecordListTest.resetAdapter();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    void openForm(int button, String name) {
        main.findViewById(button).performClick();
        request = shadowOf(main).getNextStartedActivityForResult();
        // The button passes the record kind as the "field" extra, "Manual" or "Camera".
        kind = request.intent.getStringExtra("field");
        form = Robolectric.buildActivity(InitialSelectionActivity.class, request.intent).setup().get();
        ((EditText) form.findViewById(R.id.recordName)).setText(name);
        ((EditText) form.findViewById(R.id.growthStage)).setText("V2");
        ((Spinner) form.findViewById(R.id.rowSpacing)).setSelection(1);
        ((EditText) form.findViewById(R.id.frostDate)).setText("May 10");
        // Lets posted UI work finish before the form is confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.confirmSelection).performClick();
    }

    View returnResult(Class<? extends Activity> screen) {
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(shadowOf(form).getResultIntent().getStringExtra("field").contains("\"deleted\":false"));
        // Robolectric does not deliver the form's result on its own, so it is handed to the main
        // screen, which then starts a count screen.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        open = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        // The opened screen's decor view lets the tests read its text fields.
        return Robolectric.buildActivity(screen, open).setup().get().getWindow().getDecorView();
    }

    @Test
    public void manualRecordIsSavedListedAndOpened() {
        openForm(R.id.btnNewManual, "North 40");
        // Manual records use request code 2; camera records use 1.
        assertEquals(2, request.requestCode);
        assertEquals("Manual", kind);
        View count = returnResult(ManualCountActivity.class);
        var saved = new FieldDatabaseHelper(main).getAllFields();
        assertEquals(1, saved.size());
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals(1, list.getChildCount());
        assertEquals("North 40", text(list.getChildAt(0), R.id.fieldName));
        assertEquals("Unfinished Record", text(list.getChildAt(0), R.id.maxYield));
        assertTrue(list.getChildAt(0).findViewById(R.id.recordType_Manual).isShown());

        assertEquals(saved.get(0).getId(),
                new Gson().fromJson(open.getStringExtra("field"), FieldRecord.class).getId());
        // 261.36 / 15 = 17.424 ft gives 17 ft, and 0.424 x 12 = 5.088 rounds to 5 in.
        double len = 261.36 / 15;
        int ft = (int) len, in = (int) Math.round((len - ft) * 12);
        assertEquals("North 40", text(count, R.id.fieldNameSetting));
        assertEquals("V2/15\"", text(count, R.id.fieldConfig));
        assertEquals("** For each sample count TWO rows of length " + ft + " ft. " + in + " in. **",
                text(count, R.id.manual_instruction));
    }

    @Test
    public void cameraRecordTakesLastKnownLocation() {
        Location here = new Location("gps");
        here.setLatitude(42.03);
        here.setLongitude(-93.62);
        shadowOf(main.getSystemService(LocationManager.class))
                .setLastKnownLocation("gps", here);
        openForm(R.id.btnNewCamera, "South");
        assertEquals(1, request.requestCode);
        assertEquals("Camera", kind);
        View count = returnResult(CameraCountActivity.class);
        FieldRecord saved = new FieldDatabaseHelper(main).getAllFields().get(0);
        // The latitude is stored in the acres field and the longitude in harvestWeight.
        assertEquals(42.03, saved.getAcres(), 1e-9);
        assertEquals(-93.62, saved.getHarvestWeight(), 1e-9);
        assertEquals("South", text(count, R.id.fieldNameSetting));
    }

    @Test
    public void emptyNameStaysOnFormAndSavesNothing() {
        // A name made only of spaces counts as empty: the form stays open, a toast names the
        // field, and nothing is saved.
        openForm(R.id.btnNewManual, "  ");
        assertFalse(form.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("record name"));
        assertTrue(new FieldDatabaseHelper(main).getAllFields().isEmpty());
    }
}
