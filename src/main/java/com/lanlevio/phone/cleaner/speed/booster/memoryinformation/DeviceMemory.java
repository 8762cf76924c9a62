/*
 * Reads the internal storage (data directory) block counts through StatFs, the twin of
 * SdcardMemory for the phone's own storage. Every figure is in megabytes as a float, so callers
 * can cast them to int for progress bars; the percentage is used space over total times 100.
 */
package com.lanlevio.phone.cleaner.speed.booster.memoryinformation;

import android.os.Environment;
import android.os.StatFs;

public class DeviceMemory {

    private static final float MB = 1024f * 1024f;

    private static StatFs dataStatFs() {
        return new StatFs(Environment.getDataDirectory().getPath());
    }

    public static float getInternalStorageSpace() {
        StatFs stat = dataStatFs();
        return (float) stat.getBlockCountLong() * stat.getBlockSizeLong() / MB;
    }

    public static float getInternalFreeSpace() {
        StatFs stat = dataStatFs();
        return (float) stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / MB;
    }

    public static float getInternalUsedSpace() {
        return getInternalStorageSpace() - getInternalFreeSpace();
    }

    public static float getInternalUsedSpacepercnt() {
        return getInternalUsedSpace() / getInternalStorageSpace() * 100;
    }
}
