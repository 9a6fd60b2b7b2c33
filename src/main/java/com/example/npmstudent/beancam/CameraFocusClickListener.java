package com.example.npmstudent.beancam;

import android.hardware.Camera;
import android.view.View;

/**
 * Video preview click listener triggers focus and picture takings
 */
class CameraFocusClickListener implements View.OnClickListener {

    //access to the activity to which this listener is attached
    final CameraActivity activity;

    //construct using a reference to the activity
    CameraFocusClickListener(CameraActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.previewStarted) { //only take picture if preview is started
            // Cleared before capture so repeated taps cannot start a second picture until the save
            // callback sets it again.
            activity.previewStarted = false;
            // In continuous picture mode the camera already focuses, so the autofocus step is
            // skipped.
            if(activity.cameraHolder.camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)){
                activity.takePicture(); //skips autofocus if set to continuous picture mode
            } else {
                //autofocus and take picture
                activity.cameraHolder.camera.autoFocus(new CameraAutoFocusCallback(this));
            }
        }
    }
}
