/* Replacement for the stickerview library (not served by any reachable registry): movable text and image stickers. */
package com.appstorminc.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.appstorminc.stickerview.util.Sticker;

public class StickerTextView extends Sticker {
    private final TextView textView;

    public StickerTextView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        setMainView(textView);
    }

    public TextView getView() {
        return textView;
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /** Fills the letters with the bitmap, tiled in Shader.TileMode of the given ordinal. */
    public void setMask(Bitmap mask, int tileMode) {
        Shader.TileMode mode = Shader.TileMode.values()[tileMode];
        textView.getPaint().setShader(new BitmapShader(mask, mode, mode));
        textView.invalidate();
    }

    @Override
    protected void onShadowChanged(int dx, int dy, int radius, int color) {
        textView.setShadowLayer(radius, dx, dy, color);
    }
}
