/*
 * The caller feeds it raw touch events. It computes the midpoint and span of the first two
 * pointers and drives a ScaleListener. The first two-finger event calls onScaleBegin, and later
 * moves call onScale. getScaleFactor compares the new span with the last accepted one. An event
 * with fewer than two pointers, a lifting pointer or a cancel ends the gesture.
 */
package app.editor.core.utils;

import android.view.MotionEvent;
import android.view.View;

import com.garnora.suiteditor.classfile.Vector2D;

// Two-finger pinch detector that hands its listener the view being transformed. Like Android's
// ScaleGestureDetector, the reference span only moves on when onScale returns true.
public class ScaleDetector {
    public float focusX, focusY;
    public Vector2D currentSpanVector = new Vector2D();
    private final ScaleListener listener;
    private float previousSpan, currentSpan;
    private boolean inProgress;

    public ScaleDetector(ScaleListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Returns false in these cases so the caller can handle the event elsewhere. Only pointers
        // 0 and 1 are read, so a third finger is ignored.
        if (event.getPointerCount() < 2 || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_CANCEL) {
            inProgress = false;
            return false;
        }
        focusX = (event.getX(0) + event.getX(1)) / 2;
        focusY = (event.getY(0) + event.getY(1)) / 2;
        currentSpanVector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        currentSpan = currentSpanVector.length();
        if (!inProgress) {
            previousSpan = currentSpan;
            // If onScaleBegin returns false, inProgress stays false and the next two-finger event
            // tries to begin again.
            inProgress = listener.onScaleBegin(view, this);
        } else if (action == MotionEvent.ACTION_MOVE && listener.onScale(view, this)) {
            previousSpan = currentSpan;
        }
        return true;
    }

    // Ratio of the current finger span to the reference span.
    public float getScaleFactor() {
        // Example: a span growing from 100 px to 150 px gives 1.5. A zero reference span returns 1
        // instead of dividing by zero.
        return previousSpan > 0 ? currentSpan / previousSpan : 1f;
    }

    public abstract static class ScaleListener {
        public abstract boolean onScaleBegin(View view, ScaleDetector detector);

        public abstract boolean onScale(View view, ScaleDetector detector);
    }
}
