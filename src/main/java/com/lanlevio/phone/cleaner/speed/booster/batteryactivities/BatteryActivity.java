/*
 * Shows the device's battery details on one screen and keeps them current. On creation it looks up
 * the text views, fills them once from values that BatteryInfo reads out of the default shared
 * preferences, and starts MonitorService. While the screen is resumed, every battery-changed
 * broadcast becomes a fresh BatteryInfo that updateView turns into readable strings through the
 * get helpers. A second receiver, active between onStart and onStop, handles only the presence
 * flag. The buttons go back, open the main screen or open BSMain, and the last two also finish
 * this activity.
 */
package com.lanlevio.phone.cleaner.speed.booster.batteryactivities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.phone.cleaner.speed.booster.Majestic_MainActivity_Studio;
import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.powersaveractivities.BSMain;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdView;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public class BatteryActivity extends Activity {

    //Ads
    LinearLayout homebutton;
    private InterstitialAd interstitialAd;
    private NativeAdsManager manager;
    private NativeAdScrollView nativeAdScrollView;
    private AdView mAdView;

    //Buttons
    ImageButton btnsaverB, btnwidgetbig;
  //Buttons

    //Views
    private TextView mStatusView;
    private TextView mPlugView;
    private TextView mTemperatureView;
    private TextView mLevelView;
    private TextView mScaleView;
    private TextView mVoltageView;
    private TextView mTechnologyView;
    private TextView mHealthView;
    private TextView mPresentView;
    private ShimmerTextView batteryview;
    //Views

    //animations
    private Shimmer shimmer;
    /**
     * Static, so the last presence flag read by BatteryPresentReceiver is shared by every instance
     * of this activity.
     */
    static boolean present;
    /**
     * Both receivers listen for the same broadcast but are registered in different lifecycle
     * pairs: this one in onResume/onPause, the next in onStart/onStop.
     */
    private final BroadcastReceiver broadcastReceiver = new BatteryChangedReceiver();
    private BroadcastReceiver mBatInfoReceiver = new BatteryPresentReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.batteryactivities);
        LinearLayout linearLayout = findViewById(R.id.main_layout_batteryactivity);
        Animation animationMainLay = AnimationUtils.loadAnimation(this, R.anim.trans_main_layout);
        linearLayout.startAnimation(animationMainLay);

        // These helpers look up views with findViewById, so they must run after setContentView.
        addListenerOnBtnWidgetbig();
        addListenerOnBtnSaverFRomBatteryMenu();
        addListenerOnBtnHome();

        findViewById(R.id.btn_back_bs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the qualified super call because this runs inside an anonymous listener,
                // where plain super would refer to the listener.
                BatteryActivity.super.onBackPressed();
            }
        });

        //Views
        mStatusView = findViewById(R.id.state);
        mPlugView = findViewById(R.id.plug);
        mLevelView = findViewById(R.id.level);
        mScaleView = findViewById(R.id.scale);
        mVoltageView = findViewById(R.id.voltage);
        mTemperatureView = findViewById(R.id.temperature);
        mTechnologyView = findViewById(R.id.technology);
        mHealthView = findViewById(R.id.health);
        mPresentView = findViewById(R.id.present);
        batteryview = findViewById(R.id.textView30);
        shimmer = new Shimmer();
        shimmer.start(batteryview);

        //init method
        BatteryInfo info = new BatteryInfo(PreferenceManager.getDefaultSharedPreferences(this));
        updateView(info);
        // The service is started each time the screen is created, and onDestroy decides whether to
        // stop it.
        startService(new Intent(this, MonitorService.class));

    }

    @Override
    public void onStart() {
        // Battery-changed is a sticky broadcast, so registering delivers the current presence flag
        // right away.
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        super.onStart();
    }

    @Override
    public void onStop() {
        // Must stay paired with the registration in onStart, because unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        unregisterReceiver(mBatInfoReceiver);

        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // Registering here and unregistering in onPause limits view updates to the time the screen
        // is in the foreground.
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shimmer.cancel();
        // Leaves the service running while home-screen widgets still exist, since they also rely
        // on it.
        if (BatteryWidget.getNumberOfWidgets(this) == 0) {
            stopService(new Intent(this, MonitorService.class));
        }
    }

    /**
     * Writes every field except presence, which only BatteryPresentReceiver sets.
     */
    private synchronized void updateView(BatteryInfo info) {
        mStatusView.setText(getStatus(info));
        mPlugView.setText(getPlug(info));
        mTemperatureView.setText(getTemperature(info));
        mHealthView.setText(getHealth(info));
        mLevelView.setText(getLevel(info));
        mScaleView.setText(getScale(info));
        mVoltageView.setText(getVoltage(info));
        mTechnologyView.setText(getTechnology(info));
    }

    public void addListenerOnBtnWidgetbig() {
        btnwidgetbig = findViewById(R.id.widget_btn_big);
        btnwidgetbig.setOnClickListener(new WidgetButtonClickListener());
    }

    public void addListenerOnBtnSaverFRomBatteryMenu() {
        btnsaverB = findViewById(R.id.battery_saver_btn_from_battery_info);
        btnsaverB.setOnClickListener(new BatterySaverClickListener());
    }


    public void addListenerOnBtnHome() {
        final Context context = BatteryActivity.this;
        homebutton = findViewById(R.id.btn_home_batteryinfo);
        homebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View btnhome) {
                Intent intent = new Intent(context, Majestic_MainActivity_Studio.class);
                // If the main screen is already in the task, CLEAR_TOP removes the activities
                // above it instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finishing keeps this screen from remaining behind the main screen.
                finish();
            }
        });
    }

    class WidgetButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

        }

    }

    class BatterySaverClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(BatteryActivity.this, BSMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Any code not listed, including BATTERY_STATUS_UNKNOWN, falls through to the Unknown string.
     */
    private String getStatus(BatteryInfo info) {
        switch (info.getStatus()) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return getString(R.string.batteryStatusCharging);
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return getString(R.string.batteryStatusDischarging);
            case BatteryManager.BATTERY_STATUS_FULL:
                return getString(R.string.batteryStatusFull);
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return getString(R.string.batteryStatusNotCharging);
            default:
                return getString(R.string.Unknown);
        }
    }

    /**
     * A value of 0 means unplugged; codes other than AC and USB also fall to the default and show
     * as no plug.
     */
    private String getPlug(BatteryInfo info) {
        switch (info.getPlugged()) {
            case 0:
                return getString(R.string.batteryPlugNone);
            case BatteryManager.BATTERY_PLUGGED_AC:
                return getString(R.string.batteryPlugAC);
            case BatteryManager.BATTERY_PLUGGED_USB:
                return getString(R.string.batteryPlugUSB);
            default:
                return getString(R.string.batteryPlugNone);
        }
    }

    private String getTemperature(BatteryInfo info) {
        // The value is in tenths of a degree, and the float division keeps the decimal: 254
        // becomes "25.4° C".
        return info.getTemperature() / 10.0f + "\u00B0" + " C";
    }

    private String getHealth(BatteryInfo info) {
        switch (info.getHealth()) {
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return getString(R.string.batteryHealthDead);
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return getString(R.string.batteryHealthGood);
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return getString(R.string.batteryHealthOverheat);
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return getString(R.string.batteryHealthOverVoltage);
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return getString(R.string.batteryHealthUnspecifiedFailure);
            default:
                return getString(R.string.Unknown);
        }
    }

    private String getLevel(BatteryInfo info) {
        // The raw level gets a percent sign without being divided by the scale shown next to it,
        // so a level of 80 gives "80%".
        return String.valueOf(info.getLevel()) + "%";
    }

    private String getScale(BatteryInfo info) {
        return String.valueOf(info.getScale());
    }

    private String getVoltage(BatteryInfo info) {
        // The value is in millivolts, so 4200 becomes "4200mV".
        return String.valueOf(info.getVoltage()) + "mV";
    }

    private String getTechnology(BatteryInfo info) {
        return info.getTechnology();
    }

    class BatteryChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action before reading extras, so only battery-changed intents reach
            // updateView.
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // This BatteryInfo reads from the broadcast's extras rather than from stored
                // preferences.
                BatteryInfo info = new BatteryInfo(intent);
                updateView(info);
            }
        }
    }

    class BatteryPresentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();

            // Stores the flag in the static field as well as showing it.
            present = extras.getBoolean(BatteryManager.EXTRA_PRESENT);
            // Concatenating with an empty string turns the boolean into the text "true" or
            // "false".
            mPresentView.setText("" + present);
        }
    }

}
