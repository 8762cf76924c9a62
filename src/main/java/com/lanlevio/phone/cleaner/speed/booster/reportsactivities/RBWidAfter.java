/*
 * Shows how much memory is free after a RAM boost and offers shortcuts to other tools. onCreate
 * makes this activity the listener for all five buttons. It then fills the free-memory text once
 * through showFreeRam, using the system memory info at that moment. After a one-second debounce, each
 * shortcut tap starts its target with CLEAR_TOP and NEW_TASK and then finishes this screen, so it
 * never stays behind on the back stack. The finish button only closes it.
 */
package com.lanlevio.phone.cleaner.speed.booster.reportsactivities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.cpucooleractivities.CCActivity;
import com.lanlevio.phone.cleaner.speed.booster.newgs_cputemprature.CDMain;
import com.lanlevio.phone.cleaner.speed.booster.newrambooster.RBActivity;
import com.lanlevio.phone.cleaner.speed.booster.powersaveractivities.BsOptActi;
import com.lanlevio.phone.cleaner.speed.booster.ui.JunkCleanActivity;
import com.lanlevio.phone.cleaner.speed.booster.util.ContextUtil;

import java.text.DecimalFormat;

public class RBWidAfter extends AppCompatActivity implements View.OnClickListener {
    TextView txFree;
    LinearLayout btnfinish;
    ImageView btnpower, btncc, btnbs, btncd;
    String availMemText;

    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rb_widg_after);
        btnfinish = findViewById(R.id.btn_finish_rbwidg);
        btnpower = findViewById(R.id.btn_power_rbwidg);
        btncc = findViewById(R.id.btn_cc_rbwidg);
        btnbs = findViewById(R.id.btn_bs_rbwidg);
        btncd = findViewById(R.id.btn_cd_rbwidg);

        btnfinish.setOnClickListener(this);
        btnpower.setOnClickListener(this);
        btncc.setOnClickListener(this);
        btnbs.setOnClickListener(this);
        btncd.setOnClickListener(this);
        txFree = findViewById(R.id.tx_ram_rbwidg);
        // showFreeRam runs after txFree is looked up, because it writes into that view and skips the
        // write when the view is null.
        showFreeRam();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Stores the application context in a shared static field for other code to read; this
            // happens only on API 19 and above.
            ContextUtil.sApplicationContext = getApplicationContext();
        }

    }

    @Override
    public void onClick(View v) {


        // Taps less than one second after the last accepted tap are dropped. With an accepted tap
        // at 5000 ms, a tap at 5600 ms is ignored and one at 6100 ms goes through. Ignored taps do
        // not move the timestamp.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.btn_finish_rbwidg: {
                finish();
            }
            break;
            case R.id.btn_power_rbwidg: {
                Intent powermainintent = new Intent(RBWidAfter.this, RBActivity.class);
                powermainintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(powermainintent);
                finish();

            }
            break;
            case R.id.btn_cc_rbwidg: {


                // The clean shortcut hands off to openCleanActi, which picks the target screen by
                // API level.
                openCleanActi();

            }
            break;
            case R.id.btn_bs_rbwidg: {
                Intent bsmainintent = new Intent(RBWidAfter.this, BsOptActi.class);
                bsmainintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(bsmainintent);
                finish();
            }
            break;
            case R.id.btn_cd_rbwidg: {
                Intent cpumainintent = new Intent(RBWidAfter.this, CDMain.class);
                cpumainintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(cpumainintent);
                finish();
            }
            break;
        }

    }

    /**
     * Opens CCActivity below API 19 and JunkCleanActivity otherwise, with the same flags and the
     * same finish as the other shortcuts.
     */
    private void openCleanActi() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            Intent oldCleanActivity = new Intent(RBWidAfter.this, CCActivity.class);
            oldCleanActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(oldCleanActivity);
            finish();
        } else {
            Intent splashIntent = new Intent(RBWidAfter.this, JunkCleanActivity.class);
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(splashIntent);
            finish();
        }
    }

    private void showFreeRam() {
        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        availMemText = Formatter.formatFileSize(getBaseContext(), mi.availMem);
        // availMem is divided as a long, so the fraction is dropped before the result becomes a
        // double.
        double totalFree = mi.availMem / 1058576L;
        DecimalFormat df = new DecimalFormat("0.00" + getString(R.string.tx_ram_free_now));
        if (txFree != null) {
            // Worked example: an availMem of 2,117,152,000 gives 2000 after the long division.
            // Then 2000 / 950 = 2.105..., which the pattern shows as 2.11 followed by the free-now
            // string.
            txFree.setText(df.format(totalFree / 950));
        }

    }


}
