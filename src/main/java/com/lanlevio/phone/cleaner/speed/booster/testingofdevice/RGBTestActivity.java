/*
 * Fills a full-screen overlay with solid red, green or blue so the display can be checked one
 * colour at a time. The overlay stays hidden until the first colour button is pressed. After that,
 * each press recolours it. Presses are debounced to one per second.
 */
package com.lanlevio.phone.cleaner.speed.booster.testingofdevice;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;

public class RGBTestActivity  extends AppCompatActivity implements View.OnClickListener {

    FrameLayout FrameRGBTest;
Button RED,GREEN,BLUE;
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screentesting);
        FrameRGBTest =findViewById(R.id.frame_lyout_rgb_dt);
        // Hidden at start so the colour buttons stay visible; raising it to the front lets it
        // cover the other views once it is shown.
        FrameRGBTest.setVisibility(View.GONE);
        FrameRGBTest.bringToFront();

        RED = findViewById(R.id.RED);
        GREEN = findViewById(R.id.GREEN);
        BLUE = findViewById(R.id.BLUE);
        RED.setOnClickListener(this);
        GREEN.setOnClickListener(this);
        BLUE.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Drops any press within 1000 ms of the last accepted one; for example, presses at 3000
        // and 3400 ms change the colour only once.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch(view.getId()) {
            case R.id.RED:
                // Each case makes the overlay visible first, so the very first press both reveals
                // the overlay and sets its colour.
                FrameRGBTest.setVisibility(View.VISIBLE);
                FrameRGBTest.setBackgroundColor(getResources().getColor(R.color.red_color));
                break;

            case R.id.GREEN:
                FrameRGBTest.setVisibility(View.VISIBLE);
                FrameRGBTest.setBackgroundColor(getResources().getColor(R.color.green_color));
                break;

            case R.id.BLUE:
                FrameRGBTest.setVisibility(View.VISIBLE);
                FrameRGBTest.setBackgroundColor(getResources().getColor(R.color.blue_color));
                break;

        }
    }
}
