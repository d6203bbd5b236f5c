/*
 * Fragment shader that applies smoothstep twice per channel for contrast, then darkens toward the
 * corners. For example, 0.25 becomes 0.156 after the first pass and about 0.066 after the second.
 */
package app.suit.editor.filter.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

// "Lomo" effect: strong contrast and saturation with dark corners.
public class LomoFilter extends GPUImageFilter {
    public LomoFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + " lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + " lowp vec3 s = smoothstep(0.0, 1.0, c.rgb);\n"
                + " lowp float v = 1.0 - 1.2 * dot(textureCoordinate - 0.5, textureCoordinate - 0.5);\n"
                + " gl_FragColor = vec4(clamp(s * s * (3.0 - 2.0 * s) * v, 0.0, 1.0), c.a);\n}");
    }
}
