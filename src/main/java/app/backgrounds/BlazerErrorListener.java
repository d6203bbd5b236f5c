/*
 * Paired with BlazerFragment's StringRequest. The fragment argument is ignored, and the listener
 * keeps no state.
 */
package app.backgrounds;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BlazerErrorListener implements Response.ErrorListener {

    public BlazerErrorListener(BlazerFragment blazerFragment) {
    }

    /**
     * Errors are received and dropped; the grid stays empty.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
