/*
 * Shows the device scan result with a slowly rotating snow image, a shimmering success line and a
 * Lottie finish animation. When the intent extra "batterytoCD" equals exactly "Sccess", the
 * success line is replaced with a battery message. The end of the animation, the back button and
 * the back key all call closeAfterAd. closeAfterAd builds an interstitial loader and finishes the
 * activity only from the onAdClose callback of AdClose.
 */
package com.lanlevio.phone.cleaner.speed.booster.reportsactivities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.phone.cleaner.speed.booster.AdsGoogle.LoadIntrestialAd;
import com.lanlevio.phone.cleaner.speed.booster.R;
import com.google.android.gms.ads.InterstitialAd;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public class AfterCD extends AppCompatActivity {


    Animation rotateAnim;
    private ShimmerTextView textview;
    private Shimmer shimmer;
    LinearLayout BtnBack;


    ImageView imgsnowi;

    /////////////////////////// DEVICE SCANNER RESULT ACTIVITY


    LottieAnimationView lottieAnimationView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultoffullscan);


        imgsnowi = findViewById(R.id.img_snow_aftercd);

        lottieAnimationView = findViewById(R.id.lottie_animation);

        // The loaded animation is started on the image once; whether it repeats is set in the
        // animation resource.
        rotateAnim = AnimationUtils.loadAnimation(AfterCD.this, R.anim.rotaion_anim_slow);
        imgsnowi.startAnimation(rotateAnim);

        BtnBack = findViewById(R.id.btn_back_aftercd);

        textview = findViewById(R.id.tx_succes_aftercd);
        shimmer = new Shimmer();
        shimmer.start(textview);

        BtnBack.setOnClickListener(new BackButtonListener());
        String batterySc = (getIntent().getStringExtra("batterytoCD"));
        // The null check comes first because getStringExtra returns null when the extra is absent,
        // and calling equals on null would throw.
        if (batterySc != null) {
            // The comparison is case-sensitive and exact; any other value keeps the layout's own
            // text.
            if(batterySc.equals("Sccess")){
                textview.setText("Battery State Optimized");
            }
        }


        lottieAnimationView.setAnimation("finish.json");
        lottieAnimationView.playAnimation();
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AfterCD.this.closeAfterAd();

            }
        });

    }


    //code to initiate back button

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            closeAfterAd();
        }
        // Returns the super result, so default back handling still runs alongside the ad request.
        return super.onKeyDown(keyCode, event);
    }




    private void closeAfterAd() {
        // A new loader is built per call, so two triggers, such as a back press before the
        // animation ends, request two ads.
        LoadIntrestialAd loadIntrestialAd = LoadIntrestialAd.Builder.build(R.string.admob_interstitial, this);
        loadIntrestialAd.showAds(new AdClose());

    }

    public class AdClose extends LoadIntrestialAd {
        @Override
        public void onAdClose() {
            finish();
        }
    }


    class BackButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            closeAfterAd();
        }
    }

}
