/*
 * Extends the matrix-placed sticker with text. draw paints the background drawable over bounds,
 * then paints staticLayout vertically centred in textRect, all under the same matrix.
 * getTextHeight measures a candidate size with a copy of textPaint, so a caller can try sizes
 * between minTextSize and maxTextSize without changing the real paint.
 */
package app.suit.editor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text sticker: its drawable fills bounds and staticLayout (laid out by the caller to fit
 * textRect) is drawn centred in textRect on top.
 */
public class TextSticker extends ImageStickerDrawable {
    public final Rect bounds = new Rect();
    public final Rect textRect = new Rect();
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public String text;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public float maxTextSize;
    public float minTextSize;
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra;
    public StaticLayout staticLayout;

    public TextSticker(Context context) {
        // Starts with no drawable. One must be assigned before draw, which calls setBounds on it.
        super(null);
        // scaledDensity includes the user's font scale. For example, at 3.0 the sizes are 96 px
        // and 18 px.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        maxTextSize = 32 * scale;
        minTextSize = 6 * scale;
    }

    // Height of text laid out at the given width and size.
    public int getTextHeight(CharSequence text, int width, float textSize) {
        // Working on a copy leaves textPaint's own size untouched while sizes are being tried.
        TextPaint paint = new TextPaint(textPaint);
        paint.setTextSize(textSize);
        // Alignment does not change height, so ALIGN_NORMAL is used whatever alignment is set.
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true).getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        if (staticLayout != null) {
            // For example, with textRect 200 px tall and a 120 px layout, the text starts 40 px
            // below textRect.top. A layout taller than textRect gets a negative offset and spills
            // past both edges.
            canvas.translate(textRect.left, textRect.top + (textRect.height() - staticLayout.getHeight()) / 2f);
            staticLayout.draw(canvas);
        }
        canvas.restore();
    }
}
