package com.example.npmstudent.beancam;

import android.hardware.Camera;

/**
 * Listens to auto focus and takes a picture after focused
 */
class CameraAutoFocusCallback implements Camera.AutoFocusCallback {

    //access to the owner object to which this object is attached
    final CameraFocusClickListener owner;

    //construct using a reference to the owner object
    CameraAutoFocusCallback(CameraFocusClickListener owner){
        this.owner = owner;
    }

    /**
     * Called whether focus succeeded or not, so a picture is taken even when focusing fails.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        owner.activity.takePicture(); //tries to take picture when autofocused
    }
}
