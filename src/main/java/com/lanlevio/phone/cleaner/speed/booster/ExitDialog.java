/*
 * Builds and shows a yes/no exit prompt as soon as it is constructed: "yes" finishes the given
 * activity and closes the dialog, and "no" only closes the dialog.
 */
package com.lanlevio.phone.cleaner.speed.booster;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

public class ExitDialog{

    public ExitDialog(Activity activity){


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is passed, so the layout's root layout params are ignored and the dialog
        // window sizes the view.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.exit_dialog, null, false);

        RelativeLayout rYes = view.findViewById(R.id.yes_btnlayout);
        RelativeLayout rNo = view.findViewById(R.id.no_btnlayout);

        final AlertDialog dialog = builder.create();
        dialog.setView(view);

        rYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // finish only schedules the activity to close, so dismissing the dialog just after
                // still runs before the activity goes away.
                activity.finish();
                dialog.dismiss();
            }

        });
        rNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog.dismiss();
            }

        });

        dialog.show();
    }
}
