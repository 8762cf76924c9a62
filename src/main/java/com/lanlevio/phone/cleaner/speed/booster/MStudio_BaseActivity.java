/*
 * Base activity with short resource getters that subclasses can call instead of going through
 * getResources each time.
 */
package com.lanlevio.phone.cleaner.speed.booster;

import androidx.appcompat.app.AppCompatActivity;

public class MStudio_BaseActivity extends AppCompatActivity {

    public int color(int id) {
        return getResources().getColor(id);
    }

    public int integer(int id) {
        return getResources().getInteger(id);
    }

    public int dimen(int id) {
        // The cast truncates the pixel size toward zero, so a dimension of 12.7 px comes back as
        // 12.
        return (int) getResources().getDimension(id);
    }
}
