package app.listeners;

import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

// Restore tool: the brush paints the original image back (mode 4).
public class RestoreClickListener implements View.OnClickListener {
    public final WomenSuitEraserActivity activity;

    public RestoreClickListener(WomenSuitEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTool(R.id.restore_btn_lay);
        WomenSuitEraserActivity.logicView.setTouchEnabled(true);
        WomenSuitEraserActivity.getMainLayout(activity).setOnTouchListener(null);
        WomenSuitEraserActivity.logicView.setMODE(4);
        WomenSuitEraserActivity.logicView.invalidate();
    }
}
