/*
 * Stores and reads one integer flag in private shared preferences, in a file named "0"
 * (String.valueOf of msFLAGE) under the key "Flage".
 */
package com.lanlevio.phone.cleaner.speed.booster;

import android.content.Context;
import android.content.SharedPreferences;

public class Constant {

    private static final int msFLAGE = 0;


    public static void setflage(Context con, int flage) {

        SharedPreferences prefs = con.getSharedPreferences(String.valueOf(msFLAGE), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Flage", flage);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a getflage call right after already sees the new value.
        editor.apply();

    }
    public static int getflage(Context context){
        int flage;

        try {
           // msFLAGE doubles as the default, so 0 comes back when the flag was never set.
           flage = context.getSharedPreferences(String.valueOf(msFLAGE), Context.MODE_PRIVATE).getInt("Flage", msFLAGE);
        }catch (Exception e){
            flage = Integer.parseInt("");
        }
        return flage;
    }
}
