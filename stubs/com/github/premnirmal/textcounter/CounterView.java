/*
 * Stand-in for the text-counter library's CounterView
 * (com.github.premnirmal.textcounter.CounterView): a TextView that counts up (or down) to a
 * number. Here start shows the start value, then steps to the end value over about a second
 * with a Handler on the main looper, showing whole numbers, and ends on the end value. Usable
 * from layout XML with no custom attributes.
 */
package com.github.premnirmal.textcounter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class CounterView extends TextView {
    private static final int STEPS = 20;
    private static final long STEP_MILLIS = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private float startValue;
    private float endValue;

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    public void start() {
        handler.removeCallbacksAndMessages(null);
        final float from = startValue;
        final float to = endValue;
        show(from);
        for (int i = 1; i <= STEPS; i++) {
            final float value = from + (to - from) * i / STEPS;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    show(value);
                }
            }, STEP_MILLIS * i);
        }
    }

    private void show(float value) {
        setText(String.valueOf(Math.round(value)));
    }
}
