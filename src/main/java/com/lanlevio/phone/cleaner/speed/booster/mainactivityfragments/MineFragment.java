/*
 * Builds the "Mine" tab: a screen that shows free RAM and three rows that open a feedback email,
 * the About screen or a share sheet. onCreateView inflates the layout, makes this fragment the
 * click listener for each row and fills the RAM label once. onClick then dispatches by view id. On
 * resume the fragment writes its title into the host activity's static title view, and it answers
 * the activity's back-press callback with its own label.
 */
package com.lanlevio.phone.cleaner.speed.booster.mainactivityfragments;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanlevio.phone.cleaner.speed.booster.About;
import com.lanlevio.phone.cleaner.speed.booster.Majestic_MainActivity_Studio;
import com.lanlevio.phone.cleaner.speed.booster.R;

import java.text.DecimalFormat;

public class MineFragment extends Fragment implements View.OnClickListener,
        Majestic_MainActivity_Studio.OnBackPressedListener {

    /**
     * Free-RAM label. It is filled only once, from onCreateView, so it is not refreshed when the
     * tab is shown again.
     */
    TextView txtAvail;
    LinearLayout feedback_layout;
    LinearLayout about_layout;
    View view;

    LinearLayout share_layout;

    public MineFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        txtAvail = view.findViewById(R.id.mine_textview_size_trip);
        feedback_layout = view.findViewById(R.id.feedback_layout);
        about_layout = view.findViewById(R.id.about_layout);
        share_layout = view.findViewById(R.id.share_layout);

        feedback_layout.setOnClickListener(this);
        about_layout.setOnClickListener(this);
        share_layout.setOnClickListener(this);


        // Must run after txtAvail is looked up above. If it ran earlier, the label would still be
        // null and would be left blank.
        updateFreeRamInfo();
        return view;
    }

    /**
     * The cast means this works only while the fragment is hosted by Majestic_MainActivity_Studio.
     * Any other host throws ClassCastException, and a detached fragment (null activity) throws
     * NullPointerException.
     */
    public void registerBackPressedListener() {
        ((Majestic_MainActivity_Studio) getActivity()).setOnBackPressedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // tvram is a static view shared by every tab. Each fragment overwrites it on resume, so
        // the most recently resumed tab sets the title.
        Majestic_MainActivity_Studio.tvram.setText("Mine");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_layout:
                sendFeedbackEmail();
                break;
            case R.id.about_layout:
                Intent intent = new Intent(getActivity(), About.class);
                startActivity(intent);
                break;
            case R.id.share_layout:
                shareApp(getContext());
                break;
        }

    }

    private void privacy_policy() {
        Intent ii = new Intent(Intent.ACTION_VIEW);
        ii.setData(Uri.parse("https://www.privacypolicygenerator.info/live.php?token=YOUR_TOKEN"));
        startActivity(ii);
    }

    private void sendFeedbackEmail() {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail links. The
        // subject and body are prefilled.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "support@cleaner.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "SuperCleaner for android Feedback");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Your Feedback: ");
        startActivity(Intent.createChooser(emailIntent, "Send Email from"));
    }

    public void shareApp(Context context) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);

        String text = " i'm using " + getString(R.string.app_name) + " it's amazing \n download it form\n " + "http://play.google.com/store/apps/details?id=";
        // The store link is completed at runtime with this app's package name.
        share.putExtra(Intent.EXTRA_TEXT, text + context.getPackageName());

        share.setType("text/plain");
        // NEW_TASK lets the share start even when the context passed in is not an activity.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(share);
    }

    private void updateFreeRamInfo() {
        ActivityManager activityManager = (ActivityManager) getActivity().getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        // availMem / 1048000L is long division, so the fraction is dropped before widening to
        // double. For example, 2,096,000,000 bytes gives 2000, then 2000 / 950 is about 2.105,
        // which is shown as "2.11 GB".
        double availableMegs = mi.availMem / 1048000L;
        DecimalFormat df = new DecimalFormat("0.00 GB");
        if (txtAvail != null) {
            txtAvail.setText(df.format(availableMegs/950f));
        }

    }

    @Override
    public String doBack() {
        return "Mine";
    }

}
