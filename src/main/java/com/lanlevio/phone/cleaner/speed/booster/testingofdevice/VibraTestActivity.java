/*
 * Vibrates the device for five seconds as soon as the screen opens, so the vibration motor can be
 * felt.
 */
package com.lanlevio.phone.cleaner.speed.booster.testingofdevice;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;

public class VibraTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vibration_testing);
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Runs once per creation, so recreating the activity, such as on rotation, starts the
        // vibration again.
        v.vibrate(5000);
    }
}
