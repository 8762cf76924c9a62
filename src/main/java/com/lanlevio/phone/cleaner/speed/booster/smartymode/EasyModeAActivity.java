/*
 * Easy mode: four large buttons, each starting one of the main tools (RAM boost, junk clean, CPU
 * cooler, battery saver) as the home screen does. This screen stays on the stack, so Back returns
 * to it.
 */
package com.lanlevio.phone.cleaner.speed.booster.smartymode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.newgs_cputemprature.CDMain;
import com.lanlevio.phone.cleaner.speed.booster.newrambooster.RBActivity;
import com.lanlevio.phone.cleaner.speed.booster.powersaveractivities.BSMain;
import com.lanlevio.phone.cleaner.speed.booster.ui.JunkCleanActivity;

public class EasyModeAActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easymode);

        findViewById(R.id.btn_easy_ram_boost).setOnClickListener(this);
        findViewById(R.id.btn_easy_junk_clean).setOnClickListener(this);
        findViewById(R.id.btn_easy_cpu_cooler).setOnClickListener(this);
        findViewById(R.id.btn_easy_battery_saver).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_easy_ram_boost:
                startActivity(new Intent(this, RBActivity.class));
                break;

            case R.id.btn_easy_junk_clean:
                startActivity(new Intent(this, JunkCleanActivity.class));
                break;

            case R.id.btn_easy_cpu_cooler:
                startActivity(new Intent(this, CDMain.class));
                break;

            case R.id.btn_easy_battery_saver:
                startActivity(new Intent(this, BSMain.class));
                break;
        }
    }
}
