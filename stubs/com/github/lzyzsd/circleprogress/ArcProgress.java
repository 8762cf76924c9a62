/*
 * Stand-in for the circle-progress library's ArcProgress view
 * (com.github.lzyzsd.circleprogress.ArcProgress). Here it draws an open grey arc of 270 degrees
 * (gap at the bottom) with a coloured part for progress/max and the progress number in the
 * middle. Used from layout XML with no custom attributes; max is 100. Member: setProgress (the
 * one the app calls).
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ArcProgress extends View {
    private static final int FINISHED_COLOR = 0xFF66BB6A;
    private static final int UNFINISHED_COLOR = 0xFFDDDDDD;
    private static final float START_ANGLE = 135;
    private static final float ARC_ANGLE = 270;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * max is fixed at 100 with no setter, while the library's ArcProgress lets callers change it
     * with setMax.
     */
    private final int max = 100;
    private int progress;

    /**
     * Custom attributes in attrs are ignored here, while the library's view reads its styled
     * attributes, such as colours and stroke width.
     */
    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(dp(8));
        textPaint.setColor(FINISHED_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                getResources().getDisplayMetrics()));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(120);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = arcPaint.getStrokeWidth() / 2;
        float side = Math.min(getWidth(), getHeight());
        float left = (getWidth() - side) / 2 + inset;
        float top = (getHeight() - side) / 2 + inset;
        oval.set(left, top, left + side - 2 * inset, top + side - 2 * inset);

        arcPaint.setColor(UNFINISHED_COLOR);
        canvas.drawArc(oval, START_ANGLE, ARC_ANGLE, false, arcPaint);
        float fraction = Math.max(0f, Math.min(1f, progress / (float) max));
        arcPaint.setColor(FINISHED_COLOR);
        canvas.drawArc(oval, START_ANGLE, ARC_ANGLE * fraction, false, arcPaint);

        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(progress), getWidth() / 2f, baseline, textPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
