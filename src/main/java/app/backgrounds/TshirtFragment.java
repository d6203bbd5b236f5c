/*
 * Shows a two-column grid of entries loaded from the tshirts.json feed. Creating the view only
 * finds the RecyclerView and, if a network is connected, queues a GET StringRequest through
 * AppHelper. TshirtResponseListener later fills items and sets the grid's layout manager and
 * adapter through the static accessors below. Without a connection, a long toast is shown and the
 * grid stays without an adapter.
 */
package app.backgrounds;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppHelper;
import app.suit.adapter.RemoteSuitAdapter;
import app.suit.common.OfflineItem;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.garnora.suiteditor.R;

import java.util.ArrayList;

public class TshirtFragment extends Fragment {

    public RecyclerView recyclerView;
    public RemoteSuitAdapter adapter;
    /**
     * Cleared and refilled in place by TshirtResponseListener, which wraps this same list in a new
     * RemoteSuitAdapter on every successful response.
     */
    public ArrayList<OfflineItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_offline, viewGroup, false);
        this.recyclerView = inflate.findViewById(R.id.recyclergrid);
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no default network exists, and that counts as
        // offline here.
        boolean isConnected = (activeNetworkInfo != null && activeNetworkInfo.isConnected());
        if (isConnected) {
            // A GET request; both listeners keep this fragment to fill items and the grid.
            AppHelper.enqueue(this, new StringRequest(Request.Method.GET, "https://suits.example/manphotosuit/tshirts.json", new TshirtResponseListener(this), new TshirtErrorListener(this)));
        } else {
            Toast.makeText(getContext(), "Please Check your Internet connectivity First", Toast.LENGTH_LONG).show();
        }
        return inflate;
    }

    public static RemoteSuitAdapter getAdapter(TshirtFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Hands back the adapter it was given, so assignment and use can share one expression.
     */
    public static RemoteSuitAdapter setAdapter(TshirtFragment fragment, RemoteSuitAdapter remoteSuitAdapter) {
        fragment.adapter = remoteSuitAdapter;
        return remoteSuitAdapter;
    }

    public static RecyclerView getRecyclerView(TshirtFragment fragment) {
        return fragment.recyclerView;
    }
}
