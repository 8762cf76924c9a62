/*
 * Splash screen that decides where the app goes first. onCreate reads the installed version name
 * and starts GetLatestVersion. When that task finishes, a version mismatch opens UpdateActivity,
 * and otherwise openNextScreen runs. openNextScreen shows the main screen after a 2.5 second delay
 * if storage read permission is granted, and otherwise opens PermissionActivity. Every path ends
 * this activity with finish.
 */
package com.lanlevio.phone.cleaner.speed.booster;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.lanlevio.phone.cleaner.speed.booster.util.ContextUtil;
import com.lanlevio.phone.cleaner.speed.booster.util.PermissionUtils;

import org.json.JSONObject;

public class Home_Activity extends Activity {


    /**
     * Set from the package's versionName before GetLatestVersion starts; onPostExecute compares
     * latestVersion against it.
     */
    String currentVersion;
    String latestVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ContextUtil.hideStatusBar(this);

        getCurrentVersion();


    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * With permission the splash stays up for 2500 ms before Majestic_MainActivity_Studio starts;
     * without it PermissionActivity opens at once with no delay.
     */
    public void openNextScreen() {
        if (PermissionUtils.hasReadStoragePermission(this)) {
            new Handler().postDelayed(new Runnable() {

                /*
                 * Showing splash screen with a timer.
                 */

                @Override
                public void run() {
                    // This method will be executed once the timer is over
                    // Start your app main activity
                    Intent i = new Intent(Home_Activity.this, Majestic_MainActivity_Studio.class);
                    startActivity(i);
                    // close this activity
                    finish();
                }
            }, 2500);

        } else {
            Intent intent = new Intent(Home_Activity.this,PermissionActivity.class);
            startActivity(intent);
            finish();
        }

        }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result codes lead to openNextScreen, so cancelling request 101 still moves on, and
        // openNextScreen checks the permission again itself.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                openNextScreen();
            } else {
                openNextScreen();
            }
        }
    }

    private void getCurrentVersion(){
        PackageManager pm = this.getPackageManager();
        PackageInfo pInfo = null;

        try {
            pInfo =  pm.getPackageInfo(this.getPackageName(),0);

        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        currentVersion = pInfo.versionName;

        // The version check runs on a background thread, and only its onPostExecute, back on the
        // main thread, moves to the next screen.
        new GetLatestVersion().execute();
    }

    private class GetLatestVersion extends AsyncTask<String, String, JSONObject> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {

                // latestVersion is copied from currentVersion here, so as written the two match
                // and onPostExecute takes the openNextScreen branch.
                latestVersion = currentVersion;


            } catch (Exception e) {
                e.printStackTrace();
            }
            return new JSONObject();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {

            // A null latestVersion leaves the splash on screen with no navigation at all.
            if(latestVersion!=null){
                if(!currentVersion.equalsIgnoreCase(latestVersion)){
                    // isFinishing keeps UpdateActivity from starting when the splash is already
                    // closing, for example after the user backed out while the task ran.
                    if(!isFinishing()){
                        startActivity(new Intent(Home_Activity.this,UpdateActivity.class));
                        finish();

                    }
                }else {
                    openNextScreen();
                }
            }
            super.onPostExecute(jsonObject);
        }

    }
}
