/*
 * Points the user to the system network settings. onCreate enables the up arrow, starts a shimmer
 * animation on the header text and routes both buttons to onClick. onClick applies a one-second
 * debounce, then opens either the mobile data usage page or the Wi-Fi settings. Up navigation
 * behaves the same as Back, and this screen is never finished on its own.
 */
package com.lanlevio.phone.cleaner.speed.booster.smartactivities;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public class NetworkLimitSmartActivity extends AppCompatActivity implements View.OnClickListener{

    Button setLimit;
    Button setWifi;
    ShimmerTextView headerText;
    private Shimmer shimmer;

    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.networklimit);

        headerText = findViewById(R.id.tsdddd114);
        shimmer = new Shimmer();
        // The Shimmer instance is kept in a field and started once, after the header view has been
        // looked up.
        shimmer.start(headerText);

        setLimit = findViewById(R.id.btn_net_limit_smart);
        setWifi = findViewById(R.id.btn_wifi_set_smart);

        setLimit.setOnClickListener(this);
        setWifi.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {

            case R.id.btn_net_limit_smart:
                OpensettingsMobileData();
                break;

            case R.id.btn_wifi_set_smart:
                Opensettingswifi();
                break;

        }

    }


    private void Opensettingswifi() {
        // Uses the public Wi-Fi settings action, unlike the mobile data path, which names a
        // settings component directly.
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    private void OpensettingsMobileData() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Targets one activity inside the system settings package by its class name. On a
            // device whose settings app lacks it, startActivity throws, and the catch below turns
            // that into a short toast instead of a crash.
            intent.setComponent(new ComponentName("com.android.settings",
                    "com.android.settings.Settings$DataUsageSummaryActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(
                    this,
                    "not found on this device",
                    Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Hands off to Back, so the up arrow closes this screen.
        super.onBackPressed();
        return true;
    }

}
