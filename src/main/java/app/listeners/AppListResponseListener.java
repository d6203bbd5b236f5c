/*
 * Handles a successful app-list response. It parses the body as a JSON object whose "data" array
 * lists apps and appends the qualifying entries to the activity's shared items list. The grid
 * adapter is refreshed once, after the loop.
 */
package app.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.garnora.suiteditor.activities.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.BackgroundItem;

// Fills Main's app grid from the app list: the apps not installed, image in title, link in url.
public class AppListResponseListener implements Response.Listener<String> {
    public final MainActivity activity;

    public AppListResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray data = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject app = data.getJSONObject(i);
                if (!activity.isPackageInstalled(app.optString("package_name"))) {
                    BackgroundItem item = new BackgroundItem();
                    item.title = app.optString("ad_image");
                    item.url = app.optString("url");
                    // Items are appended and never cleared here, so a second response adds to the
                    // entries already in the list.
                    activity.items.add(item);
                }
            }
            // This notify runs once after the loop rather than per item, and it runs even when no
            // entry was added.
            activity.gridAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            Log.e("AppList", "" + e);
        }
    }
}
