/*
 * Reads the external storage directory's block counts through StatFs and turns them into float
 * sizes: total bytes, free space divided by 1048000 and truncated, used bytes, and used space as a
 * percentage. Each method builds its own StatFs, so the calls share no state and may be made in
 * any order.
 */
package com.lanlevio.phone.cleaner.speed.booster.memoryinformation;

import android.os.Environment;
import android.os.StatFs;

public class SdcardMemory{

    public static float getTotalSdcardStorage()
    {
        StatFs sdCardStatFs =
                new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());

        // Casting the block count to float before multiplying keeps the product out of int
        // arithmetic; for example, 1,000,000 blocks of 4096 bytes gives about 4.1e9.
        float sdTotal  = (float) sdCardStatFs.getBlockCount() *
                sdCardStatFs.getBlockSize();
        return sdTotal;
    }
    public static float getSdcardFreeStorage()
    {
        StatFs stat =
                new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        float sdAvailSize = (float)stat.getAvailableBlocks()
                *(float)stat.getBlockSize() /1048000;

        // The round trip through int drops the fraction, so 3815.9 is returned as 3815.0.
        return (int) sdAvailSize;
    }



    public static float getSdcardUsedSpace()
    {
        StatFs stat =
                new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        long sdTotalSize = (long)((float)stat.getBlockCount() *
                (float)stat.getBlockSize());



        float sdUsedspace = sdTotalSize - ((float)stat.getAvailableBlocks()
                * (float)stat.getBlockSize());

        return (long) sdUsedspace;
    }

    // Used space in bytes
    public static float getSdcardUsedBytes()
    {
        StatFs stat =
                new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());


        float sdtotalsize =((float)stat.getBlockCount() *
                (float)stat.getBlockSize());
        float sdUsedspace = sdtotalsize - ((float)stat.getAvailableBlocks()
                * (float)stat.getBlockSize());


        return sdUsedspace;
    }

    public static float getSdcardUsedSpacepercnt()
    {
        StatFs stat =
                new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());


        float sdtotalsize =((float)stat.getBlockCount() *
                (float)stat.getBlockSize());
        float sdUsedspace = sdtotalsize - ((float)stat.getAvailableBlocks()
                * (float)stat.getBlockSize());


        // With half the blocks available this gives 50; a total of 0 would make this 0/0 and
        // return NaN.
        float percntSpace = ((sdUsedspace / sdtotalsize) * 100);

        return percntSpace;
    }
}
