/* Replacement for the QuadFlask colorpicker library (not served by any reachable registry). */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A colour wheel: hue round it, saturation out from the centre; a touch picks that point's colour. */
public class ColorPickerView extends View {
    public enum WHEEL_TYPE {FLOWER, CIRCLE}

    private final List<OnColorChangedListener> listeners = new ArrayList<>();
    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG), markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0, 0, 1};

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3);
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        listeners.add(listener);
    }

    /** Moves the marker to this colour's point of the wheel without telling the listeners. */
    public void setInitialColor(int color, boolean updateText) {
        Color.colorToHSV(color, hsv);
        hsv[2] = 1;
        invalidate();
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - markerPaint.getStrokeWidth() * 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : width;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int[] hues = new int[13];
        for (int i = 0; i < hues.length; i++) hues[i] = Color.HSVToColor(new float[]{i * 30 % 360, 1, 1});
        Shader sweep = new SweepGradient(w / 2f, h / 2f, hues, null);
        Shader white = new RadialGradient(w / 2f, h / 2f, Math.max(radius(), 1), Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        wheelPaint.setShader(new ComposeShader(sweep, white, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        canvas.drawCircle(cx, cy, r, wheelPaint);
        double angle = Math.toRadians(hsv[0]);
        markerPaint.setColor(Color.BLACK);
        canvas.drawCircle(cx + (float) Math.cos(angle) * hsv[1] * r, cy + (float) Math.sin(angle) * hsv[1] * r,
                markerPaint.getStrokeWidth() * 3, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        hsv[1] = Math.min(1, (float) Math.hypot(dx, dy) / radius());
        int color = Color.HSVToColor(hsv);
        for (OnColorChangedListener listener : listeners) listener.onColorChanged(color);
        invalidate();
        return true;
    }
}
