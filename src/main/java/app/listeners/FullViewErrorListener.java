package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.garnora.suiteditor.activities.FullViewImageActivity;

/**
 * Volley error callback that only logs the failure message; nothing is shown to the user.
 */
public class FullViewErrorListener implements Response.ErrorListener {
    public String tag;

    public FullViewErrorListener(FullViewImageActivity activity) {
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // Logged at Volley's verbose level; the first argument is the format, not a tag.
        VolleyLog.v("Error: %s", error.getMessage());
    }
}
