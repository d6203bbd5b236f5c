/*
 * Base class for the eraser tool buttons. Subclasses fix the button layout id and the LogicView
 * mode; each click selects that button, re-enables touch on LogicView, sets the mode and redraws.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

// An eraser tool button, as AutoModeClickListener: selects the tool and sets its LogicView mode.
public class ToolClickListener implements View.OnClickListener {
    public final WomenSuitEraserActivity activity;
    public final int tool;
    public final int mode;

    public ToolClickListener(WomenSuitEraserActivity activity, int tool, int mode) {
        this.activity = activity;
        this.tool = tool;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        activity.selectTool(tool);
        WomenSuitEraserActivity.logicView.setTouchEnabled(true);
        // Clearing the main layout's listener leaves touches to LogicView.
        WomenSuitEraserActivity.getMainLayout(activity).setOnTouchListener(null);
        WomenSuitEraserActivity.logicView.setMode(mode);
        // Redraws so the canvas reflects the new mode at once.
        WomenSuitEraserActivity.logicView.invalidate();
    }
}
