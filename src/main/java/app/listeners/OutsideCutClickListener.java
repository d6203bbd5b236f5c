/*
 * Mirrors InsideCutClickListener but passes false to commitPendingPath. It shows the seek panel
 * again, applies the cut to the pending lasso path and stops the pulse on both cut buttons.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

public class OutsideCutClickListener implements View.OnClickListener {
    public final WomenSuitEraserActivity activity;

    public OutsideCutClickListener(WomenSuitEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Brings back the panel that is hidden while a finger is down on the canvas.
        WomenSuitEraserActivity.getSeekContainer(activity).setVisibility(View.VISIBLE);
        // Unlike the seek listeners, this assumes the static logicView is already set.
        WomenSuitEraserActivity.logicView.commitPendingPath(false);
        // Stops any running animation on both cut buttons.
        WomenSuitEraserActivity.getInsideCutLayout(activity).clearAnimation();
        WomenSuitEraserActivity.getOutsideCutLayout(activity).clearAnimation();
    }
}
