/*
 * Does nothing on a dialog button click; the activity passed to the constructor is not stored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.garnora.suiteditor.activities.TextActivity;

public class TextDialogClickListener implements DialogInterface.OnClickListener
{
    public TextDialogClickListener(TextActivity activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
