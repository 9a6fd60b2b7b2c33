package jp.co.cyberagent.android.gpuimage.a;

/**
 * Stand-in for the GPU image library's filter (a renderer is not rebuilt here): it keeps its
 * vertex and fragment shader sources; the plain filter passes the picture through.
 */
public class a_2 {

    public final String vertexShader;
    public final String fragmentShader;

    public a_2() {
        this(null, null);
    }

    public a_2(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** Called when the filter is set up on the GL thread; nothing to set up here. */
    public void f() {
    }
}
