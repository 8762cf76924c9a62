/*
 * Shows a device-status dashboard covering internal storage, RAM, battery level and temperature,
 * and Wi-Fi signal strength, each as text plus a progress bar, with one button per section that
 * opens a related screen. onCreateView inflates the layout, looks up every view and starts a
 * shimmer on the four section headers, but fills in no readings. The readings are filled in from
 * onStart. Storage, RAM and Wi-Fi are read once per start. Battery values arrive through a
 * broadcast receiver that onStart registers and onStop unregisters, so those two callbacks must
 * stay paired. Each button tap passes a one-second debounce before an activity is launched.
 */
package com.lanlevio.phone.cleaner.speed.booster.mainactivityfragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.cpucooleractivities.CCjActivity;
import com.lanlevio.phone.cleaner.speed.booster.memoryinformation.DeviceMemory;
import com.lanlevio.phone.cleaner.speed.booster.memoryinformation.DeviceMemoryInfo;
import com.lanlevio.phone.cleaner.speed.booster.newrambooster.RBActivity;
import com.lanlevio.phone.cleaner.speed.booster.powersaveractivities.BSMain;
import com.lanlevio.phone.cleaner.speed.booster.smartactivities.NetworkLimitSmartActivity;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.text.DecimalFormat;

public class ThreeFragment extends Fragment implements View.OnClickListener {

    private ProgressBar progressBar;
    TextView txtTotal, txtAvail, txtused, freeramtext, totalramtext, usedramtext, textbatterypercent, textbatterytemprature;
    private ProgressBar ramprogressbar, batterprogbar, batteryTempprogbar;
    private ProgressBar wifiprogressbar;
    TextView txtwifiReceiving, txtwifiMissing;
    LinearLayout CleanCC, CleanRB, optiBattery, btnWifi;

    ShimmerTextView txtInternalStorage, txtRam, txtbattery, txtwifi;
    Shimmer shimmer;

