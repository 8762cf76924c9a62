/*
 * Sends the user straight on to the RAM booster screen, tagging the launch with the extra
 * "fromfstoRB" = "FS", and closes itself. onCreate reads the hour that FSReport stores under
 * "cfdateFSR" and compares it with the current hour, but every branch ends in startscan.
 */
package com.lanlevio.phone.cleaner.speed.booster.fulldevicescanactivities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.newrambooster.RBProActi;
import com.lanlevio.phone.cleaner.speed.booster.reportsactivities.Already_CC;

import java.util.Date;

public class FSActivity extends AppCompatActivity {

    Context context = this;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fgs_activity_fs);
        // This is the same preference file and key that FSReport.CcleanedEntry writes. An empty
        // string means no hour has been stored yet.
        SharedPreferences prefs = context.getSharedPreferences("com.lanlevio.phone.cleaner.speed.booster",
                Context.MODE_PRIVATE);
        String lastScanHour = prefs.getString("cfdateFSR", "");
        if ("".equals(lastScanHour)) {
            startscan();
        } else {
            // "HH" gives the 24-hour clock hour as two digits, e.g. "09", which is the same format
            // FSReport stores.
            String currentDateandTimeCD = DateFormat.format("HH", new Date(new Date().getTime())).toString();
            if (lastScanHour.equals(currentDateandTimeCD)) {
                startscan();
            } else {
                startscan();
            }
        }
    }

    private void launchccleaned() {
        Intent i = new Intent(this, Already_CC.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        this.finish();
    }
    private void startscan() {
        Intent i = new Intent(this, RBProActi.class)
                .putExtra("fromfstoRB", "FS");
        // CLEAR_TOP and NEW_TASK, together with finish() below, keep this pass-through screen off
        // the back stack.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        this.finish();
    }

}
