package app.listeners;

import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

public class AutoModeClickListener implements View.OnClickListener {
    public final WomenSuitEraserActivity activity;

    public AutoModeClickListener(WomenSuitEraserActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The draw view takes touches directly and the main layout's touch listener is removed.
        // Mode 2 is set, then the view redraws.
        activity.selectTool(R.id.auto_btn_lay);
        WomenSuitEraserActivity.logicView.setTouchEnabled(true);
        WomenSuitEraserActivity.getMainLayout(activity).setOnTouchListener(null);
        WomenSuitEraserActivity.logicView.setMode(2);
        WomenSuitEraserActivity.logicView.invalidate();
    }
}
