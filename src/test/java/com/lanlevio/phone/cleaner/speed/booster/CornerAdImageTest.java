/*
 * CornerAdImage reads the promoted app from the database: an ad (tap opens the store link) while
 * that app is missing, inert once it is installed or while the node lacks its link or icon.
 */
package com.lanlevio.phone.cleaner.speed.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.nio.file.Files;

/**
 * Each test writes a small JSON database, builds the ad inside an About screen and reads the
 * started intents from that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CornerAdImageTest {
    /**
     * Its id parameter is the package that the first test installs to make the ad inert.
     */
    private static final String LINK = "https://play.google.com/store/apps/details?id=com.example.promoted";

    /**
     * Clearing the property stops later tests from reading this test's file.
     */
    @After
    public void clearDatabase() {
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    /**
     * Wraps the given JSON as the corner_ad node under hidden camera, writes it to a temp file and
     * points FirebaseDatabase at that file. For example {"link": "x"} becomes {"hidden camera":
     * {"corner_ad": {"link": "x"}}}.
     */
    private static void database(String cornerAd) throws Exception {
        File db = File.createTempFile("corner", ".json");
        db.deleteOnExit();
        Files.write(db.toPath(), ("{\"hidden camera\": {\"corner_ad\": " + cornerAd + "}}").getBytes("UTF-8"));
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, db.getPath());
    }

    /**
     * Builds a new ad, which reads the node again, and taps it. Idling the looper runs the work
     * the ad queued, and the animation is expected whether the ad is live or inert.
     */
    private static CornerAdImage tappedAd(Activity host) {
        // The zoom animation loops forever: draw frames only as the clock moves (it stays here).
        ShadowChoreographer.setPaused(true);
        CornerAdImage ad = new CornerAdImage(host);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ad.getAnimation());
        ad.performClick();
        return ad;
    }

    @Test
    public void opensTheLinkOnlyWhileThePromotedAppIsMissing() throws Exception {
        database("{\"link\": \"" + LINK + "\", \"icon\": \"https://example.com/icon.png\"}");
        Activity host = Robolectric.buildActivity(About.class).setup().get();

        tappedAd(host);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(LINK, open.getDataString());

        PackageInfo promoted = new PackageInfo();
        promoted.packageName = "com.example.promoted";
        // Installing the promoted package makes the next ad inert, so its tap starts nothing.
        shadowOf(host.getPackageManager()).installPackage(promoted);
        tappedAd(host);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void linkWithoutIdIsStillAnAdAndANodeWithoutIconIsNone() throws Exception {
        // A link with no id query still makes a live ad that opens it.
        String other = "https://example.com/promoted";
        database("{\"link\": \"" + other + "\", \"icon\": \"https://example.com/icon.png\"}");
        Activity host = Robolectric.buildActivity(About.class).setup().get();
        tappedAd(host);
        assertEquals(other, shadowOf(host).getNextStartedActivity().getDataString());

        // Rewriting the file without an icon makes the next ad inert even though the link is
        // there.
        database("{\"link\": \"" + LINK + "\"}");
        tappedAd(host);
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
