/*
 * Leaves AdManager.adResponse as it was. After a first failure, isAdLoaded stays false and the
 * next tap retries.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// The house-ad list could not be fetched: no ad is loaded.
public class AdListErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
