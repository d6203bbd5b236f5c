/*
 * Scales the suit image uniformly from the seek bar, using 1 plus the progress divided by 100 for
 * both axes.
 */
package app.listeners;

import android.widget.SeekBar;

import com.garnora.suiteditor.activities.WomenSuitActivity;

public class ScaleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final WomenSuitActivity activity;

    public ScaleSeekBarListener(WomenSuitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 keeps the original size, 50 gives 1.5 and 100 gives 2.0. The float cast keeps
        // the fractional steps that integer division would drop.
        float scal = 1 + (((float) progress) / 100);
        WomenSuitActivity.getSuitImage(activity).setScaleX(scal);
        WomenSuitActivity.getSuitImage(activity).setScaleY(scal);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
