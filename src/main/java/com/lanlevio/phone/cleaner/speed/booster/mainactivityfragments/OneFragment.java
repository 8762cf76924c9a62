/*
 * Drives the home tab. It shows RAM and internal-storage usage in two donut progress views with
 * text labels, runs a looping pulse animation on an outer circle, and routes button taps to the
 * cleaner, booster, cooler, power-saver and security screens. onCreateView binds the views, builds
 * and starts the animation, and attaches this fragment as the click listener for each button.
 * onStart refreshes both usage readouts each time the fragment starts. The cache-cleaner and
 * cooler routes go through an interstitial ad and open their screen only from the ad's close
 * callback. State is shared through the activity's static title view and ContextUtil's static
 * application context.
 */
package com.lanlevio.phone.cleaner.speed.booster.mainactivityfragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlevio.phone.cleaner.speed.booster.AdsGoogle.LoadIntrestialAd;
import com.lanlevio.phone.cleaner.speed.booster.Majestic_MainActivity_Studio;
import com.lanlevio.phone.cleaner.speed.booster.R;
import com.lanlevio.phone.cleaner.speed.booster.fulldevicescanactivities.SecurityActivity;
import com.lanlevio.phone.cleaner.speed.booster.memoryinformation.DeviceMemory;
import com.lanlevio.phone.cleaner.speed.booster.memoryinformation.DeviceMemoryInfo;
import com.lanlevio.phone.cleaner.speed.booster.newgs_cputemprature.CDMain;
import com.lanlevio.phone.cleaner.speed.booster.newrambooster.RBActivity;
import com.lanlevio.phone.cleaner.speed.booster.powersaveractivities.BSMain;
import com.lanlevio.phone.cleaner.speed.booster.reportsactivities.AlreadyBS;
import com.lanlevio.phone.cleaner.speed.booster.ui.EasyCubicInterpolator;
import com.lanlevio.phone.cleaner.speed.booster.ui.JunkCleanActivity;
import com.lanlevio.phone.cleaner.speed.booster.ui.StartCleanCircleView;
import com.lanlevio.phone.cleaner.speed.booster.util.ContextUtil;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdsManager;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.text.DecimalFormat;

