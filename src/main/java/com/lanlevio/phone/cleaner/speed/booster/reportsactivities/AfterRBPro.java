/*
 * Shows the RAM booster result: it hides the status bar, writes the currently available memory as
 * a formatted figure, and plays a Lottie finish animation. When the animation ends, or when the
 * back button or back key is used, goBackToRamBooster runs. It starts RBActivity with the extra
 * "from" set to "RBPRoActivity" and finishes this screen, so the screen leaves on its own without
 * user input.
 */
package com.lanlevio.phone.cleaner.speed.booster.reportsactivities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.newrambooster.RBActivity;
import com.lanlevio.phone.cleaner.speed.booster.util.ContextUtil;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;

public class AfterRBPro extends AppCompatActivity {

    //////////////////////////////////////  RAM Booster RESULT ACTIVITY


    LinearLayout BtnBack;
    TextView TxMore;
    TextView junk;
    String availMemText;
    LottieAnimationView lottieAnimationView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultpowerfullram);

        ContextUtil.hideStatusBar(this);
        lottieAnimationView = findViewById(R.id.lottie_animation);
        TxMore = findViewById(R.id.tx_more_afterrbpro);
        junk = findViewById(R.id.tx_junk_afterrbpro);
        BtnBack = findViewById(R.id.btn_back_afterrbpro);
        BtnBack.setOnClickListener(new BackButtonListener());

        // Runs after junk is looked up; showFreeRam checks junk for null and writes nothing if the
        // view is missing.
        showFreeRam();
        TxMore.setText(getString(R.string.tx_more_to_do));

        lottieAnimationView.setAnimation("finish.json");
        lottieAnimationView.playAnimation();
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AfterRBPro.this.goBackToRamBooster();

            }
        });
    }

    private void showFreeRam() {
        ActivityManager am = (ActivityManager) this.getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        availMemText = Formatter.formatFileSize(this.getBaseContext(), mi.availMem);

        // availMem is a long, so this is integer division and truncates before the result becomes
        // a double. Example: 2,000,000,000 / 1058576 gives 1889, not 1889.35.
        double freeMegs = mi.availMem / 1058576;
        // The number gets two decimal places. Concatenation flattens the resource text and the
        // Spanned from Html.fromHtml to plain text, the br tag becoming a line break, and together
        // they form the pattern's suffix.
        String pattern = "0.00" + this.getString(R.string.tx_ram_free_now) + Html.fromHtml("<br>Phone Boosted");

        DecimalFormat format = new DecimalFormat(pattern);

        // Continuing the example, 1889 / 950 is about 1.988, which the 0.00 pattern rounds to 1.99
        // before the suffix.
        double freeGb = freeMegs / 950;
        String numberAsString = format.format(freeGb);

        if (junk != null) {
            junk.setText(numberAsString);
        }
    }

    //code to initiate back button
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            goBackToRamBooster();
        }
        return super.onKeyDown(keyCode, event);
    }

    class BackButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            goBackToRamBooster();
        }
    }

    private void goBackToRamBooster() {
        Intent i = new Intent(AfterRBPro.this, RBActivity.class)
                .putExtra("from", "RBPRoActivity");
        // Only CLEAR_TASK is set here, unlike the NEW_TASK combinations used by the other result
        // screens.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(i);
        finish();

    }


}
