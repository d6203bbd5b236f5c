/*
 * Passes a tapped filter row's current adapter position to the adapter's FilterSelectListener.
 */
package app.suit.adapter;

import android.view.View;

/**
 * Tap on a filter row: hands the row's position to FilterSelectListener.applyFilter.
 */
public class FilterItemClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final FilterAdapter.FilterHolder holder;

    public FilterItemClickListener(FilterAdapter adapter, FilterAdapter.FilterHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is detached or
        // its position is being recomputed, so applyFilter can receive -1.
        adapter.listener.applyFilter(holder.getAdapterPosition());
    }
}
