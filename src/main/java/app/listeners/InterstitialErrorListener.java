/*
 * Volley error callback for the interstitial request. It builds a message from the error but
 * changes no ad or screen state.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garnora.suiteditor.activities.InterstitialAd;

public class InterstitialErrorListener implements Response.ErrorListener {
    public InterstitialErrorListener(InterstitialAd ad) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new StringBuilder("Error While getting Interstitial Response: ").append(error.toString());
    }
}
