package com.example.npmstudent.beancam;

import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.example.npmstudent.beancam.camera.CameraProvider;
import com.example.npmstudent.beancam.camera.ExtraFilter;
import com.npmstudent.beancam.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Class used to implement the interface and perform necessary actions to work with
 * the camera interface.
 */

@SuppressWarnings("deprecation")
public class CameraActivity extends AppCompatActivity {

	GPUImage mGPUImage;

	CameraSession cameraHolder;
	private int targetWidth;
	private int targetHeight;
	GPUImageFilter mFilter;
	GPUImageFilter colourFilter;
	private Camera.Parameters parameters;

	private Button takePictureButton;
	private GLSurfaceView previewSurface;
	private Switch filterSwitch;
	private RelativeLayout buttonContainer;
	private LinearLayout row7Layout;
	private LinearLayout row15Layout;
	private LinearLayout row30Layout;
	private String rowSpacing;


    private CameraProvider cameraProvider;


	private boolean firstResume = true;
	boolean previewStarted = false;

	RelativeLayout.LayoutParams rowLayoutParams;

	/**
	 * When the activity is created, set up the preview, the filters and the controls.
	 * @param savedInstanceState saved state passed on to the superclass
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.camera_activity_preview);

        // getExtras() must not be null here, so the launching intent has to carry the rowSpacing
        // extra.
        rowSpacing = (String) getIntent().getExtras().get("rowSpacing");

		mGPUImage = new GPUImage(this);

		this.previewSurface = (GLSurfaceView) findViewById(R.id.preview_surface);
        mGPUImage.setGLSurfaceView(previewSurface);
		mFilter = new GPUImageFilter();
		colourFilter = new ExtraFilter();
		// The plain filter is applied first; colourFilter only takes effect when the switch
		// selects it.
		mGPUImage.setFilter(mFilter);

		takePictureButton = (Button) findViewById(R.id.take_picture);
		filterSwitch = (Switch) findViewById(R.id.filterSwitch);
		row7Layout = (LinearLayout) findViewById(R.id.row7);
		row15Layout = (LinearLayout) findViewById(R.id.row15);
		row30Layout = (LinearLayout) findViewById(R.id.row30);
		buttonContainer = (RelativeLayout) findViewById(R.id.buttonContainer);

		filterSwitch.setOnCheckedChangeListener(new FilterSwitchListener(this));

        takePictureButton.setOnClickListener(new CameraFocusClickListener(this));

        cameraProvider = new CameraProvider(this);
        cameraHolder = new CameraSession();

	}

	/**
	 * When the activity pauses, release the camera.
	 */
	@Override
	protected void onPause() {
		// The camera is released on every pause so it is free for other apps, and reopened in
		// onResume.
		cameraHolder.pause();

		super.onPause();
	}

	/**
	 * Start the camera again once the activity is back in the foreground.
	 * This also runs when the activity first starts.
	 */

	@Override
	protected void onResume() {
		super.onResume();

		// The camera is opened on every resume; if that failed, the next resume tries again.
		cameraHolder.resume();
		if (cameraHolder.camera == null) return;
		if (firstResume) {
			// Sizes are chosen only once; the saved parameters are reapplied on later resumes
			// because the reopened camera starts with defaults.
			parameters = configureCamera(cameraHolder.camera);
			// Posted so that it runs after layout, when the surface's measured size used for the
			// preview layout is known.
			previewSurface.post(new CameraInitRunnable(this));
			firstResume = false;
			previewStarted = true;

		} else {
			cameraHolder.camera.setParameters(parameters);
			// Reuses the layout computed on first start; rowLayoutParams is expected to be set by
			// then.
			previewSurface.setLayoutParams(rowLayoutParams);
		}

	}

	/**
	 * A class to hold and handle the logic for camera-related services
	 */
	class CameraSession {
		Camera camera;

		private int cameraId = 0;

		private CameraSession() {}

