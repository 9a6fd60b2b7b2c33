package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Stand-in for the GPU image library's renderer (a renderer is not rebuilt here): it keeps the
 * surface and the current filter, and starts the camera preview that it is given.
 */
public class GPUImage {

    public GLSurfaceView surface;
    public GPUImageFilter filter;
    public Camera camera;

    public GPUImage(Context context) {
    }

    public void setGLSurfaceView(GLSurfaceView surface) {
        this.surface = surface;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setUpCamera(Camera camera, int degrees, boolean flipHorizontal, boolean flipVertical) {
        this.camera = camera;
        camera.startPreview();
    }
}
