/*
 * Shows a three-column grid of stickers listed in the onlinesticker.json feed. Creating the view
 * only finds the RecyclerView and, when a network is connected, queues a GET StringRequest through
 * AppHelper. OnlineStickerResponseListener later fills items and installs the layout manager and
 * an OnlineStickerAdapter through the static accessors here. Offline, a long toast is shown and
 * the grid never receives an adapter.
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
import app.suit.adapter.OnlineStickerAdapter;
import app.suit.common.OfflineItem;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.garnora.suiteditor.R;

import java.util.ArrayList;

public class OnlineStickerFragment extends Fragment {

    public RecyclerView recyclerView;
    public OnlineStickerAdapter adapter;
    /**
     * Refilled in place by OnlineStickerResponseListener, which builds a new OnlineStickerAdapter
     * over this same list each time a response parses fully.
     */
    public ArrayList<OfflineItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_offline, viewGroup, false);
        this.recyclerView = inflate.findViewById(R.id.recyclergrid);
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network; that case is handled
        // as offline.
        boolean isConnected = (activeNetworkInfo != null && activeNetworkInfo.isConnected());
        if (isConnected) {
            // A GET request; both listeners keep this fragment to fill items and the grid.
            AppHelper.enqueue(this, new StringRequest(Request.Method.GET, "https://stickers.example/application/ultravideo/autocut/onlinesticker.json", new OnlineStickerResponseListener(this), new OnlineStickerErrorListener(this)));
        } else {
            Toast.makeText(getContext(), "Please Check your Internet connectivity First", Toast.LENGTH_LONG).show();
        }
        return inflate;
    }

    public static OnlineStickerAdapter getAdapter(OnlineStickerFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Returns the adapter passed in, letting the caller store it and use it in one expression.
     */
    public static OnlineStickerAdapter setAdapter(OnlineStickerFragment fragment, OnlineStickerAdapter onlineStickerAdapter) {
        fragment.adapter = onlineStickerAdapter;
        return onlineStickerAdapter;
    }

    public static RecyclerView getRecyclerView(OnlineStickerFragment fragment) {
        return fragment.recyclerView;
    }
}
