/*
 * Shows a grid of toolkit buttons, each opening a separate activity, and links this tab to the
 * host activity's title and back handling. onCreateView inflates the layout, binds the eight
 * buttons and sends every tap to onClick. onClick drops any tap within one second of the last
 * accepted one, then launches the matching screen either directly or through a small helper
 * method. onResume writes "Toolkit" into the host's static title view, and doBack returns the same
 * text through the host's back-press listener interface.
 */
package com.lanlevio.phone.cleaner.speed.booster.mainactivityfragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlevio.phone.cleaner.speed.booster.Majestic_MainActivity_Studio;
import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.RamCleaner_Widgets;
import com.lanlevio.phone.cleaner.speed.booster.applicationsharing.AppShareMain;
import com.lanlevio.phone.cleaner.speed.booster.batteryactivities.BatteryActivity;
import com.lanlevio.phone.cleaner.speed.booster.mobileinformation.DInfoActivity;
import com.lanlevio.phone.cleaner.speed.booster.smartactivities.SmartActivity;
import com.lanlevio.phone.cleaner.speed.booster.smartymode.EasyModeAActivity;
import com.lanlevio.phone.cleaner.speed.booster.testingofdevice.DTMain;
import com.lanlevio.phone.cleaner.speed.booster.wallpaperadviser.WallpaperAdviserActivity;

/**
 * Implements the host's OnBackPressedListener, so this fragment must be hosted by
 * Majestic_MainActivity_Studio for the title and back-press hooks to work.
 */
public class TwoFragment extends Fragment implements View.OnClickListener, Majestic_MainActivity_Studio.OnBackPressedListener {

    LinearLayout btnEasymodeActi, DTmain, BtnWidgetActi, BtnSmart, BtnBatteryInfoActi, Btnwall,
            AppShare, deviceInfo;

    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_two, container, false);

        BtnBatteryInfoActi = view.findViewById(R.id.btn_battery_info);
        btnEasymodeActi = view.findViewById(R.id.btn_easy_mode_acti);
        BtnWidgetActi = view.findViewById(R.id.btn_widgets_acti);
        BtnSmart = view.findViewById(R.id.btn_smart_acti);
        Btnwall = view.findViewById(R.id.btn_wall_fragto);
        deviceInfo = view.findViewById(R.id.btn_dinfo_fragto);
        DTmain = view.findViewById(R.id.btn_dt_fragto);
        AppShare = view.findViewById(R.id.btn_shareapi_fragto);

        BtnBatteryInfoActi.setOnClickListener(this);
        btnEasymodeActi.setOnClickListener(this);
        BtnWidgetActi.setOnClickListener(this);
        BtnSmart.setOnClickListener(this);
        Btnwall.setOnClickListener(this);
        deviceInfo.setOnClickListener(this);
        DTmain.setOnClickListener(this);
        AppShare.setOnClickListener(this);

        return view;
    }

    /**
     * Hands this fragment to the host as its back-press listener; the cast throws
     * ClassCastException if the fragment is attached to any other activity type.
     */
    public void registerBackPressedListener() {
        ((Majestic_MainActivity_Studio) getActivity()).setOnBackPressedListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // tvram is a static field on the host activity, so it must already be set when this tab
        // resumes; each resume resets the shared title to this tab's name.
        Majestic_MainActivity_Studio.tvram.setText("Toolkit");

    }

    /**
     * Millisecond timestamp on the SystemClock.elapsedRealtime clock of the last accepted tap; it
     * starts at 0, so the first tap passes.
     */
    private long mLastClickTime = 0;

    @Override
    public void onClick(View view) {

        // Taps less than 1000 ms apart are dropped without moving the timestamp, so rapid repeats
        // open only one screen.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // Read once and reused by the direct launches below; the helper methods call getActivity
        // themselves.
        FragmentActivity activity = getActivity();
        switch (view.getId()) {
            case R.id.btn_battery_info:
                openBatteryInfo();
                break;

            case R.id.btn_easy_mode_acti:
                openEasyModeActi();
                break;

            case R.id.btn_widgets_acti:
                openWidgetActivity();
                break;

            case R.id.btn_smart_acti:
                openSmartActi();
                break;

            case R.id.btn_wall_fragto:
                startActivity(new Intent(activity, WallpaperAdviserActivity.class));
                break;

            case R.id.btn_dinfo_fragto:
                startActivity(new Intent(activity, DInfoActivity.class));
                break;

            case R.id.btn_dt_fragto:
                startActivity(new Intent(activity, DTMain.class));
                break;

            case R.id.btn_shareapi_fragto:
                startActivity(new Intent(activity, AppShareMain.class));
                break;
        }
    }

    private void openEasyModeActi() {
        startActivity(new Intent(getActivity(), EasyModeAActivity.class));
    }

    private void openWidgetActivity() {
        startActivity(new Intent(getActivity(), RamCleaner_Widgets.class));
    }

    private void openBatteryInfo() {
        startActivity(new Intent(getActivity(), BatteryActivity.class));
    }

    private void openSmartActi() {
        startActivity(new Intent(getActivity(), SmartActivity.class));
    }

    @Override
    public String doBack() {
        return "Toolkit";
    }
}
