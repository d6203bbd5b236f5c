/*
 * Turns the JSON array returned for BackgroundFragment into BackgroundItem entries that hold only
 * each element's "title". It then installs a new three-column BackgroundAdapter over the
 * fragment's shared items list.
 */
package app.backgrounds;

import androidx.recyclerview.widget.GridLayoutManager;

import app.suit.adapter.BackgroundAdapter;
import app.model.BackgroundItem;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundResponseListener implements Response.Listener {
    public final BackgroundFragment fragment;

    public BackgroundResponseListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj) {
        // The cast holds because JsonArrayRequest delivers a JSONArray to this raw-typed listener.
        JSONArray jSONArray = (JSONArray) obj;
        if (this.fragment.items != null) {
            this.fragment.items.clear();
        }
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                BackgroundItem backgroundItem = new BackgroundItem();
                // getString throws JSONException if "title" is absent, and items already added
                // stay in the list: [{"title":"a"},{}] leaves it as [a], and the grid is not
                // rebuilt.
                backgroundItem.title = jSONObject.getString("title");
                this.fragment.items.add(backgroundItem);
            } catch (JSONException e) {
                // stop at the first malformed entry without showing the list
                e.printStackTrace();
                return;
            }
        }
        try {
            // Any exception from here on, such as a null recyclerView after onDestroyView, is
            // swallowed by the empty catch below.
            this.fragment.adapter = new BackgroundAdapter(this.fragment.getActivity(), this.fragment.catalog, this.fragment.items);
            this.fragment.recyclerView.setLayoutManager(new GridLayoutManager(this.fragment.getActivity(), 3));
            this.fragment.recyclerView.setAdapter(this.fragment.adapter);
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.adapter.notifyItemChanged(0, this.fragment.items);
        } catch (Exception ignored) {
        }
    }
}
