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
        // The draw view takes touches directly and the eraser image's touch listener is removed.
        // Mode 2 is set, then the view redraws.
        activity.selectTool(R.id.auto_btn_lay);
        WomenSuitEraserActivity.drawView.setTouchEnabled(true);
        WomenSuitEraserActivity.getEraserImage(activity).setOnTouchListener(null);
        WomenSuitEraserActivity.drawView.setMODE(2);
        WomenSuitEraserActivity.drawView.invalidate();
    }
}
