/*
 * Microphone test: Record captures a few seconds from the microphone into a file in the app's
 * cache, then plays the file back so the user hears what was picked up. The status text tells
 * which phase is running, and Record stays disabled until playback ends. DTMain opens this screen
 * only once RECORD_AUDIO is granted. Leaving the screen stops and releases both recorder and
 * player.
 */
package com.lanlevio.phone.cleaner.speed.booster.testingofdevice;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;

import java.io.File;
import java.io.IOException;

public class MicrophoneTestActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * How long each recording runs before playback starts.
     */
    static final long RECORD_MILLIS = 3000;

    Button btnRecord;
    TextView txtStatus;
    /**
     * Non-null only while a recording runs; stopRecording and releaseAll set it back to null.
     */
    MediaRecorder mRecorder;
    /**
     * Non-null from the start of playback until completion, failure or onStop.
     */
    MediaPlayer mPlayer;
    private File mFile;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs RECORD_MILLIS after recording starts. Stopping first closes the file, so the player
     * reads a complete recording.
     */
    private final Runnable mStopAndPlay = new Runnable() {
        @Override
        public void run() {
            stopRecording();
            startPlaying();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.microphonetesting);

        // The same cache file is reused, so each recording overwrites the previous one.
        mFile = new File(getCacheDir(), "microphone_test.3gp");
        txtStatus = findViewById(R.id.txt_mic_status_dt);
        btnRecord = findViewById(R.id.btn_record_mic_dt);
        btnRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The button is disabled from a successful start until playback ends, so only one recorder
        // exists at a time. MediaRecorder needs this setter order: source, format, encoder, then
        // output file before prepare.
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOutputFile(mFile.getAbsolutePath());
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            releaseAll();
            txtStatus.setText(R.string.tx_mic_failed);
            return;
        }
        btnRecord.setEnabled(false);
        txtStatus.setText(R.string.tx_mic_recording);
        // Stop and playback run on the main looper, the same thread as the status and button
        // updates.
        mHandler.postDelayed(mStopAndPlay, RECORD_MILLIS);
    }

    private void stopRecording() {
        mRecorder.stop();
        mRecorder.release();
        mRecorder = null;
    }

    private void startPlaying() {
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                releaseAll();
                txtStatus.setText(R.string.tx_mic_done);
                btnRecord.setEnabled(true);
            }
        });
        try {
            mPlayer.setDataSource(mFile.getAbsolutePath());
            mPlayer.prepare();
            mPlayer.start();
            txtStatus.setText(R.string.tx_mic_playing);
        } catch (IOException e) {
            e.printStackTrace();
            releaseAll();
            txtStatus.setText(R.string.tx_mic_failed);
            btnRecord.setEnabled(true);
        }
    }

    private void releaseAll() {
        // The pending runnable is removed first. Otherwise mStopAndPlay could still run after the
        // recorder was released and nulled, and stopRecording would then call stop on null.
        mHandler.removeCallbacks(mStopAndPlay);
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    protected void onStop() {
        // Leaving during recording or playback throws that run away and puts the screen back to
        // its starting hint, so coming back starts fresh.
        super.onStop();
        releaseAll();
        txtStatus.setText(R.string.tx_mic_hint);
        btnRecord.setEnabled(true);
    }
}
