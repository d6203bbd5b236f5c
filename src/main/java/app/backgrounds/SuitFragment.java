/*
 * Shows a two-column grid of entries loaded from the suit.json feed. Creating the view only finds
 * the RecyclerView and, when a network is connected, queues a GET StringRequest through AppHelper.
 * SuitResponseListener later fills items and gives the grid its layout manager and adapter through
 * the static accessors here. Offline, a long toast is shown and the grid never gets an adapter.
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

public class SuitFragment extends Fragment {

    public RecyclerView recyclerView;
    public RemoteSuitAdapter adapter;
    /**
     * Refilled in place by SuitResponseListener, which builds a new RemoteSuitAdapter over this
     * same list on each successful response.
     */
    public ArrayList<OfflineItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_offline, viewGroup, false);
        this.recyclerView = inflate.findViewById(R.id.recyclergrid);
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null result from getActiveNetworkInfo means there is no default network and is treated
        // as offline.
        boolean isConnected = (activeNetworkInfo != null && activeNetworkInfo.isConnected());
        if (isConnected) {
            // A GET request; both listeners hold this fragment to fill items and the grid.
            AppHelper.enqueue(this, new StringRequest(Request.Method.GET, "https://suits.example/manphotosuit/suit.json", new SuitResponseListener(this), new SuitErrorListener(this)));
        } else {
            Toast.makeText(getContext(), "Please Check your Internet connectivity First", Toast.LENGTH_LONG).show();
        }
        return inflate;
    }

    public static RemoteSuitAdapter getAdapter(SuitFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Returns its argument so the caller can store the adapter and use it in one expression.
     */
    public static RemoteSuitAdapter setAdapter(SuitFragment fragment, RemoteSuitAdapter remoteSuitAdapter) {
        fragment.adapter = remoteSuitAdapter;
        return remoteSuitAdapter;
    }

    public static RecyclerView getRecyclerView(SuitFragment fragment) {
        return fragment.recyclerView;
    }
}
