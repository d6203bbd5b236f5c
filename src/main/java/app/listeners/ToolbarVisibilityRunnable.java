/*
 * Applies one toolbar event on the UI thread. The action value selects hiding the seek panel,
 * showing it, or starting the cut-button pulse. VisibilityListener, the only creator shown, posts
 * it just for PATH_CLOSED.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

// Hides the seek bar panel over the canvas while a finger is down and shows it again on release;
// when a lasso path is closed (5) the inside/outside cut buttons pulse until a cut clears them.
public class ToolbarVisibilityRunnable implements Runnable {
    /**
     * This is compared against the same action field as MotionEvent's ACTION_DOWN and ACTION_UP,
     * which are checked first.
     */
    public static final int PATH_CLOSED = 5;
    public final VisibilityListener listener;
    public final int action;

    public ToolbarVisibilityRunnable(VisibilityListener listener, int action) {
        this.listener = listener;
        this.action = action;
    }

    @Override
    public void run() {
        WomenSuitEraserActivity activity = listener.activity;
        // The checks run in order, so an action that matches an earlier branch never reaches the
        // PATH_CLOSED branch.
        if (action == MotionEvent.ACTION_DOWN) {
            WomenSuitEraserActivity.getSeekContainer(activity).setVisibility(View.GONE);
        } else if (action == MotionEvent.ACTION_UP) {
            WomenSuitEraserActivity.getSeekContainer(activity).setVisibility(View.VISIBLE);
        } else if (action == PATH_CLOSED) {
            // Loaded on every call; one Animation instance is shared by both buttons so that they
            // pulse in step.
            Animation pulse = AnimationUtils.loadAnimation(activity, R.anim.scale_anim);
            // INFINITE with REVERSE makes the scale grow and shrink back endlessly. The cut
            // listeners end it with clearAnimation.
            pulse.setRepeatCount(Animation.INFINITE);
            pulse.setRepeatMode(Animation.REVERSE);
            WomenSuitEraserActivity.getInsideCutLayout(activity).startAnimation(pulse);
            WomenSuitEraserActivity.getOutsideCutLayout(activity).startAnimation(pulse);
        }
    }
}
