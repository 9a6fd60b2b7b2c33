package com.example.npmstudent.beancam.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

public class CameraProvider {

    public CameraProvider(Context context) {
        // Camera ids and Camera.CameraInfo queries start at API 9; older platforms get fixed
        // default values instead.
        if (Build.VERSION.SDK_INT >= 9) {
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

        // Rotation values 1 to 3 are quarter turns; any other value counts as 0 degrees.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            default:
                angle = 0;
                break;
            case 1:
                angle = 90;
                break;
            case 2:
                angle = 180;
                break;
            case 3:
                angle = 270;
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        getCameraInfo(cameraId, info);

        // Facing 1 is the front camera. For the back camera, adding 360 keeps the result
        // non-negative: back camera at 90 with display at 90 gives 90 - 90 + 360 = 360, then 0.
        if (info.facing == 1) {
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
