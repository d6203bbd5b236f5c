/*
 * Ad listener whose only override, for load failure, does nothing; the filter activity argument is
 * not kept.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.garnora.suiteditor.activities.WomenSuitFilterActivity;

public class FilterAdListener extends AdListener {
    public FilterAdListener(WomenSuitFilterActivity womenSuitFilterActivity) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
