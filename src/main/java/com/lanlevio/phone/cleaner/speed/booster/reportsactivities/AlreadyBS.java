/*
 * Shows the "already optimized" battery screen with a chasing-dots progress spinner and a
 * shimmering caption; the tick and button rows start hidden. One onClick handles all five buttons.
 * Two of them return through the inherited back behaviour, and the others open the device test,
 * the RAM booster or the cleaning report and finish this screen. A 1000 ms guard on elapsed time
 * drops taps that come too soon after the last accepted one.
 */
package com.lanlevio.phone.cleaner.speed.booster.reportsactivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.MStudio_CleaningReport;
import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.newrambooster.RBActivity;
import com.lanlevio.phone.cleaner.speed.booster.testingofdevice.DTMain;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.ChasingDots;
import com.google.android.gms.ads.InterstitialAd;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public class AlreadyBS extends AppCompatActivity implements View.OnClickListener {

    /////////////////// ALREADY SAVED BATTERY ACTIVITY

    private ProgressBar probarWaveBS;

    ImageView Circle;

    Animation CircleAnimation;

    LinearLayout LyTick, LyBtns, btnDT, btnPboost, btnmore, btnhome, btnhomebig;
    private ShimmerTextView shimmerTextView;
    Shimmer shimmer;
    private InterstitialAd interstitialAd;

    /**
     * Starts at 0, so the first tap passes as long as the device has been up for at least one
     * second.
     */
    private long mLastClickTime = 0;
    Context mcontext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultalreadysaved);


        probarWaveBS = findViewById(R.id.ProbWave_alreadybs);
        Sprite chasingDots = new ChasingDots();
        // The sprite set as the indeterminate drawable replaces the ProgressBar's default spinner
        // look.
        probarWaveBS.setIndeterminateDrawable(chasingDots);

        LyTick = findViewById(R.id.ly_tick_alreadyBs);
        // Both rows start as GONE, so they take no layout space.
        LyTick.setVisibility(View.GONE);
        Circle = findViewById(R.id.img_circle_alreadybs);

        shimmerTextView = findViewById(R.id.textView3);
        shimmer = new Shimmer();
        shimmer.start(shimmerTextView);

        LyBtns = findViewById(R.id.ly_btn_alreadybs);
        LyBtns.setVisibility(View.GONE);
        btnhome = findViewById(R.id.btn_home_alreadybs);
        btnmore = findViewById(R.id.btn_more_alreadybs);
        btnPboost = findViewById(R.id.btn_pboost_alreadybs);
        btnhomebig = findViewById(R.id.btn_homebig_alreadybs);
        btnDT = findViewById(R.id.btn_dt_alreadybs);

        btnhome.setOnClickListener(this);
        btnmore.setOnClickListener(this);
        btnPboost.setOnClickListener(this);
        btnhomebig.setOnClickListener(this);
        btnDT.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // mis-clicking prevention, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        // The time is stored only for accepted taps, so rejected ones do not push the window
        // forward. Example: of taps at 5000, 5600 and 6100 ms, the first and third are accepted.
        mLastClickTime = SystemClock.elapsedRealtime();

        // Switching on R.id values needs them to be compile-time constants, which holds in an
        // application module.
        switch (view.getId()) {
            case R.id.btn_home_alreadybs:
                // Calling super.onBackPressed directly runs the inherited back handling and
                // bypasses any onBackPressed override in this class.
                AlreadyBS.super.onBackPressed();
                break;
            case R.id.btn_dt_alreadybs:
                Intent i = new Intent(AlreadyBS.this, DTMain.class);
                // CLEAR_TOP reuses an existing target activity in the task and drops whatever sits
                // above it.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
                break;
            case R.id.btn_pboost_alreadybs:
                Intent intent = new Intent(AlreadyBS.this, RBActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_more_alreadybs:
                Intent inte = new Intent(AlreadyBS.this, MStudio_CleaningReport.class);
                // CLEAR_TASK empties the whole task first, so the report becomes its root and back
                // from it leaves the task.
                inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(inte);
                finish();
                break;
            case R.id.btn_homebig_alreadybs:
                AlreadyBS.super.onBackPressed();
                break;
        }
    }
}
