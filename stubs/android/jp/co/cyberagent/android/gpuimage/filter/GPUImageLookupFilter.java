// Stands in for GPUImage's lookup-table filter (the GPUImage renderer cannot run here): it keeps its shader and table.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageLookupFilter extends GPUImageFilter {
    // Maps each colour through an 8x8 grid of 64x64 tiles (blue picks the tile, red/green the cell).
    private static final String LOOKUP_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "void main() {\n"
            + " highp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + " highp float b = c.b * 63.0;\n"
            + " highp vec2 t1 = vec2(mod(floor(b), 8.0), floor(floor(b) / 8.0));\n"
            + " highp vec2 t2 = vec2(mod(ceil(b), 8.0), floor(ceil(b) / 8.0));\n"
            + " highp vec2 rg = 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * c.rg;\n"
            + " highp vec4 n1 = texture2D(inputImageTexture2, t1 * 0.125 + rg);\n"
            + " highp vec4 n2 = texture2D(inputImageTexture2, t2 * 0.125 + rg);\n"
            + " gl_FragColor = vec4(mix(n1, n2, fract(b)).rgb, c.a);\n}";

    private Bitmap bitmap;

    public GPUImageLookupFilter() {
        super(NO_FILTER_VERTEX_SHADER, LOOKUP_FRAGMENT_SHADER);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
