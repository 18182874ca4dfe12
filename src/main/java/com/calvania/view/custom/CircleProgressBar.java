/*
 * Draws a 270-degree arc and, while visible, advances its start angle by 10 degrees and schedules
 * the next frame on each draw. The spinning therefore comes from onDraw re-triggering itself
 * through postInvalidateOnAnimation. The stroke width scales with the view's size.
 */
package com.calvania.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.calvania.prod.R;

/**
 * An indeterminate progress indicator: an arc that spins while the view is shown.
 */
public class CircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Measured in degrees, starting at 0 and stepping by 10 through 0 to 350.
     */
    private float startAngle;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Uses the accent colour until setBarColor replaces it.
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setBarColor(int color) {
        paint.setColor(color);
        // Redraws so the new colour shows straight away.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, but at least 2 px. For example, a 96x96 view
        // gives 9.6 and a 10x10 view gives 2.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        paint.setStrokeWidth(stroke);
        // Insets the arc by a full stroke width, more than the half-stroke needed, so the stroke
        // centred on the arc stays inside the view.
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(bounds, startAngle, 270, false, paint);
        // When the view is not visible, no next frame is posted and the loop stops until something
        // redraws the view.
        if (getVisibility() == VISIBLE) {
            // Wraps around at a full turn: 350 plus 10 gives 0.
            startAngle = (startAngle + 10) % 360;
            postInvalidateOnAnimation();
        }
    }
}
