/*
 * Stand-in for SpinKit's FoldingCube style (com.github.ybq.android.spinkit.style.FoldingCube).
 * Here a still drawable: one filled square, half the size of its bounds, in the middle.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class FoldingCube extends Sprite {
    @Override
    protected void drawShape(Canvas canvas, Paint paint, Rect square) {
        int quarter = square.width() / 4;
        canvas.drawRect(square.left + quarter, square.top + quarter,
                square.right - quarter, square.bottom - quarter, paint);
    }
}
