/*
 * Tests the edit screen reached from the main list: ticking rows, deleting them after a
 * confirmation dialog, and leaving by Cancel, back or the home arrow. Each test seeds three
 * records, opens the edit screen through the Edit button, acts through the helpers, and checks
 * both the database and the rows on screen. assertBackInList hands the edit result back to the
 * main screen, so it must run after the edit screen finishes.
 */
package com.example.npmstudent.beancam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import com.npmstudent.beancam.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Edit mode (select, delete with confirmation, leave) and the list shown after it. */
@RunWith(RobolectricTestRunner.class)
public class EditModeTest {
    FieldDatabaseHelper db;
    MainActivity main;
    IntentForResult started;

    @Before
    public void setUp() {
        // Static adapter state survives tests; AsyncTask work runs at once on the test thread.
        RecordListTest.resetAdapter();
        FieldListAdapter.selectedFields.clear();
        // With this executor, background loads and deletes finish before the next line runs, so
        // row counts can be read at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        db = new FieldDatabaseHelper(RuntimeEnvironment.getApplication());
        // The records are seeded in this order and names() reads them back in this order, so a
        // deletion shows as a gap in "North South East".
        for (String n : new String[] {"North", "South", "East"}) db.saveField(new FieldRecord(n, new Photo[5]));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    MainActivityEdit edit() {
        main.findViewById(R.id.btnEdit).performClick();
        // Kept so that assertBackInList can answer this exact request.
        started = shadowOf(main).getNextStartedActivityForResult();
        return Robolectric.buildActivity(MainActivityEdit.class, started.intent).setup().get();
    }

    static View row(Activity a, int list, int i) {
        return ((ViewGroup) a.findViewById(list)).getChildAt(i);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // A click can post work and dialogs to the main looper; idling runs that work before the
        // caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tick(Activity a, int i) {
        // Toggles the checkbox of row i; a second call on the same row unticks it.
        row(a, R.id.recyclerViewEdit, i).findViewById(R.id.listEntryBox).performClick();
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String names() {
        StringBuilder s = new StringBuilder();
        // getType returns the name given to the FieldRecord constructor, so this lists the
        // remaining names in database order.
        for (FieldRecord f : db.getAllFields()) s.append(f.getType()).append(' ');
        return s.toString().trim();
    }

    // Leaves edit mode and checks the normal list shows exactly the database, uncompacted.
    void assertBackInList(MainActivityEdit e, int rows) {
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        assertTrue(e.isFinishing());
        // Robolectric does not deliver a finished activity's result on its own, so the result is
        // handed to the main screen here.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        ViewGroup list = main.findViewById(R.id.recyclerView);
        assertEquals(rows, list.getChildCount());
        assertEquals(rows, db.getAllFields().size());
        for (int i = 0; i < rows; i++) {
            // In the normal list each row shows the yield text and hides the checkbox, the reverse
            // of edit mode.
            assertFalse(list.getChildAt(i).findViewById(R.id.listEntryBox).isShown());
            assertTrue(list.getChildAt(i).findViewById(R.id.maxYield).isShown());
        }
    }

    @Test
    public void editDeletesTickedRecordsThenCancelShowsTheRest() {
        MainActivityEdit e = edit();
        assertEquals(MainActivityEdit.class.getName(), started.intent.getComponent().getClassName());
        // Edit mode is started for a result with request code 0.
        assertEquals(0, started.requestCode);
        ViewGroup list = e.findViewById(R.id.recyclerViewEdit);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(row(e, R.id.recyclerViewEdit, i).findViewById(R.id.listEntryBox).isShown());
            assertFalse(row(e, R.id.recyclerViewEdit, i).findViewById(R.id.maxYield).isShown());
        }
        tick(e, 0);
        tick(e, 2);
        e.adapter.notifyDataSetChanged(); //rows bound again, as after scrolling, keep their ticks
        // Rows 0 and 2 hold North and East.
        assertEquals(2, ticked(e));
        click(e, R.id.btnDelete);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("South", names());
        assertEquals(1, list.getChildCount());
        // After OK, the edit list drops the deleted rows at once and a toast confirms the
        // deletion.
        assertEquals("The selected fields were deleted.", ShadowToast.getTextOfLatestToast());
        click(e, R.id.btnCancelEdit);
        assertBackInList(e, 1);
    }

    static int ticked(Activity a) {
        int n = 0;
        // Reads exactly three rows, so it is only called while three rows are shown.
        for (int i = 0; i < 3; i++) n += ((CheckBox) row(a, R.id.recyclerViewEdit, i).findViewById(R.id.listEntryBox)).isChecked() ? 1 : 0;
        return n;
    }

    @Test
    public void selectAllTogglesAndOnlyOkInTheDialogDeletes() {
        MainActivityEdit e = edit();
        // Select All ticks every row when none are ticked, and unticks every row when all are
        // ticked.
        click(e, R.id.btnSelectAll);
        assertEquals(3, ticked(e));
        click(e, R.id.btnSelectAll);
        assertEquals(0, ticked(e));
        click(e, R.id.btnSelectAll);
        click(e, R.id.btnDelete);
        // Cancel keeps both the records and the ticks as they were.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("North South East", names());
        assertEquals(3, ticked(e));
        click(e, R.id.btnDelete);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("", names());
        // With every record deleted, the edit list has no rows.
        assertEquals(0, ((ViewGroup) e.findViewById(R.id.recyclerViewEdit)).getChildCount());
    }

    @Test
    public void backAndHomeEachLeaveEditMode() {
        MainActivityEdit e = edit();
        e.onBackPressed();
        assertBackInList(e, 3);
        e = edit();
        // The home arrow must be enabled in the action bar, and its click must be handled for
        // clickMenuItem to return true.
        assertTrue((e.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(shadowOf(e).clickMenuItem(android.R.id.home));
        assertBackInList(e, 3);
    }

    @Test
    public void onlyRowsTickedNowAreDeleted() {
        // A row ticked then unticked, and one ticked in an earlier edit session, stay.
        MainActivityEdit e = edit();
        tick(e, 0);
        tick(e, 1);
        // The second tick on row 1 clears it, so only North was ticked when back was pressed.
        tick(e, 1);
        e.onBackPressed();
        assertBackInList(e, 3);
        e = edit();
        tick(e, 2);
        click(e, R.id.btnDelete);
        answer(AlertDialog.BUTTON_POSITIVE);
        // Only East, ticked in this session, is removed; North's tick from the first session does
        // not carry over.
        assertEquals("North South", names());
        assertEquals(2, ((ViewGroup) e.findViewById(R.id.recyclerViewEdit)).getChildCount());
    }
}
