/*
 * Shows the fix-it screen for the issues DSPro counted, starting from its static threatCount.
 * onCreate reads the USB debugging and unknown sources settings to decide which rows show and to
 * set the matching flags. Tapping a row opens the relevant system settings page. When the user
 * comes back, onRestart re-reads each flagged setting and lowers count once for each issue now
 * off. onStart then shows the count and calls GreenShield, which switches to the solved look once
 * count reaches 0. Confirming the clipboard dialog also lowers count and overwrites the clipboard.
 */
package com.lanlevio.phone.cleaner.speed.booster.datastorageinfos;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.Majestic_MainActivity_Studio;
import com.lanlevio.phone.cleaner.speed.booster.R;

public class EnableUnSources extends AppCompatActivity implements View.OnClickListener {
	ImageView lock, Circle;
	Animation CircleAnimation;
	/**
	 * True while that issue was found on and not yet seen turned off. onRestart rechecks only the
	 * flags still true, and clearing a flag keeps its issue from being subtracted twice.
	 */
	boolean Debug, UnonSrc;
	TextView txtprocess, TxtWifiPass, TxtyesiChange, IssuesSolved, TxtGreatWork;
	LinearLayout BtnClipboard, BtnWifi, BtnBack, lyUnonSrc,layoutUSBDebugDS;
	Context context = this;
	/**
	 * Working copy of DSPro.threatCount, lowered as issues are handled and never taken below 0.
	 */
	int count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enable_un_sources);
		txtprocess = findViewById(R.id.txt_processing_enable_ds);
		IssuesSolved = findViewById(R.id.txt_issues_solved_ds);
		TxtGreatWork = findViewById(R.id.txt_great_work_ds);
		lock = findViewById(R.id.img_shield_enable_ds);
		lock.setImageResource(R.drawable.sheild_red_png);
		Circle = findViewById(R.id.img_circle_enable_ds);
		Circle.setImageResource(R.drawable.circle_of_red_sheild_png);
		CircleAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_anim);
		Circle.startAnimation(CircleAnimation);
		BtnClipboard = findViewById(R.id.btn_clipb_eus);
		BtnWifi = findViewById(R.id.btn_wifi_eus);
		BtnBack = findViewById(R.id.btn_back_eus);
		lyUnonSrc = findViewById(R.id.btn_unon_src_eus);
		layoutUSBDebugDS = findViewById(R.id.btn_usb_debug_eus);

		BtnClipboard.setOnClickListener(this);
		BtnWifi.setOnClickListener(this);
		BtnBack.setOnClickListener(this);
		lyUnonSrc.setOnClickListener(this);
		layoutUSBDebugDS.setOnClickListener(this);
		// The clipboard row shows only when the clipboard service is available, the same condition
		// DSPro used to count it.
		BtnClipboard.setVisibility(View.INVISIBLE);
		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		if (clipboard != null) {
			BtnClipboard.setVisibility(View.VISIBLE);
		}
		count = DSPro.threatCount;
		txtprocess.setText(count + "");
		// These set the flags and row visibility but leave count unchanged, so it still includes
		// everything DSPro found.
		CheckDebug();
		CheckUnonSrc();
	}

	private long mLastClickTime = 0;

	@Override
	public void onClick(View v) {
		// Clicks within 1000 ms of the last accepted click are dropped, and the time is updated
		// only on an accepted click. For example, clicks at 0, 600 and 1100 ms run the first and
		// the third.
		if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
			return;
		}
		mLastClickTime = SystemClock.elapsedRealtime();
		switch (v.getId()) {
		case R.id.btn_clipb_eus:
			ClipBDialog();
			break;
		case R.id.btn_unon_src_eus:
			unonsource();
			break;
		case R.id.btn_wifi_eus:
			markWifiPassChanged();
			break;
		case R.id.btn_back_eus:
			goBackToMain();
			break;
		case R.id.btn_usb_debug_eus:
			SecuritySet();
			break;
		}
	}

	// // Okay,Cancel of Clipboard
	private void ClipBDialog() {
		DialogInterface.OnClickListener dialogExit = new ClipboardDialogListener();
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				EnableUnSources.this);
		alertDialog
				.setMessage(getString(R.string.tx_keep_clipboard))
				.setPositiveButton(getString(R.string.continue_a), dialogExit)
				.setNegativeButton(getString(R.string.cancel), dialogExit)
				.show();
	}

	// // Okay button of Clipboard
	class ClipboardDialogListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			// Only continue acts; cancel just dismisses. Count drops by one, clipped at 0, then
			// GreenShield may switch to the solved look before the clipboard is overwritten.
			case DialogInterface.BUTTON_POSITIVE:
				if (count > 0) {
					count--;
				}
				txtprocess.setText("" + count);
				BtnClipboard.setVisibility(View.GONE);
				GreenShield();
				CleanClipB();
				break;
			}
		}
	}

	// // Clean Clipboard
	private void CleanClipB() {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		if (clipboard != null) {
			// Replaces the primary clip with a plain-text clip holding a single space.
			ClipData clip = ClipData.newPlainText("label", " ");
			clipboard.setPrimaryClip(clip);
			Toast.makeText(EnableUnSources.this, getString(R.string.successfully_done), Toast.LENGTH_LONG).show();

		}
	}

	private void unonsource() {
		// Opens security settings unless unknown sources is known to be off
		int nonMarketApps = 1;
		// getInt without a default throws SettingNotFoundException when the setting is absent.
		// Starting at 1 means a missing or enabled setting opens security settings, and only a
		// read of 0 skips it.
		try {
			nonMarketApps = Settings.Secure.getInt(getContentResolver(),
					Settings.Secure.INSTALL_NON_MARKET_APPS);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		if (nonMarketApps != 0) {
			startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
		}
	}

	// // Security Setting
	private void SecuritySet() {
		// Opens developer options; whether debugging was turned off is picked up in onRestart when
		// the user returns.
		startActivity(new Intent(
				Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
	}

	// // Change Wifi Password
	private void markWifiPassChanged() {
		Toast.makeText(EnableUnSources.this, "Great Work!!", Toast.LENGTH_LONG)
				.show();
		// These views are looked up on each click, and their texts switch to the done state
		// without any setting being read or count being changed.
		TxtWifiPass = findViewById(R.id.tx_change_wifi_pass);
		TxtyesiChange = findViewById(R.id.txt_yes_i_change_pass);
		TxtWifiPass.setText(getString(R.string.text_ds_pass_has_changed));
		TxtyesiChange.setText(getString(R.string.sd_txt_done));
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart runs after onCreate and after each onRestart, so a count lowered in onRestart is
		// shown and GreenShield is re-evaluated here.
		txtprocess.setText(count + "");
		GreenShield();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// On return from settings, each issue still flagged is re-read. Example: count 2 with both
		// flags true, and the user turned off only debugging. CheckDebugOnRest drops count to 1
		// and clears Debug, while the unknown sources row stays visible.
		if (Debug) {
			CheckDebugOnRest();
		}
		if (UnonSrc) {
			CheckUnonSrcOnRest();
		}
	}

	private void CheckDebugOnRest() {
		try {
			// check status of USB debugging
			int Debug = Settings.Secure.getInt(getContentResolver(),
					Settings.Secure.ADB_ENABLED, 0);
			// Still on: the row stays visible and count is unchanged, so the flag remains set for
			// the next return.
			if (Debug == 1) {
				layoutUSBDebugDS.setVisibility(View.VISIBLE);
			} else {
				if (count > 0) {
					count--;
				}
				this.Debug = false;
				layoutUSBDebugDS.setVisibility(View.GONE);
			}
		} catch (IllegalArgumentException e) {
			Toast.makeText(this, "Caught an IllegalArgumentException...",
					Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	private void CheckUnonSrcOnRest() {
		try {
			// check status of UnSources
			int UnonSrc = Settings.Secure.getInt(getContentResolver(),
					Settings.Secure.INSTALL_NON_MARKET_APPS, 0);
			if (UnonSrc == 1) {
				lyUnonSrc.setVisibility(View.VISIBLE);
			} else {
				if (count > 0) {
					count--;
				}
				this.UnonSrc = false;
				lyUnonSrc.setVisibility(View.GONE);
			}
		} catch (IllegalArgumentException e) {
			Toast.makeText(this, "Caught an IllegalArgumentException...",
					Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	private void GreenShield() {
		// Acts only when count is exactly 0; with count above 0 nothing is changed or reverted.
		if (count == 0) {
			txtprocess.setVisibility(View.GONE);
			IssuesSolved.setText(getString(R.string.text_ds_issues_are_solved));
			TxtGreatWork.setText(getString(R.string.text_ds_great_work));
			Circle.setImageResource(R.drawable.circle_of_sheild_png);
			lock.setImageResource(R.drawable.shield_green_png);
			layoutUSBDebugDS.setVisibility(View.GONE);
			lyUnonSrc.setVisibility(View.GONE);
		}
	}

	private void CheckDebug() {
		try {
			// ADB_ENABLED is read with default 0, so a missing setting hides the row and leaves
			// the flag false.
			int Debug = Settings.Secure.getInt(getContentResolver(),
					Settings.Secure.ADB_ENABLED, 0);
			// check status of USB debugging
			if (Debug == 1) {
				this.Debug = true;
				layoutUSBDebugDS.setVisibility(View.VISIBLE);
			} else {
				this.Debug = false;
				layoutUSBDebugDS.setVisibility(View.GONE);
			}
		} catch (IllegalArgumentException e) {
			Toast.makeText(this, "Caught an IllegalArgumentException...",
					Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	private void CheckUnonSrc() {
		try {
			int UnonSrc = Settings.Secure.getInt(getContentResolver(),
					Settings.Secure.INSTALL_NON_MARKET_APPS, 0);
			if (UnonSrc == 1) {
				this.UnonSrc = true;
				lyUnonSrc.setVisibility(View.VISIBLE);
			} else {
				this.UnonSrc = false;
				lyUnonSrc.setVisibility(View.GONE);
			}
		} catch (IllegalArgumentException e) {
			Toast.makeText(this, "Caught an IllegalArgumentException...",
					Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	// // on Back Press
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			// Back goes to the main screen first, then the default key handling still runs.
			goBackToMain();
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void goBackToMain() {
		Intent intent = new Intent(this, Majestic_MainActivity_Studio.class);
		// CLEAR_TOP brings an existing main activity to the front and removes the activities above
		// it in the task; this screen is finished as well.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
}
