/*
 * Reads the string body returned for KurtaFragment as a JSON array and turns each element's
 * "title" into an OfflineItem in the fragment's items list. It then sets a new two-column
 * RemoteSuitAdapter, bound to WomenSuitListActivity.activeInstance, on the grid.
 */
package app.backgrounds;

import androidx.recyclerview.widget.GridLayoutManager;

import app.suit.adapter.RemoteSuitAdapter;
import app.suit.common.OfflineItem;

import com.android.volley.Response;
import com.garnora.suiteditor.activities.WomenSuitListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KurtaResponseListener implements Response.Listener {

    public final KurtaFragment fragment;

    public KurtaResponseListener(KurtaFragment kurtaFragment) {
        this.fragment = kurtaFragment;
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        try {
            // The body is parsed before items is cleared, so a body that is not an array keeps the
            // earlier list intact.
            JSONArray jSONArray = new JSONArray(str);
            this.fragment.items.clear();
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                OfflineItem catalogItem = new OfflineItem();
                // Without "title", getString throws partway through: [{"title":"a"},{"x":1}]
                // leaves items as [a], and the adapter is not replaced.
                catalogItem.title = jSONObject.getString("title");
                this.fragment.items.add(catalogItem);
            }
            KurtaFragment.setAdapter(this.fragment, new RemoteSuitAdapter(WomenSuitListActivity.activeInstance, this.fragment.items));
            KurtaFragment.getRecyclerView(this.fragment).setLayoutManager(new GridLayoutManager(this.fragment.getContext(), 2));
            KurtaFragment.getRecyclerView(this.fragment).setAdapter(KurtaFragment.getAdapter(this.fragment));
            KurtaFragment.getAdapter(this.fragment).notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
