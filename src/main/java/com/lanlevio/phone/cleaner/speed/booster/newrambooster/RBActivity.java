/*
 * Shows memory figures for a RAM-boost screen and lets the user kill other apps' background
 * processes. onCreate may send a one-time shortcut broadcast, swaps in BoostProgressHandler, wires
 * the two buttons and writes a first free-RAM value. onStart then refreshes all figures through
 * Raminfo and Raminfoother. The quick button kills processes, and a 3 s Timer then opens AfterCC.
 * The power-boost listener starts a 50 ms counter that opens AfterRBi 1 s after reaching 100.
 * These paths share the handler field, the step count and the views, and onStop clears pending
 * messages and finishes the screen.
 */
package com.lanlevio.phone.cleaner.speed.booster.newrambooster;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.ramboosterwidget.RBWidgetActivity;
import com.lanlevio.phone.cleaner.speed.booster.reportsactivities.AfterCC;
import com.lanlevio.phone.cleaner.speed.booster.reportsactivities.AfterRBi;
import com.lanlevio.phone.cleaner.speed.booster.ui.JunkCleanActivity;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RBActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    private ProgressBar ramprogressbar;
    private TextView infoLabel,freeramtext,txtObtainingRAM;
    /**
     * Replaced in onCreate by BoostProgressHandler; apart from the handler re-sending to itself,
     * only PowerBoostClickListener sends it a message.
     */
    private Handler handler = new Handler();
    /**
     * Number of BoostProgressHandler steps taken, from 0 to 100, never reset.
     */
    private int progressStatus = 0;
    private ShimmerTextView TxUseRamPerc;
    Shimmer shimmer;
    LinearLayout btnquickrb;
    LinearLayout btnrbpoweract;
    LinearLayout boosterForTranslate;
    Animation fadeAnim;
    Animation RockAnim;
    String availMemText;
    private ActivityManager manager;
    /**
     * Caps on how many running tasks and services are fetched: 80 for the power boost, 15 for the
     * quick boost.
     */
    private static final int maxNum = 80;
    private static final int quickMaxNum = 15;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rambooster);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The "firstshort" flag defaults to false, so the shortcut broadcast is sent on the first
        // launch only; the flag is set to true right after sending.
        boolean shortcutSent = preferences.getBoolean("firstshort", false);
        if (!shortcutSent) {
            sendShortcutBroadcast();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("firstshort", true);
            editor.commit();
        }
        initProgressHandler();
        boosterForTranslate = findViewById(R.id.lyo_rockets_trans_rb);
        RockAnim = AnimationUtils.loadAnimation(this, R.anim.rock_anim);
        boosterForTranslate.bringToFront();
        boosterForTranslate.setVisibility(View.GONE);
        ramprogressbar = findViewById(R.id.cir_prbar_rb);
        fadeAnim = AnimationUtils.loadAnimation(this, R.anim.fade_anim);
        addListenerOnBtnRBAct();
        adListenerBtnRBquick();
        progressBar =findViewById(R.id.vertical_progressbar);
        freeramtext =findViewById(R.id.tx_free_rb);
        infoLabel =findViewById(R.id.infoLabela);
        TxUseRamPerc =findViewById(R.id.tx_used_ramper_rb);
        shimmer = new Shimmer();
        shimmer.start(TxUseRamPerc);
        txtObtainingRAM =findViewById(R.id.txt_obtaining_ram_rb);
        manager = (ActivityManager)RBActivity.this.getSystemService(ACTIVITY_SERVICE);
        ActivityManager activityManager = (ActivityManager) getBaseContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        availMemText = Formatter.formatFileSize(getBaseContext(), memoryInfo.availMem); // 123 MB

        TextView avail_ram = findViewById(R.id.text_free_ram_rb);
        // The integer division runs before the double conversion, and the result is then divided
        // by 950. An availMem of 2,117,152,000 gives 2000, and 2000/950 prints "2.11 GB Free RAM".
        // onStart later overwrites this same view in MB.
        double availableMegs1 = memoryInfo.availMem / 1058576L;
        DecimalFormat df1 = new DecimalFormat("0.00 GB Free RAM");
        if (avail_ram != null) {
            avail_ram.setText(df1.format(availableMegs1 / 950));
        }
    }

    /**
     * Builds a broadcast with the launcher install-shortcut action: the shortcut intent opens
     * RBWidgetActivity, the name comes from quick_boost and the icon is ic_rbs_shortss.
     */
    private void sendShortcutBroadcast() {
        Intent shortcutIntent = new Intent(this, RBWidgetActivity.class);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
        Intent add = new Intent();
        add.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        add.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.quick_boost));
        Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(this, R.mipmap.ic_rbs_shortss);
        add.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        add.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        sendBroadcast(add);

    }

    private void initProgressHandler() {
        handler = new BoostProgressHandler();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Pending counter messages and the Timer are dropped and the screen is finished, so a
        // stopped boost never resumes.
        handler.removeCallbacksAndMessages(null);
        if (timer != null) timer.cancel();
        finish();
    }
    /**
     * Runs once on the Timer's background thread 1 s after the count reaches 100: it opens
     * AfterRBi, finishes this screen and cancels the Timer so its thread ends.
     */
    private void scheduleResult() {
        final Timer resultTimer = timer = new Timer();
        resultTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent(RBActivity.this, AfterRBi.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                resultTimer.cancel();
            }
        }, 1000);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Raminfo runs before Raminfoother, so the MB free-RAM text in the shared free-RAM view is
        // the one left showing.
        Raminfo();
        Raminfoother();
    }
    private void Raminfoother() {
        ActivityManager activityManager = (ActivityManager) getBaseContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        availMemText = Formatter.formatFileSize(getBaseContext(), memoryInfo.availMem); // 123 MB
        TextView total_ram = findViewById(R.id.txt_total_ram_rb);
        TextView avail_ram = findViewById(R.id.text_free_ram_rb);
        TextView used_ram = findViewById(R.id.txt_used_ram_rb);
        TextView threshold_ram = findViewById(R.id.txt_threshold_ram_rb);
        // Free memory in MB-like units without the 950 step: 2,040,000,000 / 1,020,000 = 2000,
        // printed as "2000.00 MB Free RAM", replacing the GB text onCreate put in the same view.
        double availableMegs1 = memoryInfo.availMem / 1020000L;
        // a decimal format for a number (using the above obtained free-memory-size)
        DecimalFormat df1 = new DecimalFormat("0.00 MB Free RAM");
        if (avail_ram != null) {
            avail_ram.setText(df1.format(availableMegs1));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Each quotient is truncated before subtracting: a total of 4,192,000,000 / 1,048,000
            // = 4000, minus 2000 free, gives 2000, shown as "2.11 GB Used RAM"; the total prints
            // as 4000/950 = "4.21 GB Total RAM".
            double usedMegs = memoryInfo.totalMem / 1048000L - memoryInfo.availMem / 1020000L;
            DecimalFormat df2 = new DecimalFormat("0.00 GB Used RAM");
            if (used_ram != null) {
                used_ram.setText(df2.format(usedMegs / 950));
            }
            double totalMegs = memoryInfo.totalMem / 1048000L;
            DecimalFormat df = new DecimalFormat("0.00 GB Total RAM");
            if (total_ram != null) {
                total_ram.setText(df.format(totalMegs / 950));
            }
            // The threshold from MemoryInfo goes through the same two divisions as the total.
            double thresholdMegs = (memoryInfo.threshold / 1048000L);
            DecimalFormat df3 = new DecimalFormat("0.00 GB");
            if (threshold_ram != null) {
                threshold_ram.setText(df3.format(thresholdMegs / 950));
            }
        }
    }

    private void Raminfo() {
        ActivityManager activityManager = (ActivityManager) getBaseContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        availMemText = Formatter.formatFileSize(getBaseContext(), memoryInfo.availMem); // 123 MB
        double availableMegs1 = memoryInfo.availMem / 1020000L;
        // a decimal format for a number (using the above obtained free-memory-size)
        DecimalFormat df1 = new DecimalFormat("0.00 GB Free RAM");
        if (freeramtext != null) {
            freeramtext.setText(df1.format(availableMegs1/950));
            // Copies the displayed free-RAM string into the static JunkCleanActivity.jnkString
            // field, which stays readable after this screen closes.
            JunkCleanActivity.jnkString = (freeramtext.getText().toString());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The circular bar uses MB-like units, e.g. max 4000 and progress 2000 draws it half
            // full. The percent text uses the exact byte ratio instead, so the two can differ
            // slightly.
            int totalRMB = (int) (memoryInfo.totalMem / 1048000L);
            int usedRMB = (int) (memoryInfo.totalMem / 1048000L - memoryInfo.availMem / 1020000L);
            int usedPercent = (int) ((memoryInfo.totalMem - memoryInfo.availMem) * 100L / memoryInfo.totalMem);
            String percentUsed = "" + usedPercent;
            if(TxUseRamPerc!=null){
                TxUseRamPerc.setText(percentUsed + " %");
            }
            if(ramprogressbar!=null){
                ramprogressbar.setMax(totalRMB);
                ramprogressbar.setProgress(usedRMB);
            }

        }
    }

    private void addListenerOnBtnRBAct() {
        btnrbpoweract =findViewById(R.id.btn_rb_power_act);
        btnrbpoweract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RBProActi opens on top, and once this screen stops, onStop finishes it.
                startActivity(new Intent(RBActivity.this, RBProActi.class));
            }
        });

    }

    /**
     * Starts the BoostProgressHandler count, shows and animates the rocket layout, then kills
     * background processes for up to 80 tasks and 80 services. The clicked view is disabled only
     * while the loops run on the main thread. Afterwards the labels switch to progress text and
     * both buttons are hidden, so a second boost cannot start. Moving on to AfterRBi is left to
     * the handler reaching 100.
     */
    class PowerBoostClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            handler.sendEmptyMessage(0);
            boosterForTranslate.setVisibility(View.VISIBLE);
            boosterForTranslate.startAnimation(RockAnim);
            ramprogressbar.startAnimation(fadeAnim);
            view.setEnabled(false);
            List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(maxNum);

            // List of running services
            List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(maxNum);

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
            view.setEnabled(true);
            freeramtext.setText(getString(R.string.releasing_ram));
            TxUseRamPerc.setText(getString(R.string.hold));
            txtObtainingRAM.setText(getString(R.string.tx_obtaining));
            btnrbpoweract.setVisibility(View.INVISIBLE);
            btnquickrb.setVisibility(View.INVISIBLE);
        }
    }

    private void adListenerBtnRBquick() {
        btnquickrb = findViewById(R.id.btn_rb_quick);
        btnquickrb.setOnClickListener(new QuickBoostClickListener());
    }
    class QuickBoostClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // Unlike the power boost, the rocket layout stays hidden and the progress count is not
            // started. Up to 15 tasks and 15 services are targeted, and the 3 s Timer in
            // scheduleQuickResult alone leads on to AfterCC.
            boosterForTranslate.setVisibility(View.GONE);
            boosterForTranslate.startAnimation(RockAnim);
            ramprogressbar.startAnimation(fadeAnim);
            view.setEnabled(false);
            List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(quickMaxNum);
            List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(quickMaxNum);
            for (ActivityManager.RunningTaskInfo task : tasks) {
                manager.killBackgroundProcesses(task.baseActivity.getPackageName());

            }
            for (ActivityManager.RunningServiceInfo service : services) {
                manager.killBackgroundProcesses(service.service.getPackageName());
            }
            view.setEnabled(true);
            freeramtext.setText(getString(R.string.releasing_ram));
            TxUseRamPerc.setText(getString(R.string.hold));
            txtObtainingRAM.setText(getString(R.string.tx_obtaining));
            btnrbpoweract.setVisibility(View.INVISIBLE);
            btnquickrb.setVisibility(View.INVISIBLE);

            scheduleQuickResult();


        }
    }

    /**
     * Same Timer pattern as scheduleResult, but with a 3 s delay and AfterCC as the target.
     */
    private void scheduleQuickResult() {
        final Timer resultTimer = timer = new Timer();
        resultTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent(RBActivity.this, AfterCC.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                resultTimer.cancel();
            }
        }, 3000);
    }

    class BoostProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Each step schedules the next one 50 ms later and shows "n/max" on the label, e.g.
            // "37/100" with a bar max of 100; the count reaches 100 about 5 s after the first
            // message.
            if (progressStatus < 100) {
                handler.sendEmptyMessageDelayed(0, 50);
                ++progressStatus;
                progressBar.setProgress(progressStatus);
                infoLabel.setText(progressStatus + "/" + progressBar.getMax());

            }
            // At 100 the last scheduled message is removed, the circular bar's animation is
            // cleared and the 1 s Timer to AfterRBi starts. Without the removal, one more message
            // would find the count still at 100 and start a second Timer.
            if (progressStatus == 100) {
                handler.removeCallbacksAndMessages(null);
                ramprogressbar.clearAnimation();
                scheduleResult();
            }

        }
    }
}
