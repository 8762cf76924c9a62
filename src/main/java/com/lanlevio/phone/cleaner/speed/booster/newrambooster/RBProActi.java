/*
 * Runs a timed boost screen with two paths, chosen by whether the launching intent carries the
 * "fromfstoRB" extra. With the extra, it plays a scan animation and posts a 5000 ms runnable that
 * opens AfterCD. Without it, it reads available memory and up to 20 running tasks, then plays a
 * boost animation. When that animation ends, KillProgressHandler starts a loop driven by message
 * 1001. Each step calls onTaskStart for one task, which shows the task's app name, icon and
 * counter, and then asks ActivityManager to kill that package's background processes. The
 * tasksList, mCurrent and isDestory fields tie the loop together, and it ends by opening
 * AfterRBPro; onStop cancels everything pending and finishes.
 */
package com.lanlevio.phone.cleaner.speed.booster.newrambooster;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.phone.cleaner.speed.booster.ExitDialog;
import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.reportsactivities.AfterCD;
import com.lanlevio.phone.cleaner.speed.booster.reportsactivities.AfterRBPro;
import com.lanlevio.phone.cleaner.speed.booster.util.ContextUtil;
import com.github.ybq.android.spinkit.style.DoubleBounce;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class RBProActi extends AppCompatActivity {
    /**
     * Available memory as readable text, made by Formatter.formatFileSize from MemoryInfo.availMem
     * in the non-scan path of onCreate.
     */
    String availMemText;
    Animation RockAnim;
    LinearLayout Lyrocket;
    /**
     * Tasks the loop walks by index mCurrent; it holds at most 20 entries, and this app's own
     * entry is removed if it comes first.
     */
    List<ActivityManager.RunningTaskInfo> tasksList;
    private ActivityManager manager;
    /**
     * Stays null until one of the two onCreate paths creates it, which is why pauseHibernating,
     * resumeHibernating and onStop check for null.
     */
    private KillProgressHandler handler;
    private static final int maxRunningEntries = 70;
    private int probarStatusA = 5;
    private int probarStatusB = 5;
    private int probarStatusC = 5;
    private int probarStatusEnd = 0;
    private int probarStatusEndbb = 0;
    ImageView app_icon;
    private ProgressBar probarWaveBS, probarA, probarB, probarC;
    private ImageView imgRBa, imgRBb, imgRBc;
    TextView txRbAA, txRbBB, txRbCC;
    LottieAnimationView lottieAnimationView;
    TextView tvCleanState;
    TextView txtprocess;
    LinearLayout root_layout;
    /**
     * Set to true by onDestroy and when the loop runs out of tasks; after that, handleMessage
     * opens the next screen for any message instead of going on.
     */
    public boolean isDestory;
    /**
     * Index of the next task; moves forward by exactly one per task, in onTaskStart on success or
     * in the handler's catch when the package lookup throws.
     */
    public int mCurrent = 0;
    /**
     * Captured from tasksList.size() just before the loop starts and shown as the total in the
     * counter text.
     */
    private int mTotalCount = 0;
    /**
     * Milliseconds between two loop steps; starts at 300, may be shrunk when the loop starts and
     * is reset to 300 if it falls to zero or below.
     */
    public long itemDelayTime = 300;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ramboosterpro);
        ContextUtil.hideStatusBar(RBProActi.this);


        root_layout = findViewById(R.id.root_layout);
        lottieAnimationView = findViewById(R.id.lottie_animation);

        probarWaveBS = findViewById(R.id.probar_wave_rb);
        // DoubleBounce is a SpinKit drawable, used here as the wave bar's indeterminate animation.
        probarWaveBS.setIndeterminateDrawable(new DoubleBounce());
        probarA = findViewById(R.id.probar_rb_a);
        probarB = findViewById(R.id.probar_rb_b);
        probarC = findViewById(R.id.probar_rb_c);

        txRbAA = findViewById(R.id.tx_rb_aa);
        txRbBB = findViewById(R.id.tx_rb_bb);
        txRbCC = findViewById(R.id.tx_rb_cc);

        imgRBa = findViewById(R.id.img_rb_a);
        imgRBb = findViewById(R.id.img_rb_b);
        imgRBc = findViewById(R.id.img_rb_c);


        txtprocess = findViewById(R.id.tx_rb_pro);
        tvCleanState = findViewById(R.id.tx_clean_state);
        app_icon =  findViewById(R.id.cleaning_img);
