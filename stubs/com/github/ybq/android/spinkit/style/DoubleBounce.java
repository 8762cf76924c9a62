/*
 * Stand-in for SpinKit's DoubleBounce style (com.github.ybq.android.spinkit.style.DoubleBounce).
 * Here a still drawable: one filled circle filling its square.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class DoubleBounce extends Sprite {
    @Override
    protected void drawShape(Canvas canvas, Paint paint, Rect square) {
        canvas.drawCircle(square.exactCenterX(), square.exactCenterY(), square.width() / 2f, paint);
    }
}
