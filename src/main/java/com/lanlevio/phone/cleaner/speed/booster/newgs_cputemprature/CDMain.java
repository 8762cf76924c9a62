/*
 * Runs a timed CPU-cooling screen: it shows the share of RAM in use, the battery temperature and
 * an animation, counts through two handler-driven sequences, then kills background processes and
 * moves on. Both counters are Handler subclasses that keep re-sending to themselves.
 * DoneProgressHandler switches a label to a done message after 50 steps. CleanProgressHandler,
 * after 50 steps, calls killBackgroundApps and then takes either the permission-gated route to
 * junk cleaning or the results screen, depending on the "RBtoDS" extra. A battery receiver is
 * registered only between onStart and onStop, and onStop also clears both queues and finishes
 * the activity.
 */
package com.lanlevio.phone.cleaner.speed.booster.newgs_cputemprature;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.phone.cleaner.speed.booster.ExitDialog;
import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.cpucooleractivities.CCActivity;
import com.lanlevio.phone.cleaner.speed.booster.reportsactivities.AfterCD;
import com.lanlevio.phone.cleaner.speed.booster.ui.JunkCleanActivity;
import com.lanlevio.phone.cleaner.speed.booster.util.ContextUtil;
import com.github.ybq.android.spinkit.style.MultiplePulse;
import com.jetradarmobile.snowfall.SnowfallView;

