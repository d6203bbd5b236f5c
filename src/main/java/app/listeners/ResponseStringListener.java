/*
 * Volley success callback for the interstitial request; onResponse is empty, so the response body
 * is ignored.
 */
package app.listeners;

import com.android.volley.Response;
import com.garnora.suiteditor.activities.InterstitialAd;

public class ResponseStringListener implements Response.Listener<String> {
    public ResponseStringListener(InterstitialAd ad) {
    }

    @Override
    public void onResponse(String response) {
    }
}
