/*
 * Finalises the eraser screen. It takes the erased bitmap from the shared logic view, brings it
 * back to the stored image size, composites it with the overlay bitmap, publishes it through the
 * shared bitmap store, and opens the advanced editor. Every image step reads static fields of the
 * eraser activity, so those fields must be set before the click. An OutOfMemoryError anywhere in
 * the chain is caught and logged, and the screen then stays open.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.AdvEditActivity;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;
import app.utils.BitmapStore;
import app.utils.ImageUtils;

public class EraserDoneClickListener implements View.OnClickListener {
    public final WomenSuitEraserActivity activity;

    public EraserDoneClickListener(WomenSuitEraserActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(View view) {
        WomenSuitEraserActivity.resultBitmap = WomenSuitEraserActivity.logicView.getFinalBitmap();
        // A null final bitmap makes the click do nothing at all.
        if (WomenSuitEraserActivity.resultBitmap != null) {
            try {
                // resize with a margin on each side, then crop the margin off again
                int margin = ImageUtils.dpToPx(activity, 42);
                WomenSuitEraserActivity.resultBitmap = ImageUtils.resizeBitmap(WomenSuitEraserActivity.resultBitmap, WomenSuitEraserActivity.imgWidth + margin + margin, WomenSuitEraserActivity.imgHeight + margin + margin);


                // Cuts the margin from every side. For example, with imgWidth 400 and margin m,
                // the bitmap was resized to 400 + 2m wide, and removing 2m leaves 400.
                WomenSuitEraserActivity.resultBitmap = Bitmap.createBitmap(
                        WomenSuitEraserActivity.resultBitmap, margin, margin, WomenSuitEraserActivity.resultBitmap.getWidth() - (margin + margin), WomenSuitEraserActivity.resultBitmap.getHeight() - (margin + margin));
                // Forces exactly imgWidth x imgHeight whatever size the crop left.
                WomenSuitEraserActivity.resultBitmap = Bitmap.createScaledBitmap(WomenSuitEraserActivity.resultBitmap, WomenSuitEraserActivity.imgWidth, WomenSuitEraserActivity.imgHeight, true);
                WomenSuitEraserActivity.resultBitmap = ImageUtils.overlay(WomenSuitEraserActivity.overlayBitmap, WomenSuitEraserActivity.resultBitmap);

                BitmapStore.image = WomenSuitEraserActivity.resultBitmap;


                Intent i = new Intent(activity, AdvEditActivity.class);
                // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target on to the
                // editor, so the editor's result goes to whoever started the eraser.
                i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                activity.startActivity(i);

                // An ad exception is swallowed, so finishing and the transition still happen after
                // the editor starts.
                try {
                    if (WomenSuitEraserActivity.getInterstitial(activity).isLoaded()) {
                        WomenSuitEraserActivity.getInterstitial(activity).show();
                    }
                } catch (Exception e) {
                }

                activity.finish();
                activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
            }
        }
    }
}
