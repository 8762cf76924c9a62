/*
 * Explains why the app needs storage access and asks for it. Once storage is granted, or when it
 * already is, the screen opens Home_Activity (the splash) and finishes; when it is denied the
 * user stays here and can ask again.
 */
package com.lanlevio.phone.cleaner.speed.booster;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.lanlevio.phone.cleaner.speed.booster.util.PermissionUtils;

public class PermissionActivity extends AppCompatActivity {
    private static final int STORAGE_REQUEST_CODE = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PermissionUtils.hasReadStoragePermission(this)) {
            openHome();
            return;
        }
        setContentView(R.layout.activity_permission);
        findViewById(R.id.btn_allow_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.requestPermissions(PermissionActivity.this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openHome();
        }
    }

    private void openHome() {
        startActivity(new Intent(this, Home_Activity.class));
        finish();
    }
}
