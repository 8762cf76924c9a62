/*
 * Plays a virus-scan Lottie animation, then a finish animation with a "Phone Secured!" label, then
 * shows an interstitial ad and closes when the ad is dismissed. The two animation views are
 * chained by end listeners, so each step starts only when the previous animation ends.
 */
package com.lanlevio.phone.cleaner.speed.booster.fulldevicescanactivities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.phone.cleaner.speed.booster.AdsGoogle.LoadIntrestialAd;
import com.lanlevio.phone.cleaner.speed.booster.ExitDialog;
import com.lanlevio.phone.cleaner.speed.booster.R;

public class SecurityActivity extends AppCompatActivity {
    LottieAnimationView lottieAnimationView, lottieAnimationViewFinish;
    ImageView in_back;
    TextView tv_security;

    @Override
    public void onBackPressed() {
        new ExitDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        // getSupportActionBar returns null when the theme has no action bar, and the exception is
        // swallowed so the screen still loads.
        try {
            getSupportActionBar().hide();
        } catch (NullPointerException ignored) {
        }
        lottieAnimationView = findViewById(R.id.lottie_animation);
        in_back = findViewById(R.id.in_back);
        lottieAnimationViewFinish = findViewById(R.id.lottie_animation_finish);
        tv_security = findViewById(R.id.tv_security);

        in_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Set before the animation is loaded so that its image assets resolve from this assets
        // folder.
        lottieAnimationView.setImageAssetsFolder("virus_scan_images/");
        lottieAnimationView.setAnimation("virus_scan.json");
        lottieAnimationView.playAnimation();

        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lottieAnimationViewFinish.setAnimation("finish.json");
                lottieAnimationViewFinish.playAnimation();
                // Holds the scan animation on its current frame while the finish animation plays.
                lottieAnimationView.pauseAnimation();
                tv_security.setText("Phone Secured!");
            }
        });

        lottieAnimationViewFinish.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Builds an interstitial from the admob_interstitial ad unit string. onAdClose is
                // the callback that finishes the activity once both animations have run.
                LoadIntrestialAd.Builder.build(R.string.admob_interstitial, SecurityActivity.this)
                        .showAds(new LoadIntrestialAd() {
                            @Override
                            public void onAdClose() {
                                SecurityActivity.this.finish();
                            }
                        });
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 5000);

    }
}
