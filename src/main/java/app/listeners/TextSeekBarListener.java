package app.listeners;

import com.garnora.suiteditor.activities.TextActivity;

/**
 * Progress changes take no action here, and the activity argument is not kept.
 */
public class TextSeekBarListener implements f.f.a.g_2
{
    public TextSeekBarListener(TextActivity activity) {}

    @Override
    public void a(int progress){}
}
