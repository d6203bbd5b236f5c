package app.listeners;

import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

// Zoom tool: pinch to scale and move the canvas (mode 0).
public class ZoomClickListener implements View.OnClickListener {
    public final WomenSuitEraserActivity activity;

    public ZoomClickListener(WomenSuitEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTool(R.id.zoom_btn_lay);
        WomenSuitEraserActivity.logicView.setTouchEnabled(true);
        WomenSuitEraserActivity.getMainLayout(activity).setOnTouchListener(null);
        WomenSuitEraserActivity.logicView.setMODE(0);
        WomenSuitEraserActivity.logicView.invalidate();
    }
}
