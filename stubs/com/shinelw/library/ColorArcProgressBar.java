/*
 * The filled arc runs clockwise from 135 degrees over a grey track. Its share is capped at one and
 * drops to zero when the maximum is not positive.
 */
package com.shinelw.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ColorArcProgressBar library, which no reachable registry serves: a view that
 * keeps a maximum and a current value and draws the current value's share of a 270 degree arc.
 */
public class ColorArcProgressBar extends View {
    private float maxValues = 100;
    private float currentValues;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(24);
    }

    public void setMaxValues(float maxValues) {
        this.maxValues = maxValues;
        invalidate();
    }

    public void setCurrentValues(float currentValues) {
        this.currentValues = currentValues;
        invalidate();
    }

    public float getMaxValues() {
        return maxValues;
    }

    public float getCurrentValues() {
        return currentValues;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) - 24;
        arc.set((getWidth() - size) / 2, 12, (getWidth() + size) / 2, 12 + size);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(arc, 135, 270, false, paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        float share = maxValues > 0 ? Math.min(currentValues / maxValues, 1) : 0;
        canvas.drawArc(arc, 135, 270 * share, false, paint);
    }
}
