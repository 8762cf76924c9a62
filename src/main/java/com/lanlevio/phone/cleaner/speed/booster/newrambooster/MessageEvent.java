/*
 * Declares a class whose single method, resumeHibernating, does nothing.
 */
package com.lanlevio.phone.cleaner.speed.booster.newrambooster;

public class MessageEvent {

    public void resumeHibernating() {
    }

}
