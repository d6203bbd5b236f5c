/*
 * Fragment shader that sets R, G and B to the luminance 0.299 R + 0.587 G + 0.114 B and keeps
 * alpha. For example, pure red (1, 0, 0) becomes grey 0.299.
 */
package app.suit.editor.filter.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

// "B&W" effect: grey scale from the pixel's luminance.
public class BlackWhiteFilter extends GPUImageFilter {
    public BlackWhiteFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + " lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + " gl_FragColor = vec4(vec3(dot(c.rgb, vec3(0.299, 0.587, 0.114))), c.a);\n}");
    }
}
