/*
 * Holds one app entry: a name, an id, an int flag and a list of child User rows, so entries can
 * nest into a tree. Every field is mutable through plain getters and setters.
 */
package com.lanlevio.phone.cleaner.speed.booster;

import java.util.ArrayList;

public class User {


    public User(String appname,String appid, int flag, ArrayList<User> rows ){

        this.msappname = appname;
        this.msappid = appid;
        this.msflag = flag;
        this.rows = rows;

    }

    /**
     * Kept by reference. The constructor, setRows and getRows all share the caller's list, so
     * later changes to it show through this object.
     */
    private ArrayList<User> rows;

    public ArrayList<User> getRows() {

        return rows;

    }

    public void setRows(ArrayList<User> rows) {

        this.rows = rows;

    }
    String msappname;

    public String getAppname() {
        return msappname;
    }

    public void setAppname(String appname) {
        this.msappname = appname;
    }

    int msflag;

    public int getFlag() {
        return msflag;
    }

    public void setFlag(int flag) {
        this.msflag = flag;
    }

    String msappid;

    public String getAppid() {
        return msappid;
    }

    public void setAppid(String appid) {
        this.msappid = appid;
    }
}
