/*
 * Shared static settings for ads: an on/off flag and three ad placement id strings, all non-final
 * so other code can reassign them at runtime.
 */
package com.lanlevio.phone.cleaner.speed.booster;

public class Facebook_Id {


    public static boolean isActive_adMob = true;

    public static String FB_BANNER_AD_PUB_ID = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String FB_INTRESTITIAL_AD_PUB_ID= "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String FB_NATIVE_AD_PUB_ID = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";




}
