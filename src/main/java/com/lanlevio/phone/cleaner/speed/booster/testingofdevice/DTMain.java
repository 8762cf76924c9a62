/*
 * Builds the device-testing menu: seven buttons share one click handler that opens the matching
 * test screen. Clicks are debounced through mLastClickTime, so only one test opens per second. The
 * microphone test is gated on the RECORD_AUDIO permission through EasyPermissions. When the
 * permission is missing, the request result comes back through onRequestPermissionsResult, which
 * forwards it to the granted or denied callback below. On a grant, that callback opens the same
 * microphone screen as a direct click would.
 */
package com.lanlevio.phone.cleaner.speed.booster.testingofdevice;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.testingofdevice.touch.TouchMainActivity;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdsManager;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class DTMain extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    Toolbar toolbar;
    /**
     * Each button is found in onCreate after setContentView and bound to this activity as its
     * click listener.
     */
    Button BtnWifiTest,BtnRGB, BtnSpeakerstest,BtnBlackScreenTest,btnTestmicrophone,BtnTouchTest,BtnVibraTest;
    private AdView adView;
    private NativeAdsManager manager;
    private NativeAdScrollView nativeAdScrollView;

    private static final String TAG = "DTMain";

      /**
       * Request code sent with the microphone permission request; EasyPermissions hands it back to
       * the granted and denied callbacks.
       */
      private static final int RC_RECORD_AUDIO_PERM = 111;


    /**
     * Time of the last accepted click, in elapsedRealtime milliseconds; starts at 0, so the first
     * click after boot passes the one-second check.
     */
    private long mLastClickTime = 0;
    /**
     * Permissions that must all be held before the microphone test opens; used both for the check
     * and for the request.
     */
    private String[] permissionArray = new String[]{Manifest.permission.RECORD_AUDIO};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.mainbtnsss)));
        // The title is wrapped in an HTML font tag so it renders in white over the coloured action
        // bar set on the line above.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=#ffffff>" + getString(R.string.tx_device_testing) + "</font>"));

        setContentView(R.layout.allinonedevicetesting);
        BtnWifiTest = findViewById(R.id.btn_test_wifi_dtt);
        BtnRGB = findViewById(R.id.btn_rgb_test_dt);
        BtnSpeakerstest = findViewById(R.id.btn_speakers_test_dt);
        BtnBlackScreenTest= findViewById(R.id.btn_black_test_dt);
        BtnTouchTest = findViewById(R.id.btn_touch_dt);
        BtnVibraTest = findViewById(R.id.btn_vibration_dt);
        btnTestmicrophone = findViewById(R.id.btn_test_mic_dt);

        BtnWifiTest.setOnClickListener(this);
        BtnRGB.setOnClickListener(this);
        BtnSpeakerstest.setOnClickListener(this);
        BtnBlackScreenTest.setOnClickListener(this);
        BtnTouchTest.setOnClickListener(this);
        BtnVibraTest.setOnClickListener(this);
        btnTestmicrophone.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Drops any click within 1000 ms of the last accepted one; for example, clicks at 5000 and
        // 5600 ms open one screen. A dropped click does not move the window.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        } else {
            mLastClickTime = SystemClock.elapsedRealtime();

            // Dispatches on the clicked view's id; an id with no case here is ignored, though its
            // click still resets the debounce time.
            switch (v.getId()) {
                case R.id.btn_black_test_dt:
                    openBlackTest();
                    break;

                case R.id.btn_rgb_test_dt:
                    openRgb();
                    break;

                case R.id.btn_speakers_test_dt:
                    openSpeakerTest();
                    break;

                case R.id.btn_test_mic_dt:
                    startMicro();
                    break;

                case R.id.btn_test_wifi_dtt:
                    openWifiTesting();
                    break;

                case R.id.btn_touch_dt:
                   openTouchTest();
                    break;

                case R.id.btn_vibration_dt:
                    openVibraTest();
                    break;

            }
        }
    }

    private void startMicro() {

        // With the permission already held the test opens at once; otherwise the system dialog is
        // shown with the rationale string, and the result arrives later in onPermissionsGranted or
        // onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, permissionArray)) {
            startActivity(new Intent(DTMain.this, MicrophoneTestActivity.class));
        } else {
            EasyPermissions.requestPermissions(
                    this, getString(R.string.rationale_mic), RC_RECORD_AUDIO_PERM, permissionArray);
        }

    }

    private void openWifiTesting() {
        Intent intent = new Intent(DTMain.this,TESTWifiActivity.class);
        startActivity(intent);
    }

    private void openRgb() {
        Intent intent = new Intent(DTMain.this,RGBTestActivity.class);
        startActivity(intent);
    }

    private void openSpeakerTest() {
        Intent intent = new Intent(DTMain.this,SpeakersTestActivity.class);
        startActivity(intent);
    }

    private void openBlackTest() {
        Intent intent = new Intent(DTMain.this,BlackScreenTestActivity.class);
        startActivity(intent);
    }

    private void openTouchTest() {

        Intent intent = new Intent(DTMain.this, TouchMainActivity.class);
        startActivity(intent);

    }

    private void openVibraTest() {
        Intent intent = new Intent(DTMain.this,VibraTestActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the raw result to EasyPermissions, which splits it into granted and denied lists
        // and calls the matching callback on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the microphone test for any granted request code, since this activity makes only
        // one permission request.
        startActivity(new Intent(DTMain.this, MicrophoneTestActivity.class));
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Logs the request code and how many permissions were denied; the microphone screen is not
        // opened in this case.
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        EasyPermissions.somePermissionPermanentlyDenied(this, perms);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public boolean onSupportNavigateUp() {

        // The toolbar's up arrow behaves like the back key and closes this menu; returning true
        // marks the navigation as handled.
        super.onBackPressed();
        return true;
    }

}
