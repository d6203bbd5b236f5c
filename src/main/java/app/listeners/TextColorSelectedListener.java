/*
 * An empty OnColorSelectedListener for the text colour picker; onColorSelected ignores the colour
 * it receives.
 */
package app.listeners;

import com.flask.colorpicker.OnColorSelectedListener;
import com.garnora.suiteditor.activities.TextActivity;

/**
 * Live colour changes take no action here (only ok applies a colour), and the activity argument is not kept.
 */
public class TextColorSelectedListener implements OnColorSelectedListener
{
    public TextColorSelectedListener(TextActivity activity) {}

    @Override
    public void onColorSelected(int color){}
}
