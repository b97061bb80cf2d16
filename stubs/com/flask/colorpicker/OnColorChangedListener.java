/* Replacement for the QuadFlask colorpicker library (not served by any reachable registry). */
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
