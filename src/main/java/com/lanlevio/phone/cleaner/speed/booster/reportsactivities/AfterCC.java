/*
 * Shows the CPU cooler result while a Lottie animation plays: a line built from the junk size
 * string held statically by JunkCleanActivity, plus a follow-up hint. Three paths lead to
 * closeAfterAd: the end of the animation, the back button and the back key. closeAfterAd builds a
 * fresh interstitial loader and passes it an AdClose whose onAdClose finishes the activity, so
 * leaving this screen waits on that callback.
 */
package com.lanlevio.phone.cleaner.speed.booster.reportsactivities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.phone.cleaner.speed.booster.AdsGoogle.LoadIntrestialAd;
import com.lanlevio.phone.cleaner.speed.booster.ExitDialog;
import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.ui.JunkCleanActivity;

public class AfterCC extends AppCompatActivity {



    ///////////////////// CPU COOLER RESULT ACTIVITY


    LinearLayout BtnBack;
    TextView TxMore;
    TextView junk;
    LottieAnimationView lottieAnimationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultofcpucooler);



        lottieAnimationView = findViewById(R.id.lottie_animation);
        TxMore = findViewById(R.id.tx_more_aftercc);
        junk = findViewById(R.id.tx_junk_aftercc);
        BtnBack = findViewById(R.id.btn_back_aftercc);
        BtnBack.setOnClickListener(new BackButtonListener());
        // JunkCleanActivity.jnkString is read once at creation time; if it is null, string
        // concatenation prints the word null.
        junk.setText(JunkCleanActivity.jnkString + " " + getString(R.string.junk_cleaned));
        TxMore.setText(getString(R.string.tx_more_to_do));

        // setAnimation with a String loads the file from the app's assets folder.
        lottieAnimationView.setAnimation("finish.json");
        lottieAnimationView.playAnimation();
        // The listener is attached after playAnimation starts, and the end is still caught because
        // it arrives on a later frame.
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AfterCC.this.closeAfterAd();

            }
        });

    }

    //code to initiate back button
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            closeAfterAd();
        }
        return super.onKeyDown(keyCode, event);
    }

    class BackButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            closeAfterAd();
        }
    }

    private void closeAfterAd() {
        // Each call builds its own loader, so the animation end and a back press each start a
        // separate showAds.
        LoadIntrestialAd loadIntrestialAd = LoadIntrestialAd.Builder.build(R.string.admob_interstitial, this);
        loadIntrestialAd.showAds(new AdClose());
    }

    public class AdClose extends LoadIntrestialAd {
        @Override
        public void onAdClose() {
            finish();
        }
    }

    //this function will give dialog when back is pressed//

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so the default finish on back does not happen here;
        // leaving goes through closeAfterAd from onKeyDown instead.
        ExitDialog dialog = new ExitDialog(this);


    }


}
