// Stands in for the GPUImage renderer (jp.co.cyberagent.android.gpuimage), which needs OpenGL ES and cannot run here:
// it keeps the filter it is given and hands the image back unchanged.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    private GPUImageFilter filter;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        // Returns the same object, not a newly rendered bitmap as GPUImage does.
        return bitmap;
    }
}
