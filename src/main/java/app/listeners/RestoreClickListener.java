/*
 * Fixes ToolClickListener's button id to the restore layout and its mode to 4; click handling is
 * inherited.
 */
package app.listeners;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

// Restore tool: the brush paints the original image back (mode 4).
public class RestoreClickListener extends ToolClickListener {
    public RestoreClickListener(WomenSuitEraserActivity activity) {
        super(activity, R.id.restore_btn_lay, 4);
    }
}
