/*
 * Fixes ToolClickListener's button id to the lasso layout and its mode to 3; all click handling is
 * inherited.
 */
package app.listeners;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

// Lasso tool: draw a closed path, then cut inside or outside it (mode 3).
public class LassoClickListener extends ToolClickListener {
    public LassoClickListener(WomenSuitEraserActivity activity) {
        super(activity, R.id.lasso_btn_lay, 3);
    }
}
