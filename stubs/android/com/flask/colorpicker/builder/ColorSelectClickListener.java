// Stands in for the colour-picker library (com.flask.colorpicker): the dialog builder's ok button.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * The colour dialog's ok: hands the picked colour to the builder's listener.
 */
public class ColorSelectClickListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialogBuilder builder;
    public final ColorPickerClickListener listener;

    public ColorSelectClickListener(ColorPickerDialogBuilder builder, ColorPickerClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.colorPickerView.getSelectedColor();
        listener.onClick(dialog, color, new Integer[]{color});
    }
}
