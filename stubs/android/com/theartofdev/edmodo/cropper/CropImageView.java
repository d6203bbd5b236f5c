// Stands in for the edmodo cropper's CropImageView: a small working crop view (drag inside to move, edges to resize).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    private Bitmap bitmap;
    // The crop window in bitmap pixels.
    private final RectF crop = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean fixed;
    // Dragged edges: 1 left, 2 top, 4 right, 8 bottom; 16 moves the whole window.
    private int edges;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCrop();
    }

    // true keeps the window square (1:1), false lets it take any size.
    public void setFixedAspectRatio(boolean fixed) {
        // Fixed always means square here, where the cropper library uses its aspect ratio setting,
        // which is 1:1 only by default.
        this.fixed = fixed;
        resetCrop();
    }

    // Rotates the image by degrees relative to its current rotation.
    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    // The part of the (rotated) image inside the crop window, in bitmap pixels.
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        int left = Math.round(crop.left), top = Math.round(crop.top);
        int width = Math.min(Math.round(crop.width()), bitmap.getWidth() - left);
        int height = Math.min(Math.round(crop.height()), bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    // Whole image, or its largest centred square when the ratio is fixed.
    private void resetCrop() {
        if (bitmap == null) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight(), s = Math.min(w, h);
        // The window starts at the full image or full square with no inset, where the cropper
        // library insets the initial window by a padding ratio.
        if (fixed) crop.set((w - s) / 2, (h - s) / 2, (w - s) / 2 + s, (h - s) / 2 + s);
        else crop.set(0, 0, w, h);
        invalidate();
    }

    private float scale() {
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    private float offsetX() {
        return (getWidth() - bitmap.getWidth() * scale()) / 2;
    }

    private float offsetY() {
        return (getHeight() - bitmap.getHeight() * scale()) / 2;
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        float s = scale(), w = bitmap.getWidth(), h = bitmap.getHeight();
        canvas.save();
        canvas.translate(offsetX(), offsetY());
        canvas.scale(s, s);
        // Only the dimmed outside and a border are drawn, without the guidelines and corner marks
        // that the cropper library draws.
        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        canvas.drawRect(0, 0, w, crop.top, paint);
        canvas.drawRect(0, crop.bottom, w, h, paint);
        canvas.drawRect(0, crop.top, crop.left, crop.bottom, paint);
        canvas.drawRect(crop.right, crop.top, w, crop.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density / s);
        canvas.drawRect(crop, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float s = scale(), x = (event.getX() - offsetX()) / s, y = (event.getY() - offsetY()) / s;
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float slop = 24 * getResources().getDisplayMetrics().density / s, min = Math.min(slop, Math.min(w, h));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean inX = x > crop.left - slop && x < crop.right + slop, inY = y > crop.top - slop && y < crop.bottom + slop;
            edges = (inY && Math.abs(x - crop.left) < slop ? 1 : 0) | (inX && Math.abs(y - crop.top) < slop ? 2 : 0)
                    | (inY && Math.abs(x - crop.right) < slop ? 4 : 0) | (inX && Math.abs(y - crop.bottom) < slop ? 8 : 0);
            // On a small window both opposite edges are near: keep the nearer one.
            if ((edges & 5) == 5) edges &= x - crop.left < crop.right - x ? ~4 : ~1;
            if ((edges & 10) == 10) edges &= y - crop.top < crop.bottom - y ? ~8 : ~2;
            if (edges == 0 && crop.contains(x, y)) edges = 16;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && edges != 0) {
            float dx = x - lastX, dy = y - lastY;
            if (edges == 16) {
                crop.offset(clamp(dx, -crop.left, w - crop.right), clamp(dy, -crop.top, h - crop.bottom));
            } else {
                if ((edges & 1) != 0) crop.left = clamp(crop.left + dx, 0, crop.right - min);
                if ((edges & 2) != 0) crop.top = clamp(crop.top + dy, 0, crop.bottom - min);
                if ((edges & 4) != 0) crop.right = clamp(crop.right + dx, crop.left + min, w);
                if ((edges & 8) != 0) crop.bottom = clamp(crop.bottom + dy, crop.top + min, h);
                if (fixed) {
                    // The dragged side leads; the square grows away from the edges not dragged.
                    float size = Math.min((edges & 5) != 0 ? crop.width() : crop.height(), Math.min(
                            (edges & 1) != 0 ? crop.right : w - crop.left, (edges & 2) != 0 ? crop.bottom : h - crop.top));
                    if ((edges & 1) != 0) crop.left = crop.right - size;
                    else crop.right = crop.left + size;
                    if ((edges & 2) != 0) crop.top = crop.bottom - size;
                    else crop.bottom = crop.top + size;
                }
            }
            invalidate();
        }
        lastX = x;
        lastY = y;
        return edges != 0;
    }
}
