/*
 * GPUImage filter that turns each frame into a green-or-black mask. Its vertex shader passes
 * positions and texture coordinates through unchanged, so all of the colour decision happens in
 * the fragment shader.
 */
package com.example.npmstudent.beancam.camera;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

// Outputs green where a pixel is predominantly green, black elsewhere.
public class ExtraFilter extends GPUImageFilter {

    public ExtraFilter() {
        // In the fragment shader, each max(sign(x),0) is 1 only when x is strictly positive, so
        // every test must pass: green must exceed both red and blue by more than 10, green must be
        // above 19.999 percent of 255, and green minus the smaller of red and blue must be above
        // 19.999 percent of green. For example, on the 0-255 scale, (r 100, g 200, b 50) passes
        // every test and becomes (0,1,0). By contrast, (r 20, g 40, b 20) fails the 40/255
        // brightness test and becomes black.
        super("attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}",
                "  varying highp vec2 textureCoordinate;\n" +
                        "  uniform sampler2D inputImageTexture;\n" +
                        "  \n" +
                        "  void main()\n" +
                        "  {\n" +
                        "\t\tmediump vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "\t\tmediump vec3 hsv = vec3(0.0, 0.0, 0.0);\n" +
                        "\t\tlowp float check = 0.0;\n" +
                        "\t\tlowp float mul = 0.0;\n " +
                        "  \ttextureColor = 255.0 * textureColor;\n" +
                        "\t\thsv.x = (100.0 * textureColor.g) / 255.0;\n" +
                        "\t\thsv.y = textureColor.g - min(textureColor.b,textureColor.r);\n" +
                        "\t\thsv.z = (100.0 * hsv.y) / textureColor.g;\n" +
                        "\t\tcheck = max(sign(textureColor.g - textureColor.r - 10.0),0.0) * max(sign(textureColor.g - textureColor.b - 10.0),0.0);\n" +
                        "\t\tmul = max(sign(hsv.x - 19.999),0.0) * max(sign(hsv.z - 19.999),0.0) * check;\n" +
                        " \t\tgl_FragColor = vec4(0.0, mul, 0.0, 1.0);\n" +
                        "  }");
    }

    @Override
    public void onInit() {
        super.onInit();
    }
}
