/* Replacement for the Android Image Cropper library (not served by any reachable registry). */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/** Draws the image fitted to the view with a crop frame, all of the image at first, dragged by its corners. */
public class CropImageView extends View {
    public enum Guidelines {OFF, ON_TOUCH, ON}

    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private final RectF imageRect = new RectF(), frame = new RectF();
    private final Paint paint = new Paint();
    private boolean touching;
    private int corner = -1;

    public CropImageView(Context context) {
        super(context);
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        float left = (w - bitmap.getWidth() * scale) / 2, top = (h - bitmap.getHeight() * scale) / 2;
        imageRect.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        // The frame starts over the whole image, whereas the library by default places it with a
        // 10% padding inside the image edges.
        frame.set(imageRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, imageRect, null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, paint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, paint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        canvas.drawRect(frame, paint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            paint.setStrokeWidth(1);
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3, y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, paint);
                canvas.drawLine(frame.left, y, frame.right, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(imageRect.left, Math.min(imageRect.right, event.getX()));
        float y = Math.max(imageRect.top, Math.min(imageRect.bottom, event.getY()));
        float min = 24 * getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            // Only the nearest corner can be dragged here; the library also lets single edges be
            // dragged and the whole frame be moved from its inside.
            case MotionEvent.ACTION_DOWN:
                // The corner nearest the touch follows it: 0 top left, 1 top right, 2 bottom left, 3 bottom right.
                corner = (Math.abs(x - frame.left) < Math.abs(x - frame.right) ? 0 : 1)
                        + (Math.abs(y - frame.top) < Math.abs(y - frame.bottom) ? 0 : 2);
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (corner % 2 == 0) frame.left = Math.min(x, frame.right - min);
                else frame.right = Math.max(x, frame.left + min);
                if (corner < 2) frame.top = Math.min(y, frame.bottom - min);
                else frame.bottom = Math.max(y, frame.top + min);
                break;
            default:
                touching = false;
        }
        invalidate();
        return true;
    }

    /** The part of the image inside the frame, at the image's own resolution. */
    public Bitmap getCroppedImage() {
        float scale = bitmap.getWidth() / imageRect.width();
        Rect crop = new Rect((int) ((frame.left - imageRect.left) * scale), (int) ((frame.top - imageRect.top) * scale),
                (int) ((frame.right - imageRect.left) * scale), (int) ((frame.bottom - imageRect.top) * scale));
        crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }
}
