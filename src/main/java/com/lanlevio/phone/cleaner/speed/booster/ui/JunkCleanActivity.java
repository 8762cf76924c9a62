/*
 * Junk clean screen. A JunkScanner walks the app's cache folders and external storage and
 * reports here (IScanCallback); the screen shows the total size and the list of junk files.
 * Clean deletes them, keeps the freed size in jnkString and opens BsOptActi with "JCtoBSopt" when
 * started with "DStoJC", else the cleaning report.
 */
package com.lanlevio.phone.cleaner.speed.booster.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.MStudio_CleaningReport;
import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.callback.IScanCallback;
import com.lanlevio.phone.cleaner.speed.booster.modeljunk.JunkInfo;
import com.lanlevio.phone.cleaner.speed.booster.powersaveractivities.BsOptActi;

import java.io.File;
import java.util.ArrayList;

public class JunkCleanActivity extends AppCompatActivity implements IScanCallback {

    /**
     * The last freed size as text; other screens show it followed by " junk cleaned".
     */
    public static String jnkString;

    /**
     * Holds the "DStoJC" extra. Only whether it is null matters: that picks the screen opened
     * after cleaning.
     */
    public String actiDStoJC;

    /**
     * Filled entry by entry during the scan and replaced by the final list in onFinish; both the
     * adapter and clean read it.
     */
    private final ArrayList<JunkInfo> mJunks = new ArrayList<>();
    /**
     * Running total, in bytes, of the listed files.
     */
    private long mTotalSize;
    private TextView mTotalText;
    private TextView mStatusText;
    private Button mCleanButton;
    private JunkAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_clean);
        actiDStoJC = getIntent().getStringExtra("DStoJC");

        mTotalText = findViewById(R.id.tv_junk_total);
        mStatusText = findViewById(R.id.tv_junk_status);
        mCleanButton = findViewById(R.id.btn_junk_clean);
        ListView list = findViewById(R.id.lv_junk);
        mAdapter = new JunkAdapter();
        list.setAdapter(mAdapter);

        mCleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clean();
            }
        });
        // The scanner gets this activity both as its context and as the callback for onBegin,
        // onProgress and onFinish.
        new JunkScanner(this, this).start();
    }

    @Override
    public void onBegin() {
        mStatusText.setText(R.string.jc_scanning);
    }

    /**
     * Each found file is added and the total grows: 4096 bytes and then 1536 bytes give 5632,
     * shown formatted. The status line shows the path just reported.
     */
    @Override
    public void onProgress(JunkInfo junk) {
        mJunks.add(junk);
        mTotalSize += junk.size;
        mTotalText.setText(Formatter.formatFileSize(this, mTotalSize));
        mStatusText.setText(junk.path);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The final list replaces what onProgress gathered, and the total is summed again from it, so
     * the screen ends with exactly the scanner's list. The Clean button is enabled only here.
     */
    @Override
    public void onFinish(ArrayList<JunkInfo> junks) {
        mJunks.clear();
        mJunks.addAll(junks);
        mTotalSize = 0;
        for (JunkInfo junk : junks) {
            mTotalSize += junk.size;
        }
        mTotalText.setText(Formatter.formatFileSize(this, mTotalSize));
        mStatusText.setText(getString(R.string.jc_found, junks.size()));
        mAdapter.notifyDataSetChanged();
        mCleanButton.setEnabled(true);
    }

    /**
     * Only files that are actually deleted count toward the freed size. With 2000 and 3000 bytes
     * listed and the second delete failing, freed is 2000.
     */
    private void clean() {
        long freed = 0;
        for (JunkInfo junk : mJunks) {
            if (new File(junk.path).delete()) {
                freed += junk.size;
            }
        }
        // Stored in the static field before leaving, since the next screens read it from here
        // rather than from an extra.
        jnkString = Formatter.formatFileSize(this, freed);
        openResultScreen();
    }

    private void openResultScreen() {
        // When started with "DStoJC", go to BsOptActi with "JCtoBSopt" set, clearing the
        // activities above it in its task.
        if (actiDStoJC != null) {
            Intent intent = new Intent(JunkCleanActivity.this, BsOptActi.class)
                    .putExtra("JCtoBSopt", "Sccess");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            // Otherwise open the cleaning report, and finish this screen so Back does not return
            // to the emptied list.
            Intent intent = new Intent(JunkCleanActivity.this, MStudio_CleaningReport.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Adapter over mJunks. Every notifyDataSetChanged call above redraws the rows from the list's
     * current contents.
     */
    private class JunkAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mJunks.size();
        }

        @Override
        public JunkInfo getItem(int position) {
            return mJunks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered. Every field is then set
            // again, so a reused row shows no stale data.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_junk, parent, false);
            }
            JunkInfo junk = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_junk_name)).setText(junk.name);
            ((TextView) convertView.findViewById(R.id.tv_junk_path)).setText(junk.path);
            ((TextView) convertView.findViewById(R.id.tv_junk_size))
                    .setText(Formatter.formatFileSize(convertView.getContext(), junk.size));
            return convertView;
        }
    }
}
