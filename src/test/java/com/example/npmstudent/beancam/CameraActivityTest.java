package com.example.npmstudent.beancam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import com.example.npmstudent.beancam.camera.CameraProvider;
import com.example.npmstudent.beancam.camera.ExtraFilter;
import com.npmstudent.beancam.R;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Before
    public void device() {
        mount(0, 90);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static void mount(int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(0, info);
    }

    private static ActivityController<CameraActivity> open(String spacing) {
        ActivityController<CameraActivity> c = Robolectric.buildActivity(CameraActivity.class,
                new Intent().putExtra("rowSpacing", spacing)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private static void assertRows(CameraActivity a, int shown) {
        for (int id : new int[] {R.id.row7, R.id.row15, R.id.row30}) {
            assertEquals(id == shown, a.findViewById(id).getVisibility() == View.VISIBLE);
        }
        assertSame(a.findViewById(R.id.preview_surface).getLayoutParams(),
                a.findViewById(shown).getLayoutParams());
    }

    private static boolean is43(Camera.Size s) {
        return s.width * 3 == s.height * 4;
    }

    /** Preview: the 4:3 size nearest (4/3 x, x), x the screen's short side; picture: the largest 4:3. */
    private static void assertSizes(Camera cam, DisplayMetrics m) {
        int x = Math.min(m.widthPixels, m.heightPixels);
        Camera.Parameters p = cam.getParameters();
        Camera.Size near = null, big = null;
        for (Camera.Size s : p.getSupportedPreviewSizes()) {
            if (is43(s) && (near == null || Math.abs(s.width - x * 4 / 3) + Math.abs(s.height - x)
                    < Math.abs(near.width - x * 4 / 3) + Math.abs(near.height - x))) near = s;
        }
        for (Camera.Size s : p.getSupportedPictureSizes()) {
            if (is43(s) && (big == null || s.width > big.width)) big = s;
        }
        assertEquals(near, p.getPreviewSize());
        assertEquals(big, p.getPictureSize());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void cameraScreenGuidesFiltersAndReturnsThePhoto() throws Exception {
        ActivityController<CameraActivity> c = open("15");
        CameraActivity a = c.get();
        DisplayMetrics m = a.getResources().getDisplayMetrics();
        assertRows(a, R.id.row15);
        assertSizes(a.cameraHolder.camera, m);

        View filterSwitch = a.findViewById(R.id.filterSwitch);
        filterSwitch.performClick();
        assertTrue(a.mGPUImage.filter instanceof ExtraFilter);
        filterSwitch.performClick();
        assertSame(a.mFilter, a.mGPUImage.filter);

        Camera old = a.cameraHolder.camera;
        c.pause();
        assertTrue(shadowOf(old).isReleased());
        // A real camera reopens with its defaults; the shadow would keep the old Parameters.
        ReflectionHelpers.<Map<?, ?>>getStaticField(ShadowCamera.class, "cameraParameters").clear();
        c.resume();
        Camera cam = a.cameraHolder.camera;
        assertNotSame(old, cam);
        assertTrue(shadowOf(cam).isPreviewing());
        assertSizes(cam, m);

        a.findViewById(R.id.take_picture).performClick();
        assertTrue(shadowOf(cam).hasRequestedAutoFocus());
        assertFalse(a.isFinishing());
        shadowOf(cam).invokeAutoFocusCallback(false, cam);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        File photo = new File(shadowOf(a).getResultIntent().getStringExtra("PHOTO_PATH"));
        assertTrue(photo.exists());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "BeanCam"), photo.getParentFile());
        assertTrue(photo.getName().endsWith(".jpg"));

        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 7, 5, (byte) 0xFF, (byte) 0xD9};
        new PictureSaveCallback(a).onPictureTaken(jpeg, cam);
        photo = new File(shadowOf(a).getResultIntent().getStringExtra("PHOTO_PATH"));
        assertArrayEquals(jpeg, Files.readAllBytes(photo.toPath()));

        // A picture that can't be written (here a folder holds its name) is reported as a cancel.
        long now = System.currentTimeMillis();
        for (int s = -1; s <= 5; s++) {
            File taken = new File(photo.getParentFile(), "IMG_" + new SimpleDateFormat(
                    "yyyyMMdd_HHmmss").format(new Date(now + s * 1000L)) + ".jpg");
            taken.delete();
            taken.mkdirs();
        }
        new PictureSaveCallback(a).onPictureTaken(jpeg, cam);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    /** A camera that another app holds until {@link #busy} is cleared. */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        static boolean busy;

        @Implementation
        protected static Camera open(int cameraId) {
            if (busy) throw new RuntimeException("Fail to connect to camera service");
            return ShadowCamera.open(cameraId);
        }
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void aBusyCameraLeavesTheScreenUpAndOpensOnTheNextResume() {
        BusyCamera.busy = true;
        ActivityController<CameraActivity> c = open("15");
        CameraActivity a = c.get();
        assertNull(a.cameraHolder.camera);
        a.findViewById(R.id.take_picture).performClick();
        c.pause();
        BusyCamera.busy = false;
        c.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(a.cameraHolder.camera).isPreviewing());
        assertSizes(a.cameraHolder.camera, a.getResources().getDisplayMetrics());
        assertRows(a, R.id.row15);
    }

    @Test
    public void otherSpacingsShowTheirOwnGuideAndASmallScreenASmallPreview() {
        CameraActivity a = open("7.5").get();
        assertRows(a, R.id.row7);
        assertSizes(a.cameraHolder.camera, a.getResources().getDisplayMetrics());
        assertRows(open("30").get(), R.id.row30);
    }

    @Test
    public void continuousFocusTakesThePictureAtOnce() {
        CameraActivity a = open("15").get();
        Camera cam = a.cameraHolder.camera;
        Camera.Parameters p = cam.getParameters();
        p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        cam.setParameters(p);
        a.findViewById(R.id.take_picture).performClick();
        assertFalse(shadowOf(cam).hasRequestedAutoFocus());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void providerOpensTheAskedCameraAndJoinsRotationAndMount() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        CameraProvider provider = new CameraProvider(a);
        provider.openCamera(1);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        int[] back = {90, 0, 270, 180};
        int[] front = {270, 0, 90, 180};
        for (int r = 0; r < 4; r++) {
            shadowOf(a.getWindowManager().getDefaultDisplay()).setRotation(r);
            mount(Camera.CameraInfo.CAMERA_FACING_BACK, 90);
            assertEquals(back[r], provider.getDisplayOrientation(a, 0));
            mount(Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
            assertEquals(front[r], provider.getDisplayOrientation(a, 0));
        }
    }

    @Test
    public void noFileWithoutStorageOrForAnotherType() {
        assertNull(CameraActivity.createImageFile(2));
        CameraActivity a = open("30").get();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertNull(CameraActivity.createImageFile(1));
        a.findViewById(R.id.take_picture).performClick();
        shadowOf(a.cameraHolder.camera).invokeAutoFocusCallback(true, a.cameraHolder.camera);
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getResultIntent());
    }
}
