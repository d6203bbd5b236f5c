/*
 * Fragment shader that scales RGB by (1.05, 0.95, 0.82) and then by 0.9, adds (0.1, 0.08, 0.06)
 * and clamps. Black becomes (0.1, 0.08, 0.06), and white becomes (1.0, 0.935, 0.798).
 */
package app.suit.editor.filter.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

// "Valencia" effect: faded, warm and a little brighter.
public class ValenciaFilter extends GPUImageFilter {
    public ValenciaFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + " lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + " gl_FragColor = vec4(clamp(c.rgb * vec3(1.05, 0.95, 0.82) * 0.9 + vec3(0.1, 0.08, 0.06), 0.0, 1.0), c.a);\n}");
    }
}
