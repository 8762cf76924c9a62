/*
 * Wraps one named SharedPreferences file with typed setter and getter overloads for int, boolean
 * and String values. Each setter opens its own editor and commits at once, so the write is
 * finished before it returns. Getters return the given default when the key is absent.
 */
package com.lanlevio.phone.cleaner.speed.booster.batteryactivities;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private SharedPreferences sharedPreferences;

    public Preferences(String name, Context context) {
        this.sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setValue(String key, int value) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putInt(key, value);
        // commit writes synchronously and blocks the calling thread until the write is done.
        editor.commit();
    }

    public void setValue(String key, boolean value) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void setValue(String key, String value) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public int getValue(String key, int defValue) {
        // Reading a key that was stored with a different type throws ClassCastException instead of
        // returning the default.
        return this.sharedPreferences.getInt(key, defValue);
    }

    public boolean getValue(String key, boolean defValue) {
        return this.sharedPreferences.getBoolean(key, defValue);
    }

    public String getValue(String key, String defValue) {
        return this.sharedPreferences.getString(key, defValue);
    }
}
