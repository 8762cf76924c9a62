/*
 * Stand-in for SpinKit's ChasingDots style (com.github.ybq.android.spinkit.style.ChasingDots).
 * Here a still drawable: two filled dots, one at the top and one at the bottom of its square.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class ChasingDots extends Sprite {
    @Override
    protected void drawShape(Canvas canvas, Paint paint, Rect square) {
        float radius = square.width() / 5f;
        canvas.drawCircle(square.exactCenterX(), square.top + radius, radius, paint);
        canvas.drawCircle(square.exactCenterX(), square.bottom - radius, radius, paint);
    }
}
