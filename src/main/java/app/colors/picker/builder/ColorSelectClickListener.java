package app.colors.picker.builder;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * The colour dialog's ok: hands the picked colour to the builder's listener.
 */
public class ColorSelectClickListener implements DialogInterface.OnClickListener {
    public final ColorDialogBuilder builder;
    public final ColorPickerClickListener listener;

    public ColorSelectClickListener(ColorDialogBuilder builder, ColorPickerClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.colorPickerView.getSelectedColor();
        listener.onClick(dialog, color, new Integer[]{color});
    }
}
