/* Replacement for the stickerview library (not served by any reachable registry): movable text and image stickers. */
package com.appstorminc.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.appstorminc.stickerview.util.Sticker;

public class StickerImageView extends Sticker {
    private final ImageView imageView;

    public StickerImageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setMainView(imageView);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
