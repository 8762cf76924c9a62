/*
 * Shows the device's screen resolution and opens a web search for wallpapers of that size.
 * onCreate sets up the action bar and layout and creates the Screen helper that both onResume and
 * onClick read. The resolution label is refreshed on every resume. Both the label and the search
 * query use the plain pixel sizes at API 18 and below and the real-size text methods above it,
 * joined by the separator.
 */
package com.lanlevio.phone.cleaner.speed.booster.wallpaperadviser;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.mobileinformation.Screen;

public class WallpaperAdviserActivity extends AppCompatActivity implements View.OnClickListener {

    Button btnGetResult;
    Screen mScreen;
    /**
     * Starting at zero lets the first tap through once more than a second has passed since boot,
     * because elapsedRealtime counts from boot.
     */
    private long mLastClickTime = 0;
    private String wall = " Wallpapers";
    private String separator = "x";
    int spare;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        getSupportActionBar().setTitle(Html.fromHtml("<font color=#8c8c8c>" + getString(R.string.drawer_txt_wallpaper_adviser) + "</font>"));

        setContentView(R.layout.adviser);

        mScreen = new Screen(this);

        btnGetResult = findViewById(R.id.btn_get_search_wa);
        btnGetResult.setOnClickListener(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        showScreenMetrics();
    }


    public void showScreenMetrics() {
        //API 18 and below
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ((TextView) findViewById(R.id.txt_screen_width_wa)).setText(Integer.toString(mScreen.widthPx()) + separator + Integer.toString(mScreen.heightPx()));
        } else {
            ((TextView) findViewById(R.id.txt_screen_width_wa)).setText(mScreen.realWidthPxText(this) + separator + mScreen.realHeightPxText(this));
        }
    }

    @Override
    public void onClick(View v) {

        long elapsedTime = SystemClock.elapsedRealtime() - mLastClickTime;

        // Taps within 1000 ms of the last accepted tap are dropped. For example, a last tap at
        // 5000 and a new one at 5600 give 600 elapsed, so the new tap is ignored.
        if (elapsedTime < 1000)
            return;
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {

            case R.id.btn_get_search_wa:
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // The query joins width, separator and the wall suffix, so a 1080 by 1920
                    // screen searches for "1080x1920 Wallpapers".
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=" + Integer.toString(mScreen.widthPx()) + separator + Integer.toString(mScreen.heightPx()) + wall)));
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=" + mScreen.realWidthPxText(this) + separator + mScreen.realHeightPxText(this) + wall)));
                }
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like Back and closes this activity; returning true reports that
        // navigation was handled.
        super.onBackPressed();
        return true;
    }




}
