/*
 * Applies a lasso cut with the inside flag. It shows the seek panel again, passes true to
 * commitPendingPath and stops the pulse that ToolbarVisibilityRunnable started.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

public class InsideCutClickListener implements View.OnClickListener {
    public final WomenSuitEraserActivity activity;

    public InsideCutClickListener(WomenSuitEraserActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Restores the panel that ToolbarVisibilityRunnable hides on ACTION_DOWN.
        WomenSuitEraserActivity.getSeekContainer(activity).setVisibility(View.VISIBLE);
        // Commits the in-progress path before the controls return, then stops any running cut
        // button animations.
        WomenSuitEraserActivity.logicView.commitPendingPath(true);
        WomenSuitEraserActivity.getInsideCutLayout(activity).clearAnimation();
        WomenSuitEraserActivity.getOutsideCutLayout(activity).clearAnimation();
    }
}
