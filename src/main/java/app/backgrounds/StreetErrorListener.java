/*
 * Error callback for the street request. It takes no action, so a failed request leaves the grid's
 * items unchanged.
 */
package app.backgrounds;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StreetErrorListener implements Response.ErrorListener {

    public StreetErrorListener(StreetFragment streetFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
