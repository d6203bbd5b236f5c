/*
 * Touch handler that keeps no state and returns false, so it never consumes an event and the
 * view's own handling goes ahead.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

public class EraserTouchListener implements View.OnTouchListener {


    public EraserTouchListener(WomenSuitEraserActivity aThis) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
