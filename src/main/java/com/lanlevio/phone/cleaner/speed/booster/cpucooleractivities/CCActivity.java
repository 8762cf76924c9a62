/*
 * Runs a timed cleaning screen and then moves on to a result screen. onCreate vibrates for 40 ms,
 * spins the circular indicator and asks PackageManager by reflection to free storage. It then
 * starts a worker thread that counts progressStatus from 0 to 100, one step every 60 ms, and posts
 * each step through the main-thread Handler. onStart fills the storage labels and assigns
 * progressBar, which the posted updates write to. At step 100 the screen opens BsOptActi if the
 * launching intent carried a DStoCC extra, and MStudio_CleaningReport otherwise.
 */
package com.lanlevio.phone.cleaner.speed.booster.cpucooleractivities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.format.Formatter;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.MStudio_CleaningReport;
import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.memoryinformation.DeviceMemory;
import com.lanlevio.phone.cleaner.speed.booster.memoryinformation.DeviceMemoryInfo;
import com.lanlevio.phone.cleaner.speed.booster.powersaveractivities.BsOptActi;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Method;

public class CCActivity extends AppCompatActivity {


    private ProgressBar progressBar;
    private ProgressBar progressIndicator;
    /**
     * The worker thread increments this and each ProgressUiUpdater copies it when created; nothing
     * resets it, so each activity instance runs only once.
     */
    private int progressStatus = 0;
    private Handler handler = new Handler();

    private static final int PROGRESS = 0x1;
    Animation animrotateprogressbar;

    TextView TxtProgress, usedSpacepercentText;

    TextView obtaining, txtprocessing;
    public String actiDStoCC;

    InterstitialAd interstitialAd;


    private String[] permissionArray = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccleaneractivity);
        obtaining = findViewById(R.id.tv_internal_storage_hd);
        TxtProgress = findViewById(R.id.txt_progress);

        usedSpacepercentText = findViewById(R.id.cleaner_text_used_memory_percentage);
        txtprocessing = findViewById(R.id.textView8);

        animrotateprogressbar = AnimationUtils.loadAnimation(this, R.anim.rotaion_anim);

        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(40);
        cleanit();
        // Read after cleanit() has started the thread; it is only checked at step 100, roughly six
        // seconds later, by openResultScreen.
        actiDStoCC = getIntent().getStringExtra("DStoCC");

    }

    @Override
    public void onStart() {
        updateInternalMemoryInfo();
        super.onStart();
    }

    private void updateInternalMemoryInfo() {

        TextView txtTotalMem = findViewById(R.id.txt_total_internal_mem_cache_cleaner);
        TextView Txtusedspace = findViewById(R.id.text_used_internal_mem_clean_cache);
        TextView Txtfreespace = findViewById(R.id.text_free_internal_mem_clean_cache);
        progressBar = findViewById(R.id.vertical_progressbar_cache_cleaner);

        progressIndicator = findViewById(R.id.circle_progressbar_cache_cleaner_menu);


        // DeviceMemory values are narrowed to int; the indicator uses total as max and used as
        // progress, so for example 64000 total and 48000 used fills three quarters.
        int percent = (int) DeviceMemory.getInternalUsedSpacepercnt();

        int internalMemMax = (int) DeviceMemory.getInternalStorageSpace();
        int internalMemUsed = (int) DeviceMemory.getInternalUsedSpace();
        int internalMemFree = (int) DeviceMemory.getInternalFreeSpace();

        String GBTotal = Formatter.formatFileSize(this, DeviceMemoryInfo.getTotalInternalMemorySize());
        String GBUsed = Formatter.formatFileSize(this, DeviceMemoryInfo.getUsedInternalMemorySize());

        txtTotalMem.setText(" "+GBTotal);
        Txtusedspace.setText(" "+GBUsed);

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








    private void cleanit() {
        progressIndicator = findViewById(R.id.circle_progressbar_cache_cleaner_menu);
        Toast.makeText(this, "Please wait...", Toast.LENGTH_LONG).show();
        progressIndicator.startAnimation(animrotateprogressbar);
        Toast.makeText(this, "Cleaning!", Toast.LENGTH_SHORT).show();
        usedSpacepercentText.setText("hold");
        obtaining.setText("obtaining Memory");
        txtprocessing.setText("processing...");
        requestFreeStorage();
        startProgressThread();
    }


    private void startProgressThread() {
        new Thread(new ProgressLoopRunnable()).start();
    }

    class ProgressLoopRunnable implements Runnable {
        @Override
        public void run() {
            // 100 iterations with a 60 ms sleep each fill the bar in about six seconds; an
            // interrupt is printed and the loop carries on.
            while (progressStatus < 100) {
                progressStatus += 1;
                handler.post(new ProgressUiUpdater());

                try {
                    Thread.sleep(60L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }

        class ProgressUiUpdater implements Runnable {
            /**
             * This field initializer runs when the updater is built on the worker thread and
             * freezes that iteration's count, so the updates posted for 1, 2, ... 100 each show
             * their own step even if progressStatus has moved on by the time they run.
             */
            final int step = progressStatus;
            @Override
            public void run() {
                progressBar.setProgress(step);
                TxtProgress.setText(step + "/" + progressBar.getMax());
                // Only the updater holding step 100 leaves the screen, and just one such updater
                // exists because the loop stops at 100.
                if (step == 100) {
                    openResultScreen();
                }
            }
        }
    }


    private void openResultScreen() {
        // A non-null DStoCC extra leads to BsOptActi with JCtoBSopt set; otherwise CLEAR_TASK with
        // NEW_TASK makes the report screen the only activity in its task.
        if (actiDStoCC !=null) {
            Intent intent = new Intent(CCActivity.this, BsOptActi.class)
                    .putExtra("JCtoBSopt", "Sccess");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(CCActivity.this, MStudio_CleaningReport.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    private void requestFreeStorage() {
        PackageManager mPM = getPackageManager();
        // Searches the declared methods of the runtime PackageManager class by name and invokes
        // each one called freeStorage with Long.MAX_VALUE and a null second argument; any
        // exception, including an argument mismatch, is swallowed so the cleaning flow goes on.
        for (Method mClearCacheMethod : mPM.getClass().getDeclaredMethods()) {
            if (mClearCacheMethod.getName().equals("freeStorage")) {
                try {
                    // Request freeing the largest possible size
                    mClearCacheMethod.invoke(mPM, Long.MAX_VALUE, null);
                } catch (Exception e) {
                    // Invocation failures are ignored
                }
            }
        }
    }
}
