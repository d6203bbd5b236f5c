package app.listeners;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitActivity;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

import app.utils.BitmapStore;

public class EraserClickListener implements View.OnClickListener
{
    public final WomenSuitActivity activity;

    public EraserClickListener(WomenSuitActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v)
    {
        // The drawables must be BitmapDrawables or the cast throws. The shown suit goes to the
        // eraser's overlay, the shown photo to what the eraser imports and AdvEdit reads.
        BitmapStore.suitBitmap = ((BitmapDrawable) WomenSuitActivity.getSuitImage(activity).getDrawable()).getBitmap();
        BitmapStore.bitmap = BitmapStore.eraserBitmap = ((BitmapDrawable) WomenSuitActivity.getPhotoImage(activity).getDrawable()).getBitmap();

        // Request code 222 identifies the eraser result in onActivityResult.
        activity.startActivityForResult(new Intent(activity, WomenSuitEraserActivity.class), 222);

        WomenSuitActivity.getExtraButton(activity).setImageResource(R.drawable.ic_eraser_press_01_01);
        WomenSuitActivity.getBgImage(activity).setImageResource(R.drawable.ic_bg_unpress_01);
        WomenSuitActivity.getProSuitImage(activity).setImageResource(R.drawable.ic_suit_unpress_01);
        WomenSuitActivity.getFlipButton(activity).setImageResource(R.drawable.ic_flip_01);
    }
}
