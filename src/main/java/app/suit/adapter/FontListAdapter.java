/*
 * Shows font samples from an array of asset font file names, turning each name into an asset path
 * by prepending prefix. Each cell gets that typeface and the path as its tag.
 */
package app.suit.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garnora.suiteditor.R;

/**
 * Font grid of the text screen: each cell shows a sample in one asset font and carries that font's
 * asset path (prefix + file name) as its tag.
 */
public class FontListAdapter extends ArrayAdapter<String> {
    public final int layout;
    public final String prefix;

    public FontListAdapter(Context context, int layout, String[] fonts, String prefix) {
        super(context, layout, fonts);
        this.layout = layout;
        this.prefix = prefix;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused through convertView, so only the first use inflates the layout. The
            // layout must hold a TextView with id txtdemo.
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        TextView sample = convertView.findViewById(R.id.txtdemo);
        // prefix must end with the folder separator. For example, "fonts/" plus "a.ttf" gives
        // "fonts/a.ttf".
        String path = prefix + getItem(position);
        // A Typeface is created from assets on every call, reused rows included. An asset path
        // that does not exist makes createFromAsset throw.
        sample.setTypeface(Typeface.createFromAsset(getContext().getAssets(), path));
        // Whoever holds the cell can read the font path back from this tag.
        sample.setTag(path);
        return convertView;
    }
}
