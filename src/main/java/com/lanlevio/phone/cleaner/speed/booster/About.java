/*
 * Shows the about screen: it inflates the activity_about layout, paints the action bar with the
 * mainbtnsss colour and sets the app title in black through an HTML font tag.
 */
package com.lanlevio.phone.cleaner.speed.booster;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // requireNonNull makes a missing action bar fail right here; the title call below uses
        // getSupportActionBar again without a check and relies on this one having passed.
        Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.mainbtnsss)));

        getSupportActionBar().setTitle(Html.fromHtml("<font color='#000000'>"+getString(R.string.app_title)+"</font>"));

    }
}
