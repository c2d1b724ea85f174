/*
 * The wheel animates itself. Each onDraw paints a 270-degree arc from startAngle, moves startAngle
 * on by 8 degrees, and queues the next frame while the view is visible.
 */
package com.fenverex.apps.channel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An indeterminate spinner: a three-quarter arc that turns while the view is visible.
 */
public class ProgressWheel extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float startAngle;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The 3dp stroke is converted to pixels, for example 6px at density 2.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFF6600);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, startAngle, 270, false, paint);
        // The modulo keeps the angle within 0 to 359, so 352 plus 8 wraps to 0.
        startAngle = (startAngle + 8) % 360;
        if (getVisibility() == VISIBLE) {
            // Once the view is not visible, no frame is queued, and turning resumes only when
            // something else invalidates the view.
            postInvalidateDelayed(16);
        }
    }
}
