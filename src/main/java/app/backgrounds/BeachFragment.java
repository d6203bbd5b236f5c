/*
 * Loads the beach background list for the picker hosted by WomenSuitActivity. onCreateView
 * inflates the grid, sets an adapter over the shared items list, and queues a BeachJsonRequest.
 * Its response listener refills items and installs a new adapter, and its error listener ignores
 * failures. The response path and view teardown share recyclerView: onDestroyView nulls it.
 * onDestroy starts BackgroundCacheClearer on its own thread and clears Glide's memory cache.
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
import com.bumptech.glide.Glide;
import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitActivity;

import app.helper.AppHelper;
import app.suit.adapter.BackgroundAdapter;
import app.callbacks.BackgroundUpdateListener;
import app.model.BackgroundItem;

import java.util.ArrayList;

/**
 * Shows the remote beach backgrounds in a 3-column grid. An empty adapter is set first, so the
 * grid exists before the response replaces it.
 */
public class BeachFragment extends Fragment {

    public RecyclerView recyclerView;
    public BackgroundAdapter adapter;
    public BackgroundUpdateListener sharedData;
    public String jsonUrl =  "https://media.example/application/backgrounds/bgjson/beach.json";

    /**
     * The same list object is handed to every adapter. BeachResponseListener clears and refills it
     * in place and then builds a new adapter over it.
     */
    public ArrayList<BackgroundItem> items = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.back_recyclerview, container,
                false);

        // The policy is set on the calling thread, which is the main thread here. It stays in
        // effect after this fragment is gone.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Read once from the activity's static instance and handed to every adapter built for this
        // fragment.
        sharedData = WomenSuitActivity.instance;
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        adapter  = new BackgroundAdapter(getActivity(), sharedData ,items);
        recyclerView.setAdapter(adapter);

        // The listeners keep a reference to this fragment so they can reach items, adapter,
        // sharedData and recyclerView when the response arrives. AppHelper tags the request with
        // this class's simple name.
        AppHelper.enqueue(this, new BeachJsonRequest(this, Request.Method.GET, jsonUrl, null, new BeachResponseListener(this), new BeachErrorListener(this)));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Response listeners that arrive after this point hit the null recyclerView and drop the
        // response.
        recyclerView = null;
        // These only ask the VM to run finalizers and collect garbage; the VM may ignore the
        // request.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
        try {

            // The clearer thread and the call after it run concurrently, and neither waits for the
            // other.
            Thread thr1 = new Thread(new BackgroundCacheClearer(this));

            thr1.start();
            // clearMemory empties Glide's in-memory cache and must run on the main thread, which
            // is where onDestroy is called.
            Glide.get(getActivity()).clearMemory();
        } catch (OutOfMemoryError e) {
            // Any failure here is only printed, so onDestroy always goes on to the GC requests
            // below.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }




        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * The body is empty and the superclass method is not called, so results delivered to this
     * fragment are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
