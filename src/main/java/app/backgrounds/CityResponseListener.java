/*
 * Volley success callback that turns the city JSON array into BackgroundItem entries in
 * CityFragment's items list. It then gives the fragment's grid a new adapter and a three-column
 * layout.
 */
package app.backgrounds;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.suit.adapter.BackgroundAdapter;
import app.model.BackgroundItem;

public class CityResponseListener implements Response.Listener<JSONArray> {

    public final CityFragment mFragment;

    public CityResponseListener(CityFragment cityFragment) {
        this.mFragment = cityFragment;
    }

    @Override
    public void onResponse(JSONArray response) {
        // Emptied first so each delivery replaces the list instead of appending to it.
        if (this.mFragment.items != null) {
            this.mFragment.items.clear();
        }
        // Only each element's title is copied; any other fields are ignored.
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject json = response.getJSONObject(i);
                BackgroundItem backgroundItem = new BackgroundItem();
                backgroundItem.title = json.getString("title");
                this.mFragment.items.add(backgroundItem);
            } catch (JSONException e) {
                e.printStackTrace();
                // One bad element ends the whole update. With 5 elements and element 2 lacking a
                // title, items keeps elements 0 and 1 and the grid is not rebuilt.
                return;
            }
        }
        // Every exception here is discarded. After onDestroyView, for example, recyclerView is
        // null, so a late response throws inside this block and the grid is left untouched.
        try {
            CityFragment cityFragment = this.mFragment;
            cityFragment.adapter = new BackgroundAdapter(cityFragment.getActivity(), cityFragment.editorHost, cityFragment.items);
            cityFragment.recyclerView.setLayoutManager(new GridLayoutManager(cityFragment.getActivity(), 3));
            cityFragment.recyclerView.setAdapter(cityFragment.adapter);
            cityFragment.adapter.notifyDataSetChanged();
            cityFragment.adapter.notifyItemChanged(0, cityFragment.items);
        } catch (Exception unused) {
        }
    }
}
