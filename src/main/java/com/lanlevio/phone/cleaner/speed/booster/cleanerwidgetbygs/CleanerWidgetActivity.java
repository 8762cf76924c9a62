/*
 * Routes a tap on the cleaner widget to a cleaning screen and then closes itself. Below Android
 * KitKat it opens CCActivity at once. From KitKat on it needs external storage write permission:
 * if that is held it opens JunkCleanActivity straight away, and otherwise it asks through
 * EasyPermissions. The system's permission result arrives in onRequestPermissionsResult, which
 * hands it to EasyPermissions, which then calls onPermissionsGranted or onPermissionsDenied. Every
 * route ends in finish(), so the activity only passes the tap on.
 */
package com.lanlevio.phone.cleaner.speed.booster.cleanerwidgetbygs;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.cpucooleractivities.CCActivity;
import com.lanlevio.phone.cleaner.speed.booster.ui.JunkCleanActivity;
import com.lanlevio.phone.cleaner.speed.booster.util.ContextUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CleanerWidgetActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks{


    private static final String TAG = "MainActivity";
    /**
     * Request code given to EasyPermissions and passed back in the grant and deny callbacks.
     */
    private static final int RC_STORAGE_PERM = 123;


    private String[] permissionArray = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cleaner_wdget_activity);

        // API levels below 19 skip the permission step entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(CleanerWidgetActivity.this, CCActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {

            if (EasyPermissions.hasPermissions(CleanerWidgetActivity.this, permissionArray)) {

                // The shared static application context is set before JunkCleanActivity starts,
                // and the granted callback repeats this step, so both routes leave it set.
                ContextUtil.sApplicationContext = getApplicationContext();
                Intent intent = new Intent(CleanerWidgetActivity.this, JunkCleanActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(CleanerWidgetActivity.this,
                        getString(R.string.rationale_storage), RC_STORAGE_PERM,
                        permissionArray);
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        ContextUtil.sApplicationContext = getApplicationContext();
        Intent intent = new Intent(CleanerWidgetActivity.this, JunkCleanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Logs the request code and how many permissions were refused, then closes without opening any
     * cleaner.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        finish();

        EasyPermissions.somePermissionPermanentlyDenied(this, perms);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
