package com.lanlevio.phone.cleaner.speed.booster.callback;

import com.lanlevio.phone.cleaner.speed.booster.modeljunk.JunkInfo;

import java.util.ArrayList;

public interface IScanCallback {

    /**
     * Begins scanning
     */
    void onBegin();

    /**
     * Report scanning progress
     *
     * @param junk current found item
     */
    void onProgress(JunkInfo junk);

    /**
     * Scanning finished and junk items found
     *
     * @param junks junk items found
     */
    void onFinish(ArrayList<JunkInfo> junks);
}
