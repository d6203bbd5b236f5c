/*
 * Closes the given AlertDialog when its control is clicked.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garnora.suiteditor.activities.WomenSuitFilterActivity;

public class FilterDialogDismissListener implements View.OnClickListener
{
    public final AlertDialog dialog;

    /**
     * The activity argument is not kept; only the dialog is stored, and onClick calls dismiss on
     * it directly.
     */
    public FilterDialogDismissListener(WomenSuitFilterActivity activity, AlertDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v){ dialog.dismiss(); }
}
