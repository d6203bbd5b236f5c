/*
 * Single-method callback that the background fragments hand to each BackgroundAdapter.
 */
package app.callbacks;

// Told when a background was chosen; the bitmap is in shared.BackgroundHolder.bitmap.
public interface BackgroundUpdateListener {
    /**
     * Takes no arguments, so the implementer must read the chosen bitmap from the shared holder
     * itself.
     */
    void setBackgroundImage();
}
