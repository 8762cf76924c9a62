/*
 * A hub screen that lists the app's tools and opens each one on tap. onCreate gives the action bar
 * a white background, an up arrow and the app name in grey, then inflates the layout and makes
 * this activity the listener for all ten rows. onClick applies a one-second debounce and starts
 * the chosen screen without finishing this one, so Back returns to the hub. Up navigation is
 * mapped to Back.
 */
package com.lanlevio.phone.cleaner.speed.booster.smartactivities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.applicationsharing.AppShareMain;
import com.lanlevio.phone.cleaner.speed.booster.cpucooleractivities.CCActivity;
import com.lanlevio.phone.cleaner.speed.booster.cpucooleractivities.CCjActivity;
import com.lanlevio.phone.cleaner.speed.booster.datastorageinfos.DSPro;
import com.lanlevio.phone.cleaner.speed.booster.newrambooster.RBActivity;
import com.lanlevio.phone.cleaner.speed.booster.powersaveractivities.BSMain;
import com.lanlevio.phone.cleaner.speed.booster.testingofdevice.DTMain;
import com.lanlevio.phone.cleaner.speed.booster.ui.JunkCleanActivity;
import com.lanlevio.phone.cleaner.speed.booster.wallpaperadviser.WallpaperAdviserActivity;

public class SmartActivity  extends AppCompatActivity implements  View.OnClickListener {

    /**
     * Ten tappable rows, each of whose ids maps to one case in onClick.
     */
    LinearLayout Btnds,btnlock,btnwallpaper,btnbatteryperc,btnlimit,btncc,btnbackup,btntesting,btnrb,btnps;

    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(
                getResources().getColor(R.color.white)));
        // set the top title
        String title = getString(R.string.app_name);
        // The title is wrapped in a font tag so that Html.fromHtml renders the app name in grey.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=#8c8c8c>" + title + "</font>"));
        // The action bar is set up before setContentView, and the rows are looked up after it
        // because findViewById needs the inflated layout.
        setContentView(R.layout.smart_activity);

        Btnds = findViewById(R.id.btn_ly_ds_smarty);
        btnlock = findViewById(R.id.btn_ly_lock_smarty);
        btnwallpaper = findViewById(R.id.btn_ly_wallp_smarty);
        btnbatteryperc = findViewById(R.id.btn_ly_batteryperc_smarty);
        btnlimit = findViewById(R.id.btn_ly_limit_smarty);

        btncc = findViewById(R.id.btn_ly_cc_smarty);
        btnbackup = findViewById(R.id.btn_ly_backup_smarty);
        btntesting = findViewById(R.id.btn_ly_testing_smarty);
        btnrb = findViewById(R.id.btn_ly_rb_smarty);
        btnps = findViewById(R.id.btn_ly_ps_smarty);


        Btnds.setOnClickListener(this);
        btnlock.setOnClickListener(this);
        btnwallpaper.setOnClickListener(this);
        btnbatteryperc.setOnClickListener(this);
        btnlimit.setOnClickListener(this);

        btncc.setOnClickListener(this);
        btnbackup.setOnClickListener(this);
        btntesting.setOnClickListener(this);
        btnrb.setOnClickListener(this);
        btnps.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        // Same one-second debounce as the other screens: a tap less than 1000 ms after the last
        // accepted one is ignored, and only accepted taps update mLastClickTime.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.btn_ly_ds_smarty:

                Intent deviceintent = new Intent(SmartActivity.this, DSPro.class);
                startActivity(deviceintent);

                break;

            // The lock row opens WallpaperAdviserActivity.
            case R.id.btn_ly_lock_smarty:

                Intent wallartintent = new Intent(SmartActivity.this, WallpaperAdviserActivity.class);
                startActivity(wallartintent);

                break;

            // The wallpaper row goes to openCleanActi, which opens a clean screen chosen by API
            // level.
            case R.id.btn_ly_wallp_smarty:

                openCleanActi();

                break;

            case R.id.btn_ly_batteryperc_smarty:

                Intent batterusgIntent = new Intent(SmartActivity.this, BatteryUsageSmartActiviry.class);
                startActivity(batterusgIntent);
                break;

            case R.id.btn_ly_limit_smarty:

                Intent netlimitintent = new Intent(SmartActivity.this, NetworkLimitSmartActivity.class);
                startActivity(netlimitintent);

                break;
            case R.id.btn_ly_cc_smarty:

                // The cc row opens CCjActivity directly rather than the API-dependent clean
                // screen.
                Intent ccintent = new Intent(SmartActivity.this, CCjActivity.class);
                startActivity(ccintent);

                break;

            case R.id.btn_ly_backup_smarty:

                Intent backintent = new Intent(SmartActivity.this, AppShareMain.class);
                startActivity(backintent);

                break;

            case R.id.btn_ly_testing_smarty:

                Intent testingintent = new Intent(SmartActivity.this, DTMain.class);
                startActivity(testingintent);

                break;

            case R.id.btn_ly_rb_smarty:

                Intent rbintent = new Intent(SmartActivity.this, RBActivity.class);
                startActivity(rbintent);

                break;

            case R.id.btn_ly_ps_smarty:

                Intent psintent = new Intent(SmartActivity.this, BSMain.class);
                startActivity(psintent);

                break;
        }

    }

    /**
     * Picks CCActivity below API 19 and JunkCleanActivity otherwise. Unlike the version in
     * RBWidAfter, it sets no flags and does not finish, so the hub stays on the stack.
     */
    private void openCleanActi() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            Intent oldCleanActivity = new Intent(getApplicationContext(), CCActivity.class);
            startActivity(oldCleanActivity);
        } else {
            Intent newCleanActivity = new Intent(getApplicationContext(), JunkCleanActivity.class);
            startActivity(newCleanActivity);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up event as handled once Back has run.
        super.onBackPressed();
        return true;
    }


}
