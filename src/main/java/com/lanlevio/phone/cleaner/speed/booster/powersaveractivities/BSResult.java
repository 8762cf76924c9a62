/*
 * Shows a power-saver report with entrance animations, and rows for Bluetooth, Wi-Fi and mobile
 * data that are visible only while that connection is active. Those rows are refreshed in onStart,
 * so coming back from a settings screen updates them. Buttons, debounced to one click per second,
 * open the matching system settings screens. Both the back key and the up arrow return to
 * Majestic_MainActivity_Studio with CLEAR_TOP and NEW_TASK and finish this screen.
 */
package com.lanlevio.phone.cleaner.speed.booster.powersaveractivities;

import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.Majestic_MainActivity_Studio;
import com.lanlevio.phone.cleaner.speed.booster.R;

public class BSResult extends AppCompatActivity implements   View.OnClickListener {

    public static final String TAG = "Battery Saver";

    /**
     * These are static, so they are shared by all instances. They are rewritten only when an
     * active connected network exists; otherwise the previous values stay.
     */
    private static boolean wifiConnected = false;
    private static boolean mobileConnected = false;


    LinearLayout lyWifi, lyBlutooth, lyMobileData;
    Animation CircleAnimation;
    Animation LayoutAnimation;
    ImageView Circle;
    LinearLayout layoutMainPSR;
    Button BtnSettingdisplayaa, BtnSettingdisplaybb, Btnbluetoothset, BtnWifiSet
            , BtnMobileData, BtnBtryUsage ;
    /**
     * Elapsed-realtime timestamp of the last accepted click, used for the one-second debounce.
     */
    private long mLastClickTime=0;
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This runs before setContentView and requires the theme to supply an action bar, since
        // getSupportActionBar's result is used without a null check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.powersaverreport);



        BtnSettingdisplayaa = findViewById(R.id.btn_display_settings_aa_ps);
        BtnSettingdisplaybb = findViewById(R.id.btn_display_settings_bb_psr);
        Btnbluetoothset = findViewById(R.id.btn_bluetooth_set_psr);
        BtnWifiSet = findViewById(R.id.btn_wifi_set_psr);
        BtnMobileData = findViewById(R.id.btn_mobile_data_psr);
        BtnBtryUsage = findViewById(R.id.btn_btryusage_bsr);


        BtnSettingdisplayaa.setOnClickListener(this);
        BtnSettingdisplaybb.setOnClickListener(this);
        Btnbluetoothset.setOnClickListener(this);
        BtnWifiSet.setOnClickListener(this);
        BtnMobileData.setOnClickListener(this);
        BtnBtryUsage.setOnClickListener(this);


        lyBlutooth = findViewById(R.id.layout_bluetooth_psr);
        lyMobileData = findViewById(R.id.layout_mobiledata_psr);
        lyWifi = findViewById(R.id.layout_wifi_psr);
        layoutMainPSR = findViewById(R.id.layout_main_psr);

        LayoutAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_main_layout);
        // The whole report layout plays the trans_main_layout entrance animation once per
        // creation.
        layoutMainPSR.startAnimation(LayoutAnimation);

        Circle = findViewById(R.id.img_circle_psr);
        Circle.setImageResource(R.drawable.circle_of_sheild_png);
        CircleAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_anim);
        // The shield image is set in code and then plays the fade_anim animation.
        Circle.startAnimation(CircleAnimation);



    }

    /**
     * Runs on every start, so the connection rows reflect changes made in settings while this
     * screen was hidden.
     */
    @Override
    public void onStart() {
        super.onStart();
        checkNetworkConnection();
        checkBluetooth();

    }

    private void checkBluetooth() {

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The row is shown only if the device has an adapter and it is turned on; otherwise it is
        // removed from the layout.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {

            lyBlutooth.setVisibility(View.VISIBLE);
        } else {

            lyBlutooth.setVisibility(View.GONE);
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes to the main screen, clearing the activities above it, and finishes this one;
        // other keys get only the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent gotomainandleave = new Intent(this, Majestic_MainActivity_Studio.class);
            gotomainandleave.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(gotomainandleave);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }



    private void checkNetworkConnection() {

        // Both rows are hidden first, so with no active network, or one that is not connected,
        // they stay hidden.
        lyWifi.setVisibility(View.GONE);
        lyMobileData.setVisibility(View.GONE);
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            // The active network has one type, so the check below turns on the row matching that
            // type.
            wifiConnected = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            mobileConnected = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
            if (wifiConnected) {

                lyWifi.setVisibility(View.VISIBLE);


                if (mobileConnected) {

                    lyMobileData.setVisibility(View.VISIBLE);


                }
            } else {
                if (mobileConnected) {

                    lyMobileData.setVisibility(View.VISIBLE);


                } else {
                    lyWifi.setVisibility(View.GONE);
                    lyMobileData.setVisibility(View.GONE);
                }
            }
        }
    }

    public void onClick(View v) {
        // 预防button重复点击
        long time = SystemClock.elapsedRealtime();
        // Same one-second debounce as BSMain: a click closer than 1000 ms to the last accepted one
        // is ignored.
        if ( time - mLastClickTime >= 1000) {
            // 更新onClick响应时间
            mLastClickTime = SystemClock.elapsedRealtime();
            switch (v.getId()) {

                // Both display buttons open the same display settings screen.
                case R.id.btn_display_settings_bb_psr:
                    Opensettingsdisplay();

                    break;
                case R.id.btn_display_settings_aa_ps:
                    Opensettingsdisplay();

                    break;

                case R.id.btn_bluetooth_set_psr:
                    Opensettingsbluetooth();
                    break;

                case R.id.btn_wifi_set_psr:
                    Opensettingswifi();
                    break;

                case R.id.btn_mobile_data_psr:
                    OpensettingsMobileData();
                    break;

                case R.id.btn_btryusage_bsr:
                    startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
                    break;

            }
        }
    }

    //*************************************
    //Settings START HERE
    //*************************************

    private void Opensettingsdisplay() {

        startActivity(new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS));
    }

    private void Opensettingsbluetooth() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
        startActivity(intent);
    }

    private void Opensettingswifi() {

        startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
    }

    private void OpensettingsMobileData() {


        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        // The data usage screen is targeted by an explicit component in the system settings
        // package, because that screen may not exist on every device.
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "not found on this device", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Up navigation does what the back key does: it opens the main screen with CLEAR_TOP and
     * NEW_TASK, finishes this screen, and reports the event as handled.
     */
    public boolean onSupportNavigateUp() {

        Intent backToMain = new Intent(this, Majestic_MainActivity_Studio.class);
        backToMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(backToMain);
        finish();
        return true;
    }

}
