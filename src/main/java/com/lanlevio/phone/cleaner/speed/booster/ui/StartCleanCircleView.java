/*
 * Draws one stroked ring of fixed radius, centred in the view. onMeasure builds the ring's
 * bounding square, and onDraw strokes it with the current colour and line width. onMeasure must
 * run before onDraw, which needs that rectangle.
 */
package com.lanlevio.phone.cleaner.speed.booster.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanlevio.phone.cleaner.speed.booster.R;

public class StartCleanCircleView extends View {
    private Context mContext;
    private Paint mPaint;
    /**
     * Half of the clean_circle_outer_width dimension and not tied to the view's measured size, so
     * a large dimension can reach past the view's edges.
     */
    private float radius;
    private RectF mRectF;
    private int paintColor;//绘制颜色
    public static int GREENCOLOR = Color.parseColor("#8E8B35");
    public static int YELLOWCOLOR = Color.parseColor("#ef9b25");//绘制黄色
    public static int REDCOLOR = Color.parseColor("#eb5a1e");//绘制红色
    private float strokeWidth;//线宽

    public StartCleanCircleView(Context context) {
        this(context, null);
    }

    public StartCleanCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StartCleanCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mPaint = new Paint();
        // Same value as GREENCOLOR, so the ring starts in that colour until setPaintColor is
        // called.
        paintColor = Color.parseColor("#8E8B35");

        mPaint.setColor(paintColor);
        strokeWidth = dpToPx(3);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(paintColor);
        mPaint.setStrokeWidth(strokeWidth);
        // A 0-to-360 sweep without centre lines gives a closed ring. The stroke straddles the
        // rectangle's edge, so half the line width lies outside the radius.
        canvas.drawArc(mRectF, 0, 360, false, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //绘制外圆半径
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        radius = mContext.getResources().getDimension(R.dimen.clean_circle_outer_width) / 2;
        // For example, a 600 by 400 view with radius 100 gives left 200, top 100, right 400,
        // bottom 300.
        mRectF = new RectF(width * 1.0f / 2 - radius, height * 1.0f / 2 - radius,
                width * 1.0f / 2 + radius, height * 1.0f / 2 + radius);//指定画圆周围的矩形范围
    }

    public int dpToPx(int dp) {
        // Uses the system density and truncates, so 3 dp at density 2.75 is 8.25, giving 8 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public void setStrokeWidth(float strokeWidth) {
        // Shows on the next redraw; unlike setPaintColor, this setter does not request one.
        this.strokeWidth = strokeWidth;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
        invalidate();
    }
}
