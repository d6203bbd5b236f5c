/*
 * Glide request listener for the interstitial's ad image. On success and on failure alike it
 * stretches adImageView to fill its RelativeLayout parent with FIT_XY scaling, so the view gets
 * the same layout either way. Failures are also logged. Both callbacks return false, which leaves
 * Glide to put the loaded resource or the error result on the target itself.
 */
package app.listeners;

import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garnora.suiteditor.activities.InterstitialAd;

public class ImageLoadListener implements RequestListener {
    /**
     * The task is held only to reach the ad screen's image view through task.outer.
     */
    public final InterstitialAd.LoadAdsTask task;

    public ImageLoadListener(InterstitialAd.LoadAdsTask task) {
        this.task = task;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
        task.outer.adImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        task.outer.adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Log.d("exception", "" + e);
        e.printStackTrace();

        return false;
    }

    @Override
    public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        task.outer.adImageView.setLayoutParams(param);
        task.outer.adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return false;
    }
}
