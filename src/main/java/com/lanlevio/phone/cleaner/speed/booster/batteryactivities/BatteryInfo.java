/*
 * One reading of the battery: status, plug, temperature (tenths of a degree), health, level, scale,
 * voltage (millivolts) and technology. It is read either from the extras of a battery-changed
 * broadcast or from the shared preferences that saveToPreferences filled, under the same keys as
 * the broadcast extras, so MonitorService can store the last reading for BatteryActivity and
 * BatteryWidget.
 */
package com.lanlevio.phone.cleaner.speed.booster.batteryactivities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;

/**
 * Plain value holder. The two constructors and saveToPreferences use the same BatteryManager extra
 * names as keys, so a reading saved by one instance is read back field for field by the
 * preferences constructor.
 */
public class BatteryInfo {

    /**
     * BatteryManager status constant, such as charging or full; BATTERY_STATUS_UNKNOWN when the
     * value is missing.
     */
    private int status;
    /**
     * 0 means running on battery; otherwise it holds a BatteryManager plug-type constant.
     */
    private int plugged;
    private int temperature;
    private int health;
    private int level;
    private int scale;
    private int voltage;
    private String technology;

    /**
     * Missing extras fall back to UNKNOWN for status and health and to 0 for the numbers.
     * Technology is null when the broadcast lacks it.
     */
    public BatteryInfo(Intent intent) {
        status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
    }

    /**
     * Before MonitorService has saved anything, every key is missing. This constructor then yields
     * the same defaults as an empty broadcast, except that technology gets the given default
     * instead of null.
     */
    public BatteryInfo(SharedPreferences preferences) {
        status = preferences.getInt(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        plugged = preferences.getInt(BatteryManager.EXTRA_PLUGGED, 0);
        temperature = preferences.getInt(BatteryManager.EXTRA_TEMPERATURE, 0);
        health = preferences.getInt(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        level = preferences.getInt(BatteryManager.EXTRA_LEVEL, 0);
        scale = preferences.getInt(BatteryManager.EXTRA_SCALE, 0);
        voltage = preferences.getInt(BatteryManager.EXTRA_VOLTAGE, 0);
        technology = preferences.getString(BatteryManager.EXTRA_TECHNOLOGY, "");
    }

    /**
     * apply changes the in-memory preferences at once and writes to disk in the background, so a
     * reader built right after sees the new values. A null technology is stored as a removal of
     * its key.
     */
    public void saveToPreferences(SharedPreferences preferences) {
        preferences.edit()
                .putInt(BatteryManager.EXTRA_STATUS, status)
                .putInt(BatteryManager.EXTRA_PLUGGED, plugged)
                .putInt(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putInt(BatteryManager.EXTRA_HEALTH, health)
                .putInt(BatteryManager.EXTRA_LEVEL, level)
                .putInt(BatteryManager.EXTRA_SCALE, scale)
                .putInt(BatteryManager.EXTRA_VOLTAGE, voltage)
                .putString(BatteryManager.EXTRA_TECHNOLOGY, technology)
                .apply();
    }

    public int getStatus() {
        return status;
    }

    public int getPlugged() {
        return plugged;
    }

    /**
     * Tenths of a degree Celsius: 312 means 31.2.
     */
    public int getTemperature() {
        return temperature;
    }

    public int getHealth() {
        return health;
    }

    /**
     * Relative to getScale: level 45 with scale 100 is 45 percent. Scale stays 0 when unknown, so
     * a level/scale ratio needs a zero check.
     */
    public int getLevel() {
        return level;
    }

    public int getScale() {
        return scale;
    }

    /**
     * Millivolts: 4200 is 4.2 volts.
     */
    public int getVoltage() {
        return voltage;
    }

    public String getTechnology() {
        return technology;
    }
}
