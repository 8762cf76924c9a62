/*
 * Shows the "already optimized" CPU cooler screen with a folding-cube progress spinner, laid out
 * like AlreadyBS but without a shimmer caption; the tick and button rows start hidden. A single
 * onClick serves all five buttons. The two home buttons fall back to the inherited back behaviour,
 * and the others open the device test, the RAM booster or the cleaning report and finish this
 * screen. Taps within 1000 ms of the last accepted tap are ignored.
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
import com.github.ybq.android.spinkit.style.FoldingCube;
import com.google.android.gms.ads.InterstitialAd;

public class Already_CC extends AppCompatActivity implements View.OnClickListener {


    private ProgressBar probarWaveBS;

    ImageView Circle;

    Animation CircleAnimation;

    LinearLayout LyTick, LyBtns, btnDT, btnPboost, btnmore, btnhome, btnhomebig;

    private InterstitialAd interstitialAd;

    /**
     * Starting at zero means the first tap is accepted once elapsed realtime passes one second.
     */
    private long mLastClickTime = 0;
    Context mcontext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.optimizedalready);


        probarWaveBS = findViewById(R.id.ProbWave_alreadycc);
        Sprite foldingCube = new FoldingCube();
        // Replaces the ProgressBar's default indeterminate drawable with the FoldingCube sprite.
        probarWaveBS.setIndeterminateDrawable(foldingCube);

        LyTick = findViewById(R.id.ly_tick_alreadycc);
        LyTick.setVisibility(View.GONE);
        Circle = findViewById(R.id.img_circle_alreadycc);
        LyBtns = findViewById(R.id.ly_btn_alreadycc);
        LyBtns.setVisibility(View.GONE);
        btnhome = findViewById(R.id.btn_home_alreadycc);
        btnmore = findViewById(R.id.btn_more_alreadycc);
        btnPboost = findViewById(R.id.btn_pboost_alreadycc);
        btnhomebig = findViewById(R.id.btn_homebig_alreadycc);
        btnDT = findViewById(R.id.btn_dt_alreadycc);

        btnhome.setOnClickListener(this);
        btnmore.setOnClickListener(this);
        btnPboost.setOnClickListener(this);
        btnhomebig.setOnClickListener(this);
        btnDT.setOnClickListener(this);

        }

    @Override
    public void onClick(View view) {
        // mis-clicking prevention, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        // Updated only when a tap is accepted, so a burst of quick taps is measured from its first
        // tap, not its latest.
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()){
            case R.id.btn_home_alreadycc:
                // Goes straight to the inherited back handling, the same as the big home button
                // below.
                Already_CC.super.onBackPressed();
                break;
            case R.id.btn_dt_alreadycc:
                Intent dt = new Intent(Already_CC.this , DTMain.class);
                // CLEAR_TOP with NEW_TASK brings an existing instance forward and removes the
                // activities above it before this screen finishes.
                dt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dt);
                finish();
                break;
            case R.id.btn_pboost_alreadycc:
                Intent rb = new Intent(Already_CC.this , RBActivity.class);
                rb.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(rb);
                finish();
                break;
            case R.id.btn_more_alreadycc:
                Intent more = new Intent(Already_CC.this , MStudio_CleaningReport.class);
                // CLEAR_TASK with NEW_TASK clears the whole task, so the cleaning report starts as
                // its only activity.
                more.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(more);
                finish();
                break;
            case R.id.btn_homebig_alreadycc:
                Already_CC.super.onBackPressed();
                break;
                }
    }
    }
