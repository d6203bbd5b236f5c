/*
 * loadAd fetches the app list into the static adResponse through AdListResponseListener.
 * isAdLoaded and showInterstitial act on that shared state, so a loaded list serves every
 * AdManager instance.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.garnora.suiteditor.activities.InterstitialAd;

import app.config.ApiEndpoints;
import app.suit.common.RequestQueueHolder;

// House ads: loads the app list behind the InterstitialAd screen and opens that screen.
public class AdManager {
    /**
     * Static so it outlives the short-lived managers that AdOneClickListener creates on each tap.
     */
    public static String adResponse;
    public final Context context;

    public AdManager(Context context) {
        this.context = context;
    }

    public void loadAd() {
        StringRequest request = new StringRequest(Request.Method.GET, ApiEndpoints.requestUrl,
                new AdListResponseListener(), new AdListErrorListener());
        RequestQueueHolder.getInstance(context).addToRequestQueue(request, "AdManager");
    }

    public static boolean isAdLoaded() {
        return adResponse != null;
    }

    public static void showInterstitial(Context context) {
        // NEW_TASK lets callers pass a non-Activity context.
        context.startActivity(new Intent(context, InterstitialAd.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
