/*
 * Stand-in for the SpinKit loading-indicator library's base drawable
 * (com.github.ybq.android.spinkit.sprite.Sprite). Here a Sprite is a still drawable: each style
 * draws one plain shape in one colour inside its bounds (the app hands them to
 * ProgressBar.setIndeterminateDrawable). It is Animatable so that the ProgressBar starts and
 * stops it as it would the real one, but start animates nothing.
 */
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class Sprite extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;

    protected Sprite() {
        paint.setColor(0xFF42A5F5);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Draws the shape of this style with the paint inside the given square. */
    protected abstract void drawShape(Canvas canvas, Paint paint, Rect square);

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int side = Math.min(bounds.width(), bounds.height());
        int left = bounds.centerX() - side / 2;
        int top = bounds.centerY() - side / 2;
        drawShape(canvas, paint, new Rect(left, top, left + side, top + side));
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