		/**
		 * Open a camera instance safely.
		 * @param cameraId camera index
		 * @return reference to the Camera object, or null if it could not be opened
		 */
		private Camera openCamera(int cameraId) {
			Camera c = null;
			try {
                c = cameraProvider.openCamera(cameraId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return c;
		}

		/**
		 * Open the camera and attach it to the GPU image preview.
		 * @param cameraId camera index
		 */
		private void startPreview(int cameraId) {
			// openCamera returns null on failure, and then there is no preview to start.
			camera = openCamera(cameraId);
			if (camera == null) return;
			Camera.Parameters parameters = camera.getParameters();
			// Continuous picture focus is set only where the device lists it as supported.
			if (parameters.getSupportedFocusModes().contains(
					Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			}
			camera.setParameters(parameters);

			// Orientation and facing use the field cameraId, not the parameter; both are 0 with
			// current callers.
			int displayOrientation = cameraProvider.getDisplayOrientation(CameraActivity.this, this.cameraId);
            Camera.CameraInfo info = new Camera.CameraInfo();
            cameraProvider.getCameraInfo(this.cameraId, info);

            boolean cameraFront = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;

			mGPUImage.setUpCamera(camera, displayOrientation, cameraFront, false);
		}

		/**
		 * Release the camera.
		 */
		private void releaseCamera() {
			if (camera == null) return; //opening it failed
			// The preview callback is cleared before release so no frame is delivered to a
			// released camera.
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}

		/**
		 * Pause the camera preview, releasing camera.
		 */
		public void pause() {
			releaseCamera();
		}

		/**
		 * Resume a previously-paused camera.
		 */
		public void resume() {
			startPreview(cameraId);
		}
	}

	/**
	 * Scales the preview to the screen width and centres it in the space above the buttons.
	 */
	RelativeLayout.LayoutParams computePreviewLayout(Camera camera) {
		Camera.Parameters camParams = camera.getParameters();
		Camera.Size cameraPreviewSize = camParams.getPreviewSize();

		int newWidth = cameraPreviewSize.width;
		int newHeight = cameraPreviewSize.height;
		Log.d("43Ratio h/w", String.valueOf(newHeight) + " " + String.valueOf(newWidth));
		/** Scale up if preview is less than fullscreen */
		if (newHeight < getResources().getDisplayMetrics().widthPixels) {
			// For example a 640x480 preview on a 1080-wide screen gives 2.25, so 1440x1080.
			double multiplier = ((double)getResources().getDisplayMetrics().widthPixels / (double) newHeight);
			newWidth = (int) Math.floor(newWidth * multiplier);
			newHeight = (int) Math.floor(newHeight * multiplier);
		}
		Log.d("new ratio", "" + ((double)newWidth / (double)newHeight));

		RelativeLayout.LayoutParams finalPreviewLayout = new RelativeLayout.LayoutParams(
				newHeight, newWidth);
		/** NOTE - Height and width are set in opposite positions because orientation here is portrait, */
		int leftMarginPreview = 0;
		int topMarginPreview = 0;
		Log.d("textureView H/W", previewSurface.getMeasuredHeight() + " "
				+ previewSurface.getMeasuredWidth());
		// Centring only happens when the scaled preview is narrower than the surface; otherwise
		// the left margin stays 0.
		int horizontalSpaceRemaining = previewSurface.getMeasuredWidth() - finalPreviewLayout.width;
		if (horizontalSpaceRemaining > 0) {
			leftMarginPreview = (horizontalSpaceRemaining) / 2;
		}
		Log.d("buttonContainer H/W",
				buttonContainer.getMeasuredHeight() + " " + buttonContainer.getMeasuredWidth());
		// The buttons' height is taken from the room below the preview before centring vertically.
		int verticalSpaceRemaining = previewSurface.getMeasuredHeight()
				- buttonContainer.getMeasuredHeight() - finalPreviewLayout.height;
		if (verticalSpaceRemaining > 0) {
			topMarginPreview = (verticalSpaceRemaining) / 2;
			finalPreviewLayout.setMargins(0, topMarginPreview, 0, 0);
		}
		Log.d("finalPreviewSize",
				"h/w " + finalPreviewLayout.height + " " + finalPreviewLayout.width);
		// This call sets both margins and replaces the earlier top-only setMargins.
		finalPreviewLayout.setMargins(leftMarginPreview, topMarginPreview, 0, 0);
		previewSurface.setLayoutParams(finalPreviewLayout);
		return finalPreviewLayout;
	}



	private Camera.Parameters configureCamera(Camera camera) {

		Camera.Parameters mCamParams = camera.getParameters();

		List<Integer> pictureFormats = mCamParams.getSupportedPictureFormats();
		// RGBA_8888 is applied only if the camera lists it.
		if (pictureFormats.contains(PixelFormat.RGBA_8888)) {
			mCamParams.setPictureFormat(PixelFormat.RGBA_8888);
		}
		/** This algorithm selects the supported 4/3 preview size closest to a target size taken
		 * from the screen. The height and width have to be switched as the device is in portrait mode. */
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Log.d("metricsHeight", String.valueOf(metrics.heightPixels));
		Log.d("metricsWidth", String.valueOf(metrics.widthPixels));

		/** Switching height and width because orientation is portrait */
		if (metrics.widthPixels < metrics.heightPixels) {
			targetHeight = metrics.widthPixels;
			targetWidth = ((targetHeight * 4) / 3);
		} else {
			targetHeight = metrics.heightPixels;
			targetWidth = ((targetHeight * 4) / 3);
		}

		Log.d("attemptPreview H/W", String.valueOf(targetWidth) + " " + String.valueOf
				(targetHeight));
		Camera.Size cameraPreviewSize;
		List<Camera.Size> previewSizes = mCamParams.getSupportedPreviewSizes();
		int closestSize = Integer.MAX_VALUE;
		int closestIndex = 0;
		// Closeness is the summed width and height difference, counted only for sizes within 0.1
		// of a 4:3 ratio.
		for (int i = 0; i < previewSizes.size(); i++) {
			Camera.Size size = previewSizes.get(i);
			Log.d("previewSizes", "h/w " + size.width + " " + size.height + "  Ratio: " + ((double) size.width / (double) size.height));
			int difference = (Math.abs(size.width - targetWidth) + Math.abs
					(size.height - targetHeight));
			/** Hard code ratio as 4/3, with allowed difference of 0.1 */
			if (Math.abs(((double) size.width / (double) size.height) - ((double) 4 / (double) 3)) < 0.1) {
				if (difference < closestSize) {
					closestSize = difference;
					closestIndex = i;
				}
			}
		}
		// With no 4:3 size, closestIndex stays 0 and the first supported size is used.
		cameraPreviewSize = previewSizes.get(closestIndex);

		Log.d("setPreviewSize", "h/w " + cameraPreviewSize.width + " " + cameraPreviewSize.height);
		/** Pick the largest 4/3 picture size for saving the file. */
		Point largestSize = new Point();
		List<Camera.Size> pictureSizes = mCamParams.getSupportedPictureSizes();
		for (int i = 0; i < pictureSizes.size(); i++) {
			Camera.Size size = pictureSizes.get(i);
			Log.d("pictureSizes", "h/w" + size.width + " " + size.height + "Ratio: " + ((double) size.width / (double) size.height));
			if (Math.abs(((double) size.width / (double) size.height) - ((double) 4 / (double) 3)) < 0.1) {
				// Both sides must exceed the current best, so the largest 4:3 size wins; with
				// none, the size stays 0x0.
				if (size.width > largestSize.x && size.height > largestSize.y) {
					largestSize.x = size.width;
					largestSize.y = size.height;
				}
			}
		}
		Log.d("final pic size", "h/w" + largestSize.x + " " + largestSize.y);


		mCamParams.setPictureSize(largestSize.x,largestSize.y);
		mCamParams.setPreviewSize(cameraPreviewSize.width, cameraPreviewSize.height);
		camera.setParameters(mCamParams);
		return mCamParams;

	}

	/** Create a File for saving an image, or return null if storage is unavailable
	 * or the type is not supported.
	 */
	static File createImageFile(int type){
		String state = Environment.getExternalStorageState();
		File imageFile = null;
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_PICTURES), "BeanCam");
			// Create the storage directory if it does not exist
			if (! mediaStorageDir.exists()){
				if (! mediaStorageDir.mkdirs()){
					Log.d("TakePicture", "failed to create directory");
					return null;
				}
			}

			// Create a media file name
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			String mImageName = "IMG_"+ timeStamp +".jpg";

			if(type == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
				imageFile = new File(mediaStorageDir.getPath() + File.separator + mImageName);
			} else {
				Log.d("TakePicture", "wrong type");
				return null;
			}
			return imageFile;
		} else {
			return null;
		}
	}

