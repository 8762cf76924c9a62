/*
 * Shows the full device scan result with a single back control. The back button and the back key
 * both call goBackToMain, which reopens the main activity and finishes this one.
 */
package com.lanlevio.phone.cleaner.speed.booster.reportsactivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.Majestic_MainActivity_Studio;
import com.lanlevio.phone.cleaner.speed.booster.R;

public class AfterFS extends AppCompatActivity {



    ////////////////////////////// FULL DEVICE SCAN RESULT ACTIVITY

    LinearLayout BtnBack;
    LinearLayout layAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultdevicescan);

        BtnBack = findViewById(R.id.btn_back_afterfs);
        BtnBack.setOnClickListener(new BackButtonListener());

    }

   //code to initiate back button
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
       if ((keyCode == KeyEvent.KEYCODE_BACK)) {
           goBackToMain();
       }
       // The super result is returned, so default back handling also runs after goBackToMain has
       // started the main activity.
       return super.onKeyDown(keyCode, event);
   }

   class BackButtonListener implements View.OnClickListener {
       @Override
       public void onClick(View v) {
           goBackToMain();
       }
   }

   private void goBackToMain() {

       Intent intent = new Intent(AfterFS.this, Majestic_MainActivity_Studio.class);
       // CLEAR_TOP with NEW_TASK reuses an existing main activity in the task and removes
       // everything above it, including this screen.
       intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
       startActivity(intent);
       AfterFS.this.finish();

   }

}
