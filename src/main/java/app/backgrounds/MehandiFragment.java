/*
 * Loads a list of design entries for one pager position. The fragment reads its position argument,
 * picks that position's JSON URL and queues a GET through AppHelper as a MehandiJsonRequest. The
 * grid is filled later by MehandiResponseListener, which writes into this fragment's items,
 * adapter and recyclerView and reads url and columnCount. Errors go to MehandiErrorListener.
 */
package app.backgrounds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.garnora.suiteditor.R;

import app.helper.AppHelper;
import app.suit.adapter.CategoryAdapter;
import app.model.BackgroundItem;

import java.util.ArrayList;

public class MehandiFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * The response listener clears and refills this list on each response.
     */
    public ArrayList<BackgroundItem> items = new ArrayList();
    public CategoryAdapter adapter;
    /**
     * The response listener reads this as the grid's column count.
     */
    public int columnCount = 2;
    /**
     * Besides being fetched, the URL is passed on to CategoryAdapter by the response listener.
     */
    public String url ;

    public MehandiFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_mehandi_design, container, false);

        recyclerView = view.findViewById(R.id.jsonrecyclerview);

        boolean hasPosition = false;
        Bundle arguments = getArguments();
        // Missing arguments or a missing key both leave hasPosition false, so position falls back
        // to 0 and the first URL.
        if (arguments != null && arguments.containsKey("FragmentPagerItem:Position")) {
            hasPosition = true;
        }


        final int position;
        if (hasPosition) {
            position = arguments.getInt("FragmentPagerItem:Position");
        } else {
            position = 0;
        }

       // Positions 0 to 7 each select their own JSON file; for example, position 2 picks the third
       // URL in this chain.
       if (position == 0) {
            url = "https://designs.example/mehndidesign/gown.json";
        }

        if (position == 1) {
            url = "https://designs.example/mehndidesign/sandal.json";
        }
        if (position == 2) {
            url = "https://designs.example/mehndidesign/bridel.json";
        }
        if (position == 3) {
            url = "https://designs.example/mehndidesign/jewellary.json";
        }
        if (position == 4) {
            url = "https://designs.example/mehndidesign/kurta.json";
        }
        if (position == 5) {
            url = "https://designs.example/mehndidesign/mehndi.json";
        }
        if (position == 6) {
            url = "https://designs.example/mehndidesign/shioes.json";
        }
        if (position == 7) {
            url = "https://designs.example/mehndidesign/wedding.json";
        }
        // The request runs asynchronously, so the view returns with an empty RecyclerView until
        // the response arrives.
        AppHelper.enqueue(this, new MehandiJsonRequest(this, Request.Method.GET, url, null, new MehandiResponseListener(this), new MehandiErrorListener(this)));
        return view;

    }

}
