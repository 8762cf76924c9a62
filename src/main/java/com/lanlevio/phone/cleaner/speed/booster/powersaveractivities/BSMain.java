/*
 * Shows a battery saver screen: a status label, a live battery level and temperature, and buttons
 * for optimizing and for system settings. The status label is set once in onCreate from free
 * memory compared with a share of total memory and from the Bluetooth state. A battery-change
 * receiver is registered in onStart, where the views it writes are also looked up, and
 * unregistered in onStop. Clicks are debounced to one per second, and the optimize button opens
 * RBProActi on its scan path.
 */
package com.lanlevio.phone.cleaner.speed.booster.powersaveractivities;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.batteryactivities.BatteryActivity;
import com.lanlevio.phone.cleaner.speed.booster.newrambooster.RBProActi;
import com.lanlevio.phone.cleaner.speed.booster.reportsactivities.AlreadyBS;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdsManager;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public class BSMain extends AppCompatActivity implements View.OnClickListener {
    Shimmer shimmer;
    LinearLayout Settingdisplay;
    /**
     * One receiver instance is kept so that onStop unregisters the same object that onStart
     * registered.
     */
    private BroadcastReceiver mBatInfoReceiver = new BatteryInfoReceiver();
    LinearLayout BtnBack;
    InterstitialAd interstitialAd;
    private AdView mAdView;
    private NativeAdsManager manager;
    private NativeAdScrollView nativeAdScrollView;
    RelativeLayout BtnOptimize;
    LinearLayout btnBtryDetail, btnBtryUsage;
    TextView textbatterytemprature;
    ShimmerTextView txBatteryStatus;
    ArcProgress pb;
    /**
     * Last battery level and whole-degree temperature, both written by BatteryInfoReceiver.
     */
    int level;
    int temperature;
    /**
     * Elapsed-realtime timestamp of the last accepted click; 0 lets the first click through.
     */
    private long mLastClickTime=0;


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bgs_bs_main);


        txBatteryStatus = findViewById(R.id.txt_battery_status_saver);
        shimmer = new Shimmer();

        // Must run after txBatteryStatus is found above, because it writes that view.
        showBatteryStatus();


        Settingdisplay = findViewById(R.id.btn_displaySet_bs);
        BtnBack = findViewById(R.id.btn_back_bs);
        BtnOptimize = findViewById(R.id.btn_optimize_saver);
        btnBtryDetail = findViewById(R.id.btn_btrydetail_bs);
        btnBtryUsage = findViewById(R.id.btn_btryusage_bs);

        Settingdisplay.setOnClickListener(this);
        BtnBack.setOnClickListener(this);
        BtnOptimize.setOnClickListener(this);
        btnBtryDetail.setOnClickListener(this);
        btnBtryUsage.setOnClickListener(this);


}


    @Override
    public void onClick(View v) {
        long time = SystemClock.elapsedRealtime();
        // Clicks within 1000 ms of the last accepted click are ignored. Example: last accepted at
        // 5000, a click at 5600 is dropped and one at 6000 is handled.
        if ( time - mLastClickTime >= 1000) {
            // 更新onClick响应时间
            mLastClickTime = SystemClock.elapsedRealtime();
                    switch (v.getId()) {

                case R.id.btn_optimize_saver:
                    openBSopt();
                    break;
                case R.id.btn_btrydetail_bs:
                    startActivity(new Intent(this, BatteryActivity.class));
                    break;
                case R.id.btn_btryusage_bs:
                    startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
                    break;
                case R.id.btn_back_bs:
                    goback();
                    break;
                case R.id.btn_displaySet_bs:
                    Opensettingsdisplay();
                    break;
            }
        }
    }

    private void BSCCleaned() {
        openBSopt();
    }

    private void launchccleaned() {
        startActivity(new Intent(this, AlreadyBS.class));
    }

    /**
     * The "fromfstoRB" extra makes RBProActi play only the scan animation and then open AfterCD,
     * without killing any tasks.
     */
    private void openBSopt() {
        Intent intent1 = new Intent(this, RBProActi.class);
        intent1.putExtra("fromfstoRB", "FS");
        startActivity(intent1);
    }

    /**
     * super.onBackPressed is called directly, giving the on-screen back button the default back
     * behaviour.
     */
    private void goback() {
        super.onBackPressed();
    }

    private void Opensettingsdisplay() {

        startActivity(new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS));

    }


    //  battery broadcast receiver
    class BatteryInfoReceiver extends BroadcastReceiver {
        /**
         * Handles ACTION_BATTERY_CHANGED; missing extras read as 0. Temperature arrives in tenths
         * of a degree Celsius, and integer division truncates it, e.g. 315 becomes 31.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            level = intent.getIntExtra("level", 0);
            temperature = (intent.getIntExtra("temperature", 0) / 10);//温度

            pb.setProgress(level);
            textbatterytemprature.setText(temperature + " \u00B0C temperature");
        }
    }


    private void showBatteryStatus() {

        // Bluetooth counts against an "Excellent" rating only when an adapter exists and is
        // enabled.
        BluetoothAdapter localBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // get Ram
        ActivityManager mg = (ActivityManager) getBaseContext().getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mg.getMemoryInfo(mi);
        // Both sides of the comparison are integer quotients of byte counts. Example: availMem
        // 2,040,000,000 gives 2000 and totalMem 4,500,000,000 gives 1000; since 2000 > 1000 and
        // Bluetooth is off, the label reads Excellent.
        long mem = mi.availMem / 1020000;
        int freeMem = (int) mem;
        int freeMemThreshold = (int) (mi.totalMem / 4500000);
        // Below Jelly Bean the label is left as it is in the layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        } else {
            if (((freeMem > freeMemThreshold)) && (localBluetoothAdapter == null || !localBluetoothAdapter.isEnabled())) {
                txBatteryStatus.setText(Html.fromHtml("<font color='#ffffff'>Excellent</font>"));
                txBatteryStatus.setTextColor(Color.GREEN);


            } else {
                txBatteryStatus.setText("Fast Draining");
                txBatteryStatus.setTextColor(Color.RED);

            }
        }
    }


    private void registerBatteryReceiver() {

        // The sticky battery intent reaches onReceive later on the main thread, so the view
        // lookups below are done before onReceive uses pb and the temperature text.
        registerReceiver(mBatInfoReceiver, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
        // Creating object of ArcProgress to impliment the circular progress bar

        textbatterytemprature = findViewById(R.id.txt_battery_temp_saver);
        pb = findViewById(R.id.progressbar_battery_saver);


    }

    @Override
    protected void onStart() {
        // Registration and the view lookup happen on every start, matching the unregister in each
        // onStop.
        registerBatteryReceiver();
        super.onStart();
    }

    @Override
    protected void onStop() {
        unregisterReceiver(mBatInfoReceiver); // Unregister the Broadcast Receiver object
        super.onStop();
    }


}
