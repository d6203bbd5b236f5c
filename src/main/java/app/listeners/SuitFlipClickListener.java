/*
 * Flips the suit editor's photo and updates the tab icons so flip appears selected. The image is
 * read back from the photo view's drawable, flipped by the activity's static flipActivityBitmap
 * and set on the same view, so the view itself holds the flip state. No separate copy is kept.
 */
package app.listeners;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitActivity;

public class SuitFlipClickListener implements View.OnClickListener
{
    public final WomenSuitActivity activity;

    public SuitFlipClickListener(WomenSuitActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v)
    {
        // The photo's current bitmap is replaced by flipActivityBitmap's result, so repeated
        // clicks apply to the previous output. The drawable must be a BitmapDrawable.
        WomenSuitActivity.getPhotoImage(activity).setImageBitmap(WomenSuitActivity.flipActivityBitmap(activity, ((BitmapDrawable) WomenSuitActivity.getPhotoImage(activity).getDrawable()).getBitmap()));

        // Resetting these three is what removes the pressed look from whichever tab was active
        // before.
        WomenSuitActivity.getExtraButton(activity).setImageResource(R.drawable.ic_eraser_unpress_01);
        WomenSuitActivity.getBgImage(activity).setImageResource(R.drawable.ic_bg_unpress_01);
        WomenSuitActivity.getProSuitImage(activity).setImageResource(R.drawable.ic_suit_unpress_01);
        // The flip icon gets its pressed image, and the other three icons go unpressed.
        WomenSuitActivity.getFlipButton(activity).setImageResource(R.drawable.ic_flip_presed_01);
    }
}
