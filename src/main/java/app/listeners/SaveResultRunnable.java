/*
 * Ends a filter save: it shows a toast naming the folder from the save_name string, opens
 * SaveActivity, and then, unless the activity is finishing, dismisses its dialog and applies the
 * left slide transition.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.Toast;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.SaveActivity;
import com.garnora.suiteditor.activities.WomenSuitFilterActivity;

public class SaveResultRunnable implements Runnable
{
    public final WomenSuitFilterActivity.SaveImageTask adapterHolder;

    public SaveResultRunnable(WomenSuitFilterActivity.SaveImageTask adapterHolder)
    {
        this.adapterHolder = adapterHolder;
    }

    @SuppressLint("CheckResult")
    @Override
    public void run()
    {
        Toast.makeText(adapterHolder.activity.getApplicationContext(),
                "Your Image is stored in " + adapterHolder.activity.getResources().getString(R.string.save_name) + "Folder",
                Toast.LENGTH_LONG).show();

        Intent intent = new Intent(adapterHolder.activity, SaveActivity.class);
        adapterHolder.activity.startActivity(intent);

        // When the activity is finishing, this return skips dismissDialog and the transition, so
        // only the toast and the SaveActivity launch happen.
        if(adapterHolder.activity.isFinishing())
            return;

        WomenSuitFilterActivity.dismissDialog(adapterHolder.activity);

        // The call comes right after startActivity so the left-in and left-out animations apply to
        // the SaveActivity launch.
        adapterHolder.activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }
}
