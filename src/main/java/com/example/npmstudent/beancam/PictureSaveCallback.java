package com.example.npmstudent.beancam;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the captured picture data to an image file and returns its path
 */
class PictureSaveCallback implements Camera.PictureCallback {

    //access to the activity that executes this thread
    final CameraActivity activity;

    //construct using a reference to the activity
    PictureSaveCallback(CameraActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

        String path;
        // Returns null when no file can be created; that case is handled below.
        File pictureFile = CameraActivity.createImageFile(1); //get path to where image can be saved

        //error if => file could not be created
        if (pictureFile == null) {
            Log.d("TakePicture", "error creating image file");
            return;
        }

        try {
            // If write fails, close is skipped and the stream stays open.
            FileOutputStream fos = new FileOutputStream(pictureFile);
            fos.write(data);
            fos.close();
        } catch (FileNotFoundException e) { //error if => file not found
            // After a write error the method still carries on and returns the path as a result.
            Log.d("TakePicture", "file not found" + e.getMessage());
        } catch (IOException e) { //error if => exception occurred
            Log.d("TakePicture", "io error" + e.getMessage());
        }

        //release var
        activity.previewStarted = true;

        //get the photo path and return it as a result of this activity
        path = pictureFile.getAbsolutePath();
        Intent result = new Intent();
        result.putExtra("PHOTO_PATH", path);
        // Returns to the caller of the owning activity with the path under the key PHOTO_PATH.
        activity.activity.setResult(Activity.RESULT_OK, result);
        activity.activity.finish();
    }
}
