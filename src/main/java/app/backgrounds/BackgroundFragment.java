/*
 * Builds a three-column grid of backgrounds and fills it from a JSON array fetched with Volley.
 * The grid starts with a BackgroundAdapter over the empty items list. If a network is connected, a
 * JsonArrayRequest is queued, and its BackgroundResponseListener refills items and rebuilds the
 * adapter; otherwise only a toast appears. Teardown drops the grid reference and clears Glide's
 * memory and disk caches.
 */
package app.backgrounds;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.suit.adapter.BackgroundAdapter;
import app.suit.common.RequestQueueHolder;
import app.callbacks.BackgroundUpdateListener;
import app.model.BackgroundItem;

import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;
import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitActivity;

import java.util.ArrayList;

public class BackgroundFragment extends Fragment {

    public RecyclerView recyclerView;
    public BackgroundAdapter adapter;
    public BackgroundUpdateListener catalog;
    /**
     * Source of the background list: each array element must carry a "title" string. The same
     * string is also passed as the second argument to addToRequestQueue.
     */
    public String url = "https://backgrounds.example/application/backgrounds/bgjson/farmous.json";
    /**
     * Shared with BackgroundResponseListener, which clears and refills this same list in place.
     */
    public ArrayList<BackgroundItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.back_recyclerview, viewGroup, false);
        // allow disk and network access on the main thread
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        // Read from a static field, so it holds whatever WomenSuitActivity last stored there; the
        // response listener reuses it when it rebuilds the adapter.
        this.catalog = WomenSuitActivity.instance;
        this.recyclerView = inflate.findViewById(R.id.recyclerview);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        this.adapter = new BackgroundAdapter(getActivity(), this.catalog, this.items);
        this.recyclerView.setAdapter(this.adapter);
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean isConnected = (activeNetworkInfo != null && activeNetworkInfo.isConnected());
        if (isConnected) {
            RequestQueueHolder.getInstance(getActivity()).addToRequestQueue(new JsonArrayRequest(this.url, new BackgroundResponseListener(this), new BackgroundErrorListener(this)), this.url);
        } else {
            Toast.makeText(getActivity(), "Please check the internet connectivity", Toast.LENGTH_SHORT).show();
        }
        return inflate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If a response arrives after this, BackgroundResponseListener fails on the null grid and
        // swallows the exception, so the list is parsed but nothing is shown.
        this.recyclerView = null;
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Glide's disk cache has to be cleared off the main thread, hence the new thread,
            // while clearMemory below has to run on the main thread.
            new Thread(new CacheClearTask(this)).start();
            Glide.get(getActivity()).clearMemory();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
}
