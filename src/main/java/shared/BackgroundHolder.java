/*
 * Process-wide static slot; ImageUtils.loadBackground overwrites it, and it starts null.
 */
package shared;

import android.graphics.Bitmap;

// The background bitmap chosen in the background picker.
public class BackgroundHolder {
    public static Bitmap bitmap;
}
