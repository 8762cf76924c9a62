/*
 * Static helpers for an installed-app check: getPackageName pulls a package id out of a link, and
 * appInstalledOrNot asks the package manager whether that id is installed.
 */
package com.lanlevio.phone.cleaner.speed.booster;

import android.content.Context;
import android.content.pm.PackageManager;

public class Common {



    public static boolean appInstalledOrNot(String packageName, Context c) {


        PackageManager pm = c.getPackageManager();
        boolean app_installed;
        try {
            // getPackageInfo throws NameNotFoundException when no package has that name, which is
            // the only path to a false result.
            pm.getPackageInfo(packageName, 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    public static String getPackageName(String link) {
        // Only the text between the first and second '=' is kept, so "x?id=pkg.name" gives
        // "pkg.name"; a link with no '=' comes back unchanged.
        String[] parts = link.split("=");
        String id = parts.length > 1 ? parts[1] : link;

        return id;

    }
}
