package app.listeners;

import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

// Lasso tool: draw a closed path, then cut inside or outside it (mode 3).
public class LassoClickListener implements View.OnClickListener {
    public final WomenSuitEraserActivity activity;

    public LassoClickListener(WomenSuitEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTool(R.id.lasso_btn_lay);
        WomenSuitEraserActivity.logicView.setTouchEnabled(true);
        WomenSuitEraserActivity.getMainLayout(activity).setOnTouchListener(null);
        WomenSuitEraserActivity.logicView.setMODE(3);
        WomenSuitEraserActivity.logicView.invalidate();
    }
}
