/*
 * Volley error callback for KurtaFragment; it does nothing, so a failed fetch leaves the grid with
 * no adapter.
 */
package app.backgrounds;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class KurtaErrorListener implements Response.ErrorListener {

    public KurtaErrorListener(KurtaFragment kurtaFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
