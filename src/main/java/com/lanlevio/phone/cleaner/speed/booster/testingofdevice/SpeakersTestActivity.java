/*
 * Plays a bundled beep through the loudspeaker to check the speaker. The player is created once in
 * onCreate. The button switches audio to communication mode with the speakerphone on, then starts
 * playback. Leaving the screen stops playback, puts the audio back to normal mode with the
 * speakerphone off and disables the button; the player is released when the screen is destroyed.
 */
package com.lanlevio.phone.cleaner.speed.booster.testingofdevice;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;

public class SpeakersTestActivity extends AppCompatActivity implements View.OnClickListener{
    private AudioManager mAudioManager;
    private boolean isPlayingOnSpeaker = false;
    private MediaPlayer mMediaPlayer;
    Button BtnLoudSpeaker,BtnRecieverSpeaker;
    private Button mButton;
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.speakertesting);

        // One player built from the raw beep resource and reused for every press; it is not
        // recreated later.
        mMediaPlayer = MediaPlayer.create(this,R.raw.beep_timer_sound);
        BtnLoudSpeaker = findViewById(R.id.btn_loud_speaker_dt);
        BtnLoudSpeaker.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch(v.getId()) {
            case R.id.btn_loud_speaker_dt:
                mAudioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
                // Communication mode together with speakerphone on routes the beep out of the
                // loudspeaker rather than the earpiece.
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                mAudioManager.setSpeakerphoneOn(true);
                try {
                    // Any exception thrown by start is caught and printed, so a playback failure
                    // does not close the screen.
                    mMediaPlayer.start();
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;


        }
    }



    @Override
    public void onStop() {
        super.onStop();
        mMediaPlayer.stop();
        if (mAudioManager != null) {
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mAudioManager.setSpeakerphoneOn(false);
        }
        // Once stopped, the button stays disabled, so this instance cannot replay the beep after
        // returning to the foreground.
        BtnLoudSpeaker.setEnabled(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mMediaPlayer.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMediaPlayer.release();
    }
}
