/*
 * Draws a fixed-progress ring: a faint full circle as the track, with an orange arc on top whose
 * sweep matches the progress. setProgress clamps the value and invalidates the view, so the next
 * onDraw shows it.
 */
package com.fenverex.apps.channel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress, 0 to 100.
 */
public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The 4dp stroke is converted to pixels, for example 8px at density 2.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // Values are clamped, so 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // The bounds are inset by the stroke width so the stroke, which is centred on the oval's
        // edge, is not cut off at the view's edges.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(0x66FFFFFF);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(0xFFFF6600);
        // An angle of -90 starts at twelve o'clock. Dividing by 100f keeps the fraction, so
        // progress 25 sweeps 90 degrees.
        canvas.drawArc(bounds, -90, 360 * progress / 100f, false, paint);
    }
}
