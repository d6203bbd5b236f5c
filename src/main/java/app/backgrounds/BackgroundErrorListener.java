/*
 * Volley error callback for the BackgroundFragment request; it keeps nothing and does nothing, so
 * a failed fetch leaves the initially empty grid as it is.
 */
package app.backgrounds;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BackgroundErrorListener implements Response.ErrorListener {
    public BackgroundErrorListener(BackgroundFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
