/*
 * Drives the camera-count screen under Robolectric with a record saved in a real
 * FieldDatabaseHelper. It feeds the screen generated PNG photos as camera results, then reads the
 * shown percentages and the stored max yield. open builds the record and its launch intent, shoot
 * fakes one photo round trip, and drag fakes the end of a slider drag. Each test then checks the
 * screen, the database and, where relevant, the record list. The green-rule test alone skips the
 * activity and calls the static greenShare on one-pixel bitmaps.
 */
package com.example.npmstudent.beancam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.gson.Gson;
import com.npmstudent.beancam.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraCountTest {
    /**
     * The five photo slot views in screen order; slots[i] is location i + 1.
     */
    final int[] slots = {R.id.photo1, R.id.photo2, R.id.photo3, R.id.photo4, R.id.photo5};
    FieldDatabaseHelper db;

    //a saved camera record with 30" spacing, opened as MainActivity opens it
    CameraCountActivity open() {
        db = new FieldDatabaseHelper(RuntimeEnvironment.getApplication());
        // Installed so the activity writes to the same helper that the assertions read back
        // through db.
        DatabaseHolder.setDatabase(db);
        FieldRecord r = new FieldRecord("North", new Photo[5]);
        r.setLabel("Camera");
        r.setName("30");
        db.saveField(r);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CameraCountActivity.class);
        // The record travels as its Gson JSON under "field", and it is saved first so the screen
        // updates an existing stored row.
        i.putExtra("field", new Gson().toJson(r));
        return Robolectric.buildActivity(CameraCountActivity.class, i).setup().get();
    }

    //taps a slot and returns a 10x10 PNG with that many green columns, the rest grey
    IntentForResult shoot(Activity a, int slot, int greenColumns) throws Exception {
        a.findViewById(slot).performClick();
        // The click must start the camera for a result; the request is kept so its intent can be
        // checked and answered.
        IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // Cover is counted per pixel, so in a ten-column image each green column adds 10 points: 5
        // columns give 50%.
        b.eraseColor(Color.rgb(128, 128, 128));
        for (int x = 0; x < greenColumns; x++) {
            for (int y = 0; y < 10; y++) b.setPixel(x, y, Color.rgb(40, 200, 40));
        }
        File f = File.createTempFile("loc", ".png", a.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the pending request with the file path under "PHOTO_PATH", as the camera screen
        // would.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK,
                new Intent().putExtra("PHOTO_PATH", f.getPath()));
        return req;
    }

    //a drag of the sensitivity bar that ends at the given value
    void drag(Activity a, int progress) {
        SeekBar bar = a.findViewById(R.id.sensitivityBar);
        // Setting progress in code never calls onStopTrackingTouch, so the listener's stop
        // callback is called by hand to start the recalculation.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void photosGiveGreenCoverAndYieldSavedAndListed() throws Exception {
        CameraCountActivity a = open();
        for (int id : slots) assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        // Choosing three locations hides slots 4 and 5, while slots 1 to 3 stay visible.
        a.findViewById(R.id.count3).performClick();
        for (int i = 0; i < 5; i++) {
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, a.findViewById(slots[i]).getVisibility());
        }

        IntentForResult req = shoot(a, R.id.photo1, 5);
        assertEquals(CameraActivity.class.getName(), req.intent.getComponent().getClassName());
        assertEquals("30", req.intent.getStringExtra("rowSpacing"));
        assertEquals(0, req.requestCode);
        assertEquals("50%", text(a, R.id.greenPercent));
        // At the opening sensitivity the saved yield equals the 50% cover.
        assertEquals(50, db.getAllFields().get(0).getMaxYield(), 1e-9);

        shoot(a, R.id.photo2, 0);
        // The average covers only locations with photos: (50 + 0) / 2 = 25.
        assertEquals("25%", text(a, R.id.greenPercent));
        drag(a, 75);
        assertEquals("50%", text(a, R.id.sensitivityPercent));
        // At this setting the shown yield is 1.5 times the 25% cover: 25 x 1.5 = 37.5.
        assertEquals("37.5%", text(a, R.id.maxYieldResult));

        // Ticks the uploaded box so the back press below can be checked to save it.
        a.findViewById(R.id.uploadedBox).performClick();
        shadowOf(a).clickMenuItem(R.id.action_help);
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        WebView page = (WebView) shadowOf(help).getView();
        assertEquals("file:///android_asset/main_help.html", shadowOf(page).getLastLoadedUrl());
        help.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The dialog dismissal is posted, so the looper must run before isShowing turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(help.isShowing());

        a.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        FieldRecord saved = db.getAllFields().get(0);
        assertTrue(saved.isUploaded());
        // Back stores the uploaded flag and the latest yield together before returning to the
        // list.
        assertEquals(37.5, saved.getMaxYield(), 1e-9);
        MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list formats the stored yield with two decimals.
        assertEquals("MaxYield:37.50%", text(list, R.id.maxYield));
        list.openRecord(list.fields.get(0)); //reopened, the result and sensitivity come back
        // The intent started by openRecord is launched as a fresh activity, so the restored values
        // must come from the stored record.
        Activity again = Robolectric.buildActivity(CameraCountActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("37.5%", text(again, R.id.maxYieldResult));
        assertEquals("50%", text(again, R.id.sensitivityPercent));
    }

    @Test
    public void greenRuleNeedsEveryCondition() {
        //each failing pixel misses one condition only; each passing one is just over its edges
        int[][] fail = {{101, 111, 50}, {50, 111, 101}, {30, 50, 30}, {81, 100, 81}};
        int[][] pass = {{100, 111, 50}, {50, 111, 100}, {30, 52, 30}, {79, 100, 79}};
        for (int i = 0; i < 4; i++) {
            // A one-pixel bitmap is either wholly green or not, so its share can only be 0 or 100.
            assertEquals(0, share(fail[i]), 0);
            assertEquals(100, share(pass[i]), 0);
        }
    }

    double share(int[] p) {
        int[] px = {Color.rgb(p[0], p[1], p[2])};
        return CameraCountActivity.greenShare(Bitmap.createBitmap(px, 1, 1, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void averageOnlyOverUsedLocationsWithPhotosAndYieldCapped() throws Exception {
        CameraCountActivity a = open();
        shoot(a, R.id.photo1, 10);
        // Slot 5 gets an all-grey photo, which gives 0%.
        shoot(a, R.id.photo5, 0);
        assertEquals("50%", text(a, R.id.greenPercent)); //slots 2-4 have no photo
        // Cutting the count to one location drops slot 5 from the average.
        a.findViewById(R.id.count1).performClick();
        drag(a, 100);
        assertEquals("100%", text(a, R.id.greenPercent)); //slot 5 is no longer used
        assertEquals("100.0%", text(a, R.id.maxYieldResult)); //100 x 2.0, capped
        assertEquals(100, db.getAllFields().get(0).getMaxYield(), 0);
    }

    @Test
    public void noPhotoGivesNoResult() {
        CameraCountActivity a = open();
        a.findViewById(R.id.photo1).performClick();
        // A cancelled camera result with no data leaves the slot without a photo.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        drag(a, 75);
        // With no photo, the cover and yield fields stay blank even after the slider moves.
        assertEquals("", text(a, R.id.greenPercent));
        assertEquals("", text(a, R.id.maxYieldResult));
        a.onBackPressed();
        Activity list = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list then marks the record as unfinished.
        assertEquals("Unfinished Record", text(list, R.id.maxYield));
    }
}
