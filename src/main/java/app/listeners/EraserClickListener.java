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
        // The drawable must be a BitmapDrawable or the cast throws. Its bitmap (the shown
        // photo) goes into the holders the eraser imports and AdvEdit reads before the eraser starts.
        BitmapStore.bitmap = BitmapStore.eraserBitmap = ((BitmapDrawable) WomenSuitActivity.getPhotoImage(activity).getDrawable()).getBitmap();

        // Request code 222 identifies the eraser result in onActivityResult.
        activity.startActivityForResult(new Intent(activity, WomenSuitEraserActivity.class), 222);

        WomenSuitActivity.getExtraButton(activity).setImageResource(R.drawable.ic_eraser_press_01_01);
        WomenSuitActivity.getBgImage(activity).setImageResource(R.drawable.ic_bg_unpress_01);
        WomenSuitActivity.getProSuitImage(activity).setImageResource(R.drawable.ic_suit_unpress_01);
        WomenSuitActivity.getFlipButton(activity).setImageResource(R.drawable.ic_flip_01);
    }
}
