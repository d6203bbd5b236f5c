/*
 * Volley error callback for Main's app-list request. It logs under the same "AppList" tag as the
 * parser and changes no state.
 */
package app.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garnora.suiteditor.activities.MainActivity;

// The app list could not be fetched: the grid stays empty.
public class MainErrorListener implements Response.ErrorListener {
    public MainErrorListener(MainActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("AppList", "" + error);
    }
}
