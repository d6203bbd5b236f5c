/*
 * Pairs a thumbnail with a label for one FilterAdapter cell.
 */
package app.suit.editor.filter.model;

// One entry of the filter strip: its thumbnail drawable and its name.
public class FilterItem {
    /**
     * A resource id, passed to ImageView.setImageResource.
     */
    public int drawable;
    public String name;

    public FilterItem(int drawable, String name) {
        this.drawable = drawable;
        this.name = name;
    }
}
