/*
 * On click, starts an ACTION_VIEW intent for the privacy policy page from the ad activity, so
 * whatever app handles web links opens it. The ad screen is not finished and stays underneath.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garnora.suiteditor.activities.InterstitialAd;

public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final InterstitialAd ad;

    public PrivacyPolicyClickListener(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("https://developer.example/application/privacy_policy.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ad.startActivity(intent);
    }
}