public class OneFragment extends Fragment implements View.OnClickListener,
        Majestic_MainActivity_Studio.OnBackPressedListener {

    ImageButton imgbtnramboosterActi, btnSecurityActi, btnCpuCooler;
    Button imgbtncachecleanerActi, btnMine, btnToolkit, btnStatusActi;
    ImageButton btnPowerSaverActi;
    String availMemText;
    DonutProgress ramprogressbar;
    Shimmer shimmer;
    RelativeLayout btnprogressbarboost, btnprogressbarclearcache;
    private ShimmerTextView txtTotal;
    private TextView txtAvail;
    private TextView totalramtext;
    private TextView freeramtext;
    private ShimmerTextView usedrampercentagetext;

    private NativeAdsManager manager;
    LinearLayout linearLayout;
    private NativeAdScrollView nativeAdScrollView;


    DonutProgress progressIndicator;

    ImageView inAnimCircle;
    StartCleanCircleView outAnimCircle;
    /**
     * Built in initValueAnim. It restarts itself from its own end listener, so once started it
     * keeps looping.
     */
    public AnimatorSet animatorSet;
    /**
     * Time of the last accepted click, taken from elapsedRealtime. onClick drops any tap that
     * arrives within 1000 ms of it.
     */
    private long mLastClickTime = 0;
    ShimmerTextView usedSpacepercentText;
    LinearLayout bsaver;
    LinearLayout powerboost;
    LinearLayout cooler;
    LinearLayout fullscan;
    LinearLayout phonebooster;

    public OneFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // tvram is a static title view on the host activity, and each tab writes it on resume.
        Majestic_MainActivity_Studio.tvram.setText("All Phone Cleaner");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);

        // Publishes the application context through ContextUtil's static field, so code outside
        // this fragment can reach it without an activity.
        ContextUtil.sApplicationContext = getActivity().getApplicationContext();


        usedSpacepercentText = view.findViewById(R.id.used_memory_percentage);
        shimmer = new Shimmer();
        progressIndicator = view.findViewById(R.id.progressBar);
        freeramtext = view.findViewById(R.id.free_ram_text);
        usedrampercentagetext = view.findViewById(R.id.used_ram_percentage);
        shimmer = new Shimmer();
        shimmer.start(usedrampercentagetext);
        ramprogressbar = view.findViewById(R.id.progressbar_ram);
        txtTotal = view.findViewById(R.id.total_internal_memory);
        outAnimCircle = view.findViewById(R.id.iv_out_anim_circle);
        inAnimCircle = view.findViewById(R.id.iv_in_anim_circle);
        // Only the outer circle is animated; the inner circle stays hidden.
        inAnimCircle.setVisibility(View.GONE);

        // The animation listeners read outAnimCircle, so it must be bound above before the
        // animation is built and started.
        initValueAnim();

        if (animatorSet != null) {
            animatorSet.start();
        }

        outAnimCircle.setVisibility(View.VISIBLE);
        outAnimCircle.setPaintColor(StartCleanCircleView.GREENCOLOR);
        txtAvail = view.findViewById(R.id.free_internal_space);
        totalramtext = view.findViewById(R.id.total_ram_text);

        imgbtnramboosterActi = view.findViewById(R.id.btn_img_ram_booster);
        imgbtncachecleanerActi = view.findViewById(R.id.btn_img_cache_cleaner);

        btnPowerSaverActi = view.findViewById(R.id.btn_fs_acti);
        btnCpuCooler = view.findViewById(R.id.btn_cd_fragone);

        btnSecurityActi = view.findViewById(R.id.btn_bs_acti);
        btnStatusActi = view.findViewById(R.id.btn_status_acti);
        btnprogressbarboost = view.findViewById(R.id.btn_boost_ram_prog);
        btnprogressbarclearcache = view.findViewById(R.id.btn_clear_cache_prog);

        imgbtnramboosterActi.setOnClickListener(this);
        imgbtncachecleanerActi.setOnClickListener(this);
        btnPowerSaverActi.setOnClickListener(this);
        btnCpuCooler.setOnClickListener(this);
        btnSecurityActi.setOnClickListener(this);
        btnStatusActi.setOnClickListener(this);
        btnprogressbarboost.setOnClickListener(this);
        btnprogressbarclearcache.setOnClickListener(this);


        return view;
    }

    /**
     * Uses the same host cast as MineFragment and works only under Majestic_MainActivity_Studio.
     */
    public void registerBackPressedListener() {
        ((Majestic_MainActivity_Studio) getActivity()).setOnBackPressedListener(this);
    }

    @Override
    public void onClick(View view) {
        // Debounce. Taps at 5000 ms and 5600 ms of elapsed time open only one screen. The stored
        // time is updated only for accepted taps, so a burst of rejected taps does not extend the
        // window.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        FragmentActivity activity = getActivity();
        switch (view.getId()) {
            case R.id.btn_clear_cache_prog:
            case R.id.btn_img_cache_cleaner:
                // Navigation waits for onAdClose, so JunkCleanActivity opens only when the ad
                // helper calls back.
                LoadIntrestialAd.Builder.build(R.string.admob_interstitial, activity).showAds(new LoadIntrestialAd() {
                    @Override
                    public void onAdClose() {
                        openCleanActi();
                    }
                });
                break;
            case R.id.btn_img_ram_booster:
            case R.id.btn_boost_ram_prog:
                // Both RAM controls open RBActivity directly with no ad, as btn_status_acti does
                // below.
                startActivity(new Intent(activity, RBActivity.class));
                break;
            case R.id.btn_cd_fragone:
                // Uses the same ad gate as the cache route; CDMain opens from onAdClose.
                LoadIntrestialAd.Builder.build(R.string.admob_interstitial, activity).showAds(new LoadIntrestialAd() {
                    @Override
                    public void onAdClose() {
                        openCDAfterAd();
                    }
                });
                break;
            case R.id.btn_fs_acti:
                openBSActi();
                break;
            case R.id.btn_bs_acti:
                openSecurityActivity();
                break;
            case R.id.btn_status_acti:
                startActivity(new Intent(activity, RBActivity.class));
                break;
        }
    }

    private void openSecurityActivity() {
        startActivity(new Intent(getContext(), SecurityActivity.class));
    }

    private void openCDAfterAd() {
        openCD();
    }

    private void launchccleaned() {
        startActivity(new Intent(getActivity(), AlreadyBS.class));
    }

    private void openCD() {
        startActivity(new Intent(getActivity(), CDMain.class));
    }

    private void openBSActi() {
        startActivity(new Intent(getActivity(), BSMain.class));
    }

    private void openCleanActi() {
        Intent i = new Intent(getActivity(), JunkCleanActivity.class);
        i.putExtra("junkcllforinterstitial", "successs");
        startActivity(i);
    }

    @Override
    public void onStart() {

        // Runs in onStart, after onCreateView has bound the views, so returning to this tab
        // re-reads memory and storage.
        Raminfo();
        InternalStorageInfo();
        super.onStart();
    }

    private void Raminfo() {
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        availMemText = Formatter.formatFileSize(getActivity(), mi.availMem);

        // MemoryInfo.totalMem exists only from API 16. The total, progress and percentage readouts
        // are therefore limited to that level, and older devices get a toast instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            DecimalFormat df = new DecimalFormat(" 0.00 GB");
            // Uses the same scaling as the free-RAM label: truncating division by 1048000, then
            // division by 950. For example, 4,192,000,000 bytes gives 4000, which shows as about
            // "4.21 GB".
            double totalmegs = mi.totalMem / 1048000L;
            if (totalramtext != null) {
                totalramtext.setText(df.format(totalmegs/950f));
            }

            // Max and progress use the same 1048000-byte units, so the donut fill is the used
            // fraction. For example, a total of 4000 with 1000 available sets progress 3000 of
            // 4000.
            int totalmemInMB = (int) (mi.totalMem / 1048000L);
            int ramused = (int) (mi.totalMem / 1048000L - (mi.availMem / 1048000L));
            if (ramprogressbar != null) {
                ramprogressbar.setMax(totalmemInMB);
                ramprogressbar.setProgress(ramused);
            }


            // Computed from raw bytes, multiplying by 100 before the integer division so the
            // percentage is not truncated to 0. For example, a total of 4,000,000,000 with
            // 1,000,000,000 available gives 75. A totalMem of zero would throw
            // ArithmeticException.
            int UsedRampercent = (int) (((mi.totalMem - mi.availMem) * 100L) / (mi.totalMem));
            if (usedrampercentagetext != null) {
                usedrampercentagetext.setText(UsedRampercent + " %");
            }

        } else {
            Toast.makeText(getActivity(), "You have an old version of Andoid that's why total RAM is not showing", Toast.LENGTH_SHORT).show();
        }

        //freeram
        double availableMegs = mi.availMem / 1048000L;
        // The free-RAM label is set on every API level, using the same truncating division and 950
        // scale as the total.
        DecimalFormat df = new DecimalFormat(" 0.00 GB");
        if (freeramtext != null) {
            freeramtext.setText(df.format(availableMegs/950F));
        }

    }

    private void InternalStorageInfo() {
        // Formatter.formatFileSize turns the raw byte counts into locale-aware strings with units
        // such as MB or GB.
        String freeMemory = Formatter.formatFileSize(getActivity(),
                DeviceMemoryInfo.getAvailableInternalMemorySize());
        String totalMemory = Formatter.formatFileSize(getActivity(),
                DeviceMemoryInfo.getTotalInternalMemorySize());
        // Unlike the labels in Raminfo, txtTotal and txtAvail have no null check, so the layout
        // must contain both ids.
        txtTotal.setText(Html.fromHtml("<font color='#D2DD46'><b>" + getString(R.string.heart_txt_storage_used) + "</b></font>"));
        txtAvail.setText("  " + freeMemory + " / " + totalMemory);

        //percentage
        DeviceMemory.getInternalUsedSpacepercnt();
        // Both values are cast to int before being set as max and progress. The donut fill is used
        // over total, in whatever unit DeviceMemory returns.
        int totalInternalSpace = (int) DeviceMemory.getInternalStorageSpace();
        int useInternalSpace = (int) DeviceMemory.getInternalUsedSpace();
        if (progressIndicator != null) {
            progressIndicator.setMax(totalInternalSpace);
            progressIndicator.setProgress(useInternalSpace);
        }
    }

    private void initValueAnim() {
        // The alpha fades from 0.2 to 0 over 900 ms after a 2000 ms delay, so the fade ends at
        // 2900 ms, the same moment the scale animation ends.
        ValueAnimator outAlphaAnim = ValueAnimator.ofFloat(0.2f, 0.0f);
        outAlphaAnim.setDuration(900);
        outAlphaAnim.setStartDelay(2000);
        outAlphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                outAnimCircle.setAlpha((float) animation.getAnimatedValue());
            }
        });
        // The scale grows from 1 to 1.2 on both axes over the full 2900 ms.
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(1f, 1.2f);
        scaleAnim.setDuration(2900);
        scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                outAnimCircle.setScaleX((float) animation.getAnimatedValue());
                outAnimCircle.setScaleY((float) animation.getAnimatedValue());
            }
        });

        animatorSet = new AnimatorSet();
        // The interpolator is set on the AnimatorSet, so it applies to both child animators.
        animatorSet.setInterpolator(new EasyCubicInterpolator(0, 0, 0.58f, 1));
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After each run ends, the listener waits 1000 ms and then restarts. One start
                // therefore gives an endless pulse of 2900 ms of animation plus a 1000 ms pause
                // per cycle.
                outAnimCircle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startAnim();
                    }
                }, 1000);
            }

            public void startAnim() {
                // Resets alpha to the fade's starting value of 0.2 before restarting, because the
                // previous cycle ended at 0.
                outAnimCircle.setAlpha(0.2f);
                animatorSet.start();
            }
        });
        // playTogether starts both animators at once. Their durations and delay, not sequencing,
        // line up the fade with the end of the scale.
        animatorSet.playTogether(scaleAnim, outAlphaAnim);
    }

    @Override
    public String doBack() {
        // Returns this tab's label for the OnBackPressedListener callback.
        return "Super Cleaner";
    }

}
