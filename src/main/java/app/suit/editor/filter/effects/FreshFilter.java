/*
 * Fragment shader that scales RGB by (0.98, 1.04, 1.1), adds 0.06 to every channel and clamps to
 * 0..1. For example, mid grey 0.5 becomes (0.55, 0.58, 0.61).
 */
package app.suit.editor.filter.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

// "Fresh" effect: brighter, slightly cool and clean.
public class FreshFilter extends GPUImageFilter {
    public FreshFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + " lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + " gl_FragColor = vec4(clamp(c.rgb * vec3(0.98, 1.04, 1.1) + 0.06, 0.0, 1.0), c.a);\n}");
    }
}
