/*
 * Robolectric tests of the splash screen, the record list and the main menu. setUp stores three
 * records through the database helper before building MainActivity, and each test checks what that
 * activity's list shows. awaitNext polls until a splash activity finishes and returns the intent
 * it started. The splash test uses it to time the full wait and a touch that cuts the wait short.
 * The list test checks each row and then taps rows with touch events aimed at their centres.
 */
package com.example.npmstudent.beancam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;
import com.google.gson.Gson;
import com.npmstudent.beancam.R;
import java.util.ArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RecordListTest {
    /**
     * Shared with the list test by index, which expects rows in this order: 0 is a camera record
     * with a yield, 1 a manual one with no yield, 2 a manual one with a yield that is marked
     * complete.
     */
    FieldRecord[] recs = new FieldRecord[3];
    MainActivity main;

    @Before
    public void setUp() {
        resetAdapter();
        FieldDatabaseHelper db = new FieldDatabaseHelper(RuntimeEnvironment.getApplication());
        String[][] data = {{"Cam", "Camera"}, {"Open", "Manual"}, {"Done", "Manual"}};
        for (int i = 0; i < 3; i++) {
            recs[i] = new FieldRecord(data[i][0], new Photo[5]);
            recs[i].setLabel(data[i][1]);
        }
        // Record 1 gets no maximum yield, which is why its row is expected to read "Unfinished
        // Record". 45.5 is expected to show as 45.50%.
        recs[0].setMaxYield(45.5);
        // Expected to show as 88.12%, with two decimals.
        recs[2].setMaxYield(88.123);
        recs[2].setComplete(true);
        for (FieldRecord r : recs) db.saveField(r);
        // Built only after the records are saved, so the list it shows holds all three.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Milliseconds since a System.nanoTime() reading, e.g. 2,500,000 ns gives 2.5.
     */
    static double ms(long start) {
        return (System.nanoTime() - start) / 1e6;
    }

    /** Waits (at most 3 s) for the splash's own thread to open the next screen, and returns it. */
    static Intent awaitNext(Activity splash) throws InterruptedException {
        // At most 300 sleeps of 10 ms, about 3 s, and the loop stops as soon as the splash is
        // finishing.
        for (int i = 0; i < 300 && !splash.isFinishing(); i++) Thread.sleep(10);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashWaitsThenOpensListAndATouchSkipsTheWait() throws Exception {
        // The wait runs off the main thread: the screen comes up at once and takes touches.
        long start = System.nanoTime();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // setup() returned in under 900 ms, so the wait does not hold up the screen.
        assertTrue(ms(start) < 900);
        Intent next = awaitNext(splash);
        // The next screen opened no earlier than 900 ms after start.
        assertTrue(ms(start) >= 900);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        start = System.nanoTime();
        Thread.sleep(50);
        splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertNotNull(awaitNext(splash));
        // Opened within 500 ms of the touch, well short of the full wait.
        assertTrue(ms(start) < 500);
    }

    @Test
    public void listShowsRecordsAndTapOpensCount() {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals(3, list.getChildCount());
        String[] yields = {"MaxYield:45.50%", "Unfinished Record", "MaxYield:88.12%"};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(recs[i].getType(), text(row, R.id.fieldName));
            assertEquals(recs[i].getDate(), text(row, R.id.fieldDate));
            assertEquals(yields[i], text(row, R.id.maxYield));
            // Only record 0, the camera record, shows the camera marker; the other two show the
            // manual one.
            assertEquals(i == 0, row.findViewById(R.id.recordType_Camera).isShown());
            assertEquals(i != 0, row.findViewById(R.id.recordType_Manual).isShown());
        }
        // Row 1 is tapped first, then row 0. Each getNextStartedActivity call takes the intent
        // that tap started.
        for (int i : new int[] {1, 0}) {
            tap(list, list.getChildAt(i));
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals((i == 0 ? CameraCountActivity.class : ManualCountActivity.class).getName(),
                    open.getComponent().getClassName());
            // The record travels as JSON in the "field" extra and is matched by id.
            assertEquals(recs[i].getId(),
                    new Gson().fromJson(open.getStringExtra("field"), FieldRecord.class).getId());
        }
    }

    @Test
    public void menuShowsHelpAndCreditPages() {
        String[][] pages = {{"Help", "main_help.html"}, {"Credit", "credit.html"}};
        int[] ids = {R.id.action_help, R.id.action_credit};
        for (int i = 0; i < 2; i++) {
            // True means the activity handled the menu item.
            assertTrue(shadowOf(main).clickMenuItem(ids[i]));
            android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            ShadowAlertDialog d = shadowOf(dialog);
            assertEquals(pages[i][0], d.getTitle().toString());
            assertEquals("file:///android_asset/" + pages[i][1],
                    shadowOf((android.webkit.WebView) d.getView()).getLastLoadedUrl());
        }
    }

    /**
     * The adapter made here is dropped at once, so only the two setter calls matter.
     */
    static void resetAdapter() {
        FieldListAdapter a = new FieldListAdapter(new ArrayList<>());
        a.setSelectable(false);
        a.setCompact(false);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void tap(RecyclerView list, View row) {
        // The centre of the row in the list's coordinates, e.g. a row with top 100 and height 50
        // gives y = 125.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The down and up events share one time, and each event is recycled after dispatch.
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
