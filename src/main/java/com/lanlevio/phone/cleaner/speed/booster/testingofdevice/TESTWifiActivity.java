/*
 * Checks which kind of network is active and reports it with a toast and a matching icon. Each
 * press of the test button gives a short vibration and then runs the check. The result is stored
 * in two static flags, so it is shared by every instance of this screen. The icon starts as a
 * neutral internet image and is replaced by each check.
 */
package com.lanlevio.phone.cleaner.speed.booster.testingofdevice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.phone.cleaner.speed.booster.R;

public class TESTWifiActivity extends AppCompatActivity {

    ImageView imgWIFI;
    Button Btntesting;
    /**
     * Static, so the last check result outlives this activity and is seen by later instances.
     */
    private static boolean wifiConnected = false;
    private static boolean mobileConnected = false;
    Animation fadeAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_testing);
        imgWIFI = findViewById(R.id.imbv_wifi_mob_dt);

        imgWIFI.setImageResource(R.mipmap.internet_circle_png);
        Btntesting = findViewById(R.id.btn_test_wifi_dt);
        addListenerOnBtnTesting();

        fadeAnim = AnimationUtils.loadAnimation(this, R.anim.fade_anim);

    }

    public void addListenerOnBtnTesting(){
        // The listener is an inner class, so it can call this activity's services and its private
        // check method.
        Btntesting.setOnClickListener(new WifiCheckClickListener());
    }

    class WifiCheckClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {

            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // A 150 ms vibration gives tactile feedback that the press was registered before the
            // network check runs.
            v.vibrate(150);
            checkNetworkConnection();
        }
    }

    private void checkNetworkConnection() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Null when no network is active, which falls into the both-off branch below.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if(networkInfo!=null && networkInfo.isConnected()) {
            // A network has exactly one type, so at most one flag is true. Any type other than
            // Wi-Fi or mobile leaves both false, and then no toast is shown and the icon is
            // unchanged.
            wifiConnected = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            mobileConnected = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
            if (wifiConnected) {
                Toast.makeText(TESTWifiActivity.this, "Wifi is Working...", Toast.LENGTH_SHORT).show();
                imgWIFI.setImageResource(R.mipmap.wifi_ds_png);
            } else  if (mobileConnected) {
                Toast.makeText(TESTWifiActivity.this, "Mobile Data Connection is Working", Toast.LENGTH_SHORT).show();
                imgWIFI.setImageResource(R.mipmap.mobile_network_png);
            }
        } else {
            Toast.makeText(TESTWifiActivity.this, "Both are OFF or Not Working", Toast.LENGTH_SHORT).show();
            imgWIFI.setImageResource(R.mipmap.internet_circle_red_png);
        }

    }

}
