/*
 * The device info screen's figures and the wallpaper adviser's screen size and search,
 * both read through Screen.
 */
package com.lanlevio.phone.cleaner.speed.booster.mobileinformation;

import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.idle;
import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.setMemoryInfo;
import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.format.Formatter;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.wallpaperadviser.WallpaperAdviserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The qualifiers set the screen that the asserts expect: 360 by 640 dp at xhdpi, which is twice
 * the dp, gives 720 by 1280 px, with portrait orientation and a finger touchscreen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi-finger")
public class DeviceInfoTest {
    @Test
    public void deviceInfoShowsModelVersionScreenStorageAndRam() {
        // Sets 0 bytes available and a total of 4,000,000,000 bytes; only the total is read back
        // below, in the Total RAM row.
        setMemoryInfo(0, 4000000000L, 0);
        // 1,000,000 blocks of 4096 bytes, a quarter of them free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 250000, 250000);
        // setup() takes the screen through create, start and resume, so its rows are written
        // before the asserts read them.
        Activity a = Robolectric.buildActivity(DInfoActivity.class).setup().get();

        // The rows join a fixed label to a Build value. The screen size row below is the diagonal:
        // sqrt(2.25² + 4²) = sqrt(21.0625) ≈ 4.59, shown to one decimal as 4.6.
        assertEquals("Device: " + Build.MODEL, text(a, R.id.device_name));
        assertEquals("Android version: " + Build.VERSION.RELEASE, text(a, R.id.os_version));
        // 720 x 1280 px at 320 dpi: 2.25 by 4 inches.
        assertEquals("Screen size: 4.6 inches", text(a, R.id.txt_diagonal_size_inches));
        assertEquals("Natural orientation: Portrait", text(a, R.id.txt_natural_orientation));
        assertEquals("Touchscreen: Finger", text(a, R.id.txt_touchscreen));
        assertEquals("Brand: " + Build.BRAND, text(a, R.id.device_brand));
        assertEquals("Manufacturer: " + Build.MANUFACTURER, text(a, R.id.text_view));
        // 1,000,000 blocks of 4096 bytes make 4,096,000,000 bytes, run through the platform
        // Formatter with this context, so the expected text follows the test locale.
        assertEquals("Total storage: " + Formatter.formatFileSize(a, 4096000000L),
                text(a, R.id.total_storage_dinfo));
        assertEquals("Total RAM:  4.02 GB", text(a, R.id.total_ram_di));
    }

    @Test
    public void wallpaperAdviserShowsSizeAndSearchesWallpapers() {
        // The adviser shows width x height in pixels, taken from the same qualifiers as the device
        // info screen.
        Activity a = Robolectric.buildActivity(WallpaperAdviserActivity.class).setup().get();
        assertEquals("720x1280", text(a, R.id.txt_screen_width_wa));
        // Moves the clock a second on before clicking, as the other tests in this suite do for
        // screens that ignore early clicks.
        idle(1000);
        a.findViewById(R.id.btn_get_search_wa).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // The query is the size followed by " Wallpapers", with the space left as it is rather
        // than URL-encoded.
        assertEquals("https://www.google.com/search?q=720x1280 Wallpapers", search.getDataString());
    }
}
