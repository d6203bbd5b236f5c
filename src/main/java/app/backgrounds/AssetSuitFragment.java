/*
 * Shows each file name found in the app's "womensuit" asset folder as a two-column grid. The names
 * are read once, when the view is created, and handed as a new list to an AssetSuitAdapter bound
 * to the static WomenSuitListActivity.activeInstance.
 */
package app.backgrounds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.suit.adapter.AssetSuitAdapter;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitListActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class AssetSuitFragment extends Fragment {

    public String[] suitNames;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_offline, viewGroup, false);
        try {
            // AssetManager.list returns bare entry names relative to the folder, not full asset
            // paths.
            this.suitNames = getActivity().getAssets().list("womensuit");
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.recyclerView = inflate.findViewById(R.id.recyclergrid);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Wrapping the array in a new ArrayList gives the adapter a resizable list whose elements
        // are copied out of the array.
        this.recyclerView.setAdapter(new AssetSuitAdapter(WomenSuitListActivity.activeInstance, new ArrayList<>(Arrays.asList(this.suitNames))));
        return inflate;
    }
}
