/*
 * Shows the entries of the app's "background" asset folder as a three-column grid. onCreateView
 * lists the asset names and hands them to an AssetBackgroundAdapter, together with the listener
 * read from WomenSuitActivity.instance. onDestroy clears Glide's caches. It starts an
 * AssetCacheClearer thread for the disk cache and clears the memory cache on the calling thread.
 */
package app.backgrounds;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitActivity;

import app.suit.adapter.AssetBackgroundAdapter;
import app.callbacks.BackgroundUpdateListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class AssetBackgroundFragment extends Fragment  {

    public RecyclerView recyclerView;
    public BackgroundUpdateListener sharedData;
    public String[] assetNames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.back_recyclerview, container,
                false);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The adapter receives whatever WomenSuitActivity.instance holds when the view is created.
        sharedData = WomenSuitActivity.instance;

        try {
            // The names come back relative to the "background" folder, without the folder prefix.
            assetNames = getContext().getAssets().list("background");
        } catch (IOException e) {
            e.printStackTrace();
        }

        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // Copying into a new ArrayList gives the adapter a resizable list rather than the
        // fixed-size view that Arrays.asList returns.
        recyclerView.setAdapter(new AssetBackgroundAdapter(getActivity(), sharedData , new ArrayList<String>(Arrays.asList(assetNames))));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference stops the fragment from holding on to the destroyed view tree.
        recyclerView = null;
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {

            // Glide only allows its disk cache to be cleared off the main thread, so that work
            // goes to a separate thread.
            Thread thr1 = new Thread(new AssetCacheClearer(this));

            thr1.start();

            // Glide requires clearMemory on the main thread, so it runs here rather than in the
            // worker.
            Glide.get(getActivity()).clearMemory();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
}
