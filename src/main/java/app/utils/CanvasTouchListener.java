/*
 * Turns touch events into changes of the view's own scale and translation: a second finger records
 * the finger spacing, later multi-finger moves scale by the ratio of new to old spacing, and
 * single-finger moves shift the view by how far the raw screen position moved.
 */
package app.utils;

import android.view.MotionEvent;
import android.view.View;

// Pinch-zoom and drag of the view it is set on; does nothing while `enabled` is false.
public class CanvasTouchListener implements View.OnTouchListener {
    public boolean enabled;
    /**
     * A lastX of NaN means there is no drag anchor yet, so the first single-finger move after a
     * down or a lift only records a position.
     */
    private float lastX = Float.NaN, lastY, lastDist;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!enabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDist = spacing(view, event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float dist = spacing(view, event);
                    if (lastDist > 0) {
                        // Spacing 100 then 150 at scale 1.0 gives 1.5; lastDist stays 0 until a
                        // second finger lands, and this check skips that case.
                        float scale = view.getScaleX() * dist / lastDist;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    lastDist = dist;
                } else if (!Float.isNaN(lastX)) {
                    // Raw screen coordinates are used because moving the view shifts its local
                    // coordinates under the finger.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            default:
                // a finger lifted: the next move starts a new drag from where the remaining finger is
                lastX = Float.NaN;
        }
        return true;
    }

    // Distance between the first two fingers on screen (event points are in the view's scaled space).
    private static float spacing(View view, MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) * view.getScaleX();
    }
}
