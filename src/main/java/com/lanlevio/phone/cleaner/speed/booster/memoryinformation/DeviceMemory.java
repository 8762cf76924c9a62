/*
 * The internal storage (data directory) figures of DeviceMemoryInfo in megabytes, the twin of
 * SdcardMemory for the phone's own storage. Every figure is a float, so callers can cast them to
 * int for progress bars; the percentage is used space over total times 100.
 */
package com.lanlevio.phone.cleaner.speed.booster.memoryinformation;

public class DeviceMemory {

    private static final float MB = 1024f * 1024f;

    public static float getInternalStorageSpace() {
        return DeviceMemoryInfo.getTotalInternalMemorySize() / MB;
    }

    public static float getInternalFreeSpace() {
        return DeviceMemoryInfo.getAvailableInternalMemorySize() / MB;
    }

    public static float getInternalUsedSpace() {
        return getInternalStorageSpace() - getInternalFreeSpace();
    }

    public static float getInternalUsedSpacepercnt() {
        return getInternalUsedSpace() / getInternalStorageSpace() * 100;
    }
}
