/*
 * Applies the color picked in the color picker dialog to the text activity's sample text; the
 * array of all colors is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import com.garnora.suiteditor.activities.TextActivity;

public class TextColorPickerListener implements ColorPickerClickListener
{
    public final TextActivity activity;

    public TextColorPickerListener(TextActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int color, Integer[] allColors){
        activity.sampleText.setTextColor(color);
    }
}
