/*
 * Builds each filter cell in code as a vertical LinearLayout whose first child is a 64 dp square
 * thumbnail and whose second child is a white label. onBindViewHolder then fills them from a
 * FilterItem. The click listener is attached once per holder, not on every bind. It asks the
 * holder for its live position on each tap, so taps still map to the right item after rows are
 * recycled.
 */
package app.suit.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.suit.editor.filter.model.FilterItem;
import app.utils.ImageUtils;

/**
 * Horizontal strip of filters (thumbnail over name). A tap hands the row's position to
 * FilterSelectListener.applyFilter.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {
    /**
     * Receives the index in items of the tapped filter.
     */
    public interface FilterSelectListener {
        void applyFilter(int position);
    }

    public final FilterSelectListener listener;
    public final ArrayList<FilterItem> items;

    public FilterAdapter(FilterSelectListener listener, ArrayList<FilterItem> items) {
        this.listener = listener;
        this.items = items;
    }

    public class FilterHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView name;

        FilterHolder(LinearLayout row) {
            super(row);
            // Children are read by index, so onCreateViewHolder must add the ImageView first and
            // the TextView second. Changing that order breaks these casts.
            thumbnail = (ImageView) row.getChildAt(0);
            name = (TextView) row.getChildAt(1);
            row.setOnClickListener(new FilterItemClickListener(FilterAdapter.this, this));
        }
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        int size = ImageUtils.dpToPx(parent.getContext(), 64);
        // Padding is one sixteenth of the thumbnail size on each side. For example, if dpToPx
        // returns 128 for 64 dp, every side gets 8 px.
        row.setPadding(size / 16, size / 16, size / 16, size / 16);
        // This addView overload sets the child's width and height to size, which makes the
        // thumbnail square.
        row.addView(new ImageView(parent.getContext()), size, size);
        TextView name = new TextView(parent.getContext());
        name.setGravity(Gravity.CENTER);
        name.setTextColor(Color.WHITE);
        row.addView(name);
        return new FilterHolder(row);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        // drawable is a resource id and is loaded on the UI thread during the bind.
        holder.thumbnail.setImageResource(items.get(position).drawable);
        holder.name.setText(items.get(position).name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
