/*
 * Touch test: a full-screen surface that puts a dot where each finger comes down, so dead spots
 * of the touchscreen show up as places that get no dot. Every new pointer of a multi-touch
 * gesture gets its own dot; the dots stay until the screen is closed.
 */
package com.lanlevio.phone.cleaner.speed.booster.testingofdevice.touch;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;

public class TouchMainActivity extends AppCompatActivity implements View.OnTouchListener {

    FrameLayout touchFrame;
    private int markSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        setContentView(R.layout.touchtesting);

        markSize = (int) (32 * getResources().getDisplayMetrics().density);
        touchFrame = findViewById(R.id.frame_touch_dt);
        touchFrame.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            int index = event.getActionIndex();
            markPoint(event.getX(index), event.getY(index));
        }
        return true;
    }

    /**
     * Adds a dot centred on the given point of the surface.
     */
    private void markPoint(float x, float y) {
        ImageView mark = new ImageView(this);
        mark.setImageResource(R.drawable.touch_point_png);
        touchFrame.addView(mark, new FrameLayout.LayoutParams(markSize, markSize));
        mark.setX(x - markSize / 2f);
        mark.setY(y - markSize / 2f);
    }
}
