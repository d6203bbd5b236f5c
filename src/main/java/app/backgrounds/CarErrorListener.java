/*
 * Volley failure callback for the car backgrounds request. The error is ignored, so a failed load
 * leaves the grid as it was.
 */
package app.backgrounds;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CarErrorListener implements Response.ErrorListener {

    public CarErrorListener(CarFragment carFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
