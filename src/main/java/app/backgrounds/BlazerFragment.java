/*
 * Shows a list fetched as a raw string in a two-column grid. onCreateView checks connectivity and
 * then either queues a StringRequest with BlazerResponseListener or shows a toast. The listener
 * parses the body into items and builds a RemoteSuitAdapter. It reaches adapter and recyclerView
 * through the static accessors at the bottom, although both fields are also public.
 */
package app.backgrounds;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.garnora.suiteditor.R;

import java.util.ArrayList;

import app.helper.AppHelper;
import app.suit.adapter.RemoteSuitAdapter;
import app.suit.common.OfflineItem;

/**
 * Two-column grid that is fetched only if a network is connected when the view is created.
 */
public class BlazerFragment extends Fragment {

    /**
     * Null until the first successful response, when BlazerResponseListener assigns it through
     * setAdapter.
     */
    public RemoteSuitAdapter adapter;

    /**
     * Filled in place by BlazerResponseListener and passed to each new adapter.
     */
    public ArrayList<OfflineItem> items = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline, container, false);

        this.recyclerView = view.findViewById(R.id.recyclergrid);

        boolean connected = false;
        // getActiveNetworkInfo returns null when there is no default network; null counts as
        // offline here.
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the default network's connected state is checked. A network that is connected but
        // has no internet access still passes.
        if ((connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected())) {
            connected = true;
        }
        if (connected) {
            // No adapter is set until the response arrives, so the grid is empty until then.
            AppHelper.enqueue(this, new StringRequest(Request.Method.GET, "https://feed.example/manphotosuit/blezer.json", new BlazerResponseListener(this), new BlazerErrorListener(this)));
        } else {
            // When offline, no request is made, and this class never retries later.
            Toast.makeText(getContext(), "Please Check your Internet connectivity First", Toast.LENGTH_LONG).show();
        }
        // The view is returned at once in both branches. The response arrives later on the main
        // thread.
        return view;
    }

    /**
     * Static accessors for BlazerResponseListener, which reads and replaces the adapter through
     * them.
     */
    public static RemoteSuitAdapter getAdapter(BlazerFragment blazerFragment) {
        return blazerFragment.adapter;
    }

    /**
     * Returns the adapter that was just assigned.
     */
    public static RemoteSuitAdapter setAdapter(BlazerFragment blazerFragment, RemoteSuitAdapter remoteSuitAdapter) {
        return blazerFragment.adapter = remoteSuitAdapter;
    }

    /**
     * Returns the view found in onCreateView, or null if the view has not been created yet.
     */
    public static RecyclerView getRecyclerView(BlazerFragment blazerFragment) {
        return blazerFragment.recyclerView;
    }

}
