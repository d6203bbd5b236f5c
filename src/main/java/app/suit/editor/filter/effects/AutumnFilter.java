/*
 * Fragment shader that scales red by 1.2 and blue by 0.75, adds 0.03 to red, clamps to 0..1 and
 * keeps alpha. For example, mid grey 0.5 becomes (0.63, 0.5, 0.375).
 */
package app.suit.editor.filter.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

// "Autumn" effect: orange tone: more red, less blue.
public class AutumnFilter extends GPUImageFilter {
    public AutumnFilter(Context context) {
        // NO_FILTER_VERTEX_SHADER passes texture coordinates through unchanged.
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + " lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + " gl_FragColor = vec4(clamp(c.rgb * vec3(1.2, 1.0, 0.75) + vec3(0.03, 0.0, 0.0), 0.0, 1.0), c.a);\n}");
    }
}
