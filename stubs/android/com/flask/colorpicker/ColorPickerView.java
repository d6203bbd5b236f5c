// Stands in for the colour-picker library (com.flask.colorpicker): a small working colour wheel.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A wheel of `density` rings of dots (ring r has 6r dots; hue follows the angle, saturation the
 * ring). A touch picks the dot under the finger; lifting it tells the listeners.
 */
public class ColorPickerView extends View {
    /**
     * The library's WHEEL_TYPE also has CIRCLE; only FLOWER exists here, and setWheelType ignores
     * its argument.
     */
    public enum WHEEL_TYPE { FLOWER }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<OnColorSelectedListener> listeners = new ArrayList<>();
    private int density = 10;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    // The flower wheel is the only kind: its dots grow toward the rim.
    public void setWheelType(WHEEL_TYPE wheelType) {
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    private int steps(int ring) {
        return Math.max(1, ring * 6);
    }

    private int colorAt(int ring, int step) {
        return Color.HSVToColor(new float[]{360f * step / steps(ring), (float) ring / (density - 1), 1f});
    }

    private float gap() {
        return Math.min(getWidth(), getHeight()) / 2f / density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = gap();
        for (int ring = 0; ring < density; ring++) {
            float dot = gap * (0.3f + 0.4f * ring / density);
            for (int step = 0; step < steps(ring); step++) {
                double angle = 2 * Math.PI * step / steps(ring);
                float x = getWidth() / 2f + (float) (ring * gap * Math.cos(angle));
                float y = getHeight() / 2f + (float) (ring * gap * Math.sin(angle));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(colorAt(ring, step));
                canvas.drawCircle(x, y, dot, paint);
                if (colorAt(ring, step) == selectedColor) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.BLACK);
                    canvas.drawCircle(x, y, dot + 2, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / gap()));
        double angle = (Math.atan2(dy, dx) + 2 * Math.PI) % (2 * Math.PI);
        selectedColor = colorAt(ring, (int) Math.round(angle / (2 * Math.PI) * steps(ring)) % steps(ring));
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (OnColorSelectedListener listener : listeners) {
                listener.onColorSelected(selectedColor);
            }
        }
        return true;
    }
}
