package app.listeners;

import android.content.DialogInterface;

import com.garnora.suiteditor.activities.TextActivity;

public class TextColorPickerListener implements f.f.a.a.a_2
{
    public final TextActivity activity;

    public TextColorPickerListener(TextActivity activity) { this.activity = activity; }

    /**
     * Only the picked color reaches the sample text. The dialog and the color list are left alone.
     */
    @Override
    public void a(DialogInterface dialog, int color, Integer[] allColors){
        activity.sampleText.setTextColor(color);
    }
}
