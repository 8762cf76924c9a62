/*
 * One junk file found by the junk scan: the label of its kind (cache, APK, log or temporary
 * file), its absolute path and its size in bytes.
 */
package com.lanlevio.phone.cleaner.speed.booster.modeljunk;

public class JunkInfo {

    public String name;
    public String path;
    public long size;

    public JunkInfo(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }
}
