/*
 * A screen with two battery shortcuts: one opens the system battery usage summary and the other
 * opens the app's BatteryActivity. Both buttons share onClick, which drops any tap less than one
 * second after the last accepted one and updates the timestamp only for accepted taps.
 */
package com.lanlevio.phone.cleaner.speed.booster.smartactivities;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.batteryactivities.BatteryActivity;

public class BatteryUsageSmartActiviry extends AppCompatActivity implements View.OnClickListener {

    Button btnbatteryusage;

    ImageView btnbattery;

    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.batteryinformation);

        btnbatteryusage = findViewById(R.id.btn_battery_usage_smart);
        btnbattery = findViewById(R.id.btn_battery_from_smart);

        btnbatteryusage.setOnClickListener(this);
        btnbattery.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {

            case R.id.btn_battery_usage_smart:
                Intent batteryUsageIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                // Uses the platform ACTION_POWER_USAGE_SUMMARY action, so whichever settings
                // screen handles that action is shown.
                startActivity(batteryUsageIntent);

                break;
            case R.id.btn_battery_from_smart:
                // No finish follows either launch, so Back returns to this screen.
                Intent batteryIntent = new Intent(BatteryUsageSmartActiviry.this, BatteryActivity.class);
                startActivity(batteryIntent);
                break;

        }

    }

}