	final void updateRowVisibility() {
		// rowSpacing must be non-null here, since a switch on a null String throws; values other
		// than the three listed leave the rows unchanged.
		switch (rowSpacing) {
			case "7.5" :
				row7Layout.setVisibility(View.VISIBLE);

				// The visible row is given the preview's layout so that it sits exactly over the
				// preview.
				row7Layout.setLayoutParams(rowLayoutParams);

				row15Layout.setVisibility(View.INVISIBLE);
				row30Layout.setVisibility(View.INVISIBLE);
				break;
			case "15" :
				row15Layout.setVisibility(View.VISIBLE);

				row15Layout.setLayoutParams(rowLayoutParams);

				row7Layout.setVisibility(View.INVISIBLE);
				row30Layout.setVisibility(View.INVISIBLE);
				break;
			case "30" :
				row30Layout.setVisibility(View.VISIBLE);

				row30Layout.setLayoutParams(rowLayoutParams);

				row7Layout.setVisibility(View.INVISIBLE);
				row15Layout.setVisibility(View.INVISIBLE);
				break;
		}
	}

	final void takePicture() {
		Camera.Parameters newParams = cameraHolder.camera.getParameters();
		// Rotation 90 makes the saved picture portrait, matching the screen.
		newParams.setRotation(90);
		cameraHolder.camera.setParameters(newParams);
		cameraHolder.camera.takePicture( null, null, new PictureSaveCallback(this));
	}


}
