/*
 * Offers two buttons. The booster button broadcasts a launcher install-shortcut request whose
 * target is RBWidgetActivity. The cleaner button shows a toast built from a custom layout. The
 * action bar is styled white with a grey app-name title, and its up arrow acts as Back through
 * onSupportNavigateUp.
 */
package com.lanlevio.phone.cleaner.speed.booster;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.ramboosterwidget.RBWidgetActivity;

public class RamCleaner_Widgets  extends AppCompatActivity {

    ImageView btnwidgetbooster,btnwidgetcleaner;
    private Button mRefresh;
    private CheckBox mStartVideoAdsMuted;
    private CheckBox mRequestContentAds;
    private CheckBox mRequestAppInstallAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                // The action bar is configured before setContentView. Each call assumes the theme
                // supplies an action bar, since getSupportActionBar would otherwise return null.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        getSupportActionBar().setTitle(Html.fromHtml("<font color=#8c8c8c>" + getString(R.string.app_name) + "</font>"));
        setContentView(R.layout.widgets_activity);

        addListenerOnBtnWidgetbooster();
        addListenerOnBtnWidgetcleaner();
    }

    public void addListenerOnBtnWidgetbooster(){

        btnwidgetbooster = findViewById(R.id.btn_booster_widget_tell);

        btnwidgetbooster.setOnClickListener(new ShortcutClickListener());
    }
    /**
     * Delegates to sendShortcutBroadcast, so the shortcut request is sent again on every tap.
     */
    class ShortcutClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            sendShortcutBroadcast();

        }
    }


    public void addListenerOnBtnWidgetcleaner(){

        btnwidgetcleaner = findViewById(R.id.btn_cleaner_widget_tell);

        btnwidgetcleaner.setOnClickListener(new CleanerToastClickListener());
    }
    private void showCleanerWidgetToast(){

        LayoutInflater inflater = getLayoutInflater();
        // Inflates the toast's own layout, passing a parent looked up in the current content view.
        // The toast is then centred horizontally and shown for the long duration.
        View toastLayout = inflater.inflate(R.layout.custom_toast_for_widget_cleaner, (ViewGroup) findViewById(R.id.custom_toast_layout_widget_cleaner));

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastLayout);
        toast.show();

    }
    class CleanerToastClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            showCleanerWidgetToast();

        }
    }
    /**
     * The inner intent opens RBWidgetActivity outside the recents list and, where supported, in an
     * adjacent window. It is wrapped as EXTRA_SHORTCUT_INTENT together with a name and an icon
     * resource. The broadcast uses the launcher INSTALL_SHORTCUT action, so whether a shortcut
     * appears depends on a launcher receiving it.
     */
    private void sendShortcutBroadcast(){

        Intent shortIntent = new Intent(RamCleaner_Widgets.this, RBWidgetActivity.class);
        shortIntent.addFlags( Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);

        Intent installer = new Intent();
        installer.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortIntent);
        installer.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.quick_boost));
        installer.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.mipmap.ic_rbs_shortss));
        installer.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        sendBroadcast(installer);

    }




    /**
     * The up arrow performs the same back navigation as the system Back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }
}
