/*
 * Failure callback for the city request. It does nothing with the error, so the grid keeps its
 * current items.
 */
package app.backgrounds;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CityErrorListener implements Response.ErrorListener {

    public CityErrorListener(CityFragment cityFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
