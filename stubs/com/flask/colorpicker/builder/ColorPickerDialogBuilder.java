/* Replacement for the QuadFlask colorpicker library (not served by any reachable registry). */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;

/** Builds a dialog holding a ColorPickerView. */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final ColorPickerView pickerView;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerView = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /** This replacement draws one smooth wheel whatever the type. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener listener) {
        pickerView.addOnColorChangedListener(listener);
        return this;
    }

    public AlertDialog build() {
        return builder.setView(pickerView).setPositiveButton(android.R.string.ok, null).create();
    }
}
