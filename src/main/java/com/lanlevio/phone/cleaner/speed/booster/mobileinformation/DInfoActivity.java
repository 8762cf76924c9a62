/*
 * Shows a screen of device details: model, OS version, screen diagonal, natural orientation and
 * touchscreen text from Screen, plus brand, manufacturer, total internal storage and total RAM.
 * onCreate sets up the action bar, inflates the layout, creates mScreen and fills the fixed
 * labels. onStart refreshes storage and RAM each time the activity becomes visible, using the
 * TextViews that onCreate looked up. The up arrow leaves through the back-press path.
 */
package com.lanlevio.phone.cleaner.speed.booster.mobileinformation;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.format.Formatter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.memoryinformation.DeviceMemoryInfo;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdsManager;

import java.text.DecimalFormat;

public class DInfoActivity extends AppCompatActivity {


    private static final String TAG = "DeviceInfoActi";
Screen mScreen;
    private AdView adView;

    private NativeAdsManager manager;
    private TextView totalramtext;
    private TextView totalStorage;
    String  availMemText;


    private static final int RC_CAMERA_PERM = 124;
    private NativeAdScrollView nativeAdScrollView;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // getSupportActionBar is dereferenced without a check, so the theme must supply an
            // action bar or onCreate throws NullPointerException.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.mainbtnsss)));
            // Html.fromHtml renders the font tag so the title text shows in white.
            getSupportActionBar().setTitle(Html.fromHtml("<font color=#ffffff>Device Info</font>"));

            setContentView(R.layout.mobileinformation);

            FrameLayout frameLayout = findViewById(R.id.frame_layout);
            mScreen = new Screen(DInfoActivity.this);

            // This must come after setContentView and after mScreen is assigned, since
            // showDeviceInfo reads both.
            showDeviceInfo();

            totalramtext=findViewById(R.id.total_ram_di);
        totalStorage = findViewById(R.id.total_storage_dinfo);
            TextView tvManufacturer=findViewById(R.id.text_view);
            TextView device_brand=findViewById(R.id.device_brand);

            device_brand.setText(getString(R.string.brand)+" "+Build.BRAND);
            tvManufacturer.setText(getString(R.string.manufacturer)+" "+getManufacturer());
        }

    public void showDeviceInfo(){
        TextView tv_deviceNameLabel = findViewById(R.id.device_name);
        TextView tv_osVersionName = findViewById(R.id.os_version);
        TextView tv_screenClassLabel = findViewById(R.id.txt_diagonal_size_inches);
        TextView tv_defaultOrientationLabel = findViewById(
                R.id.txt_natural_orientation);
        TextView tv_touchscreenLabel = findViewById(R.id.txt_touchscreen);

        tv_deviceNameLabel.setText(getString(R.string.device_label) + " " + mScreen.deviceModel());
        tv_osVersionName.setText(
                getString(R.string.os_version_label) + " " + mScreen.androidVersion());

        tv_screenClassLabel.setText(
                getString(R.string.screen_class_label) + " " + Double.toString(mScreen.diagonalSizeInches()) + getString(
                        R.string.inches));
        tv_defaultOrientationLabel.setText(
                getString(R.string.natural_orientation_label) + " " + mScreen.defaultOrientationText(
                        this));
        tv_touchscreenLabel.setText(getString(R.string.touchscreen_label) + " " + mScreen.touchScreenText(this));

    }
    private String getManufacturer() {

        String manufacturer = "";
        manufacturer += "" + Build.MANUFACTURER;
        return manufacturer;
    }
    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so the values refresh on returning to the screen; the TextViews
        // it writes are found in onCreate, which always runs first.
        showTotalStorage();
        showTotalRam();
    }
    private void showTotalStorage()
    {
        String totalStorageText = getString(R.string.heart_txt_storage)
                + " "
                + Formatter.formatFileSize(this,
                DeviceMemoryInfo.getTotalInternalMemorySize());
        totalStorage.setText(totalStorageText);

    }
    private void showTotalRam(){
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        availMemText = Formatter.formatFileSize(this, memoryInfo.availMem);
        // totalMem exists only from API 16, so on older releases the RAM label keeps its layout
        // text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            DecimalFormat df = new DecimalFormat(" 0.00 GB");
            // Worked example: a totalMem of 4,000,000,000 bytes gives 3816 after this long
            // division drops the remainder, and 3816 / 950 formats as " 4.02 GB".
            long total_ram = memoryInfo.totalMem / 1048000;

            TextView tvTotalRam =totalramtext;

            // If the layout has no total_ram_di view, this check skips the update instead of
            // throwing.
            if (tvTotalRam != null)
                tvTotalRam.setText(getString(R.string.txt_ram) + " " + df.format((double) total_ram / 950));

        }
    }

        @Override
    public boolean onSupportNavigateUp() {
        // Delegating to onBackPressed makes the up arrow act like back; returning true tells
        // AppCompat the navigation was handled.
        super.onBackPressed();

        return true;
    }
}
