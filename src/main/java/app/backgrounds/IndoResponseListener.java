/*
 * Parses the string body returned for IndoFragment as a JSON array and copies each element's
 * "title" into an OfflineItem in the fragment's items list. It then installs a new two-column
 * RemoteSuitAdapter bound to WomenSuitListActivity.activeInstance.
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

public class IndoResponseListener implements Response.Listener {

    public final IndoFragment fragment;

    public IndoResponseListener(IndoFragment indoFragment) {
        this.fragment = indoFragment;
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        try {
            // Parsing comes before clear(), so a body that is not a JSON array leaves the previous
            // items untouched.
            JSONArray jSONArray = new JSONArray(str);
            this.fragment.items.clear();
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                OfflineItem catalogItem = new OfflineItem();
                // A missing "title" throws mid-loop: for [{"title":"a"},{"x":1}], items ends as
                // [a] and no new adapter is installed.
                catalogItem.title = jSONObject.getString("title");
                this.fragment.items.add(catalogItem);
            }
            IndoFragment.setAdapter(this.fragment, new RemoteSuitAdapter(WomenSuitListActivity.activeInstance, this.fragment.items));
            IndoFragment.getRecyclerView(this.fragment).setLayoutManager(new GridLayoutManager(this.fragment.getContext(), 2));
            IndoFragment.getRecyclerView(this.fragment).setAdapter(IndoFragment.getAdapter(this.fragment));
            IndoFragment.getAdapter(this.fragment).notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
