/*
 * Only fixes ToolClickListener's two parameters for the erase button; all click behaviour is
 * inherited.
 */
package app.listeners;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

// Erase tool: the brush clears pixels (mode 1).
public class EraseClickListener extends ToolClickListener {
    public EraseClickListener(WomenSuitEraserActivity activity) {
        super(activity, R.id.erase_btn_lay, 1);
    }
}
