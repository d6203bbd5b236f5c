/*
 * Applies the threshold only when the user releases the bar, not while dragging, and then asks the
 * eraser view to apply its pending fill.
 */
package app.listeners;

import android.widget.SeekBar;

import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

public class EraserThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final WomenSuitEraserActivity activity;

    public EraserThresholdSeekListener(WomenSuitEraserActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (WomenSuitEraserActivity.logicView != null) {
            // The threshold is progress plus 10; for example, 0 gives 10 and 40 gives 50.
            WomenSuitEraserActivity.logicView.setThreshold(seekBar.getProgress() + 10);
            activity.logicView.applyPendingFill();
        }
    }
}
