/*
 * Volley error callback for TshirtFragment; it does nothing, so a failed fetch leaves the grid
 * with no adapter.
 */
package app.backgrounds;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TshirtErrorListener implements Response.ErrorListener {

    public TshirtErrorListener(TshirtFragment tshirtFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
