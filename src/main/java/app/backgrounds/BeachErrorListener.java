/*
 * Error callback paired with BeachJsonRequest. The fragment argument is accepted but not stored,
 * and no state is kept or changed.
 */
package app.backgrounds;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network and parse errors are dropped. The grid keeps its current items, which are empty on first
 * load.
 */
public class BeachErrorListener implements Response.ErrorListener {

    public BeachErrorListener(BeachFragment beachFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
