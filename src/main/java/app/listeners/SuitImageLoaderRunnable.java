/*
 * Fills the suit screen's template background with the tbg1 drawable, decoded and sampled to the
 * screen width and content height, passes tbg1 to loadBackground, then adds the photo view to the
 * main layout.
 */
package app.listeners;

import android.widget.ImageView;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitActivity;

import app.utils.ImageUtils;

public class SuitImageLoaderRunnable implements Runnable
{
    public final WomenSuitActivity  activity;

    public SuitImageLoaderRunnable(WomenSuitActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        ImageView templateBg = WomenSuitActivity.getTemplateBgImage(activity);
        templateBg.setImageBitmap(ImageUtils.decodeSampledBitmap(activity, R.drawable.tbg1, WomenSuitActivity.getScreenWidth(activity), WomenSuitActivity.getContentHeight(activity)));

        ImageUtils.loadBackground(activity, R.drawable.tbg1);
        // Running this twice with the same photo view would throw, since addView rejects a view
        // that already has a parent.
        WomenSuitActivity.getMainLayout(activity).addView(WomenSuitActivity.getPhotoImage(activity));
    }
}
