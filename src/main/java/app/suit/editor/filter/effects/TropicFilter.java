/*
 * Fragment shader that pushes each colour away from its luminance grey, then tints it. For
 * example, (0.6, 0.4, 0.4) has luminance 0.46, becomes (0.67, 0.37, 0.37), then about (0.70, 0.40,
 * 0.33).
 */
package app.suit.editor.filter.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

// "Tropic" effect: livelier colours with a warm yellow-green cast.
public class TropicFilter extends GPUImageFilter {
    public TropicFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + " lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + " lowp vec3 l = vec3(dot(c.rgb, vec3(0.299, 0.587, 0.114)));\n"
                + " gl_FragColor = vec4(clamp(mix(l, c.rgb, 1.5) * vec3(1.05, 1.08, 0.88), 0.0, 1.0), c.a);\n}");
    }
}
