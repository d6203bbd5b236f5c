/*
 * Parses the string body returned for OnlineStickerFragment as a JSON array and copies each
 * element's "title" into an OfflineItem in the fragment's items list. It then gives the grid three
 * columns and a new OnlineStickerAdapter bound to the static StickerActivity.instance.
 */
package app.backgrounds;

import androidx.recyclerview.widget.GridLayoutManager;

import app.suit.adapter.OnlineStickerAdapter;
import app.suit.common.OfflineItem;

import com.android.volley.Response;
import com.garnora.suiteditor.activities.StickerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineStickerResponseListener implements Response.Listener {

    public final OnlineStickerFragment fragment;

    public OnlineStickerResponseListener(OnlineStickerFragment onlineStickerFragment) {
        this.fragment = onlineStickerFragment;
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        try {
            // The JSON is parsed before clear(), so a body that is not an array leaves the earlier
            // stickers in items.
            JSONArray jSONArray = new JSONArray(str);
            this.fragment.items.clear();
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                OfflineItem catalogItem = new OfflineItem();
                // A missing "title" throws inside the loop: [{"title":"a"},{"x":1}] leaves items
                // as [a], and the grid keeps its previous adapter.
                catalogItem.title = jSONObject.getString("title");
                this.fragment.items.add(catalogItem);
            }
            OnlineStickerFragment.setAdapter(this.fragment, new OnlineStickerAdapter(StickerActivity.instance, this.fragment.items));
            OnlineStickerFragment.getRecyclerView(this.fragment).setLayoutManager(new GridLayoutManager(this.fragment.getContext(), 3));
            OnlineStickerFragment.getRecyclerView(this.fragment).setAdapter(OnlineStickerFragment.getAdapter(this.fragment));
            OnlineStickerFragment.getAdapter(this.fragment).notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
