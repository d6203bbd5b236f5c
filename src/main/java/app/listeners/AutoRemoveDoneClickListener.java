/*
 * Opens a full-screen translucent confirmation dialog built from the dialog_done layout and wires
 * its two buttons. The "no" button goes to the listener that keeps the source image, and the "yes"
 * button goes to the one that keeps the auto-removed result. Both get this listener as owner,
 * which they use to reach the activity, and they get the dialog so they can dismiss it.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.AutoRemoveActivity;

public class AutoRemoveDoneClickListener implements View.OnClickListener {
    public final AutoRemoveActivity activity;

    public AutoRemoveDoneClickListener(AutoRemoveActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view2 = layoutInflater.inflate(R.layout.dialog_done, null);

        TextView no = view2.findViewById(R.id.no);
        TextView yes = view2.findViewById(R.id.yes);

        dialog.setContentView(view2);

        dialog.show();

        no.setOnClickListener(new AutoRemoveConfirmClickListener(this, dialog));
        yes.setOnClickListener(new AutoRemoveYesClickListener(this, dialog));
    }
}
