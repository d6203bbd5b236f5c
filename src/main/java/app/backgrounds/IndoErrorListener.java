/*
 * Volley error callback for IndoFragment; it takes no action, so a failed fetch leaves the grid
 * without an adapter.
 */
package app.backgrounds;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class IndoErrorListener implements Response.ErrorListener {

    public IndoErrorListener(IndoFragment indoFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
