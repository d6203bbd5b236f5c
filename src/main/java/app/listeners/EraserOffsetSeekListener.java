/*
 * Feeds seek bar progress into the shared eraser view's offset and redraws the view on every
 * change, once that view exists.
 */
package app.listeners;

import android.widget.SeekBar;

import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

public class EraserOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final WomenSuitEraserActivity activity;

    public EraserOffsetSeekListener(WomenSuitEraserActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        if (WomenSuitEraserActivity.logicView != null) {
            // Progress is shifted down by 150: progress 150 gives offset 0, 0 gives -150, and 300
            // gives 150.
            WomenSuitEraserActivity.logicView.setOffset(i - 150);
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
