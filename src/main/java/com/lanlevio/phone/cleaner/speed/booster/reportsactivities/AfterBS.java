/*
 * Shows the result screen after the battery saver flow, with two shimmering text views whose
 * messages are replaced only when the launching intent carries a "BStoAfterCC" extra. The same
 * extra decides navigation. onKeyDown and the back button both call goBackToBatteryResult, which
 * opens BSResult and finishes only when that extra is non-null. Otherwise nothing here leaves the
 * screen, and the key falls through to the default back handling.
 */
package com.lanlevio.phone.cleaner.speed.booster.reportsactivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.powersaveractivities.BSResult;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public class AfterBS extends AppCompatActivity {

    LinearLayout BtnBack;
    ShimmerTextView junk,TxMore;
    /**
     * Holds only the last Shimmer created in onCreate; each text view is started with its own
     * instance.
     */
    Shimmer shimmer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rgs_resultofpowersaver);

        TxMore = findViewById(R.id.tx_more_afterbs);
        shimmer = new Shimmer();
        shimmer.start(TxMore);

        junk = findViewById(R.id.tx_junk_afterbs);
        shimmer = new Shimmer();
        shimmer.start(junk);

        // Must run after both text views are looked up, since detectCaller writes to them.
        detectCaller();
        BtnBack = findViewById(R.id.btn_back_afterbs);
        BtnBack.setOnClickListener(new BackButtonListener());


    }
    private void detectCaller() {
        String BSstatus = null;
        BSstatus = (getIntent().getStringExtra("BStoAfterCC"));
        // Any non-null value counts, including an empty string; the content of the extra is never
        // read.
        if (BSstatus != null) {
            junk.setText(getString(R.string.successfully_done));
            TxMore.setText(getString(R.string.battery_more_improvements));
        }

    }

    //code to initiate back button
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            goBackToBatteryResult();
        }
        // The super result is returned rather than true, so default back handling still runs after
        // goBackToBatteryResult.
        return super.onKeyDown(keyCode, event);
    }
    class BackButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            goBackToBatteryResult();
        }
    }
    private void goBackToBatteryResult() {
        String BSstatus = null;
        BSstatus = (getIntent().getStringExtra("BStoAfterCC"));
        if (BSstatus != null) {
            Intent i = new Intent(AfterBS.this, BSResult.class);
            // CLEAR_TOP removes activities above an existing BSResult in the task instead of
            // stacking a second copy.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        }
    }
}
