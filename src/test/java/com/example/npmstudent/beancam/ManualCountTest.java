/*
 * Drives the manual count screen, whose five sample boxes give an average, a plant stand, two
 * yield percentages and a replant rate, all saved into the record as the user types. Each test
 * saves a record with a given row spacing and opens the screen with it as JSON. It then types
 * digits one at a time and reads the result fields, the email intent or the list. Leaving by back
 * or home finishes the screen and returns to the main list with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.example.npmstudent.beancam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.npmstudent.beancam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManualCountTest {
    /**
     * The five sample boxes in screen order; BOXES[n] is sample n + 1.
     */
    private static final int[] BOXES = {R.id.editArea1, R.id.editArea2, R.id.editArea3,
            R.id.editArea4, R.id.editArea5};
    /**
     * These counts average (50 + 52 + 48 + 51 + 49) / 5 = 50.
     */
    private static final String[] COUNTS = {"50", "52", "48", "51", "49"};
    private FieldDatabaseHelper db;

    private FieldRecord saved(String spacing) {
        db = new FieldDatabaseHelper(RuntimeEnvironment.getApplication());
        // Installed so the screen saves into the helper that the tests read back through db.
        DatabaseHolder.setDatabase(db);
        FieldRecord r = new FieldRecord("North 40", new Photo[5]);
        // The row spacing is kept in the record's name field, and the screen takes the instruction
        // length from it.
        r.setName(spacing);
        r.setDescription("V2");
        r.setNotes("May 20");
        r.setLabel("Manual");
        db.saveField(r);
        return r;
    }

    private static ManualCountActivity open(FieldRecord r) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ManualCountActivity.class);
        i.putExtra("field", new Gson().toJson(r));
        return Robolectric.buildActivity(ManualCountActivity.class, i).setup().get();
    }

    private static EditText box(Activity a, int n) {
        return (EditText) a.findViewById(BOXES[n]);
    }

    // Types as a keyboard does: one character at a time into the box's text.
    private static void type(Activity a, int n, String digits) {
        // Appending one character at a time lets any text listener react to each keystroke, so
        // partial numbers and the three-digit limit are tested as real typing would.
        for (char c : digits.toCharArray()) box(a, n).getText().append(String.valueOf(c));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertResults(Activity a, String... shown) {
        // The five result fields, in the same order as the expected strings.
        int[] ids = {R.id.avgGreenPercentage, R.id.plantStandNumber, R.id.currentPercentYieldNum,
                R.id.replantPercentYieldNumber, R.id.replantRateNumber};
        for (int i = 0; i < ids.length; i++) assertEquals(shown[i], text(a, ids[i]));
    }

    private static void assertBackToList(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Only this flag is set, so the existing main list is brought back instead of a new one
        // being stacked.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertTrue(a.isFinishing());
    }

    @Test
    public void fiveSamplesGiveResultsEmailAndListYield() {
        ManualCountActivity a = open(saved("30"));
        assertEquals("** For each sample count TWO rows of length 8 ft. 9 in. **",
                text(a, R.id.manual_instruction));
        for (int n = 0; n < 4; n++) type(a, n, COUNTS[n]);
        shadowOf(a).clickMenuItem(R.id.action_email);
        // While a box is empty, the email item only shows a toast and starts nothing.
        assertEquals("The record must be finished before emailing", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        type(a, 4, COUNTS[4]);
        // An average of 50 gives a stand of 50000 plants/ac.
        assertResults(a, "50", "50000 plants/ac", "91", "96", "90000 seeds/ac");
        shadowOf(a).clickMenuItem(R.id.action_email);
        // Email goes through a chooser that wraps an ACTION_SEND carrying the report as its text.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String report = send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        for (String s : new String[]{"Record Name: North 40", "Population: 50000",
                "Rate: 90000", "(current): 91%", "(if replanted): 96%", "Sample Average: 50 "})
            assertTrue(s, report.contains(s));
        // The report lists each sample by number with its count.
        for (int n = 0; n < 5; n++)
            assertTrue(report.contains("Sample " + (n + 1) + ": " + COUNTS[n] + " Plants"));

        MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list shows the stored yield to two decimals (90.93), which the screen shows rounded
        // to 91.
        assertEquals("MaxYield:90.93%", text(list, R.id.maxYield));
    }

    @Test
    public void reopenShowsSamplesAndBackHomeHelpWork() {
        ManualCountActivity a = open(saved("30"));
        for (int n = 0; n < 5; n++) type(a, n, COUNTS[n]);
        a.onBackPressed();
        assertBackToList(a);

        ManualCountActivity again = open(db.getAllFields().get(0));
        // Reopened from the stored record, the screen refills the boxes with the saved counts.
        for (int n = 0; n < 5; n++) assertEquals(COUNTS[n], box(again, n).getText().toString());
        assertResults(again, "50", "50000 plants/ac", "91", "96", "90000 seeds/ac");

        shadowOf(again).clickMenuItem(R.id.action_help);
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        WebView page = (WebView) shadowOf(help).getView();
        assertEquals("file:///android_asset/main_help.html", shadowOf(page).getLastLoadedUrl());

        // Appending "1" to 50 makes 501 in box 1, just before leaving by home.
        type(again, 0, "1");
        shadowOf(again).clickMenuItem(android.R.id.home);
        assertBackToList(again);
        FieldRecord stored = db.getAllFields().get(0);
        // Each sample count is stored in the path of the matching Photo, so box 1's 501 lands in
        // photo 0.
        assertEquals("501", stored.getPhotos()[0].getPath());
    }

    @Test
    public void eachBoxRefusesAFourthDigitButAllowsDeleting() {
        ManualCountActivity a = open(saved("30"));
        for (int n = 0; n < 5; n++) {
            ShadowToast.reset();
            // The fourth character is refused, which leaves 100 in the box and shows a toast.
            type(a, n, "1004");
            assertEquals("100", box(a, n).getText().toString());
            assertEquals("You cannot enter a number bigger than three digits",
                    ShadowToast.getTextOfLatestToast());
            // Deleting a digit is allowed: 100 becomes 10.
            box(a, n).getText().delete(2, 3);
            assertEquals("10", box(a, n).getText().toString());
        }
        // The last box's edit reached the database, so deletions are saved as well.
        assertEquals("10", db.getAllFields().get(0).getPhotos()[4].getPath());
    }

    @Test
    public void instructionRoundsInchesForNarrowRows() {
        // 261.36 / 7.5 = 34.848 ft gives 34 ft, and 0.848 x 12 = 10.176 gives 10 in; 261.36 / 15 =
        // 17.424 ft gives 17 ft and 5.088, so 5 in.
        assertEquals("** For each sample count TWO rows of length 34 ft. 10 in. **",
                text(open(saved("7.5")), R.id.manual_instruction));
        assertEquals("** For each sample count TWO rows of length 17 ft. 5 in. **",
                text(open(saved("15")), R.id.manual_instruction));
    }

    @Test
    public void averageOverFilledSamplesAndCapsForBigStand() {
        ManualCountActivity a = open(saved("15"));
        type(a, 0, "10");
        type(a, 2, "11");
        // Empty box 2 is left out: (10 + 11) / 2 = 10.5, shown as 10.
        assertResults(a, "10", "10000 plants/ac", "83", "93", "130000 seeds/ac");
        type(a, 1, "999");
        // With 999 in box 2, (10 + 999 + 11) / 3 = 340; both yields stop at 100 and the replant
        // rate drops to 0.
        assertResults(a, "340", "340000 plants/ac", "100", "100", "0 seeds/ac");
        // The capped value, not the raw one, is what gets saved.
        assertEquals(100.0, db.getAllFields().get(0).getMaxYield(), 1e-9);
    }
}
