/*
 * Camera backend that uses the per-id Camera API. CameraProvider constructs it only on Gingerbread
 * or later, which the TargetApi annotation relies on.
 */
package com.example.npmstudent.beancam.camera;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ModernCameraAccess implements CameraProvider.CameraAccess {

    @Override
    public Camera openCamera(int cameraId) {
        return Camera.open(cameraId);
    }

    @Override
    public void getCameraInfo(int cameraId, Camera.CameraInfo info) {
        // Queries into a fresh object and then copies only facing and orientation, so the caller's
        // other info fields stay as they were.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        info.facing = cameraInfo.facing;
        info.orientation = cameraInfo.orientation;
    }
}