//WereFrom FsToRB

        if ((getIntent().getStringExtra("fromfstoRB") != null)) {

            // This is the scan-only path (BSMain.openBSopt sends "FS"): no tasks are read or
            // killed, and openNextScreen later sees the same extra and calls startDS.
            txtprocess.setText(getString(R.string.tx_analyze));
            root_layout.setBackgroundColor(getResources().getColor(R.color.gif_background));
            lottieAnimationView.setImageAssetsFolder("images/");
            lottieAnimationView.setAnimation("battery_scan_progress.json");
            lottieAnimationView.playAnimation();
            lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The move to the next screen does not depend on this listener; it comes from
                    // the delayed runnable posted below.
                    lottieAnimationView.resumeAnimation();
                }
            });

            // show the result screen after five seconds
            handler = new KillProgressHandler();
            // The runnable is posted on KillProgressHandler, so onStop's
            // removeCallbacksAndMessages cancels it if the user leaves within the five seconds.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openNextScreen();
                }
            }, 5000);

        } else {

            // The layout's root background must be an AnimationDrawable for this cast to work; its
            // frames cross-fade in over 1000 ms and out over 2000 ms.
            final AnimationDrawable animationDrawable = (AnimationDrawable) root_layout.getBackground();
            animationDrawable.setEnterFadeDuration(1000);
            animationDrawable.setExitFadeDuration(2000);
            animationDrawable.start();


            txtprocess.setText(getString(R.string.tx_obtaining));
            Lyrocket = findViewById(R.id.ly_rb_aa);
            Lyrocket.bringToFront();
            RockAnim = AnimationUtils.loadAnimation(this, R.anim.rb_anim);
            ActivityManager mg = (ActivityManager) getBaseContext().getSystemService(ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            mg.getMemoryInfo(mi);
            long mem = mi.availMem;
            // Example: availMem of 1,500,000,000 bytes is formatted in the device locale as a size
            // of roughly 1.5 GB.
            availMemText = Formatter.formatFileSize(getBaseContext(), mem);
            manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            tasksList = manager.getRunningTasks(20); // 获取正在运行的任务列表
            // Reading entry 0 requires the list to be non-empty. If this app is the most recent
            // task, that entry is dropped so the loop neither shows nor kills this app.
            ActivityManager.RunningTaskInfo info = tasksList.get(0);
            String myPackageName = getPackageName();
            if (info.topActivity.getPackageName().equals(myPackageName)) {
                tasksList.remove(0);
            }
            lottieAnimationView.setImageAssetsFolder("phoneboost_animation_images/");
            lottieAnimationView.setAnimation("phone_boost.json");
            lottieAnimationView.playAnimation();
            lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Once the boost animation ends, the screen swaps to the kill animation, stops
                    // the background frames and starts the loop.
                    super.onAnimationEnd(animation);

                    lottieAnimationView.setImageAssetsFolder("clean_killprogress/");
                    lottieAnimationView.setAnimation("clean_kill_app.json");
                    lottieAnimationView.playAnimation();

                    animationDrawable.stop();


                    long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                    // The step delay is lowered only when tasks × delay exceeds the current epoch
                    // time in ms. Example: 10 tasks × 300 = 3000, which is far below the clock
                    // value, so the delay stays at 300.
                    if (!tasksList.isEmpty() && tasksList.size() * itemDelayTime > currentTimeMillis) {
                        itemDelayTime = currentTimeMillis / tasksList.size();
                    }
                    Log.d("xzq", "HibernatingFragment itemDelayTime=: " + itemDelayTime);
                    mTotalCount = tasksList.size();
                    // Sending 1001 with no delay runs the first step right away; later steps
                    // reschedule themselves.
                    handler = new KillProgressHandler();
                    // 1001 drives the kill loop in KillProgressHandler
                    handler.sendEmptyMessage(1001);


                }
            });
        }
    }

    /**
     * Dropping every queued 1001 halts the loop without changing mCurrent.
     */
    public void pauseHibernating() {
        if (handler != null) {
            handler.removeMessages(1001);
        }
    }

    /**
     * Clears any queued 1001 and queues a single fresh one right away. At the end of the loop,
     * isDestory has just been set, so this message leads to openNextScreen.
     */
    public void resumeHibernating() {
        if (handler != null) {
            handler.removeMessages(1001);
            handler.sendEmptyMessage(1001);
        }
    }

    /**
     * Looks up the package's label and icon and writes the counter. Because mCurrent is shown
     * before it is incremented, three tasks display progress 0, 1 and 2 against a total of 3. If
     * getApplicationInfo throws, mCurrent++ is skipped and the caller advances it instead.
     */
    public void onTaskStart(ActivityManager.RunningTaskInfo task) throws PackageManager.NameNotFoundException {


        String packageName = task.baseActivity.getPackageName();
//                    拿到某个App的信息
        PackageManager packageManager = getPackageManager();
        ApplicationInfo applicationInfo = null;
        applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        String appName = (String) packageManager.getApplicationLabel(applicationInfo);

        Drawable d = null;
        // A missing icon is only logged; the last icon shown stays on screen and the label and
        // counter are still updated.
        try {
            d = getPackageManager().getApplicationIcon( task.baseActivity.getPackageName() );
            app_icon.setImageDrawable(d);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace() ;
        }

        txtprocess.setText( String.format( getString( R.string.clean_hibernating_app ), appName ) );
        String total = null;
        String process = null;
        // Numbers use the default locale's digits; if formatting throws, plain String.valueOf is
        // used instead.
        try {
            total = String.format( Locale.getDefault(), "%d" , mTotalCount );
            process = String.format( Locale.getDefault() , "%d" , mCurrent);
        } catch (Exception e) {
            total = String.valueOf( mTotalCount );
            process = String.valueOf( mCurrent );
        }
        tvCleanState.setText( String.format( getString( R.string.clean_hibernating_state ) , process , total ) );
        mCurrent++;
    }

    /**
     * Created with the no-argument Handler constructor on the main thread in onCreate, so every
     * step runs there and can touch views.
     */
    private class KillProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The isDestory check comes first, so once the loop has ended or the activity has been
            // destroyed, no further tasks are visited.
            if (isDestory) {
                openNextScreen();
            } else {
                if (msg.what == 1001) {
                    if (mCurrent < tasksList.size()) {
                        ActivityManager.RunningTaskInfo task = tasksList.get(mCurrent);
                        // A failed lookup skips this task's label update but still advances the
                        // index, so the loop cannot get stuck on one task.
                        try {
                            onTaskStart(task);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            mCurrent++;
                        }
                        // The kill request runs even if the lookup failed; any exception is logged
                        // and the loop goes on.
                        try {
                            manager.killBackgroundProcesses(task.baseActivity.getPackageName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (itemDelayTime <= 0) {
                            itemDelayTime = 300;
                        }
                        // Example: with 5 tasks at 300 ms, the last step runs about 1.2 s after
                        // the first, and the check after it finds mCurrent equal to 5.
                        sendEmptyMessageDelayed(1001, itemDelayTime);
                    } else {
                        // All tasks are done: stop the loop, mark it finished, and queue one more
                        // 1001, which the isDestory branch turns into the result screen.
                        pauseHibernating();
                        isDestory=true;
                        resumeHibernating();


                    }
                } else {
                    openNextScreen();
                }
            }
        }

    }

    /**
     * Chooses the destination from the same intent extra that chose the path in onCreate.
     */
    private void openNextScreen() {

        if ((getIntent().getStringExtra("fromfstoRB") !=null)) {
            startDS();
        } else {

            openResultScreen();

        }
    }

     /**
      * Opens AfterCD with the "batterytoCD" extra in a new task and finishes, so this screen is
      * not kept on the back stack.
      */
     private void startDS(){
        Intent BSCCleanedIntent = new Intent(this, AfterCD.class);
  BSCCleanedIntent.putExtra("batterytoCD", "Sccess");
  BSCCleanedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(BSCCleanedIntent);
        finish();}

    /**
     * Opens AfterRBPro in a new task and finishes this screen.
     */
    private void openResultScreen(){
        Intent RBCleanedIntent = new Intent(this, AfterRBPro.class);
        RBCleanedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(RBCleanedIntent);
        finish();

    }
    /**
     * Clears both the queued loop messages and the scan runnable. As a result, leaving the screen
     * aborts the work without opening any result screen, and the activity finishes.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        finish();
    }
    /**
     * super.onBackPressed is not called; back only constructs an ExitDialog bound to this
     * activity.
     */
    @Override
    public void onBackPressed() {
        // 禁用返回按鈕
    new ExitDialog(RBProActi.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any message delivered after this point goes to openNextScreen instead of continuing the
        // loop.
        isDestory=true;
    }

    /**
     * Only the negative button finishes the activity; the positive button and any other value do
     * nothing.
     */
    class FinishOnNegativeClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    finish();
                    break;
                default:

                    break;
            }

        }
    }

}
