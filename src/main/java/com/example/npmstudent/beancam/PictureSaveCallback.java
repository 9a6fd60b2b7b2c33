package com.example.npmstudent.beancam;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.provider.MediaStore;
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
        boolean saved = false;
        // Returns null when no file can be created; that case is handled below.
        //get path to where image can be saved
        File pictureFile = CameraActivity.createImageFile(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);

        //error if => file could not be created
        if (pictureFile == null) {
            Log.d("TakePicture", "error creating image file");
            return;
        }

        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            try {
                fos.write(data);
            } finally {
                fos.close(); //closed even when the write fails
            }
            saved = true;
        } catch (FileNotFoundException e) { //error if => file not found
            // After an error the activity still finishes, but reports no picture.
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
        // Returns to the caller of the owning activity with the path under the key PHOTO_PATH,
        // as a cancel when the picture could not be saved.
        activity.setResult(saved ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
        activity.finish();
    }
}
