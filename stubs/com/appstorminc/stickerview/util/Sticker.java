/* Replacement for the stickerview library (not served by any reachable registry): movable text and image stickers. */
package com.appstorminc.stickerview.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A view group holding one content view. A touch selects it and dragging moves it; while its
 * controls show, a border and a close control that removes it are drawn.
 */
public abstract class Sticker extends FrameLayout {
    private final TextView closeControl;
    private final Paint borderPaint = new Paint();
    private StickerOperationListener listener;
    private float lastX, lastY;
    private int shadowDx, shadowDy, shadowRadius, shadowColor = Color.GRAY;

    public Sticker(Context context) {
        super(context);
        setWillNotDraw(false);
        setClipToPadding(false);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLUE);
        borderPaint.setStrokeWidth(2);
        closeControl = new TextView(context);
        closeControl.setText("X");
        closeControl.setTextColor(Color.WHITE);
        closeControl.setBackgroundColor(Color.RED);
        closeControl.setGravity(Gravity.CENTER);
        closeControl.setOnClickListener(v -> {
            ((ViewGroup) getParent()).removeView(this);
            if (listener != null) listener.onStickerClosed(this);
        });
        LayoutParams closeParams = new LayoutParams(pad, pad, Gravity.TOP | Gravity.END);
        // Negative margins put the control into the padded corner, outside the content.
        closeParams.setMargins(0, -pad, -pad, 0);
        addView(closeControl, closeParams);
        setControlsVisibility(false);
    }

    /** Adds the sticker's content inside the border. */
    protected void setMainView(View view) {
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setStickerOperationListener(StickerOperationListener listener) {
        this.listener = listener;
    }

    public void setControlsVisibility(boolean visible) {
        closeControl.setVisibility(visible ? VISIBLE : GONE);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (closeControl.getVisibility() == VISIBLE)
            canvas.drawRect(getPaddingLeft() / 2f, getPaddingTop() / 2f, getWidth() - getPaddingRight() / 2f,
                    getHeight() - getPaddingBottom() / 2f, borderPaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return closeControl.getVisibility() != VISIBLE || !isOn(closeControl, event);
    }

    private static boolean isOn(View view, MotionEvent event) {
        return event.getX() >= view.getLeft() && event.getX() < view.getRight()
                && event.getY() >= view.getTop() && event.getY() < view.getBottom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStickerSelected(this);
                break;
            case MotionEvent.ACTION_MOVE:
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /** Applies the shadow values to what the sticker draws. */
    protected void onShadowChanged(int dx, int dy, int radius, int color) {
    }

    public int getShadowDx() {
        return shadowDx;
    }

    public void setShadowDx(int shadowDx) {
        this.shadowDx = shadowDx;
        onShadowChanged(shadowDx, shadowDy, shadowRadius, shadowColor);
    }

    public int getShadowDy() {
        return shadowDy;
    }

    public void setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
        onShadowChanged(shadowDx, shadowDy, shadowRadius, shadowColor);
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        onShadowChanged(shadowDx, shadowDy, shadowRadius, shadowColor);
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        onShadowChanged(shadowDx, shadowDy, shadowRadius, shadowColor);
    }

    public int getXRotate() {
        return (int) getRotationX();
    }

    public void setXRotate(int rotation) {
        setRotationX(rotation);
    }

    public int getYRotate() {
        return (int) getRotationY();
    }

    public void setYRotate(int rotation) {
        setRotationY(rotation);
    }

    public int getZrotate() {
        return (int) getRotation();
    }

    public void setZRotate(int rotation) {
        setRotation(rotation);
    }
}
