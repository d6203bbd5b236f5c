/*
 * Keeps its stickers in a list, each positioned by its own matrix, and draws them after the
 * children with an outline around the current one. Touch picks the current sticker on the first
 * finger down and then edits only that sticker's matrix by the change since the previous event, so
 * the gesture fields must be refreshed whenever the set of fingers changes.
 */
package com.garnora.suiteditor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.suit.editor.sticker.ImageStickerDrawable;
import app.suit.editor.sticker.TextSticker;

/**
 * Frame that draws its stickers over its children. While unlocked, the touched sticker becomes the
 * current one (outlined): one finger drags it, two fingers scale and rotate it.
 */
public class StickerView extends FrameLayout {
    /**
     * List order is draw order, so later stickers are on top; the hit test walks the list
     * backwards to agree.
     */
    private final ArrayList<ImageStickerDrawable> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ImageStickerDrawable current;
    private boolean locked;
    /**
     * Only deltas are applied, so these are reset on every down, second-finger down and finger
     * lift; otherwise the sticker would jump.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    // A new sticker starts centred and becomes the current one.
    public void addImageSticker(ImageStickerDrawable sticker) {
        // A 1000x800 view and a 200x100 sticker give a translate of (400, 350); setTranslate
        // replaces any earlier transform, and before layout the view size is 0.
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    public void addTextSticker(TextSticker sticker) {
        // Text stickers share the list, outline and gestures of image stickers.
        addImageSticker(sticker);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ImageStickerDrawable sticker : stickers) {
            sticker.draw(canvas);
        }
        if (!locked && current != null) {
            float w = current.getWidth(), h = current.getHeight();
            // The four corners in the sticker's own space, mapped so the outline follows its scale
            // and rotation.
            float[] p = {0, 0, w, 0, w, h, 0, h};
            current.matrix.mapPoints(p);
            for (int i = 0; i < 8; i += 2) {
                // The % 8 closes the outline: at i = 6 the last corner joins the first.
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], borderPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The topmost sticker under the finger is picked; none means the gesture is not ours.
                current = null;
                for (int i = stickers.size() - 1; i >= 0 && current == null; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        current = stickers.get(i);
                    }
                }
                invalidate();
                lastX = event.getX();
                lastY = event.getY();
                // Returning false on the first finger means the rest of that gesture is not sent
                // here, so the move cases below run only with a sticker chosen.
                return current != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Dragging goes on with the finger that stays down.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                // If the finger at index 0 lifts, index 1 takes over; otherwise index 0 stays.
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float distance = distance(event), angle = angle(event);
                    float cx = (event.getX(0) + event.getX(1)) / 2, cy = (event.getY(0) + event.getY(1)) / 2;
                    // Fingers going from 100 to 150 apart scale by 1.5 about their midpoint; post-
                    // applies it on top of the sticker's current transform, in view coordinates.
                    current.matrix.postScale(distance / lastDistance, distance / lastDistance, cx, cy);
                    current.matrix.postRotate(angle - lastAngle, cx, cy);
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    current.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // Direction from finger 0 to finger 1 in degrees, taken from atan2 and so between -180 and
        // 180; with y pointing down, a growing angle turns clockwise on screen.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
