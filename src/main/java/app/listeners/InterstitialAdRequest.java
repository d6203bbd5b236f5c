/*
 * Volley string request whose parameters tell the server which ad is wanted: the ad id, the
 * request type, this app's package name taken from the ad activity, and a fixed ad_type of "3".
 * Volley reads getParams when it builds the body of a POST or PUT, so with GET these values are
 * not sent.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garnora.suiteditor.activities.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdRequest extends StringRequest {
    public final InterstitialAd ad;
    public final int adId;
    public final String requestType;

    public InterstitialAdRequest(InterstitialAd ad, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int adId, String requestType) {
        super(method, url, listener, errorListener);
        this.ad = ad;
        this.adId = adId;
        this.requestType = requestType;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("ads_id", String.valueOf(adId));
        params.put("type", requestType);
        params.put("app_package_name", ad.getPackageName());
        params.put("ad_type", "3");

        return params;
    }
}
