/*
 * Volley error callback for SuitFragment; it takes no action, so a failed fetch leaves the grid
 * without an adapter.
 */
package app.backgrounds;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SuitErrorListener implements Response.ErrorListener {

    public SuitErrorListener(SuitFragment suitFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
