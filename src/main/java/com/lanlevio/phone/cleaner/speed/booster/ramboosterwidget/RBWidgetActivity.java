/*
 * Shows a rotating fan and a pulsing spinner, then after 2800 ms, on a Timer thread, kills
 * background processes for up to 40 running tasks and services, opens RBWidAfter and finishes.
 * onPause cancels the timer and finishes, so leaving the screen before the delay ends skips both
 * the kill step and the result screen.
 */
package com.lanlevio.phone.cleaner.speed.booster.ramboosterwidget;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.reportsactivities.RBWidAfter;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.MultiplePulse;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RBWidgetActivity extends AppCompatActivity {
    Animation rotateAnim;
    ImageView RbFan;
    private ActivityManager manager;
    /**
     * Upper bound on the task and service lists fetched before killing, so at most 40 of each are
     * processed.
     */
    private static final int maxRunningEntries=40;
    private ProgressBar progressBar;
    private Timer resultTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rb_widget_acti);
        RbFan= findViewById(R.id.rb_short_fan);
        rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotaion_anim);

        RbFan.startAnimation(rotateAnim);
        progressBar=findViewById(R.id.spin_kit);
        Sprite wave = new MultiplePulse();
        progressBar.setIndeterminateDrawable(wave);

        resultTimer=new Timer();
        // The task runs on the Timer's background thread, not the UI thread;
        // killBackgroundProcesses and startActivity are called from there.
        resultTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                killBackgroundApps();
                Intent resultIntent= new Intent(RBWidgetActivity.this, RBWidAfter.class);
                // EXCLUDE_FROM_RECENTS keeps the result screen out of the recent-apps list;
                // LAUNCH_ADJACENT only has an effect when the device is in split-screen
                // multi-window mode.
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
                startActivity(resultIntent);
                finish();
                resultTimer.cancel();
            }
        }, 2800);
    }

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

    /**
     * Also runs after startActivity for the result screen; cancelling the Timer a second time has
     * no effect.
     */
    @Override
    public void onPause() {
        super.onPause();
        resultTimer.cancel();
        finish();
    }
}
