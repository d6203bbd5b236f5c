package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.garnora.suiteditor.activities.FullViewImageActivity;

/**
 * Volley error callback that only logs the failure message; nothing is shown to the user.
 */
public class FullViewErrorListener implements Response.ErrorListener {
    public FullViewErrorListener(FullViewImageActivity activity) {
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // Logged at Volley's verbose level (shown when VolleyLog.DEBUG is on).
        VolleyLog.v("%s", new StringBuilder("Error: ").append(error.getMessage()).toString());
    }
}