import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CDMain extends AppCompatActivity implements EasyPermissions.PermissionCallbacks{
    Context context = this;
    /**
     * Both handlers start as plain Handler objects and are replaced in onCreate by the counting
     * subclasses before their first message; onStop and the exit listener clear their queues.
     */
    private Handler handler = new Handler();
    private Handler doneHandler = new Handler();
    private BroadcastReceiver mBatInfoReceiver = new BatteryReceiver();
    String availMemText;
    private ActivityManager manager;
    /**
     * Request code passed to requestPermissions and handed back by EasyPermissions to the granted
     * and denied callbacks.
     */
    private static final int RC_STORAGE_PERM = 123;
    public String actiDStoJC;
    /**
     * The one permission startCC needs on KitKat and later before it opens JunkCleanActivity.
     */
    private String[] permissionArray = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE};
        int temperature;
    private ProgressBar progressBar;
    /**
     * Step counters for CleanProgressHandler and DoneProgressHandler; each climbs from 0 to 50 and
     * is never reset, so each sequence runs once per activity instance.
     */
    private int progressStatus = 0;
    private int doneProgressStatus = 0;
    /**
     * Upper bound on how many running tasks and how many running services killBackgroundApps asks
     * ActivityManager for.
     */
    private static final int maxRunningEntries = 70;
    TextView TxTempe;
    Animation rotateAnim;
    TextView TxUsage;
    TextView Txpro;
    private SnowfallView snowfallView;
    LottieAnimationView lottieAnimationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cgs_cpucooler);
        ContextUtil.hideStatusBar(this);
        snowfallView = findViewById(R.id.snow_cd);
        snowfallView.bringToFront();
        progressBar =findViewById(R.id.spin_kit_cd);
        lottieAnimationView =findViewById(R.id.lottie_animation);
        MultiplePulse multiplePulse = new MultiplePulse();
        progressBar.setIndeterminateDrawable(multiplePulse);
        TxUsage =findViewById(R.id.tx_usage_cd);
        Txpro =findViewById(R.id.tv_pro_cd);
        // The handler must be swapped for its counting subclass before the kick-off message;
        // otherwise message 0 would go to a plain Handler and no counting would start.
        initDoneHandler();
        doneHandler.sendEmptyMessage(0);
        initCleanHandler();
        handler.sendEmptyMessage(0);
        Raminfo();
        // The "RBtoDS" extra decides how the flow ends. When it is absent, the cooler animation
        // plays and CleanProgressHandler later opens AfterCD. When it is present, the application
        // context is stored in ContextUtil and startCC follows instead.
        actiDStoJC = getIntent().getStringExtra("RBtoDS");
        if(actiDStoJC ==null) {
            lottieAnimationView.setAnimation("cpu_cooler.json");
            lottieAnimationView.playAnimation();
        }else {
            ContextUtil.sApplicationContext = getApplicationContext();
        }
    }

    private void Raminfo() {
        ActivityManager activityManager = (ActivityManager) getBaseContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        availMemText = Formatter.formatFileSize(getBaseContext(), memoryInfo.availMem);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Used share in whole percent, truncated: with 4000 MB total and 1000 MB available,
            // (4000-1000)*100/4000 = 75, shown as " 75 %".
            int usedPercent = (int) ((memoryInfo.totalMem - memoryInfo.availMem) * 100L / memoryInfo.totalMem);
            String percentUsed = "" + usedPercent;
            if(TxUsage!=null)
                TxUsage.setText(" "+percentUsed+" %");

        }
    }

    private void initCleanHandler() {
        handler = new CleanProgressHandler();
    }
    private void startCC() {
        // Below KitKat the flow goes straight to CCActivity. From KitKat on it goes to
        // JunkCleanActivity, but only with storage read access; otherwise the request result
        // arrives later in onPermissionsGranted or onPermissionsDenied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(this, CCActivity.class).putExtra("DStoCC", "Sccess");
            // CLEAR_TOP with NEW_TASK, followed by finish(), keeps this screen from staying
            // beneath the next one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            if (EasyPermissions.hasPermissions(this, permissionArray)) {
                Intent intent = new Intent(this, JunkCleanActivity.class).putExtra("DStoJC", "Sccess");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage), RC_STORAGE_PERM, permissionArray);
            }
        }
    }



    private void initDoneHandler() {
        doneHandler = new DoneProgressHandler();
    }
    /**
     * Asks for up to 70 running tasks and 70 running services and calls killBackgroundProcesses
     * for the package behind each; a package that appears more than once is simply passed again.
     */
    private void killBackgroundApps() {
        manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // List of running tasks
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(maxRunningEntries);
        // List of running services
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(maxRunningEntries);
        // Loop through each task
        for (ActivityManager.RunningTaskInfo task : tasks) {
            // Kill the task's process
            manager.killBackgroundProcesses(task.baseActivity.getPackageName());
        }
        // Loop through each service
        for (ActivityManager.RunningServiceInfo service : services) {
            // Kill the service's process
            manager.killBackgroundProcesses(service.service.getPackageName());
        }
    }

    private void startAfter() {
        saveCleanedHour();
        Intent intent = new Intent(this, AfterCD.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Stores the current hour of day as a two-digit 24-hour string under "CDdatelabel", e.g. "14"
     * at 2:30 pm; commit writes synchronously, so the value is saved before startAfter starts
     * AfterCD.
     */
    private void saveCleanedHour() {
        final String label;
        long sysTime = System.currentTimeMillis();
        Date d = new Date(sysTime);
        label = DateFormat.format("HH", d).toString();
        SharedPreferences sharedPref = context.getSharedPreferences("com.lanlevio.phone.cleaner.speed.booster", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("CDdatelabel", label);
        editor.commit();
    }
    /**
     * Called from onStart and paired with the unregisterReceiver in onStop. TxTempe is looked up
     * first because onReceive writes to it, and the battery broadcast is sticky, so the current
     * value arrives right after registration.
     */
    private void registerBatteryReceiver() {
        TxTempe = findViewById(R.id.tx_tempe_cd);
        this.registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onStart() {
        registerBatteryReceiver();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mBatInfoReceiver);
        handler.removeCallbacksAndMessages(null);
        doneHandler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it constructs an ExitDialog with this activity.
        new ExitDialog(this);
    }

    class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Integer-divides the raw EXTRA_TEMPERATURE value (tenths of a degree) by 10, e.g. 315
            // gives 31; a missing extra gives 0.
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
            TxTempe.setText(" "+String.valueOf(temperature)+" °C");
        }
    }
    /**
     * Only the negative button has an effect: it clears both handlers' queues and closes the
     * screen, and other buttons fall through the switch.
     */
    class ExitClickListener implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which){
                case DialogInterface.BUTTON_NEGATIVE:
                    handler.removeCallbacksAndMessages(null);
                    doneHandler.removeCallbacksAndMessages(null);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what routes the result to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Same destination as the granted branch in startCC, reached after the user allows storage
        // access.
        Intent intent = new Intent(this, JunkCleanActivity.class).putExtra("DStoJC", "Sccess");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // On denial the screen closes without moving on to junk cleaning.
        finish();
        EasyPermissions.somePermissionPermanentlyDenied(this, list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    class DoneProgressHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Each message schedules the next one 80 ms later and advances the count. At 49 the
            // last step schedules one more message and raises the count to 50; the second check
            // then removes that pending message and shows the done text, about 3.9 s after the
            // first message.
            if (doneProgressStatus < 50) {
                doneHandler.sendEmptyMessageDelayed(0, 80);
                ++doneProgressStatus;
            }
            if (doneProgressStatus==50) {
                doneHandler.removeCallbacksAndMessages(null);
                Txpro.setText(""+getString(R.string.successfully_done));
            }

        }
    }
    class CleanProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Same pattern with 100 ms steps, so the end arrives about 4.9 s after the start.
            // Removing the pending message at 50 matters: otherwise one more message would find
            // the count still at 50 and run killBackgroundApps and the navigation a second time.
            if (progressStatus < 50) {
                handler.sendEmptyMessageDelayed(0, 100);
                ++progressStatus;
            }
            if (progressStatus == 50) {
                handler.removeCallbacksAndMessages(null);
                killBackgroundApps();
                // A non-null actiDStoJC, read from the "RBtoDS" extra in onCreate, routes to
                // startCC; otherwise the results screen opens through startAfter.
                if(actiDStoJC !=null) {
                    startCC();
                }else {
                    startAfter();
                }
            }
        }
    }
}
