/*
 * Shows internal storage figures and a start button that leads into junk cleaning. onStart reads
 * storage sizes into the text views and the donut indicator and starts a shimmer on the
 * percentage; onStop cancels it. A click that passes a one-second debounce either shows a loaded
 * interstitial or calls start(). start() opens CCActivity below KitKat; otherwise it opens
 * JunkCleanActivity once external storage write permission is held, asking through EasyPermissions
 * if not. A grant reported through onRequestPermissionsResult also opens JunkCleanActivity, and
 * this activity never finishes itself, so it stays on the back stack.
 */
package com.lanlevio.phone.cleaner.speed.booster.cpucooleractivities;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.memoryinformation.DeviceMemory;
import com.lanlevio.phone.cleaner.speed.booster.memoryinformation.DeviceMemoryInfo;
import com.lanlevio.phone.cleaner.speed.booster.ui.JunkCleanActivity;
import com.lanlevio.phone.cleaner.speed.booster.util.ContextUtil;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdsManager;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CCjActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {


    private ShimmerTextView usedSpacepercentText;
    private DonutProgress progressIndicator;

    /**
     * Time of the last accepted click in elapsedRealtime milliseconds; the starting value of 0
     * lets the first click through.
     */
    private long mLastClickTime = 0;
    private static final String TAG = "CCj";
    private static final int RC_STORAGE_PERM = 123;
    Shimmer shimmer;
    Button btnstart;
    TextView Txtfree;


    private NativeAdsManager manager;
    private NativeAdScrollView nativeAdScrollView;
    private InterstitialAd interstitialAd;
    private String[] permissionArray = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The up arrow enabled here is handled by onSupportNavigateUp as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.secondstorage);
        btnstart = findViewById(R.id.btn_start_ccj);
        btnstart.setOnClickListener(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // Set once at creation on KitKat and later, which is the only case in which start() or
            // the grant callback can open JunkCleanActivity.
            ContextUtil.sApplicationContext = getApplicationContext();
        }
    }

    @Override
    public void onClick(View view) {

        // Clicks less than 1000 ms after the last accepted one are dropped: after a click at 5000
        // ms, one at 5600 ms is ignored and one at 6100 ms is accepted.
        if(SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {

            case R.id.btn_start_ccj:
                // A loaded interstitial is shown in place of starting the cleaner on this click.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    start();

                }
                break;
        }

    }

    private void start() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(CCjActivity.this, CCActivity.class);
            startActivity(intent);
        } else {

            // Have permission, do the thing!
            if (EasyPermissions.hasPermissions(CCjActivity.this, permissionArray)) {
                Intent intent = new Intent(CCjActivity.this, JunkCleanActivity.class);
                startActivity(intent);
            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(CCjActivity.this,
                        getString(R.string.rationale_storage), RC_STORAGE_PERM,
                        permissionArray);
            }

        }
    }





    @Override
    public void onStart() {
        updateInternalMemoryInfo();
        super.onStart();
    }

    @Override
    public void onStop() {
        // Cancels the Shimmer made by the latest onStart; onStart makes a new one each time, so
        // each start/stop pair runs one animation.
        shimmer.cancel();
        super.onStop();
    }

    private void updateInternalMemoryInfo() {

        TextView txtTotalMem = findViewById(R.id.tv_total_mem_ccj);
        TextView Txtusedspace = findViewById(R.id.tv_used_mem_ccj);
        TextView Txtfreespace = findViewById(R.id.tv_free_mem_ccj);

        usedSpacepercentText = findViewById(R.id.tv_percent_ccj);
         shimmer = new Shimmer();
        shimmer.start(usedSpacepercentText);
        Txtfree = findViewById(R.id.tv_freegb_ccj);
        progressIndicator = findViewById(R.id.progbar_ccj);


        // The same readings as in CCActivity, plus the available size formatted into GB_Free; the
        // donut takes total as max and used as progress.
        int percent = (int) DeviceMemory.getInternalUsedSpacepercnt();
        int internalMemMax = (int) DeviceMemory.getInternalStorageSpace();
        int internalMemUsed = (int) DeviceMemory.getInternalUsedSpace();
        int internalMemFree = (int) DeviceMemory.getInternalFreeSpace();
        String GBTotal = Formatter.formatFileSize(this, DeviceMemoryInfo.getTotalInternalMemorySize());
        String GBUsed = Formatter.formatFileSize(this, DeviceMemoryInfo.getUsedInternalMemorySize());
        String GB_Free = Formatter.formatFileSize(this, DeviceMemoryInfo.getAvailableInternalMemorySize());

        txtTotalMem.setText(" "+GBTotal);
        Txtusedspace.setText(" "+GBUsed);
        Txtfree .setText(" "+GB_Free);

        if (usedSpacepercentText!=null)
            usedSpacepercentText .setText(percent+" %");

        if (Txtfreespace!=null)
            Txtfreespace.setText(internalMemFree + "  MB");

        if (progressIndicator!=null)
        {
            progressIndicator.setMax(internalMemMax);
            progressIndicator.setProgress(internalMemUsed);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Reached only after the request made in start(), so the KitKat check has already passed.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

        Intent intent = new Intent(CCjActivity.this, JunkCleanActivity.class);
        startActivity(intent);

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // On denial it only logs the code and the count; the screen stays open so the button can
        // be pressed again.
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());

        EasyPermissions.somePermissionPermanentlyDenied(this, perms);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

}
