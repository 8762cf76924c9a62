/*
 * App share screen: hosts SoftwareManageFragment, which lists the installed apps and shares the
 * store link of the one tapped. The fragment is added once; after a recreation the fragment
 * manager restores it.
 */
package com.lanlevio.phone.cleaner.speed.booster.applicationsharing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.ui.SoftwareManageFragment;

public class AppShareMain extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appshare);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.app_share_container, new SoftwareManageFragment())
                    .commit();
        }
    }
}
