/*
 * Stores the raw body in a static field. isAdLoaded becomes true once any response arrives,
 * whatever its content.
 */
package app.listeners;

import com.android.volley.Response;

// Keeps the house-ad list for the InterstitialAd screen.
public class AdListResponseListener implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
        AdManager.adResponse = response;
    }
}
