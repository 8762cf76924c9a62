/*
 * Job 16: the device info screen's figures and the wallpaper adviser's screen size and search,
 * both read through Screen.
 */
package com.lanlevio.phone.cleaner.speed.booster.mobileinformation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.TextView;


import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.memoryinformation.DeviceMemoryInfo;
import com.lanlevio.phone.cleaner.speed.booster.wallpaperadviser.WallpaperAdviserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi-finger")
public class DeviceInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void deviceInfoShowsModelVersionScreenStorageAndRam() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mi.totalMem = 4000000000L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
        Activity a = Robolectric.buildActivity(DInfoActivity.class).setup().get();

        assertEquals("Device: " + Build.MODEL, text(a, R.id.device_name));
        assertEquals("Android version: " + Build.VERSION.RELEASE, text(a, R.id.os_version));
        // 720 x 1280 px at 320 dpi: 2.25 by 4 inches.
        assertEquals("Screen size: 4.6 inches", text(a, R.id.txt_diagonal_size_inches));
        assertEquals("Natural orientation: Portrait", text(a, R.id.txt_natural_orientation));
        assertEquals("Touchscreen: Finger", text(a, R.id.txt_touchscreen));
        assertEquals("Brand: " + Build.BRAND, text(a, R.id.device_brand));
        assertEquals("Manufacturer: " + Build.MANUFACTURER, text(a, R.id.text_view));
        assertEquals("Total storage: " + Formatter.formatFileSize(a,
                DeviceMemoryInfo.getTotalInternalMemorySize()), text(a, R.id.total_storage_dinfo));
        assertEquals("Total RAM:  4.02 GB", text(a, R.id.total_ram_di));
    }

    @Test
    public void wallpaperAdviserShowsSizeAndSearchesWallpapers() {
        Activity a = Robolectric.buildActivity(WallpaperAdviserActivity.class).setup().get();
        assertEquals("720x1280", text(a, R.id.txt_screen_width_wa));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        a.findViewById(R.id.btn_get_search_wa).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("https://www.google.com/search?q=720x1280 Wallpapers", search.getDataString());
    }
}
