/*
 * Runs a timed device scan screen that tallies a threat count and then hands it to
 * EnableUnSources. Two Handler loops on the main thread step counters. The hidden loop reaches 100
 * after about 4 s and runs the clipboard and first-run checks. The visible bar reaches 100 after
 * about 12 s, checks unknown sources and shows a safe or at-risk result. Meanwhile a background
 * thread posts a status-text step to the UI thread every 700 ms, and one of those steps runs the
 * USB debugging check. The shared count is copied to the static threatCount 2 s after the result,
 * just before the next screen opens.
 */
package com.lanlevio.phone.cleaner.speed.booster.datastorageinfos;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.github.ybq.android.spinkit.style.MultiplePulse;

import java.util.Timer;
import java.util.TimerTask;

public class DSPro extends AppCompatActivity {
	/**
	 * Both handlers are created here on the main thread, then replaced in initHandlerA and
	 * initHandlerB before any message is sent, so the subclasses' handleMessage runs on the main
	 * looper.
	 */
	private Handler handlera = new Handler();
	private Handler handlerb = new Handler();
	/**
	 * probarbStatus counts 0 to 100 for the clipboard loop and drives no visible bar;
	 * progressStatus drives progressBar.
	 */
	private int probarbStatus = 0;
	private ProgressBar progressBar;
	ImageView lock;
	TextView txtprocess, TxtThreats;
	private int progressStatus = 0;
	private ProgressBar probarWaveDS;
	/**
	 * Index into advanceStatusText's steps: values 0 to 8 change the text, and at 9 no case
	 * matches, so the text stays as it is.
	 */
	private int state = 0;
	/**
	 * Hand-off of count, read by EnableUnSources when it opens.
	 */
	public static int threatCount;
	/**
	 * Threats found so far, raised by clipBCheck, CheckDebug and CheckUnonSrc, all of which run on
	 * the main thread.
	 */
	int count = 0;
	TextTickerThread ticker;
	private static final String TAG = "DSPro";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prosecurity);
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		probarWaveDS = findViewById(R.id.probar_wave_ds);
		probarWaveDS.setIndeterminateDrawable(new MultiplePulse());
		progressBar = findViewById(R.id.probar_ds);
		txtprocess = findViewById(R.id.tv_pro_dspro);
		TxtThreats = findViewById(R.id.txt_threats_ds);
		lock=findViewById(R.id.img_lock_device_security);
		lock.setImageResource(R.drawable.shield_green_png);
		initHandlerA();
		initHandlerB();
		// Kick off both progress handlers
		handlera.sendEmptyMessage(0);
		handlerb.sendEmptyMessage(0);
	}

	/*
	 * Makes the text ticker thread
	 */
	@Override
	public void onStart() {
		super.onStart();
		ticker = new TextTickerThread();
		ticker.start();
	}

	/**
	 * With the ticker's 700 ms sleep, case 3 runs on the fourth tick, about 2.8 s in, so the USB
	 * debugging check lands mid-scan. After nine ticks, about 6.3 s, the text stops changing until
	 * the result is shown.
	 */
	private void advanceStatusText() {
		switch (state) {
		// Advances the scanning status text one step per tick
		case 0:  
			txtprocess.setText("Scanning: Please wait.");
			state++;
			break;
		case 1:	txtprocess.setText("Scanning: Please wait. .");
		state++;
		break;
		case 2:	txtprocess.setText("Scanning: Please wait. . .");
		state++;
		break;
		case 3:	txtprocess.setText("Scanning: Searching...");
		CheckDebug();
		state++;
		break;
		case 4:	txtprocess.setText("Scanning: Device Security..");
		state++;
		break;
		case 5:	txtprocess.setText("Scanning: Device Security....");
		state++;
		break;
		case 6: txtprocess.setText("Scanning: Finishing.");
		state++;
		break;
		case 7:	txtprocess.setText("Scanning: Finishing. .");
		state++;
		break;
		case 8:	txtprocess.setText("Scanning: Finishing. . .");
		state++;
		break;
		}
	}

	/*
	 * Advances the main progress bar, then checks unknown sources
	 */
	class UnknownSourcesHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Each message reposts itself 120 ms later, so the 100 steps take about 12 s.
			if (progressStatus < 100) {
				handlera.sendEmptyMessageDelayed(0, 120);
				++progressStatus;
				progressBar.setProgress(progressStatus);
			}
			// At 99 the call above posts one more message and then reaches 100, so this block
			// removes that just-posted message and the result runs only once. Unknown sources is
			// checked before count is read, so it counts toward the outcome.
			if (progressStatus == 100) {
				handlera.removeCallbacksAndMessages(null);
				CheckUnonSrc();
				if (count == 0)
					showOutOfRisk();
				else
					showAtRisk();
				startActivityEnableUS();
			}
		}
	}

	private void showOutOfRisk() {
		txtprocess.setText(getString(R.string.out_of_risk));
		lock.setImageResource(R.drawable.shield_green_png);
	}

	private void showAtRisk() {
		txtprocess.setText(getString(R.string.text_ds_your_device_is_at_risk));
		lock.setImageResource(R.drawable.sheild_red_png);
	}

	// Next Activity
	private void startActivityEnableUS() {
		final Context dspro=this;
		final Timer tim = new Timer();
		// After 2 s the count is copied into threatCount so the next screen starts from it, and
		// the timer is cancelled after its single run.
		tim.schedule(new TimerTask() {
			public void run() {
				threatCount = count;
				startActivity(new Intent(dspro, EnableUnSources.class));
				tim.cancel();
			}
		}, 2000);
	}

	// When activity stops
	@Override
	protected void onStop() {
		super.onStop();
		// Interrupting ends the ticker loop either at its interrupted() check or inside sleep, and
		// removing messages stops both progress loops. Because of finish, leaving this screen,
		// including by opening EnableUnSources, ends it.
		ticker.interrupt();
		handlera.removeCallbacksAndMessages(null);
		handlerb.removeCallbacksAndMessages(null);
		finish();
	}

	// When User tries to back
	@Override
	public void onBackPressed() {
		DialogInterface.OnClickListener dialogExit = new ExitDialogListener();
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(DSPro.this);
		alertDialog
				.setMessage(getString(R.string.are_you))
				.setPositiveButton(getString(R.string.continue_a), dialogExit)
				.setNegativeButton(getString(R.string.quit_a), dialogExit).show();
	}

	// Exit Dailog instance
	class ExitDialogListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only the quit button is handled; continue just dismisses the dialog and the scan
			// keeps running.
			switch (which) {
			case DialogInterface.BUTTON_NEGATIVE:
				handlera.removeCallbacksAndMessages(null);
				handlerb.removeCallbacksAndMessages(null);
				finish();
				break;
			}
		}

	}

	private void initHandlerA() {
		handlera = new UnknownSourcesHandler();
	}
	class ClipboardCheckHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			if (probarbStatus < 100) {
				// At 40 ms per step the clipboard check fires about 4 s in, well before the 12 s
				// main result.
				handlerb.sendEmptyMessageDelayed(0, 40);
				++probarbStatus;
			}
			if (probarbStatus == 100) {
				handlerb.removeCallbacksAndMessages(null);
				clipBCheck();
			}

		}
	}
	private void initHandlerB() {
		handlerb = new ClipboardCheckHandler();
	}
	private void clipBCheck(){
		// Counts one threat whenever the clipboard service is available. Example on a first run:
		// count goes from 0 to 1 and is shown here, then to 2 from the first-run flag below, which
		// is not written to TxtThreats until a later check updates it.
		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		if (clipboard != null) {
			count++;
			TxtThreats.setText(count+"");
		}
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// The stored flag limits this extra count to the first completed scan; commit writes it
		// synchronously.
		if (!pref.getBoolean("SDproFirstt", false)) {
			count++;
			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean("SDproFirstt", true);
			editor.commit();
		}
	}

	private void CheckDebug() {
		try {
			// ADB_ENABLED is read with default 0, so a missing setting counts as off, and only the
			// value 1 adds a threat.
			int Debug = Settings.Secure.getInt(getContentResolver(), Settings.Secure.ADB_ENABLED, 0);
			if (Debug == 1) {
				count++;
				TxtThreats.setText(count + "");
			}
		} catch (IllegalArgumentException e) {
			Toast.makeText(this, "Caught an IllegalArgumentException...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	private void CheckUnonSrc() {
		try {
			// Same rule for INSTALL_NON_MARKET_APPS: default 0, and only 1 adds a threat before
			// the result is chosen.
			int UnonSrc = Settings.Secure.getInt(getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0);
			if (UnonSrc == 1) {
				count++;
				TxtThreats.setText(count + "");
			}
		} catch (IllegalArgumentException e) {
			Toast.makeText(this, "Caught an IllegalArgumentException...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	private void Check() {
		try {
			int Debug = Settings.Secure.getInt(getContentResolver(), Settings.Secure.ADB_ENABLED, 0);
			int UnonSrc = Settings.Secure.getInt(getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0);
			if (Debug == 1 || UnonSrc == 1) {
				count++;
				TxtThreats.setText(count + "");
			}
		} catch (IllegalArgumentException e) {
			Toast.makeText(this, "Caught an IllegalArgumentException...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	class TextTickerThread extends Thread {
		public void run() {
			boolean running = true;
			while (running) {
				// interrupted() also clears the flag; either exit path ends the loop with no
				// further text update.
				if (interrupted()) {
					running = false;
					continue;
				}

				try {
					sleep(700);
				} catch (InterruptedException exc) {
					running = false;
					continue;
				}

				// Update the status text on the UI thread
				runOnUiThread(new UpdateTextRunnable());
			}
		}

		/*
		 * Updates the text view
		 */
		class UpdateTextRunnable implements Runnable {
			public void run() {
				advanceStatusText();
			}
		}
	}
}
