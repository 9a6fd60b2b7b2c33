package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for the GPU image library's filter (a renderer is not rebuilt here): it keeps its
 * vertex and fragment shader sources; the plain filter passes the picture through.
 */
public class GPUImageFilter {

    public final String vertexShader;
    public final String fragmentShader;

    public GPUImageFilter() {
        this(null, null);
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** Called when the filter is set up on the GL thread; nothing to set up here. */
    public void onInit() {
    }
}
