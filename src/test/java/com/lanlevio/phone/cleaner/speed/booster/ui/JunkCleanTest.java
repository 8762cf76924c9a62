/*
 * Robolectric tests of the junk clean flow. CCjActivity shows storage figures, and its start
 * button opens JunkCleanActivity, asking first for write-storage permission if that is missing.
 * JunkCleanActivity scans off the main thread and lists junk files; only when the scan ends is
 * Clean enabled. Clean deletes the listed files, keeps the formatted total in the static
 * jnkString, and opens the cleaning report, or the battery optimizer when the device-scan extra is
 * present. Test files are written to Robolectric's external storage and the app cache.
 */
package com.lanlevio.phone.cleaner.speed.booster.ui;

import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.idle;
import static com.lanlevio.phone.cleaner.speed.booster.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.format.Formatter;
import android.widget.ListView;

import com.lanlevio.phone.cleaner.speed.booster.MStudio_CleaningReport;
import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.cpucooleractivities.CCjActivity;
import com.lanlevio.phone.cleaner.speed.booster.powersaveractivities.BsOptActi;
import com.lanlevio.phone.cleaner.speed.booster.util.ContextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * The same text as PackageManager.ACTION_REQUEST_PERMISSIONS; Robolectric records a permission
     * request as a started intent with this action.
     */
    private static final String PERMISSION_ASK = "android.content.pm.action.REQUEST_PERMISSIONS";

    /**
     * Creates the folders, writes size zero bytes and returns the file, replacing any file of that
     * name.
     */
    private static File write(File dir, String name, int size) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** Runs the scan thread to its end: Clean is enabled only by onFinish. */
    private static JunkCleanActivity scanned(Intent intent) throws InterruptedException {
        // Polls up to 500 times at 20 ms, 10 s in all. The sleep gives the scan thread real time,
        // and idle(0) then lets the main thread catch up.
        JunkCleanActivity a = Robolectric.buildActivity(JunkCleanActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && !a.findViewById(R.id.btn_junk_clean).isEnabled(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        // Fails if Clean never became enabled within the 10 s.
        assertTrue(a.findViewById(R.id.btn_junk_clean).isEnabled());
        return a;
    }

    @Test
    public void storageScreenStartsScanListsAndCleansJunk() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Five junk files: two .apk files (the second in upper case, in a subfolder), a .log, a
        // file in a tmp folder and one in the app cache. 300 + 200 + 40 + 10 + 5 = 555 bytes, the
        // expected total.
        File[] junk = {
                write(new File(root, "Download"), "old.apk", 300),
                write(new File(root, "Download/more"), "GAME.APK", 200),
                write(root, "app.log", 40),
                write(new File(root, "tmp"), "x.tmp", 10),
                write(app.getCacheDir(), "thumb.bin", 5)};
        // The .jpg is kept, and folder.apk is a folder, not a file, so it and the file inside it
        // stay too.
        File keep = write(root, "photo.jpg", 1000);
        File apkDir = new File(root, "folder.apk");
        write(apkDir, "inside.txt", 7);
        shadowOf(app).grantPermissions(STORAGE);
        // 1000 blocks, 250 free and 250 available. With Robolectric's 4096-byte blocks that makes
        // 4,096,000 bytes in total and (1000 − 250) / 1000 = 75 % used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);

        CCjActivity ccj = Robolectric.buildActivity(CCjActivity.class).setup().get();
        assertEquals(" " + Formatter.formatFileSize(app, 4096000), text(ccj, R.id.tv_total_mem_ccj));
        assertEquals("75 %", text(ccj, R.id.tv_percent_ccj));
        // 1.5 s of clock pass before the start button is tapped.
        idle(1500);
        ccj.findViewById(R.id.btn_start_ccj).performClick();
        Intent next = shadowOf(ccj).getNextStartedActivity();
        assertEquals(JunkCleanActivity.class.getName(), next.getComponent().getClassName());

        JunkCleanActivity jc = scanned(next);
        ListView list = jc.findViewById(R.id.lv_junk);
        // One row for each junk file.
        assertEquals(5, list.getAdapter().getCount());
        String total = Formatter.formatFileSize(app, 555);
        assertEquals(total, text(jc, R.id.tv_junk_total));

        jc.findViewById(R.id.btn_junk_clean).performClick();
        for (File f : junk) {
            assertFalse(f.getPath(), f.exists());
        }
        assertTrue(keep.exists());
        assertTrue(new File(apkDir, "inside.txt").exists());
        // The static field holds the total of what Clean removed, formatted the same way as the
        // on-screen total.
        assertEquals(total, JunkCleanActivity.jnkString);
        assertEquals(MStudio_CleaningReport.class.getName(),
                shadowOf(jc).getNextStartedActivity().getComponent().getClassName());
        assertTrue(jc.isFinishing());
    }

    @Test
    public void emptyScanFromDeviceScanGoesToBatteryOptimizer() throws Exception {
        ContextUtil.sApplicationContext = app;
        // No files are written in this test, so the scan finds nothing. The DStoJC extra sends
        // Clean to BsOptActi instead of the report, and its value is passed on as JCtoBSopt.
        JunkCleanActivity jc = scanned(new Intent(app, JunkCleanActivity.class).putExtra("DStoJC", "Sccess"));
        assertEquals(0, ((ListView) jc.findViewById(R.id.lv_junk)).getAdapter().getCount());
        jc.findViewById(R.id.btn_junk_clean).performClick();
        // An empty clean still stores a formatted zero.
        assertEquals(Formatter.formatFileSize(app, 0), JunkCleanActivity.jnkString);
        Intent next = shadowOf(jc).getNextStartedActivity();
        assertEquals(BsOptActi.class.getName(), next.getComponent().getClassName());
        assertEquals("Sccess", next.getStringExtra("JCtoBSopt"));
    }

    @Test
    public void startAsksForStoragePermissionWhenMissing() {
        CCjActivity ccj = Robolectric.buildActivity(CCjActivity.class).setup().get();
        idle(1500);
        ccj.findViewById(R.id.btn_start_ccj).performClick();
        assertEquals(PERMISSION_ASK, shadowOf(ccj).getNextStartedActivity().getAction());
        assertEquals(STORAGE, shadowOf(ccj).getLastRequestedPermission().requestedPermissions[0]);

        // 123 is the request code the screen acts on; a grant starts the junk scan at once.
        ccj.onRequestPermissionsResult(123, new String[]{STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(JunkCleanActivity.class.getName(),
                shadowOf(ccj).getNextStartedActivity().getComponent().getClassName());
    }
}
