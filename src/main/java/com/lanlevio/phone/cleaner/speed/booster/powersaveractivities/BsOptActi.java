/*
 * Runs a timed battery-optimization screen: on creation it asks the ActivityManager to kill
 * background processes for running tasks and services, then animates four progress bars one after
 * another through a chain of Handlers. Each handler reposts itself with a fixed delay, bumps its
 * own counter and bar, and at 100 hands off to the next one (C, then B, then A, then the vertical
 * bar). When the vertical bar finishes, an intent extra picks the exit: with "JCtoBSopt" set, one
 * more handler waits and opens FSReport; otherwise the current hour is saved and a timer opens
 * AfterBS after two seconds. Leaving through onStop or the back dialog's quit button drops all
 * pending messages and the timer, then finishes.
 */
package com.lanlevio.phone.cleaner.speed.booster.powersaveractivities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.fulldevicescanactivities.FSReport;
import com.lanlevio.phone.cleaner.speed.booster.reportsactivities.AfterBS;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.MultiplePulse;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BsOptActi extends AppCompatActivity {

    private ProgressBar probarA, probarB, probarC, probarVer, probarWaveBS;
    private ImageView imgbtryA, imgbtryB, imgbtryC, imgSaveBulb ;
    TextView txtprocess, txtextended;
    Animation FadeInAnimation;
    Context context = this;
    private ActivityManager manager;
    /**
     * Caps how many entries getRunningTasks and getRunningServices return, so at most 40 tasks and
     * 40 services are passed to killBackgroundProcesses.
     */
    private static final int maxRunningEntries=40;


@Override
protected void onCreate(Bundle savedInstanceState)
    {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.batteryoptimization);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


    probarWaveBS=findViewById(R.id.probar_wave_bs);
    Sprite wave = new MultiplePulse();
    probarWaveBS.setIndeterminateDrawable(wave);
    probarWaveBS.bringToFront();

    probarA = findViewById(R.id.probar_opt_btry_a);
    probarB = findViewById(R.id.probar_opt_btry_b);
    probarC = findViewById(R.id.probar_opt_btry_c);
    probarVer = findViewById(R.id.verprobar_btry_opt);

    imgbtryA = findViewById(R.id.img_btry_opt_a);
    imgbtryB = findViewById(R.id.img_btry_opt_b);
    imgbtryC = findViewById(R.id.img_btry_opt_c);
    imgSaveBulb = findViewById(R.id.img_savbulb_btry_opt);

    txtprocess = findViewById(R.id.tx_pro_btry_opt);
    txtextended = findViewById(R.id.tx_extend_btry_opt);
    txtextended.setVisibility(View.GONE);

    FadeInAnimation = AnimationUtils.loadAnimation(BsOptActi.this, R.anim.fade_anim);

    killBackgroundApps();
    txtprocess.setText("Analyzing battery usage...");
    // The init methods must run before the first sendEmptyMessage, because they replace the plain
    // Handler fields with the subclasses that do the work; a message sent to a plain Handler would
    // be handled by its empty handleMessage and the chain would never start.
    initHandlerC();
    initHandlerB();
    initHandlerA();
    initHandlerVer();
    initHandlerEnd();
    // The handlers chain: C -> B -> A -> vertical -> (optional) end
    handlerc.sendEmptyMessage(0);
    }



    /**
     * Field initializers create plain Handlers with no message handling; each is overwritten by
     * its progress subclass in onCreate.
     */
    private Handler handlerc = new Handler();

    private Handler handlerb = new Handler();

    private Handler handlera = new Handler();

    private Handler handlerVer = new Handler();

    private Handler handlerEND = new Handler();


    /**
     * Kills by package name, once for each running task's base activity and once for each running
     * service, so a package that appears in both lists is passed to killBackgroundProcesses more
     * than once.
     */
    private void killBackgroundApps(){

        manager=(ActivityManager)this.getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(maxRunningEntries);

        List<ActivityManager.RunningServiceInfo> serviceList
                = manager.getRunningServices(maxRunningEntries);

        for (ActivityManager.RunningTaskInfo task : taskList) {
            manager.killBackgroundProcesses(task.baseActivity.getPackageName());
        }
        for (ActivityManager.RunningServiceInfo service : serviceList) {
            manager.killBackgroundProcesses(service.service.getPackageName());
        }
    }

    private Timer resultTimer;

    /**
     * The TimerTask runs on the Timer's own thread 2000 ms after scheduling, starts AfterBS with
     * the extra "BStoAfterCC" set to "Battery", finishes this activity, and then cancels the timer
     * so that its thread ends after this single run.
     */
    private void scheduleResult(){
        resultTimer=new Timer();
        resultTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                Intent resultIntent= new Intent(BsOptActi.this, AfterBS.class)
                        .putExtra("BStoAfterCC","Battery");
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(resultIntent);
                finish();
                resultTimer.cancel();
            }
        }, 2000);
    }

    /**
     * Posts the next message 20 ms ahead before incrementing, so from 5 it takes 95 messages
     * (about 1.9 s) to reach 100. On the step that reaches 100 a message has already been posted;
     * removeCallbacksAndMessages drops it, otherwise it would arrive at 100, skip the first branch
     * and run the completion branch again, starting handlerb a second time.
     */
    class ProgressCHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (probarStatusC<100){
                handlerc.sendEmptyMessageDelayed(0, 20);
                probarStatusC++;
                probarC.setProgress(probarStatusC);
            }
            if (probarStatusC == 100){
                handlerc.removeCallbacksAndMessages(null);
                imgbtryC.setImageResource(R.mipmap.ic_circle_battery);
                txtprocess.setText(getString(R.string.closing_battery_dra));
                handlerb.sendEmptyMessage(0);

            }
        }
    }

    /**
     * Counter starts at 5, so the first message sets the bar to 6.
     */
    private int probarStatusC=5;

    private void initHandlerC(){
        handlerc =new ProgressCHandler();
    }


    /**
     * Same pattern as bar C with a 40 ms step, so its 95 steps take about 3.8 s; completion starts
     * bar A.
     */
    class ProgressBHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (probarStatusB<100){
                handlerb.sendEmptyMessageDelayed(0, 40);
                probarStatusB++;
                probarB.setProgress(probarStatusB);
            }
            if (probarStatusB == 100){
                handlerb.removeCallbacksAndMessages(null);
                imgbtryB.setImageResource(R.mipmap.ic_circle_battery_b);
                txtprocess.setText(getString(R.string.completing_battery_opt));

                handlera.sendEmptyMessage(0);

            }
        }
    }

    private int probarStatusB=5;

    private void initHandlerB(){
        handlerb =new ProgressBHandler();
    }


    /**
     * Same pattern with a 10 ms step, about 0.95 s for 95 steps; completion starts the vertical
     * bar.
     */
    class ProgressAHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (probarStatusA<100){
                handlera.sendEmptyMessageDelayed(0, 10);
                probarStatusA++;
                probarA.setProgress(probarStatusA);
            }
            if (probarStatusA == 100){
                handlera.removeCallbacksAndMessages(null);
                imgbtryA.setImageResource(R.mipmap.ic__circle_battery_c);
                txtprocess.setText("Finalizing...");
                handlerVer.sendEmptyMessage(0);
            }
        }
    }

    private int probarStatusA=5;

    private void initHandlerA(){
        handlera =new ProgressAHandler();
    }

    /**
     * Counts from 0 with a 15 ms step, so 100 messages take about 1.5 s. At 100 it swaps the bulb
     * image for the fading-in extended text and then chooses the exit path.
     */
    class VerProgressHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (probarStatusVer<100){
                handlerVer.sendEmptyMessageDelayed(0, 15);
                probarStatusVer++;
                probarVer.setProgress(probarStatusVer);
            }
            if (probarStatusVer == 100){
                handlerVer.removeCallbacksAndMessages(null);
                imgSaveBulb.setVisibility(View.GONE);
                txtextended.setVisibility(View.VISIBLE);
                txtextended.bringToFront();
                txtextended.startAnimation(FadeInAnimation);
                txtprocess.setText(getString(R.string.successfully_done));
                // Any non-null "JCtoBSopt" extra sends control through the end handler to
                // FSReport; without it the hour is recorded and AfterBS is scheduled.
                if(getIntent().getStringExtra("JCtoBSopt")!=null){
                    handlerEND.sendEmptyMessage(0);
                }else {
                    CcleanedEntry();
                    scheduleResult();
                }
            }
        }
    }

    private int probarStatusVer=0;

    private void initHandlerVer(){
        handlerVer =new VerProgressHandler();
    }

    /**
     * Drives no view; it only counts 50 ticks 40 ms apart, a pause of about 2 s, before opening
     * FSReport.
     */
    class EndProgressHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (probarStatusEND<50){
                handlerEND.sendEmptyMessageDelayed(0, 40);
                probarStatusEND++;
            }
            if (probarStatusEND == 50){
                handlerEND.removeCallbacksAndMessages(null);
                startFSRep();
            }
        }
    }

    private int probarStatusEND=0;

    private void initHandlerEnd(){
        handlerEND=new EndProgressHandler();
    }

    private void startFSRep(){
        Intent mIntent = new Intent(BsOptActi.this, FSReport.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);
        finish();
    }
    /**
     * Saves the hour of this run as two-digit 24-hour text, for example "14" for a run at 14:30,
     * under "BSAlreadEntry". Building a second Date from getTime gives the same instant as the
     * first, and commit writes synchronously on the UI thread.
     */
    private void CcleanedEntry(){
        Date dt = new Date();
        long time = dt.getTime();
        Date d = new Date(time);
        CharSequence hour = DateFormat.format("HH", d);
        SharedPreferences mPrefs = context.getSharedPreferences("com.lanlevio.phone.cleaner.speed.booster", MODE_PRIVATE);
        // Store the hour of this optimization run
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("BSAlreadEntry",hour.toString());
        editor.commit();
    }
    /**
     * Acts only on the negative (quit) button; the positive (continue) button matches no case, so
     * the dialog closes while the queued messages keep the chain running.
     */
    class ExitDialogListener implements Dialog.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            switch (which) {

                case DialogInterface.BUTTON_NEGATIVE:
                    handlerc.removeCallbacksAndMessages(null);
                    handlerb.removeCallbacksAndMessages(null);
                    handlera.removeCallbacksAndMessages(null);
                    handlerVer.removeCallbacksAndMessages(null);
                    handlerEND.removeCallbacksAndMessages(null);
                    if (resultTimer != null) resultTimer.cancel();
                    finish();
                    break;
            }
        }
    }

    /**
     * Any stop, including the one that follows starting the next screen, clears every handler
     * queue and the timer and finishes, so the sequence cannot resume when the user returns.
     * Cancelling a Timer that has already been cancelled has no effect.
     */
    @Override
    protected void onStop() {
        super.onStop();
        handlerc.removeCallbacksAndMessages(null);
        handlerb.removeCallbacksAndMessages(null);
        handlera.removeCallbacksAndMessages(null);
        handlerVer.removeCallbacksAndMessages(null);
        handlerEND.removeCallbacksAndMessages(null);
        if (resultTimer != null) resultTimer.cancel();
        finish();
    }



    /**
     * Does not call super, so Back only shows the confirmation dialog and the activity stays open
     * until quit is chosen.
     */
    @Override
    public void onBackPressed() {

        ExitDialogListener exitDialogListener = new ExitDialogListener();
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.are_you))
                .setPositiveButton(getString(R.string.continue_a), exitDialogListener)
                .setNegativeButton(getString(R.string.quit_a), exitDialogListener)
                .show();

    }
}
