package app.listeners;

import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

// Erase tool: the brush clears pixels (mode 1).
public class EraseClickListener implements View.OnClickListener {
    public final WomenSuitEraserActivity activity;

    public EraseClickListener(WomenSuitEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTool(R.id.erase_btn_lay);
        WomenSuitEraserActivity.logicView.setTouchEnabled(true);
        WomenSuitEraserActivity.getMainLayout(activity).setOnTouchListener(null);
        WomenSuitEraserActivity.logicView.setMODE(1);
        WomenSuitEraserActivity.logicView.invalidate();
    }
}
