package app.backgrounds;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network and parse errors are dropped. The grid keeps its current items, which are empty on first
 * load.
 */
public class BackgroundErrorListener2 implements Response.ErrorListener {

    public BackgroundErrorListener2(BackgroundFragment2 backgroundFragment2) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
