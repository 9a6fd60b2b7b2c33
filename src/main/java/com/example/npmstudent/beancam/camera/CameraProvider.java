/*
 * Picks a camera backend by platform level, forwards opening and info queries to it, and works out
 * the display orientation for a camera preview. The constructor chooses ModernCameraAccess from
 * Gingerbread on and LegacyCameraAccess below it. openCamera and getCameraInfo pass straight
 * through to that backend. getDisplayOrientation reads the camera info through the same backend
 * and combines it with the current screen rotation.
 */
package com.example.npmstudent.beancam.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;

public class CameraProvider {

    public CameraProvider(Context context) {
        // Only the Gingerbread-and-later backend passes the camera id on to the platform. The
        // older backend ignores the id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            cameraAccess = new ModernCameraAccess();
        } else {
            cameraAccess = new LegacyCameraAccess(context);
        }
    }

    public interface CameraAccess {
        Camera openCamera(int cameraId);

        void getCameraInfo(int cameraId, Camera.CameraInfo info);
    }

    private final CameraAccess cameraAccess;

    // Combines the display rotation with the camera's mounting orientation.
    public int getDisplayOrientation(Activity activity, int cameraId) {
        int angle;

        // Rotations other than the three quarter turns below count as 0 degrees.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            default:
                angle = 0;
                break;
            case Surface.ROTATION_90:
                angle = 90;
                break;
            case Surface.ROTATION_180:
                angle = 180;
                break;
            case Surface.ROTATION_270:
                angle = 270;
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        getCameraInfo(cameraId, info);

        // For the back camera, adding 360 keeps the result non-negative: back camera at 90 with
        // display at 90 gives 90 - 90 + 360 = 360, then 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras add the rotation. For example, mounting 270 with display 90 gives 360,
            // which the modulo below turns into 0.
            angle += info.orientation;
        } else {
            angle = info.orientation - angle + 360;
        }
        return angle % 360;
    }

    public Camera openCamera(int cameraId) {
        return cameraAccess.openCamera(cameraId);
    }

    public void getCameraInfo(int cameraId, Camera.CameraInfo info) {
        cameraAccess.getCameraInfo(cameraId, info);
    }
}
