/*
 * Turns the JSON array into BackgroundItem entries in the fragment's items, reading only each
 * element's "title". It then builds a CategoryAdapter from those items and the fragment's url and
 * shows it in a grid of columnCount columns.
 */
package app.backgrounds;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;

import app.suit.adapter.CategoryAdapter;
import app.model.BackgroundItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MehandiResponseListener implements Response.Listener {
    public final MehandiFragment fragment;

    public MehandiResponseListener(MehandiFragment mehandiFragment) {
        this.fragment = mehandiFragment;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jSONArray = (JSONArray) response;
        ArrayList arrayList = this.fragment.items;
        if (arrayList != null) {
            // Clearing first makes each response replace the list instead of appending to it.
            arrayList.clear();
        }
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject;
            try {
                // On the first element that is not an object or has no "title", the method
                // returns. The items parsed before it stay in the list, but no adapter is built;
                // for example, if element 3 fails, elements 0 to 2 remain.
                jSONObject = jSONArray.getJSONObject(i);
                BackgroundItem categoryItem=new BackgroundItem();
                categoryItem.title = jSONObject.getString("title");
                this.fragment.items.add(categoryItem);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            this.fragment.adapter = new CategoryAdapter(this.fragment.getActivity(), this.fragment.items, this.fragment.url);
            this.fragment.recyclerView.setLayoutManager(new GridLayoutManager(this.fragment.getContext(), this.fragment.columnCount));
            this.fragment.recyclerView.setAdapter(this.fragment.adapter);
            this.fragment.adapter.notifyItemChanged(0, Integer.valueOf(this.fragment.items.size()));
        } catch (Exception e2) {
        }
    }
}
