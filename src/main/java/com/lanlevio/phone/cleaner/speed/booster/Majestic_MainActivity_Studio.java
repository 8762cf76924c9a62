/*
 * Runs the app's main screen. On create it hides the action bar, asks for storage and camera
 * permissions when needed, wires the drawer and its items, shows OneFragment in the mainscreen
 * container, and logs the Firebase instance token. Drawer taps all go through onClick, which
 * either swaps a fragment via setFragment while updating the title view tvram, or launches an
 * outside activity, and then always closes the drawer. Every fragment swap is pushed onto the back
 * stack, so onBackPressed pops entries until only one remains and then finishes the activity.
 */
package com.lanlevio.phone.cleaner.speed.booster;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.lanlevio.phone.cleaner.speed.booster.mainactivityfragments.MineFragment;
import com.lanlevio.phone.cleaner.speed.booster.mainactivityfragments.OneFragment;
import com.lanlevio.phone.cleaner.speed.booster.mainactivityfragments.TwoFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class Majestic_MainActivity_Studio extends AppCompatActivity implements View.OnClickListener {
    boolean doubleBackToExitPressedOnce = true;
    public static final String PREFS_NAME = "MyPrefsFile50";
    private static final String TAG = "MainActivity";
    /**
     * Static reference to the title TextView. It is reassigned on each onCreate, and onClick
     * writes the current section name into it.
     */
    public static TextView tvram;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    public DrawerLayout mDrawerLayout;
    private int totalCount;
    private Context context;
    private Activity activity;
    protected OnBackPressedListener onBackPressedListener;
    private static final int PERMISSION_REQUEST_CODE = 1;


    private Menu menu;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    public CheckBox dontShowAgain;
    /**
     * Parallel to tabTitle by index: 0 is Home, 1 is Toolkit, 2 is Mine.
     */
    private int[] tabIcons = {
            R.drawable.ic_home,
            R.drawable.ic_tab2,
            R.drawable.ic_heart
    };
    private String[] tabTitle = {
            "Home",
            "Toolkit",
                "Mine"
        };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gypsum_mainactivity);

        // getSupportActionBar returns null when the theme has no action bar, and the catch absorbs
        // the resulting NullPointerException from hide.
        try {
            this.getSupportActionBar().hide();
        } catch (NullPointerException ignored) {
        }

        context = this;
        activity = this;

        // Runs only on SDK levels above Lollipop. A request is made when checkPermission reports
        // false, which happens when either permission is denied.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!checkPermission())
                requestPermission();
        }
        tvram = findViewById(R.id.tvRam_cleaner);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        findViewById(R.id.navigationn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });
        // Code for Navigation View
        NavigationView navigationView = findViewById(R.id.nav_view);
        menu = navigationView.getMenu();


        setClickListeners();


        if (savedInstanceState == null) {
            // The first screen also goes through setFragment, so the back stack starts at one
            // entry. onBackPressed relies on that count. A recreated screen keeps its restored stack.
            setFragment(new OneFragment(), "RAM_Cleaner");
        }


        // The token fetch is asynchronous. A failed task returns without logging; a successful one
        // logs the token through a formatted string resource.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        String token = task.getResult().getToken();
                        Log.d("tokenmssg", getString(R.string.fcm_token, token));
                    }
                });

    }

    /**
     * Replaces whatever occupies R.id.mainscreen and tags the new fragment with title. The
     * transaction is added to the back stack so Back can undo it. commit schedules the change
     * rather than applying it immediately.
     */
    public void setFragment(Fragment fragment, String title) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.mainscreen, fragment, title).addToBackStack(null).commit();

    }


    /**
     * All six drawer items share this activity as their listener, so onClick's switch decides what
     * each one does.
     */
    private void setClickListeners() {

        findViewById(R.id.nav_home).setOnClickListener(this);
        findViewById(R.id.nav_policy).setOnClickListener(this);
        findViewById(R.id.nav_rate).setOnClickListener(this);
        findViewById(R.id.nav_share).setOnClickListener(this);
        findViewById(R.id.nav_mine).setOnClickListener(this);
        findViewById(R.id.nav_toolkit).setOnClickListener(this);
    }

    /**
     * A listener is stored by setOnBackPressedListener and released in onDestroy.
     */
    public interface OnBackPressedListener {
        public String doBack();
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        this.onBackPressedListener = listener;
    }

    @Override
    public void onBackPressed() {

      // Example: Home is shown at launch (count 1), then Toolkit is tapped (count 2). Back pops to
      // Home (count 1), and the next Back finishes the activity rather than emptying the
      // container.
      int fragments = getSupportFragmentManager().getBackStackEntryCount();
        if (fragments > 1) {
            Log.i(TAG, "popping backstack");
            getSupportFragmentManager().popBackStack();
        } else {
            finish();

        }

    }

    @Override
    protected void onDestroy() {
        onBackPressedListener = null;
        super.onDestroy();
    }

    /**
     * Returns true only if both storage and camera are granted. Either one denied leads to
     * requestPermission being called.
     */
    private boolean checkPermission() {

        int storage_perm = ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE);
        int camera_perm = ContextCompat.checkSelfPermission(context, CAMERA);

        return storage_perm == PackageManager.PERMISSION_GRANTED
                && camera_perm == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {

        // Both permissions are requested under code 1. grantResults comes back in the same order:
        // index 0 is storage, index 1 is camera.
        ActivityCompat.requestPermissions(activity, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, PERMISSION_REQUEST_CODE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    boolean cameraGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                }
        }

    }

    /**
     * The switch compares against resource IDs, which the lint check flags as non-constant. The
     * annotation silences that warning.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        // The first three cases swap the fragment and retitle the screen. The next three hand off
        // to external activities and leave the current fragment unchanged.
        switch (view.getId()) {

            case R.id.nav_home:
                tvram.setText("All Phone Cleaner");
                setFragment(new OneFragment(), "RAM_Cleaner");
                break;

            case R.id.nav_toolkit:
                tvram.setText("Toolkit");
                setFragment(new TwoFragment(), "Toolkit");
                break;

            case R.id.nav_mine:
                tvram.setText("Mine");
                setFragment(new MineFragment(), "Mine");
                break;

            case R.id.nav_policy:
                privacy_policy();
                break;

            case R.id.nav_rate:
                rate();
                break;

            case R.id.nav_share:
                shareApp();
                break;

            default:
            break;
        }

        // Runs for every click, including ids that match no case.
        mDrawerLayout.closeDrawers();

    }





    /**
     * Opens the privacy URL from resources in whatever app handles ACTION_VIEW for it.
     */
    private void privacy_policy() {

        String url = getString(R.string.privacyUrl);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    private void shareApp() {
        Intent shareInt = new Intent();
        shareInt.setAction(Intent.ACTION_SEND);
        shareInt.setType("text/plain");
        // The store link is built from the runtime package name, so it follows whatever
        // applicationId the build produces.
        shareInt.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(shareInt, "Share"));
    }

    /**
     * Tries the market: scheme first. If no installed app handles it, ActivityNotFoundException
     * triggers a second ACTION_VIEW on an https store URL built from the same package name.
     */
    private void rate() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getPackageName())));
        }
    }
}
