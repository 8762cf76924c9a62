/*
 * Shows the RAM result screen with a shimmering line giving available memory and a follow-up hint.
 * showFreeRam reads the system memory info once in onCreate and writes the figure into that line.
 * The back button and the back key both call openCleaningReport. It starts the cleaning report
 * with the extra "from" set to "RBiActivity" and finishes this screen.
 */
package com.lanlevio.phone.cleaner.speed.booster.reportsactivities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.MStudio_CleaningReport;
import com.lanlevio.phone.cleaner.speed.booster.R;
import com.google.android.gms.ads.InterstitialAd;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.text.DecimalFormat;

public class AfterRBi extends AppCompatActivity {


    LinearLayout BtnBack;
    TextView TxMore;
    ShimmerTextView junk;
    String availMemText;
    Shimmer shimmer;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rgs_resultoframbooster);



        TxMore = findViewById(R.id.tx_more_afterrbi);
        junk = findViewById(R.id.tx_junk_afterrbi);
        shimmer = new Shimmer();
        shimmer.start(junk);


        BtnBack = findViewById(R.id.btn_back_afterrbi);
        BtnBack.setOnClickListener(new BackButtonListener());

        // Runs once at creation; the figure is not refreshed while the screen stays open.
        showFreeRam();
        TxMore.setText(getString(R.string.tx_more_to_do));

    }

    private void showFreeRam() {
        ActivityManager am = (ActivityManager) this.getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        availMemText = Formatter.formatFileSize(this.getBaseContext(), mi.availMem);

        // Integer division of the long availMem truncates before widening to double. For example,
        // 1,500,000,000 / 1058576 is 1416.998 but yields 1416.
        double freeMegs = mi.availMem / 1058576;
        String pattern = "0.00" + this.getString(R.string.tx_ram_free_now);

        DecimalFormat format = new DecimalFormat(pattern);

        // Continuing the example, 1416 / 950 is about 1.4905, shown as 1.49 followed by the
        // resource text.
        double freeGb = freeMegs / 950;
        String numberAsString = format.format(freeGb);

        if (junk != null) {
            junk.setText(numberAsString);
        }


    }



    ////////////////////// code to initiate back button
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            openCleaningReport();
        }
        return super.onKeyDown(keyCode, event);
    }
    class BackButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            openCleaningReport();
        }
    }

    private void openCleaningReport() {
        Intent i = new Intent(getApplicationContext(), MStudio_CleaningReport.class).putExtra("from", "RBiActivity");
        // CLEAR_TASK with NEW_TASK empties the task before the report starts, so back from the
        // report does not return here.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(i);
        finish();

    }

}
