/*
 * Camera backend for platforms without per-camera ids. It opens the default camera whatever id it
 * is given, and it always reports a back-facing camera mounted at 90 degrees.
 */
package com.example.npmstudent.beancam.camera;

import android.content.Context;
import android.hardware.Camera;

public class LegacyCameraAccess implements CameraProvider.CameraAccess {

    public LegacyCameraAccess(Context context) {
        this.context = context;
    }

    @Override
    public Camera openCamera(int cameraId) {
        return Camera.open();
    }

    @Override
    public void getCameraInfo(int cameraId, Camera.CameraInfo info) {
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
    }

    private final Context context;
}
