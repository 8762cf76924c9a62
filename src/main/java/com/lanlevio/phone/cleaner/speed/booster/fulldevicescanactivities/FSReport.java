/*
 * Shows the after-scan report: junk cleaned, available RAM, battery temperature, and which of
 * Wi-Fi, mobile data and Bluetooth are on, with buttons that open the matching system settings
 * screens. onCreate binds the views, records the current hour under "cfdateFSR" for FSActivity to
 * read, and computes free RAM once. onStart refreshes the network and Bluetooth rows and registers
 * the battery receiver, and onStop unregisters it, so the temperature updates only while the
 * screen is visible. Both the back key and the back button return to the main activity.
 */
package com.lanlevio.phone.cleaner.speed.booster.fulldevicescanactivities;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.Majestic_MainActivity_Studio;
import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.ui.JunkCleanActivity;

import java.text.DecimalFormat;
import java.util.Date;

public class FSReport extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "Battery Saver";
    Context context = this;
    int temperature;
    String availMemText;
    TextView TXfreeram;
    ImageView Circle;
    LinearLayout lyWifi, lyMobileData, lyBlutooth, btnBacki;
    RelativeLayout LYJunk;
    Button BtnSettingdisplayaa, BtnSettingdisplaybb, Btnbluetoothset, BtnWifiSet, BtnMobileData, BtnbtryUsage;
    Animation CircleAnimation;
    TextView txjnk;
    TextView txtempi;
    private ProgressBar Tempprogbar;
    /**
     * Created once with the activity and reused by every onStart/onStop register and unregister
     * pair.
     */
    private BroadcastReceiver mBatInfoReceiver = new BatteryTempReceiver();

    /**
     * These flags are static, so their last values are shared by every FSReport instance. They are
     * rewritten only when an active network is connected.
     */
    private static boolean wifiConnected = false;
    private static boolean mobileConnected = false;
    /**
     * Holds the SystemClock.elapsedRealtime value of the last accepted click, which onClick uses
     * to drop taps that come within one second.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fgs_activity_fsreport);


        TXfreeram = findViewById(R.id.tx_ram_fsr);
        txjnk = findViewById(R.id.tx_jnk_fsr);

        // Reads the static JunkCleanActivity.jnkString as it stands when this screen is created.
        txjnk.setText(JunkCleanActivity.jnkString + " " + getString(R.string.junk_cleaned));

        txtempi = findViewById(R.id.tx_tempi_fsr);

        Tempprogbar = findViewById(R.id.prbartemp_fsr);
        BtnSettingdisplayaa = findViewById(R.id.btn_disp_set_fsr);
        BtnSettingdisplaybb = findViewById(R.id.btn_dispset_bb_psr);
        Btnbluetoothset = findViewById(R.id.btn_blueth_fsr);
        BtnWifiSet = findViewById(R.id.btn_wifiset_fsr);
        BtnMobileData = findViewById(R.id.btn_mobiledata_fsr);
        BtnbtryUsage = findViewById(R.id.btn_btryusage_fsr);
        btnBacki = findViewById(R.id.btn_back_fs);
        BtnSettingdisplayaa.setOnClickListener(this);
        BtnSettingdisplaybb.setOnClickListener(this);
        Btnbluetoothset.setOnClickListener(this);
        BtnWifiSet.setOnClickListener(this);
        BtnMobileData.setOnClickListener(this);
        BtnbtryUsage.setOnClickListener(this);
        btnBacki.setOnClickListener(this);

        lyBlutooth = findViewById(R.id.ly_blueth_fsr);
        lyMobileData = findViewById(R.id.ly_mobiledata_fsr);
        lyWifi = findViewById(R.id.ly_wifi_fsr);


        Circle = findViewById(R.id.img_circle_psr);
        Circle.setImageResource(R.drawable.circle_of_sheild_png);
        CircleAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_anim);
        Circle.startAnimation(CircleAnimation);

        CcleanedEntry();
        LYJunk = findViewById(R.id.rlyout_junk);
        // The junk row is hidden below API 19 (KitKat).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            LYJunk.setVisibility(View.GONE);
        }

        showFreeRam();
    }

    private void showFreeRam() {
        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

        activityManager.getMemoryInfo(memoryInfo);

        // formatFileSize produces a readable size string that is kept in availMemText. The label
        // below uses its own computed figure instead.
        availMemText = Formatter.formatFileSize(getBaseContext(), memoryInfo.availMem);

        // Worked example: availMem of 1,058,576,000 bytes gives availMb 1000 by integer division,
        // and 1000 / 950 ≈ 1.0526 is shown as "1.05" followed by the tx_ram_free_now text, which
        // is appended to the DecimalFormat pattern.
        long availMb = memoryInfo.availMem / 1058576L;

        DecimalFormat f = new DecimalFormat("0.00" + getString(R.string.tx_ram_free_now));

        if (TXfreeram != null) {

            double ram = (double) availMb / 950;

            TXfreeram.setText(f.format(ram));
        }
    }
    private void CcleanedEntry() {
        String currentDateandTimeCDa = DateFormat.format("HH", new Date(new Date().getTime())).toString();
        SharedPreferences prefs = context.getSharedPreferences(
                "com.lanlevio.phone.cleaner.speed.booster", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The two-digit hour, e.g. "14", overwrites any earlier value. commit writes
        // synchronously, so FSActivity reads the new hour the next time it starts.
        editor.putString("cfdateFSR", currentDateandTimeCDa);
        editor.commit();
    }

    private void checkBluetooth() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth, and in that case the row
        // stays hidden.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            lyBlutooth.setVisibility(View.VISIBLE);
        } else {
            lyBlutooth.setVisibility(View.GONE);
        }
    }

    private void checkNetworkConnection() {
        // Both rows start hidden, so a missing or disconnected network leaves them hidden.
        lyWifi.setVisibility(View.GONE);
        lyMobileData.setVisibility(View.GONE);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            // The active network has a single type, so at most one of the two flags is true and at
            // most one row is shown.
            wifiConnected = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            mobileConnected = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
            if (wifiConnected) {
                lyWifi.setVisibility(View.VISIBLE);
                if (mobileConnected) {
                    lyMobileData.setVisibility(View.VISIBLE);
                }
            } else if (mobileConnected) {
                lyMobileData.setVisibility(View.VISIBLE);
            } else {
                lyWifi.setVisibility(View.GONE);
                lyMobileData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Taps within 1000 ms of the last accepted tap are ignored, which prevents a double tap
        // from opening a settings screen twice.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {

            case R.id.btn_disp_set_fsr:

                Opensettingsdisplay();

                break;
            case R.id.btn_dispset_bb_psr:
                Opensettingsdisplay();
                break;
            case R.id.btn_blueth_fsr:

                Opensettingsbluetooth();

                break;
            case R.id.btn_btryusage_fsr:

                // Opens the system battery usage summary screen.
                startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));

                break;
            case R.id.btn_wifiset_fsr:

                Opensettingswifi();

                break;
            case R.id.btn_mobiledata_fsr:
                OpensettingsMobileData();

                break;
            case R.id.btn_back_fs:

                goBackToMain();

                break;
        }
    }

    private void registerBatteryReceiver() {
        IntentFilter batteryLevelFilter = new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once and the temperature appears without waiting for a change.
        registerReceiver(mBatInfoReceiver, batteryLevelFilter);

    }

    private void Opensettingsdisplay() {
        startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
    }

    private void Opensettingsbluetooth() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        startActivity(intent);
    }

    private void Opensettingswifi() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    private void OpensettingsMobileData() {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Targets the system Settings data usage screen by its explicit class name. If that class
        // does not exist on the device, startActivity throws and a toast is shown instead.
        ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity");
        intent.setComponent(cn);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "not found on this device", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // These are rechecked on every start, so returning from a settings screen shows any toggle
        // the user changed there.
        checkNetworkConnection();
        checkBluetooth();
        registerBatteryReceiver();

    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop to balance the registration made in onStart.
        unregisterReceiver(mBatInfoReceiver);
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Starts the main activity and finishes this one; the key event is then still passed
            // to the superclass.
            goBackToMain();
        }

        return (super.onKeyDown(keyCode, event));
    }

    class BatteryTempReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // EXTRA_TEMPERATURE is given in tenths of a degree Celsius, and integer division
            // truncates, so 327 becomes 32. A missing extra yields 0.
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            temperature = temperature / 10;

            if (Tempprogbar != null) {

                // Sets a 50 °C maximum; the progress bar caps higher readings at full.
                Tempprogbar.setMax(50);
                Tempprogbar.setProgress(temperature);
            }
            String temp = getString(R.string.textTemperature) + " " + temperature + " °C";
            txtempi.setText(temp);
        }

    }
    private void goBackToMain() {
        Intent i = new Intent(this, Majestic_MainActivity_Studio.class);
        // CLEAR_TOP brings back an existing main activity and clears any screens above it, and
        // finish() removes this report.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        this.finish();
    }
}
