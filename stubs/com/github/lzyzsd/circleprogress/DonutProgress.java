/*
 * Stand-in for the circle-progress library's DonutProgress view
 * (com.github.lzyzsd.circleprogress.DonutProgress). Here it draws a full grey ring with a
 * coloured arc for progress/max, clockwise from the top, and no text: the layouts that hold it
 * show their figures in their own text views. Used from layout XML with no custom attributes; max
 * starts at 100. Members: setMax, setProgress (the ones the app calls).
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class DonutProgress extends View {
    private static final int FINISHED_COLOR = 0xFF42A5F5;
    private static final int UNFINISHED_COLOR = 0xFFDDDDDD;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dp(10));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(100);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth() / 2;
        float side = Math.min(getWidth(), getHeight());
        float left = (getWidth() - side) / 2 + inset;
        float top = (getHeight() - side) / 2 + inset;
        oval.set(left, top, left + side - 2 * inset, top + side - 2 * inset);

        ringPaint.setColor(UNFINISHED_COLOR);
        canvas.drawOval(oval, ringPaint);
        float fraction = max > 0 ? Math.max(0f, Math.min(1f, progress / (float) max)) : 0f;
        ringPaint.setColor(FINISHED_COLOR);
        canvas.drawArc(oval, -90, 360 * fraction, false, ringPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
