package com.example.npmstudent.beancam;

/**
 * Initializes the layout parameters for row elements
 */
class CameraInitRunnable implements Runnable {

    //access to the activity that executes this thread
    final CameraActivity activity;

    //construct using a reference to the activity
    CameraInitRunnable(CameraActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // Row layout must be computed from the open camera before visibility is updated.
        activity.rowLayoutParams = activity.computePreviewLayout(activity.cameraHolder.camera);
        activity.updateRowVisibility();
    }
}
