/*
 * The testing menu (microphone only after RECORD_AUDIO), RGB overlay, loudspeaker beep,
 * black screen, Wi-Fi/mobile/none check, vibration, microphone record-and-play, touch marks.
 */
package com.lanlevio.phone.cleaner.speed.booster.testingofdevice;

import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.testingofdevice.touch.TouchMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Robolectric tests for the device testing screens: the menu, RGB, speaker, black screen, network,
 * vibration, microphone and touch tests.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTestingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the MediaPlayer created most recently. Each new player replaces it, so read it
     * right after the action that creates the player you want.
     */
    private ShadowMediaPlayer player;

    /**
     * Moves the clock a second past any tap guard, then clicks. Returns the started class name,
     * the action of an intent that has no component, or null if nothing started.
     */
    private static String click(Activity a, int id) {
        idle(1000);
        a.findViewById(id).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
    }

    /**
     * Sets the player hooks before the activity is built, so players made in onCreate are caught
     * too.
     */
    private <T extends Activity> T start(Class<T> c) {
        // Every MediaPlayer plays whatever it is given and is kept in player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
        return Robolectric.buildActivity(c).setup().get();
    }

    @Test
    public void menuOpensTestsAndMicrophoneOnlyAfterPermission() {
        // Typed as DTMain so the test can call its permission callback directly.
        DTMain a = start(DTMain.class);
        int[] ids = {R.id.btn_test_wifi_dtt, R.id.btn_rgb_test_dt, R.id.btn_speakers_test_dt,
                R.id.btn_black_test_dt, R.id.btn_touch_dt, R.id.btn_vibration_dt};
        Class<?>[] to = {TESTWifiActivity.class, RGBTestActivity.class, SpeakersTestActivity.class,
                BlackScreenTestActivity.class, TouchMainActivity.class, VibraTestActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(to[i].getName(), click(a, ids[i]));
        }

        // Without RECORD_AUDIO, the microphone button asks for it; Robolectric records the request
        // as a started intent with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, click(a, R.id.btn_test_mic_dt));
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.RECORD_AUDIO, asked[0]);
        shadowOf(app).grantPermissions(asked);
        // Robolectric does not answer the request by itself, so the grant is delivered by hand.
        // 111 is the request code the screen acts on, and with a grant it opens the microphone
        // test at once.
        a.onRequestPermissionsResult(111, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        String mic = MicrophoneTestActivity.class.getName();
        assertEquals(mic, shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Once the permission is granted, the button opens the test without a new request.
        assertEquals(mic, click(a, R.id.btn_test_mic_dt));
    }

    @Test
    public void rgbFirstPressShowsOverlayThenEachPressRecolours() {
        Activity a = start(RGBTestActivity.class);
        View overlay = a.findViewById(R.id.frame_lyout_rgb_dt);
        // The overlay stays hidden until the first colour press.
        assertEquals(View.GONE, overlay.getVisibility());
        int[] ids = {R.id.RED, R.id.GREEN, R.id.BLUE};
        // Opaque ARGB red, green and blue, in the same order as ids.
        int[] colours = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF};
        for (int i = 0; i < 3; i++) {
            // These buttons start nothing, so click's result is ignored.
            click(a, ids[i]);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            assertEquals(colours[i], ((ColorDrawable) overlay.getBackground()).getColor());
        }
    }

    @Test
    public void speakerBeepsOnLoudspeakerAndBlackScreenShows() {
        SpeakersTestActivity speaker = start(SpeakersTestActivity.class);
        click(speaker, R.id.btn_loud_speaker_dt);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertTrue(audio.isSpeakerphoneOn());
        // player is the one this click created, and it is now playing.
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // Leaving the screen gives the audio routing back.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(speaker);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());

        ViewGroup content = start(BlackScreenTestActivity.class).findViewById(android.R.id.content);
        // The first child of the content frame is the layout root, filled with opaque black.
        assertEquals(0xFF000000, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void wifiTestTellsWifiMobileOrBothOff() {
        Activity a = start(TESTWifiActivity.class);
        ImageView icon = a.findViewById(R.id.imbv_wifi_mob_dt);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // -1 stands for no network: the active network info is then set to null.
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, -1};
        String[] toasts = {"Wifi is Working...", "Mobile Data Connection is Working",
                "Both are OFF or Not Working"};
        int[] icons = {R.mipmap.wifi_ds_png, R.mipmap.mobile_network_png, R.mipmap.internet_circle_red_png};
        for (int i = 0; i < 3; i++) {
            // A connected NetworkInfo of the given type, so each pass checks one branch: Wi-Fi,
            // then mobile, then none.
            shadowOf(cm).setActiveNetworkInfo(types[i] < 0 ? null : ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, types[i], 0, true, NetworkInfo.State.CONNECTED));
            a.findViewById(R.id.btn_test_wifi_dt).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // getCreatedFromResId gives the mipmap the icon was set from, one for each branch.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void vibrationMicrophoneAndTouchTests() {
        start(VibraTestActivity.class);
        // The screen starts a 5000 ms vibration as soon as it is created.
        assertEquals(5000, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        MicrophoneTestActivity mic = start(MicrophoneTestActivity.class);
        TextView status = mic.findViewById(R.id.txt_mic_status_dt);
        // btnRecord and mRecorder are read straight from the activity, which is in the same
        // package as this test.
        mic.btnRecord.performClick();
        ShadowMediaRecorder rec = shadowOf(mic.mRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, rec.getState());
        // Passing the record time ends the recording and starts playback.
        idle(MicrophoneTestActivity.RECORD_MILLIS);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // The player's source is the recorder's output path, so the recorded file is what gets
        // played.
        assertEquals(DataSource.toDataSource(rec.getOutputPath()), player.getDataSource());
        // Two more seconds of clock bring the done text and re-enable the record button.
        idle(2000);
        assertEquals(app.getString(R.string.tx_mic_done), status.getText().toString());
        assertTrue(mic.btnRecord.isEnabled());

        ViewGroup surface = start(TouchMainActivity.class).findViewById(R.id.frame_touch_dt);
        // obtain takes down time, event time, action, x, y and meta state; both events are downs,
        // at (100, 200) and then at (30, 40).
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 40, 0));
        // Two downs leave two children, and child 1 is the mark for (30, 40).
        assertEquals(2, surface.getChildCount());
        View mark = surface.getChildAt(1);
        // The mark is centred on the touch: its left edge plus half its width is 30, so a mark 20
        // wide sits at x 20.
        assertEquals(30f, mark.getX() + mark.getLayoutParams().width / 2f, 0.01);
        assertEquals(40f, mark.getY() + mark.getLayoutParams().height / 2f, 0.01);
    }
}
