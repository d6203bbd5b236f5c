package app.backgrounds;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OfflineErrorListener implements Response.ErrorListener {

    public OfflineErrorListener(OfflineFragment offlineFragment) {
    }

    /**
     * Errors are received and dropped; the grid stays empty.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
