/*
 * Volley calls this on the main thread with the JSONArray parsed by BeachJsonRequest. Because it
 * is a raw Response.Listener, the cast below assumes that request type. It rewrites
 * BeachFragment's public items list, which the fragment's first adapter also holds. It then
 * assigns a new BackgroundAdapter to the fragment and installs it on recyclerView with a fresh
 * 3-column layout.
 */
package app.backgrounds;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;

import app.suit.adapter.BackgroundAdapter;
import app.model.BackgroundItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the fragment's items with one BackgroundItem per element of the JSON array, read from
 * each element's "title" key, and then rebuilds the 3-column grid.
 */
public class BeachResponseListener implements Response.Listener {
    public final BeachFragment fragment;

    public BeachResponseListener(BeachFragment beachFragment) {
        this.fragment = beachFragment;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jSONArray = (JSONArray) response;
        // The null check guards only the clear. The add below still relies on the list the
        // fragment's field initializer creates.
        if (this.fragment.items != null) {
            this.fragment.items.clear();
        }
        // One element that is not an object, or has no "title", ends parsing. The items added so
        // far stay, and the grid is not rebuilt.
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject;
            try {
                jSONObject = jSONArray.getJSONObject(i);
                BackgroundItem backgroundItem=new BackgroundItem();
                backgroundItem.title = jSONObject.getString("title");
                this.fragment.items.add(backgroundItem);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        // onDestroyView() nulls recyclerView. A response that arrives after the view is destroyed therefore
        // throws here and is dropped silently.
        try {
            // A new adapter is built on each response instead of notifying the old one.
            // getActivity() returns null once the fragment is detached. If a later step throws,
            // fragment.adapter already points at the new adapter even though the old one stays on
            // screen.
            this.fragment.adapter = new BackgroundAdapter(this.fragment.getActivity(), this.fragment.sharedData, this.fragment.items);
            this.fragment.recyclerView.setLayoutManager(new GridLayoutManager(this.fragment.getActivity(), 3));
            this.fragment.recyclerView.setAdapter(this.fragment.adapter);
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.adapter.notifyItemChanged(0, this.fragment.items);
        } catch (Exception e2) {
        }
    }
}
