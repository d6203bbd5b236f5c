/*
 * Fixes ToolClickListener's button id to the zoom layout and its mode to 0; clicks are handled by
 * the base class.
 */
package app.listeners;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

// Zoom tool: pinch to scale and move the canvas (mode 0).
public class ZoomClickListener extends ToolClickListener {
    public ZoomClickListener(WomenSuitEraserActivity activity) {
        super(activity, R.id.zoom_btn_lay, 0);
    }
}
