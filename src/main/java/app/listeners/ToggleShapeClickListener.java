/*
 * Flips the eraser brush on the static logicView between square and non-square, updates the brush
 * button's background to match, then redraws.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

public class ToggleShapeClickListener implements View.OnClickListener {
    public final WomenSuitEraserActivity activity;

    public ToggleShapeClickListener(WomenSuitEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until the static logicView exists.
        if (WomenSuitEraserActivity.logicView == null) {
            return;
        }

        // A square brush becomes non-square and gets the unpressed square icon. Otherwise the
        // brush becomes square and the button shows the pressed circle icon.
        if (WomenSuitEraserActivity.logicView.isSquareBrush()) {
            WomenSuitEraserActivity.logicView.setBrushSquare(false);
            WomenSuitEraserActivity.logicView.invalidate();
            WomenSuitEraserActivity.getBrushButton(activity).setBackgroundResource(R.drawable.ic_square_unpresed);
            return;
        }

        WomenSuitEraserActivity.logicView.setBrushSquare(true);
        WomenSuitEraserActivity.getBrushButton(activity).setBackgroundResource(R.drawable.ic_circle_presed_01_01);
        WomenSuitEraserActivity.logicView.invalidate();
    }
}
