/*
 * Background walk for JunkCleanActivity. Every file in the app's cache folders counts as cache
 * junk; the rest of external storage is searched for .apk, .log and .tmp files. Each find is
 * labelled through ContextUtil.getString, so ContextUtil.sApplicationContext must be set. The
 * callback runs on the main thread: onBegin, onProgress for each file, then onFinish with all.
 */
package com.lanlevio.phone.cleaner.speed.booster.ui;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.callback.IScanCallback;
import com.lanlevio.phone.cleaner.speed.booster.modeljunk.JunkInfo;
import com.lanlevio.phone.cleaner.speed.booster.util.ContextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class JunkScanner extends Thread {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final IScanCallback mCallback;
    private final File[] mCacheDirs;
    private final Set<String> mCachePaths = new HashSet<>();
    private final ArrayList<JunkInfo> mJunks = new ArrayList<>();

    public JunkScanner(Context context, IScanCallback callback) {
        mCallback = callback;
        mCacheDirs = new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    @Override
    public void run() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onBegin();
            }
        });
        for (File dir : mCacheDirs) {
            if (dir != null) {
                mCachePaths.add(dir.getAbsolutePath());
                scan(dir, ContextUtil.getString(R.string.jc_kind_cache));
            }
        }
        scan(Environment.getExternalStorageDirectory(), null);
        final ArrayList<JunkInfo> junks = new ArrayList<>(mJunks);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onFinish(junks);
            }
        });
    }

    /**
     * Walks dir; with a cacheLabel every file is junk, otherwise only the junk extensions are,
     * and the cache folders already walked are skipped.
     */
    private void scan(File dir, String cacheLabel) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (cacheLabel != null || !mCachePaths.contains(file.getAbsolutePath())) {
                    scan(file, cacheLabel);
                }
                continue;
            }
            String label = cacheLabel != null ? cacheLabel : kindOf(file.getName());
            if (label != null) {
                final JunkInfo junk = new JunkInfo(label, file.getAbsolutePath(), file.length());
                mJunks.add(junk);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onProgress(junk);
                    }
                });
            }
        }
    }

    private static String kindOf(String fileName) {
        String name = fileName.toLowerCase(Locale.US);
        if (name.endsWith(".apk")) {
            return ContextUtil.getString(R.string.jc_kind_apk);
        } else if (name.endsWith(".log")) {
            return ContextUtil.getString(R.string.jc_kind_log);
        } else if (name.endsWith(".tmp")) {
            return ContextUtil.getString(R.string.jc_kind_tmp);
        }
        return null;
    }
}
