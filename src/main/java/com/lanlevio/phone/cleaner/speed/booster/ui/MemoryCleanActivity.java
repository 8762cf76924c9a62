/*
 * Memory clean screen, bound by MemoryCleanActivity_ViewBinding. A background thread reads the
 * running app processes (other than this app) and their memory; the list shows each app with its
 * memory and the counter counts up to their total, both in MB of 1024 x 1024 bytes. One-key clear
 * kills their background processes and opens the cleaning report.
 */
package com.lanlevio.phone.cleaner.speed.booster.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Debug;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.premnirmal.textcounter.CounterView;
import com.lanlevio.phone.cleaner.speed.booster.MStudio_CleaningReport;
import com.lanlevio.phone.cleaner.speed.booster.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.Unbinder;

/**
 * The views and mUnbinder are set in onCreate. The loading thread started there hands its results
 * back to the main thread, and a null mUnbinder marks a screen already destroyed, so late results
 * are dropped.
 */
public class MemoryCleanActivity extends AppCompatActivity {

    /**
     * Bytes per MB for both the list and the counter; for example 52,428,800 bytes / MB gives
     * 50.00.
     */
    private static final float MB = 1024f * 1024f;

    /**
     * These bound views stay null until the binding in onCreate fills them, so nothing may touch
     * them before that call.
     */
    View mBottomLinear;
    View mHeader;
    ListView mList;
    View mProgressBar;
    TextView mProgressBarText;
    TextView mSuffix;
    CounterView mTextCounter;

    private Unbinder mUnbinder;
    private ActivityManager mActivityManager;
    /**
     * Holds the rows the adapter shows and the processes onClickClear kills. Only showProcesses
     * replaces its contents, and it does so on the main thread, so the list is empty until loading
     * finishes.
     */
    private final ArrayList<ProcessItem> mProcesses = new ArrayList<>();
    private ProcessAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_clean);
        // The binding runs after setContentView so the layout's views exist when it looks them up.
        mUnbinder = new MemoryCleanActivity_ViewBinding(this);
        mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        mAdapter = new ProcessAdapter();
        mList.setAdapter(mAdapter);
        // Starts in the loading state: the progress shows, and the header and bottom bar stay
        // hidden until showProcesses swaps them.
        mProgressBarText.setText(R.string.mc_scanning);
        mProgressBar.setVisibility(View.VISIBLE);
        mHeader.setVisibility(View.GONE);
        mBottomLinear.setVisibility(View.GONE);

        // The process and memory queries run off the main thread; runOnUiThread brings the list
        // back because views may only be changed on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ProcessItem> items = loadProcesses();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProcesses(items);
                    }
                });
            }
        }).start();
    }

    /**
     * Builds one item per running process except this app's own. A null answer from the system
     * gives an empty list, which shows as zero rows and a counter ending at 0.
     */
    private List<ProcessItem> loadProcesses() {
        PackageManager pm = getPackageManager();
        List<ProcessItem> items = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> running = mActivityManager.getRunningAppProcesses();
        if (running == null) {
            return items;
        }
        for (ActivityManager.RunningAppProcessInfo info : running) {
            // This is a prefix test, so this app's extra processes named like package:service are
            // skipped as well.
            if (info.processName.startsWith(getPackageName())) {
                continue;
            }
            ProcessItem item = new ProcessItem();
            // Without a package list the process name is used as the only package, so packages is
            // never null.
            item.packages = info.pkgList != null ? info.pkgList : new String[]{info.processName};
            try {
                // The label comes from the first package; if no package by that name is found, the
                // process name is shown instead.
                item.label = pm.getApplicationLabel(pm.getApplicationInfo(item.packages[0], 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                item.label = info.processName;
            }
            // The system may answer null, then the process counts with no memory.
            Debug.MemoryInfo[] memory = mActivityManager.getProcessMemoryInfo(new int[]{info.pid});
            if (memory != null && memory.length > 0) {
                // getTotalPss is in KB, and multiplying by 1024L does the sum in long; in int, any
                // PSS above 2,097,151 KB would overflow. For example 20,480 KB gives 20,971,520
                // bytes, shown as 20.00 MB.
                item.memory = memory[0].getTotalPss() * 1024L;
            }
            items.add(item);
        }
        return items;
    }

    private void showProcesses(List<ProcessItem> items) {
        // The loading thread can finish after onDestroy has unbound the views; the null mUnbinder
        // stops this method from touching them.
        if (mUnbinder == null) {
            return;
        }
        mProcesses.clear();
        mProcesses.addAll(items);
        mAdapter.notifyDataSetChanged();
        // The sum is in bytes: two processes of 10 MB and 30 MB give 41,943,040, and the counter
        // then runs from 0 to 40.0.
        long total = 0;
        for (ProcessItem item : items) {
            total += item.memory;
        }
        mProgressBar.setVisibility(View.GONE);
        mHeader.setVisibility(View.VISIBLE);
        mBottomLinear.setVisibility(View.VISIBLE);
        mSuffix.setText(R.string.mc_suffix_mb);
        mTextCounter.setStartValue(0f);
        // A long total divided by the float MB is float division, so fractions of a MB are kept.
        mTextCounter.setEndValue(total / MB);
        mTextCounter.start();
    }

    /**
     * Every package in every listed process is asked to be killed, then the report opens and this
     * screen finishes, so back does not return here. Before loading finishes the list is empty, so
     * only the report opens.
     */
    public void onClickClear() {
        for (ProcessItem item : mProcesses) {
            for (String pkg : item.packages) {
                mActivityManager.killBackgroundProcesses(pkg);
            }
        }
        startActivity(new Intent(this, MStudio_CleaningReport.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unbinding comes before mUnbinder is cleared; the null then tells a late showProcesses
        // call to do nothing.
        mUnbinder.unbind();
        mUnbinder = null;
        super.onDestroy();
    }

    /**
     * memory is in bytes and stays 0 when the system gave no memory info for the process.
     */
    static class ProcessItem {
        String label;
        String[] packages;
        long memory;
    }

    /**
     * Reads mProcesses directly, so every change to that list must be followed by
     * notifyDataSetChanged, as showProcesses does.
     */
    private class ProcessAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mProcesses.size();
        }

        @Override
        public ProcessItem getItem(int position) {
            return mProcesses.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id; rows carry no stable id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and only a missing one is inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_memory_process, parent, false);
            }
            // The size uses String.format with the default locale, so the decimal mark can differ;
            // 52,428,800 bytes gives 50.00 followed by a space and the MB suffix.
            ProcessItem item = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_process_name)).setText(item.label);
            ((TextView) convertView.findViewById(R.id.tv_process_memory))
                    .setText(String.format("%.2f ", item.memory / MB) + getString(R.string.mc_suffix_mb));
            return convertView;
        }
    }
}
