/*
 * Takes a Volley response, casts it to a JSONArray and passes it to the full-view activity's
 * populateItems; a response of any other type makes the cast throw.
 */
package app.listeners;

import com.android.volley.Response;
import com.garnora.suiteditor.activities.FullViewImageActivity;

import org.json.JSONArray;

public class ImageResponseListener implements Response.Listener {
    public final FullViewImageActivity activity;

    public ImageResponseListener(FullViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jarray = (JSONArray) response;
        activity.populateItems(jarray);
    }
}
