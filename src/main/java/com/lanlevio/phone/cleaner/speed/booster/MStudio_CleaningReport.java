/*
 * Screen shown after a cleaning run finishes. It offers shortcut buttons to the app's other tools
 * and shimmers its headline text. The back key, the back icon and the home button all return to
 * Majestic_MainActivity_Studio with CLEAR_TOP and close this screen. The "from" extra and the
 * Android version decide which buttons stay visible, and onClick maps each remaining button to its
 * target activity.
 */
package com.lanlevio.phone.cleaner.speed.booster;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lanlevio.phone.cleaner.speed.booster.applicationsharing.AppShareMain;
import com.lanlevio.phone.cleaner.speed.booster.batteryactivities.BatteryActivity;
import com.lanlevio.phone.cleaner.speed.booster.cpucooleractivities.CCjActivity;
import com.lanlevio.phone.cleaner.speed.booster.mobileinformation.DInfoActivity;
import com.lanlevio.phone.cleaner.speed.booster.newrambooster.RBActivity;
import com.lanlevio.phone.cleaner.speed.booster.powersaveractivities.BSMain;
import com.lanlevio.phone.cleaner.speed.booster.ramtaskmanager.TaskManagerMainActivty;
import com.lanlevio.phone.cleaner.speed.booster.testingofdevice.DTMain;
import com.lanlevio.phone.cleaner.speed.booster.ui.MemoryCleanActivity;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;


public class MStudio_CleaningReport extends AppCompatActivity implements View.OnClickListener {

    /**
     * elapsedRealtime of the last accepted click; starting at 0 lets the first click through,
     * since the device uptime is well above one second.
     */
    private long mLastClickTime = 0;
    LinearLayout msbtnhomeapp, btnappshare, btnStatus,Btndailwallpapers,btntaskmanager,btnbooster,btndeviceinfo,msbtnbatterysaverapp,btndevicetesting,msbtnbatteryinfoapp;
    ImageView  iv_back;
    ShimmerTextView tv;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:


                onBackPressed();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Kept as a field so the shimmer started on tv in onCreate stays referenced while the screen
     * lives.
     */
    private Shimmer shimmer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.succesfullydone);


        // The status bar colour only shows once the translucent flag is cleared and the window
        // draws the system bar background itself, so the flag steps must come before
        // setStatusBarColor.
        Window window = getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));

        tv = findViewById(R.id.txt_succbold_sd);
        shimmer = new Shimmer();
        shimmer.start(tv);

        iv_back = findViewById(R.id.iv_back);
        btnappshare = findViewById(R.id.btn_apps_share_sdone);
        msbtnbatterysaverapp = findViewById(R.id.btn_battery_saver_sdone);
        btntaskmanager = findViewById(R.id.btn_task_manager_sdone);
        btnbooster=findViewById(R.id.btn_booster_sdone);
        btndeviceinfo=findViewById(R.id.btn_device_info_sdone);
        msbtnbatteryinfoapp=findViewById(R.id.btn_battery_info_sdone);
        msbtnhomeapp = findViewById(R.id.btn_home_sdone);
        btnStatus = findViewById(R.id.btn_status_sdone);
        btndevicetesting=findViewById(R.id.btn_device_testing_sdone);


        // This activity handles all of these clicks in onClick; the back icon gets its own
        // listener below.
        btnappshare.setOnClickListener(this);
        msbtnbatterysaverapp.setOnClickListener(this);
        btntaskmanager.setOnClickListener(this);
        btnbooster.setOnClickListener(this);
        btndeviceinfo.setOnClickListener(this);
        msbtnbatteryinfoapp.setOnClickListener(this);
        msbtnhomeapp.setOnClickListener(this);
        btnStatus.setOnClickListener(this);
        btndevicetesting.setOnClickListener(this);


        // On API 24 and above the task manager button is hidden, so its click case only runs on
        // older systems.
        if (Build.VERSION.SDK_INT>=24){
            btntaskmanager.setVisibility(View.GONE);

        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        String from=getIntent().getStringExtra("from");
        // When opened from CCActivity only the device info and device testing buttons stay
        // visible, and the tvfunanduseful text is hidden as well; a missing extra keeps every
        // button.
        if(from!=null && from.equals("CCActivity")){
            findViewById(R.id.btn_home_sdone).setVisibility(View.GONE);
            findViewById(R.id.btn_status_sdone).setVisibility(View.GONE);
            findViewById(R.id.btn_battery_saver_sdone).setVisibility(View.GONE);
            findViewById(R.id.btn_task_manager_sdone).setVisibility(View.GONE);
            findViewById(R.id.btn_apps_share_sdone).setVisibility(View.GONE);
            findViewById(R.id.btn_battery_info_sdone).setVisibility(View.GONE);
            findViewById(R.id.btn_booster_sdone).setVisibility(View.GONE);
            findViewById(R.id.tvfunanduseful).setVisibility(View.GONE);

        }



    }

    @Override
    public void onClick(View view) {
        // ignore clicks that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        // The time is recorded only for accepted clicks, so a run of fast taps cannot keep pushing
        // the window forward.
        mLastClickTime = SystemClock.elapsedRealtime();


        switch (view.getId()) {

            case R.id.btn_home_sdone:
                Intent i=new Intent(MStudio_CleaningReport.this, Majestic_MainActivity_Studio.class);
                // CLEAR_TOP returns to an existing main activity and drops whatever sits above it,
                // instead of stacking a new copy on top.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
               finish();
                break;





            case R.id.btn_status_sdone:

                // Unlike the home button, these shortcuts leave this screen open beneath the new
                // activity.
                startActivity(new Intent(this, CCjActivity.class));
                break;



            case R.id.btn_task_manager_sdone:

                // Above API 19 MemoryCleanActivity opens and at API 19 or below
                // TaskManagerMainActivty does; together with the hiding in onCreate,
                // MemoryCleanActivity is reachable only on API 20 to 23.
                if(Build.VERSION.SDK_INT>19) {
                    startActivity(new Intent(MStudio_CleaningReport.this, MemoryCleanActivity.class));
                }else
                {
                    startActivity(new Intent(MStudio_CleaningReport.this, TaskManagerMainActivty.class));

                }

                break;

            case R.id.btn_booster_sdone:

                startActivity(new Intent(this, RBActivity.class));

                break;



            case R.id.btn_apps_share_sdone:

                startActivity(new Intent(this, AppShareMain.class));

                break;

            case R.id.btn_battery_saver_sdone:

                startActivity(new Intent(this, BSMain.class));

                break;

            case R.id.btn_battery_info_sdone:

                startActivity(new Intent(this, BatteryActivity.class));

                break;

            case R.id.btn_device_info_sdone:

                startActivity(new Intent(this, DInfoActivity.class));

                break;

            case R.id.btn_device_testing_sdone:

                startActivity(new Intent(this, DTMain.class));

                break;


        }
    }



    private void opendailywallp() {

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.love.prank")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.love.prank")));
        }
    }


    @Override
    public void onBackPressed() {

        // The same flags as the home button, so every way back from this screen returns to one
        // main activity rather than stacking new ones.
        Intent i=new Intent(MStudio_CleaningReport.this, Majestic_MainActivity_Studio.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();

    }

}
