/*
 * Ad listener for the pager screen whose load-failure callback is empty, so a failure leaves the
 * screen unchanged.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.garnora.suiteditor.activities.WomenSuitPagerActivity;

public class PagerAdListener extends AdListener {
    public PagerAdListener(WomenSuitPagerActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
