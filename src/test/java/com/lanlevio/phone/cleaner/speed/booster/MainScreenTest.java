/*
 * The main screen as the splash opens it: drawer and back stack, the Home, Toolkit, Mine and
 * status fragments with the figures the device reports, and the screens their buttons open.
 */
package com.lanlevio.phone.cleaner.speed.booster;

import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.idle;
import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.setMemoryInfo;
import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.lanlevio.phone.cleaner.speed.booster.applicationsharing.AppShareMain;
import com.lanlevio.phone.cleaner.speed.booster.batteryactivities.BatteryActivity;
import com.lanlevio.phone.cleaner.speed.booster.cpucooleractivities.CCjActivity;
import com.lanlevio.phone.cleaner.speed.booster.fulldevicescanactivities.SecurityActivity;
import com.lanlevio.phone.cleaner.speed.booster.mainactivityfragments.MineFragment;
import com.lanlevio.phone.cleaner.speed.booster.mainactivityfragments.OneFragment;
import com.lanlevio.phone.cleaner.speed.booster.mainactivityfragments.ThreeFragment;
import com.lanlevio.phone.cleaner.speed.booster.mainactivityfragments.TwoFragment;
import com.lanlevio.phone.cleaner.speed.booster.mobileinformation.DInfoActivity;
import com.lanlevio.phone.cleaner.speed.booster.newgs_cputemprature.CDMain;
import com.lanlevio.phone.cleaner.speed.booster.newrambooster.RBActivity;
import com.lanlevio.phone.cleaner.speed.booster.powersaveractivities.BSMain;
import com.lanlevio.phone.cleaner.speed.booster.smartactivities.NetworkLimitSmartActivity;
import com.lanlevio.phone.cleaner.speed.booster.smartactivities.SmartActivity;
import com.lanlevio.phone.cleaner.speed.booster.smartymode.EasyModeAActivity;
import com.lanlevio.phone.cleaner.speed.booster.testingofdevice.DTMain;
import com.lanlevio.phone.cleaner.speed.booster.ui.JunkCleanActivity;
import com.lanlevio.phone.cleaner.speed.booster.wallpaperadviser.WallpaperAdviserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Each test starts from the main screen opened in openMainScreen with fixed RAM and storage
 * figures. Taps go through click, which spaces them out in clock time, and started activities are
 * read back in order through next.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Majestic_MainActivity_Studio main;

    /**
     * The device figures and the Firebase provider are set up before the activity is built; the
     * assertions on those figures rely on the screen having seen these values.
     */
    @Before
    public void openMainScreen() {
        // 4 GiB RAM with 1 GiB free; 4.096 GB storage with 1.024 GB available.
        setMemoryInfo(1L << 30, 4L << 30, 0);
        // Robolectric's StatFs uses 4096-byte blocks. 1,000,000 blocks give 4,096,000,000 bytes in
        // total, and 250,000 free and available blocks give 1,024,000,000, leaving 3,072,000,000
        // used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 250000, 250000);
        // Clearing the Firebase instances lets the init provider create the default app again for
        // each test, as Android does before the first screen.
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "com.lanlevio.phone.cleaner.speed.booster.firebaseinitprovider");
        main = Robolectric.buildActivity(Majestic_MainActivity_Studio.class).setup().get();
        idle(100);
    }

    /**
     * The 100 ms idle after the tap lets the screen's posted work, such as fragment swaps, run
     * before the test looks.
     */
    private void click(int id) {
        idle(1100); // the fragments ignore a second tap within a second
        main.findViewById(id).performClick();
        idle(100);
    }

    private static void settle(DrawerLayout drawer) {
        // No frames are drawn here; the drawer slides in computeScroll, as each drawn frame does.
        for (int i = 0; i < 60; i++) {
            // Each pass steps the slide and moves the clock 16 ms, so 60 passes cover 960 ms, by
            // which point the drawer has finished moving in these tests.
            drawer.computeScroll();
            idle(16);
        }
    }

    /**
     * Returns the fragment now in the main container, which the nav items replace.
     */
    private Object shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainscreen);
    }

    /**
     * Pops the next recorded start intent, oldest first; it is null once nothing more was started.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Takes id and class pairs. Each tap must start exactly that class next, and a tap that starts
     * nothing leaves next() null and fails with an exception.
     */
    private void assertOpens(Object... idAndClass) {
        for (int i = 0; i < idAndClass.length; i += 2) {
            click((Integer) idAndClass[i]);
            assertEquals(((Class<?>) idAndClass[i + 1]).getName(), next().getComponent().getClassName());
        }
    }

    /**
     * Expected sizes go through the same Formatter and context, so units and decimal marks match
     * what formatFileSize yields here.
     */
    private String size(long bytes) {
        return Formatter.formatFileSize(main, bytes);
    }

    /**
     * Does a depth-first search for a TextView whose text equals the given string exactly;
     * visibility is not checked.
     */
    private static boolean showsText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (showsText(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void drawerSwapsSectionsAndOpensOutsideApps() {
        // The action bar is hidden, so section titles are read from tvRam_cleaner.
        assertFalse(main.getSupportActionBar().isShowing());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        click(R.id.navigationn);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Choosing a section closes the drawer, swaps the fragment and sets the title text.
        click(R.id.nav_toolkit);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("Toolkit", text(main, R.id.tvRam_cleaner));
        assertTrue(shown() instanceof TwoFragment);
        click(R.id.nav_mine);
        assertEquals("Mine", text(main, R.id.tvRam_cleaner));
        assertTrue(shown() instanceof MineFragment);
        click(R.id.nav_home);
        assertEquals("All Phone Cleaner", text(main, R.id.tvRam_cleaner));
        assertTrue(shown() instanceof OneFragment);

        // The outside links only start intents: the policy link opens privacyUrl, and rate opens a
        // market link for this package.
        click(R.id.nav_policy);
        assertEquals(app.getString(R.string.privacyUrl), next().getDataString());
        click(R.id.nav_rate);
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
        click(R.id.nav_share);
        // Share goes through a chooser, so the send intent sits inside EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));
    }

    /**
     * Home is the one entry at start, and each section tap adds one, so two taps give three. Each
     * back pops one entry until one is left, and the next back finishes the activity without
     * popping it.
     */
    @Test
    public void backPopsOneSectionPerPressThenFinishes() {
        FragmentManager fm = main.getSupportFragmentManager();
        assertEquals(1, fm.getBackStackEntryCount());
        click(R.id.nav_toolkit);
        click(R.id.nav_mine);
        assertEquals(3, fm.getBackStackEntryCount());
        main.onBackPressed();
        idle(100);
        assertEquals(2, fm.getBackStackEntryCount());
        assertTrue(shown() instanceof TwoFragment);
        assertEquals("Toolkit", text(main, R.id.tvRam_cleaner));
        main.onBackPressed();
        idle(100);
        assertEquals(1, fm.getBackStackEntryCount());
        assertTrue(shown() instanceof OneFragment);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(1, fm.getBackStackEntryCount());
    }

    /**
     * A recreated activity must come back with the single home entry rather than adding a second
     * one.
     */
    @Test
    public void recreatedScreenKeepsOneHomeEntry() {
        ActivityController<Majestic_MainActivity_Studio> c =
                Robolectric.buildActivity(Majestic_MainActivity_Studio.class).setup().recreate();
        idle(100);
        assertEquals(1, c.get().getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Home is the starting section, so its figures and buttons are there without a tap.
     */
    @Test
    public void homeShowsDeviceFiguresAndOpensTools() {
        // With 1 GiB free of 4 GiB, 3 GiB is used, which is 75 %.
        assertEquals("75 %", text(main, R.id.used_ram_percentage));
        assertEquals(" 1.08 GB", text(main, R.id.free_ram_text));
        assertEquals(" 4.31 GB", text(main, R.id.total_ram_text));
        // Storage reads available over total from the StatFs figures: 1,024,000,000 of
        // 4,096,000,000 bytes.
        assertEquals("  " + size(1024000000L) + " / " + size(4096000000L),
                text(main, R.id.free_internal_space));
        // Junk clean and CPU cooler go through the interstitial helper, which has no ad loaded.
        assertOpens(R.id.btn_img_cache_cleaner, JunkCleanActivity.class,
                R.id.btn_clear_cache_prog, JunkCleanActivity.class,
                R.id.btn_cd_fragone, CDMain.class,
                R.id.btn_img_ram_booster, RBActivity.class,
                R.id.btn_boost_ram_prog, RBActivity.class,
                R.id.btn_status_acti, RBActivity.class,
                R.id.btn_fs_acti, BSMain.class,
                R.id.btn_bs_acti, SecurityActivity.class);
    }

    /**
     * Toolkit is selected first so that its fragment, and with it these buttons, is on screen.
     */
    @Test
    public void toolkitAndMineOpenTheirScreens() {
        click(R.id.nav_toolkit);
        assertOpens(R.id.btn_battery_info, BatteryActivity.class,
                R.id.btn_easy_mode_acti, EasyModeAActivity.class,
                R.id.btn_widgets_acti, RamCleaner_Widgets.class,
                R.id.btn_smart_acti, SmartActivity.class,
                R.id.btn_wall_fragto, WallpaperAdviserActivity.class,
                R.id.btn_dinfo_fragto, DInfoActivity.class,
                R.id.btn_dt_fragto, DTMain.class,
                R.id.btn_shareapi_fragto, AppShareMain.class);

        click(R.id.nav_mine);
        // Mine shows the same free-RAM figure as Home, without the leading space.
        assertEquals("1.08 GB", text(main, R.id.mine_textview_size_trip));
        click(R.id.feedback_layout);
        // Feedback also goes through a chooser; the inner intent's data is a mail address, read as
        // its scheme-specific part.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@cleaner.example", mail.getData().getSchemeSpecificPart());
        click(R.id.share_layout);
        assertTrue(next().getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));
        click(R.id.about_layout);
        Intent about = next();
        assertEquals(About.class.getName(), about.getComponent().getClassName());
        // The About intent is only recorded, so the test builds the screen from it to check its
        // title and text.
        About screen = Robolectric.buildActivity(About.class, about).setup().get();
        assertEquals("All Phone Cleaner", screen.getSupportActionBar().getTitle().toString());
        assertTrue(showsText(screen.getWindow().getDecorView(), app.getString(R.string.main_about_text)));
    }

    @Test
    public void statusFragmentShowsStorageRamBatteryAndWifi() {
        // Status is shown by calling setFragment directly with its title.
        main.setFragment(new ThreeFragment(), "Status");
        idle(100);
        // Battery temperature is sent in tenths of a degree: 362 is shown as 36 °C, with the
        // tenths dropped.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 64).putExtra(BatteryManager.EXTRA_TEMPERATURE, 362));
        idle(100);
        assertEquals("Total " + size(4096000000L), text(main, R.id.txt_total_interalstorage_stmain));
        assertEquals("Free " + size(1024000000L), text(main, R.id.txt_free_internalstorage_stmain));
        // Used storage is total minus available: 4,096,000,000 - 1,024,000,000 = 3,072,000,000
        // bytes.
        assertEquals("Used: " + size(3072000000L), text(main, R.id.txt_used_internalstorage_stmain));
        assertEquals(" 4.31 GB Total", text(main, R.id.txt_total_ram_stmain));
        assertEquals(" 3.24 GB Used", text(main, R.id.txt_used_stmain));
        assertEquals(" 1.08 GB Free", text(main, R.id.txt_free_ram_stmain));
        assertEquals("Level 64 %", text(main, R.id.txt_battery_percent_stmain));
        assertEquals("Temperature 36 \u00B0C", text(main, R.id.txt_battery_temp_stmain));
        // Robolectric's Wi-Fi reports a full signal: level 4 of 5.
        assertEquals("Signal bars received: 4", text(main, R.id.txt_receiving_wifisig_status));
        // Missing bars are the five-bar scale minus the 4 received.
        assertEquals("Signal bars missing: 1", text(main, R.id.txt_missing_wifisig_status));
        assertOpens(R.id.btn_clean_cc_status, CCjActivity.class,
                R.id.btn_clean_rb_status, RBActivity.class,
                R.id.btn_opti_battery_status, BSMain.class,
                R.id.btn_wifi_status, NetworkLimitSmartActivity.class);
    }
}
