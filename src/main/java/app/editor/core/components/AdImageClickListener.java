/*
 * Set on the house ad's image in InterstitialAd. It reads the ad's targetUrl and adId when tapped,
 * so it sees values loaded after the listener was attached.
 */
package app.editor.core.components;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garnora.suiteditor.activities.InterstitialAd;

// House ad image tap: reports the click (type "1") and opens the ad's link.
public class AdImageClickListener implements View.OnClickListener {
    public final InterstitialAd ad;

    public AdImageClickListener(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        // With a null targetUrl, a tap neither reports nor opens anything.
        if (ad.targetUrl != null) {
            InterstitialAd.reportAd(ad, ad.adId, "1");
            ad.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.targetUrl)));
        }
    }
}
