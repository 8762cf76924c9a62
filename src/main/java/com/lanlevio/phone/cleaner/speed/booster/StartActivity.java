/*
 * Gates entry to the app on a terms agreement. If the "session" preferences already hold "agree",
 * the screen opens PermissionActivity and finishes at once. Otherwise it shows underlined Terms of
 * Use and Privacy Policy links, which open their URLs, and a checkbox. Start saves the agreement
 * through saveAgreement() and moves on. The agreement flag starts true and only follows the checkbox
 * after the box changes state.
 */
package com.lanlevio.phone.cleaner.speed.booster;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class StartActivity extends AppCompatActivity {

    boolean agreement=true;
    TextView btn_start,tv_termsofuse,tv_privcypolicy;
    CheckBox checkBox;

    @SuppressLint("NonConstantResourceId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // requireNonNull throws here if the theme supplies no action bar. The title line below
        // depends on the same action bar.
        Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.mainbtnsss)));
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>" + getString(R.string.app_title) + "</font>"));

        btn_start = findViewById(R.id.btn_start);
        tv_termsofuse = findViewById(R.id.termsofuse);
        tv_privcypolicy = findViewById(R.id.privacypolicy);
        checkBox = findViewById(R.id.checkbox);

        underlineLinks();
        SharedPreferences pref=getSharedPreferences("session",MODE_PRIVATE);
        // A missing key reads as "notAgree", so only an explicit "agree" skips the screen.
        // onCreate still finishes registering the listeners below after finish() is called.
        if (pref.getString("agreement","notAgree").equals("agree")){
            startActivity(new Intent(StartActivity.this,PermissionActivity.class));
            finish();
        }


        tv_privcypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoUrl(getResources().getString(R.string.privacyUrl));
            }
        });

        tv_termsofuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               gotoUrl(getResources().getString(R.string.termsofserviceUrl));
            }
        });

        // Mirrors the checkbox into agreement on every change, so unchecking blocks Start and
        // checking again re-enables it.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    agreement=true;
                }else {
                    agreement=false;
                }
            }
        });

        btn_start.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onClick(View view) {
                // When agreement is set, it is saved before navigating so the next launch skips
                // straight to PermissionActivity. Otherwise the screen stays and a toast prompts
                // the user.
                if (agreement) {
                    saveAgreement();
                    Intent intent = new Intent(StartActivity.this, PermissionActivity.class);
                    startActivity(intent);
                    finish();
                }
                else
                    Toast.makeText(getApplicationContext(),"Please Check Terms and Conditions",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens url in a viewing app. If none is installed, the exception is swallowed and the tap
     * does nothing.
     */
    public void gotoUrl(String url){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {

        }
    }

    /**
     * Html.fromHtml renders the <u> tags, giving both labels an underline without a separate span.
     */
    public void underlineLinks(){
        tv_termsofuse.setText(Html.fromHtml("<p><u>Terms of Use</u></p>"));
        tv_privcypolicy.setText(Html.fromHtml("<p><u>Privacy Policy</u></p>"));
    }

    /**
     * Stores agreement = "agree" in the private "session" file, the same key onCreate reads.
     * commit writes synchronously before the caller starts PermissionActivity.
     */
    public void saveAgreement(){
        final SharedPreferences pref = getSharedPreferences("session", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("agreement","agree");
        editor.commit();
        editor.apply();
    }
}
