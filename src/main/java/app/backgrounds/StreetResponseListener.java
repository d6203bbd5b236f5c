/*
 * Volley success callback that fills StreetFragment's items list with one BackgroundItem per
 * element of the street JSON array. It then puts a fresh adapter and three-column layout on the
 * fragment's grid.
 */
package app.backgrounds;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.suit.adapter.BackgroundAdapter;
import app.model.BackgroundItem;

public class StreetResponseListener implements Response.Listener<JSONArray> {

    public final StreetFragment mFragment;

    public StreetResponseListener(StreetFragment streetFragment) {
        this.mFragment = streetFragment;
    }

    @Override
    public void onResponse(JSONArray response) {
        // Cleared before parsing, so a second delivery replaces the items instead of doubling
        // them.
        if (this.mFragment.items != null) {
            this.mFragment.items.clear();
        }
        // Each element must be an object with a title; nothing else from it is kept.
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject json = response.getJSONObject(i);
                BackgroundItem backgroundItem = new BackgroundItem();
                backgroundItem.title = json.getString("title");
                this.mFragment.items.add(backgroundItem);
            } catch (JSONException e) {
                e.printStackTrace();
                // The first element that fails stops everything. With 4 elements where element 1
                // has no title, items holds only element 0 and the grid keeps its old adapter.
                return;
            }
        }
        // Exceptions in this block are dropped silently. If the view was already destroyed,
        // recyclerView is null, the call below throws, and nothing on screen changes.
        try {
            StreetFragment streetFragment = this.mFragment;
            streetFragment.adapter = new BackgroundAdapter(streetFragment.getActivity(), streetFragment.editorHost, streetFragment.items);
            streetFragment.recyclerView.setLayoutManager(new GridLayoutManager(streetFragment.getActivity(), 3));
            streetFragment.recyclerView.setAdapter(streetFragment.adapter);
            streetFragment.adapter.notifyDataSetChanged();
            streetFragment.adapter.notifyItemChanged(0, streetFragment.items);
        } catch (Exception unused) {
        }
    }
}
