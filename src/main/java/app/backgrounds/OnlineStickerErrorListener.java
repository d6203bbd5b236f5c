/*
 * Volley error callback for OnlineStickerFragment; its body is empty, so a failed fetch leaves the
 * sticker grid with no adapter.
 */
package app.backgrounds;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OnlineStickerErrorListener implements Response.ErrorListener {

    public OnlineStickerErrorListener(OnlineStickerFragment onlineStickerFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
