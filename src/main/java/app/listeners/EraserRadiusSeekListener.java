/*
 * Updates the shared eraser view's brush radius on every progress change and redraws it; nothing
 * happens until that view exists.
 */
package app.listeners;

import android.widget.SeekBar;

import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

public class EraserRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final WomenSuitEraserActivity activity;

    public EraserRadiusSeekListener(WomenSuitEraserActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (WomenSuitEraserActivity.logicView != null) {
                // Adding 2 keeps the radius at 2 or more for non-negative progress: progress 0
                // gives 2, and 20 gives 22.
                WomenSuitEraserActivity.logicView.setRadius(i + 2);
                activity.logicView.invalidate();
            }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