    /**
     * Last battery level and whole-degree temperature taken from a battery broadcast; the receiver
     * overwrites both on each delivery.
     */
    int level;
    int temperature;
    String availMemText;

    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_three, container, false);

        progressBar = view.findViewById(R.id.probar_strg_stmain);
        ramprogressbar = view.findViewById(R.id.probar_ram_stmain);
        batterprogbar = view.findViewById(R.id.probar_btry_stmain);
        batteryTempprogbar = view.findViewById(R.id.probar_temp_stmain);
        wifiprogressbar = view.findViewById(R.id.probar_wifi_stmain);
        txtTotal = view.findViewById(R.id.txt_total_interalstorage_stmain);
        txtAvail = view.findViewById(R.id.txt_free_internalstorage_stmain);
        txtused = view.findViewById(R.id.txt_used_internalstorage_stmain);
        freeramtext = view.findViewById(R.id.txt_free_ram_stmain);
        totalramtext = view.findViewById(R.id.txt_total_ram_stmain);
        usedramtext = view.findViewById(R.id.txt_used_stmain);
        textbatterypercent = view.findViewById(R.id.txt_battery_percent_stmain);
        textbatterytemprature = view.findViewById(R.id.txt_battery_temp_stmain);
        txtwifiReceiving = view.findViewById(R.id.txt_receiving_wifisig_status);
        txtwifiMissing = view.findViewById(R.id.txt_missing_wifisig_status);

        txtInternalStorage = view.findViewById(R.id.txt_internalstorage_shimmer_stmain);
        txtRam = view.findViewById(R.id.txt_ram_shimmer_stmain);
        txtbattery = view.findViewById(R.id.txt_battery_shimmer_stmain);
        txtwifi = view.findViewById(R.id.txt_wifi_shimmer_stmain);

        shimmer = new Shimmer();
        shimmer.start(txtInternalStorage);
        shimmer.start(txtRam);
        shimmer.start(txtbattery);
        shimmer.start(txtwifi);

        CleanCC = view.findViewById(R.id.btn_clean_cc_status);
        CleanRB = view.findViewById(R.id.btn_clean_rb_status);
        optiBattery = view.findViewById(R.id.btn_opti_battery_status);
        btnWifi = view.findViewById(R.id.btn_wifi_status);

        CleanCC.setOnClickListener(this);
        CleanRB.setOnClickListener(this);
        optiBattery.setOnClickListener(this);
        btnWifi.setOnClickListener(this);

        return view;
    }

    /**
     * Time of the last accepted click, on the SystemClock.elapsedRealtime clock in milliseconds;
     * starting at 0 lets the first tap through.
     */
    private long mLastClickTime = 0;

    @Override
    public void onClick(View view) {

        // A tap less than 1000 ms after the last accepted one is dropped before the timestamp is
        // updated, so a burst of taps launches at most one activity.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {
            case R.id.btn_clean_cc_status:
                startActivity(new Intent(getActivity(), CCjActivity.class));
                break;
            case R.id.btn_clean_rb_status:
                startActivity(new Intent(getActivity(), RBActivity.class));
                break;
            case R.id.btn_opti_battery_status:
                startActivity(new Intent(getActivity(), BSMain.class));
                break;
            case R.id.btn_wifi_status:
                startActivity(new Intent(getActivity(), NetworkLimitSmartActivity.class));
                break;
        }
    }


    @Override
    public void onStart() {
        // Storage, RAM and Wi-Fi are read synchronously here, so they refresh only when the
        // fragment is started again, not while it stays visible.
        updateInternalMemoryInfo();
        updateRAMInfo();
        registerBatteryReceiver();
        UpdateWifiInfo();
        super.onStart();
    }

    @Override
    public void onStop() {
        // Matches the registration made in onStart; dropping either side leaves the receiver
        // registered or unregisters one that was never added, which throws
        // IllegalArgumentException.
        getActivity().unregisterReceiver(mBatInfoReceiver);
        super.onStop();
    }

    private void updateInternalMemoryInfo() {

        // Text values come from DeviceMemoryInfo and go through Formatter.formatFileSize, which
        // gives a readable size string for the current locale.
        String strTotalSize = Formatter.formatFileSize(getActivity(), DeviceMemoryInfo.getTotalInternalMemorySize());
        String strAvailableSize = Formatter.formatFileSize(getActivity(), DeviceMemoryInfo.getAvailableInternalMemorySize());
        String strUsedSize = Formatter.formatFileSize(getActivity(), DeviceMemoryInfo.getUsedInternalMemorySize());

        txtTotal.setText(getString(R.string.tx_trotal) + " " + strTotalSize);
        txtAvail.setText(getString(R.string.tx_free) + " " + strAvailableSize);
        txtused.setText(getString(R.string.tx_used) + ": " + strUsedSize);

        // The bar uses a separate source, DeviceMemory, and casts both values to int, so its
        // proportion does not depend on the text above.
        int total = (int) DeviceMemory.getInternalStorageSpace();
        int used = (int) DeviceMemory.getInternalUsedSpace();

        if (progressBar != null) {
            progressBar.setMax(total);
            progressBar.setProgress(used);
        }
    }

    private void updateRAMInfo() {

        android.app.ActivityManager actManager = (android.app.ActivityManager) getActivity().getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
        android.app.ActivityManager.MemoryInfo memInfo = new android.app.ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);

        availMemText = Formatter.formatFileSize(getActivity().getBaseContext(), memInfo.availMem);

        // ActivityManager.MemoryInfo.totalMem exists only from API 16, so total, used and the RAM
        // bar are filled only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            DecimalFormat totalTS = new DecimalFormat(" 0.00 GB Total");
            // The division is on longs, so the fraction is dropped before widening to double; e.g.
            // totalMem 4,192,000,000 gives 4000, then 4000 / 950 is about 4.21, shown as " 4.21 GB
            // Total".
            double totalMegs = (memInfo.totalMem / 1048000);

            DecimalFormat usedTS = new DecimalFormat(" 0.00 GB Used");
            // Used is computed as truncated total minus truncated available, e.g. 4000 - 1500 =
            // 2500, which later shows as " 2.63 GB Used".
            double usedMegs = (memInfo.totalMem / 1048000) - (memInfo.availMem / 1048000);

            if (totalramtext != null) {
                totalramtext.setText(totalTS.format(totalMegs / 950));
            }
            if (usedramtext != null) {
                usedramtext.setText(usedTS.format(usedMegs / 950));
            }
            // The bar gets the same truncated quotients as the text, e.g. max 4000 and progress
            // 2500.
            int totalram = (int) (memInfo.totalMem / 1048000);
            int usedram = (int) ((memInfo.totalMem / 1048000) - (memInfo.availMem / 1048000));

            if (ramprogressbar != null) {
                ramprogressbar.setMax(totalram);
                ramprogressbar.setProgress(usedram);
            }
        } else {
            // On older versions only this message appears, and the free-RAM text below is still
            // filled because availMem is available there.
            Toast.makeText(getActivity(), "You have an old version of Andoid that's why total RAM is not showing", Toast.LENGTH_SHORT).show();
        }
        // Runs on every version; e.g. availMem 1,572,000,000 gives 1500, and 1500 / 950 shows as "
        // 1.58 GB Free".
        double availableMegs = (memInfo.availMem / 1048000);
        DecimalFormat availTS = new DecimalFormat(" 0.00 GB Free");

        if (freeramtext != null) {
            freeramtext.setText(availTS.format(availableMegs / 950));
        }
    }

    private void registerBatteryReceiver() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once and the texts fill right after start.
        getActivity().registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the extra is missing, the default 0 is used, so the bar and text show 0 %.
            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius; integer division keeps whole
            // degrees, e.g. 365 becomes 36.
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
            batterprogbar.setProgress(level);
            if (batteryTempprogbar != null) {
                // The temperature bar spans 0 to 50, so a reading above 50 °C simply fills it.
                batteryTempprogbar.setMax(50);
                batteryTempprogbar.setProgress(temperature);
            }

            textbatterypercent.setText(getString(R.string.textLevel) + " " + level + " %");
            textbatterytemprature.setText(getString(R.string.textTemperature) + " " + temperature + " \u00B0C");
        }
    };

    private void UpdateWifiInfo() {

        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The RSSI of the current connection in dBm is read only once per start and is not updated
        // while the fragment stays visible.
        int rssi = wifiManager.getConnectionInfo().getRssi();
        // With 5 levels the result is 0 to 4, so missingLevels ranges from 1 to 5, e.g. level 3
        // leaves 2 missing.
        int levelWifi = WifiManager.calculateSignalLevel(rssi, 5);
        int missingLevels = 5 - levelWifi;

        // The bar max is the level count passed above, so progress reads as the level out of 5.
        if (wifiprogressbar != null) {
            wifiprogressbar.setMax(5);
            wifiprogressbar.setProgress(levelWifi);
        }

        if (txtwifiReceiving != null) {
            txtwifiReceiving.setText(getString(R.string.txt_receiving_wifisig) + " " + levelWifi);
        }

        if (txtwifiMissing != null) {
            txtwifiMissing.setText(getString(R.string.txt_missing_wifisig) + " " + missingLevels);
        }
    }

}
