package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import jp.co.cyberagent.android.gpuimage.a.a_2;

/**
 * Stand-in for the GPU image library's renderer (a renderer is not rebuilt here): it keeps the
 * surface and the current filter, and starts the camera preview that it is given.
 */
public class c {

    public GLSurfaceView surface;
    public a_2 filter;
    public Camera camera;

    public c(Context context) {
    }

    public void a(GLSurfaceView surface) {
        this.surface = surface;
    }

    public void a(a_2 filter) {
        this.filter = filter;
    }

    public void a(Camera camera, int degrees, boolean flipHorizontal, boolean flipVertical) {
        this.camera = camera;
        camera.startPreview();
    }
}
