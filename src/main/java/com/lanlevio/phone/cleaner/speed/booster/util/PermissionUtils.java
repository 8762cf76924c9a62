/*
 * Permission checks shared by the start screens.
 */
package com.lanlevio.phone.cleaner.speed.booster.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Holds only static checks and keeps no state.
 */
public class PermissionUtils {

    /**
     * True only if READ_EXTERNAL_STORAGE is already granted; it never asks the user for it.
     */
    public static boolean hasReadStoragePermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
