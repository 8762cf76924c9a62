/*
 * Stand-in for SpinKit's MultiplePulse style (com.github.ybq.android.spinkit.style.MultiplePulse).
 * Here a still drawable: a filled circle in the middle inside a thin ring at the edge.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class MultiplePulse extends Sprite {
    @Override
    protected void drawShape(Canvas canvas, Paint paint, Rect square) {
        float cx = square.exactCenterX();
        float cy = square.exactCenterY();
        float radius = square.width() / 2f;
        canvas.drawCircle(cx, cy, radius / 2, paint);
        Paint.Style style = paint.getStyle();
        float width = paint.getStrokeWidth();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 10);
        canvas.drawCircle(cx, cy, radius - radius / 20, paint);
        paint.setStyle(style);
        paint.setStrokeWidth(width);
    }
}
