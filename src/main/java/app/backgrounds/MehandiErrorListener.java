/*
 * Receives Volley errors for MehandiFragment's request and does nothing with them.
 */
package app.backgrounds;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MehandiErrorListener implements Response.ErrorListener {

    public MehandiErrorListener(MehandiFragment mehandiFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
