/*
 * Shows the screen-test layout full screen and does nothing else; closing it with back returns to
 * the device-testing menu.
 */
package com.lanlevio.phone.cleaner.speed.booster.testingofdevice;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;

public class BlackScreenTestActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screentestingactivities);
    }
}
