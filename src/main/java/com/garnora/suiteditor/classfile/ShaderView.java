/*
 * Holds the last state passed to updatePreview and redraws from it: two concentric circles drawn
 * with the fill and stroke paints, then a square or circle of brushSize around the same centre.
 */
package com.garnora.suiteditor.classfile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.utils.ImageUtils;

// Magnifier over the eraser canvas: while a finger is down it shows the zoomed area around the
// brush in a circle at the top left or right, with the brush outline at its centre.
public class ShaderView extends View {
    public Paint shaderPaint, strokePaint;
    public int brushSize;
    public boolean touching, left, square;

    public ShaderView(Context context) {
        super(context);
    }

    public void updatePreview(Paint shaderPaint, Paint strokePaint, int brushSize, boolean touching, boolean left, boolean square) {
        this.shaderPaint = shaderPaint;
        this.strokePaint = strokePaint;
        this.brushSize = brushSize;
        this.touching = touching;
        this.left = left;
        this.square = square;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!touching || shaderPaint == null) {
            return;
        }
        // Same centre as LogicView.drawShaderPreview maps the touch point to.
        float r = ImageUtils.dpToPx(getContext(), 75);
        // r is 75 dp; at density 2.0 that is 150 px, so on a 1080 px wide screen the right-hand
        // centre is (930, 150). The screen width is used here, not this view's width.
        float cx = left ? r : getResources().getDisplayMetrics().widthPixels - r;
        canvas.drawCircle(cx, r, r, shaderPaint);
        canvas.drawCircle(cx, r, r, strokePaint);
        if (square) {
            // brushSize is the square's half side or the circle's radius.
            canvas.drawRect(cx - brushSize, r - brushSize, cx + brushSize, r + brushSize, strokePaint);
        } else {
            canvas.drawCircle(cx, r, brushSize, strokePaint);
        }
    }
}
