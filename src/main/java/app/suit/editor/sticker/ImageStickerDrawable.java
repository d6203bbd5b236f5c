/*
 * Holds a drawable and a Matrix that maps the drawable's intrinsic-size rectangle into view
 * coordinates. draw applies the matrix, and contains inverts it to hit-test touches, so moving or
 * scaling the sticker only means changing matrix.
 */
package app.suit.editor.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * A sticker on the StickerView: a drawable at its own size, placed by its matrix.
 */
public class ImageStickerDrawable {
    public Drawable drawable;
    public final Matrix matrix = new Matrix();

    public ImageStickerDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        // Bounds are set on every draw so the drawable is always painted at intrinsic size before
        // the matrix transforms it.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    // Whether the view point (x, y) falls on the sticker.
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // If the matrix cannot be inverted, for example after a scale to zero, invert returns
        // false and inverse stays the identity, so the raw point is tested.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Edges count as inside. For example, a 100 x 50 sticker translated by (10, 20) contains
        // (110, 70) but not (111, 70).
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
