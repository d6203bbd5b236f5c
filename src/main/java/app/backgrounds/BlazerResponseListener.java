/*
 * Volley calls onResponse on the main thread with the raw body. The listener parses the body into
 * OfflineItem titles stored in BlazerFragment's items list. It then installs a new
 * RemoteSuitAdapter and a two-column GridLayoutManager on the fragment's RecyclerView through its
 * static accessors. Only JSONException is caught, so any other failure propagates to Volley's
 * delivery.
 */
package app.backgrounds;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;
import com.garnora.suiteditor.activities.WomenSuitListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.suit.adapter.RemoteSuitAdapter;
import app.suit.common.OfflineItem;

/**
 * Parses a raw string body as a JSON array and shows the titles in a two-column grid.
 */
public class BlazerResponseListener implements Response.Listener<String> {

        /**
         * The fragment stays referenced until the request completes.
         */
        public final BlazerFragment mFragment;

        public BlazerResponseListener(BlazerFragment blazerFragment) {
            this.mFragment = blazerFragment;
        }

        @Override
        public void onResponse(String response) {
            try {
                // The list is cleared only after the body parses as an array. If a later element
                // lacks "title", the list stays partly filled and no adapter is set.
                JSONArray jSONArray = new JSONArray(response);
                this.mFragment.items.clear();
                // For example, the body [{"title":"x"},{"title":"y"}] yields two OfflineItems
                // titled x and y, in array order.
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject json = jSONArray.getJSONObject(i);
                    OfflineItem offlineItem = new OfflineItem();
                    offlineItem.title = json.getString("title");
                    this.mFragment.items.add(offlineItem);
                }
                // The adapter is built with a static activity instance, not with this fragment's
                // context.
                BlazerFragment.setAdapter(mFragment, new RemoteSuitAdapter(WomenSuitListActivity.activeInstance, mFragment.items));
                // The layout manager is replaced on every response, which resets the grid to two
                // columns.
                BlazerFragment.getRecyclerView(mFragment).setLayoutManager(new GridLayoutManager(this.mFragment.getContext(), 2));
                BlazerFragment.getRecyclerView(mFragment).setAdapter(BlazerFragment.getAdapter(mFragment));
                BlazerFragment.getAdapter(mFragment).notifyDataSetChanged();
            } catch (JSONException e) {
                // Parse failures are only logged; the grid keeps whatever it showed before.
                e.printStackTrace();
            }
        }
}
