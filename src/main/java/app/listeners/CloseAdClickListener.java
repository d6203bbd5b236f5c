/*
 * Closes the interstitial ad screen on click by finishing the InterstitialAd activity, which
 * returns to the screen below it.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.InterstitialAd;

public class CloseAdClickListener implements View.OnClickListener {
    public final InterstitialAd ad;

    public CloseAdClickListener(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        ad.finish();
    }
}
