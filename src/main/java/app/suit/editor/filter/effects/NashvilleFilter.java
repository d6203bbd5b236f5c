/*
 * Fragment shader that scales RGB by (0.95, 0.85, 0.7), then adds (0.16, 0.06, 0.12) and clamps.
 * Black becomes (0.16, 0.06, 0.12), and white becomes (1.0, 0.91, 0.82).
 */
package app.suit.editor.filter.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

// "Nashville" effect: pink-orange tint with lifted shadows.
public class NashvilleFilter extends GPUImageFilter {
    public NashvilleFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + " lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + " gl_FragColor = vec4(clamp(c.rgb * vec3(0.95, 0.85, 0.7) + vec3(0.16, 0.06, 0.12), 0.0, 1.0), c.a);\n}");
    }
}
