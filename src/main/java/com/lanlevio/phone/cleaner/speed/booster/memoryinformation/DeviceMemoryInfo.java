/*
 * Internal storage (data directory) sizes in bytes, as longs for Formatter.formatFileSize:
 * total, available and used (total less available).
 */
package com.lanlevio.phone.cleaner.speed.booster.memoryinformation;

import android.os.Environment;
import android.os.StatFs;

public class DeviceMemoryInfo {

    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public static long getUsedInternalMemorySize() {
        return getTotalInternalMemorySize() - getAvailableInternalMemorySize();
    }
}
