// Stands in for the colour-picker library (com.flask.colorpicker): told the colour a touch picked.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
