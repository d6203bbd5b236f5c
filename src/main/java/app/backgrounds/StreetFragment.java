/*
 * Presents street backgrounds in a three-column grid. onCreateView sets an adapter over the still
 * empty items list and queues a GET for the JSON array at url. StreetResponseListener refills
 * items and swaps in a new adapter, and StreetErrorListener receives failures. onDestroyView drops
 * the grid reference and onDestroy empties Glide's caches, each followed by finalization and
 * garbage-collection requests.
 */
package app.backgrounds;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitActivity;

import java.util.ArrayList;

import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.suit.adapter.BackgroundAdapter;
import app.callbacks.BackgroundUpdateListener;
import app.model.BackgroundItem;

public class StreetFragment extends Fragment {

    public BackgroundAdapter adapter;

    public ArrayList<BackgroundItem> items = new ArrayList<>();
    public BackgroundUpdateListener editorHost;
    public RecyclerView recyclerView;

    public String url = "https://media.example/application/backgrounds/bgjson/stree.json";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.back_recyclerview, container, false);
        // Installs a StrictMode policy that permits every operation on the calling thread. The
        // change covers the whole thread and outlives this fragment.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        // Comes from WomenSuitActivity's static instance, so it is null whenever that activity has
        // not set it.
        this.editorHost = WomenSuitActivity.instance;
        this.recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Temporary adapter over the empty list. StreetResponseListener replaces it once a
        // response parses fully, so nothing shows before that.
        this.adapter = new BackgroundAdapter(getActivity(), this.editorHost, this.items);
        this.recyclerView.setAdapter(this.adapter);
        // A null body suits this GET. AppHelper.enqueue is given the fragment as well as the
        // request.
        AppHelper.enqueue(this, new StreetRequest(this, Request.Method.GET, this.url, null, new StreetResponseListener(this), new StreetErrorListener(this)));
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handle activity results if needed
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed views. A response handled after this sees
        // recyclerView as null.
        this.recyclerView = null;
        // Asks for finalization and collection only; the runtime decides whether anything is
        // actually freed.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Failures from the Glide calls, including OutOfMemoryError, are printed and not
        // propagated, so the collection requests below still execute.
        try {
            // Disk cache is cleared on a worker thread, memory cache here
            new Thread(new StreetCacheClearTask(this)).start();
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
