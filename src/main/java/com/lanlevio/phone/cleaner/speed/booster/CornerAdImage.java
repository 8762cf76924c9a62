/*
 * Image view that shows a promoted app icon in a corner and pulses without end. On creation, init
 * subscribes to the "hidden camera"/"corner_ad" node in Firebase Realtime Database. Each time that
 * node changes, the listener checks whether the linked app is installed. If it is not, the icon is
 * loaded with Glide and clicks are armed to open the link. The click handler reads the isAd and
 * link fields that the listener writes, so a click before any data arrives does nothing.
 */
package com.lanlevio.phone.cleaner.speed.booster;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class CornerAdImage extends AppCompatImageView {
    Context context;
    private String cornerIcon;
    private String cornerLink;
    private String link;
    /**
     * Stays false until a snapshot with both link and icon arrives and the linked package is not
     * installed; it gates the click handler.
     */
    private boolean isAd = false;

    private View.OnClickListener clickListener;



    public CornerAdImage(Context context) {
        super(context);
        // Every constructor funnels into init, so each instance attaches its own database listener
        // and starts its own animation loop.
        init(context, null);
    }

    public CornerAdImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CornerAdImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Only passes the listener on; init installs the ad-opening listener through this method,
        // and a later call from outside replaces it.
        super.setOnClickListener(l);

    }

    public void init(Context context, AttributeSet attrs) {

        this.context = context;
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("hidden camera").child("corner_ad");
        // addValueEventListener stays attached and fires again on every change to the node, so the
        // icon, link and isAd follow the latest remote values.
        databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@androidx.annotation.NonNull DataSnapshot snapshot) {
                // If either child is missing, the previous link, icon and isAd are kept as they
                // were.
                if (snapshot.child("link").getValue() == null || snapshot.child("icon").getValue() == null) {
                    return;
                }
                cornerLink = snapshot.child("link").getValue().toString();
                cornerIcon = snapshot.child("icon").getValue().toString();
               // The package id comes from the text after '=' in the link, e.g. a store link
               // ending in "id=pkg.name" is checked as "pkg.name".
               boolean app_installed = Common.appInstalledOrNot(Common.getPackageName(cornerLink),context);
                if(!app_installed) {
                   link = cornerLink;
                    isAd = true;
                      // The application context is used so the Glide request is not tied to the
                      // lifecycle of the hosting activity.
                      Glide.with(context.getApplicationContext()).load(cornerIcon).into(CornerAdImage.this);
                }else {
                    // If the app is now installed, clicks are disabled, but the icon loaded
                    // earlier stays on screen.
                    isAd = false;

                }

            }

            @Override
            public void onCancelled(@androidx.annotation.NonNull DatabaseError error) {

            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isAd){
                    // link is opened with ACTION_VIEW, so the system picks a handler such as a
                    // store app or a browser from the link's scheme.
                    Intent intent  =new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    context.startActivity(intent);
                }
            }
        });

        Animation zoomIn = AnimationUtils.loadAnimation(context,R.anim.zoom_in);
        Animation zoomOut = AnimationUtils.loadAnimation(context,R.anim.zoom_out);

        startAnimation(zoomIn);

        // The two listeners start each other's animation on end, so zoom in and zoom out alternate
        // for as long as the view exists.
        zoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startAnimation(zoomOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        zoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startAnimation(zoomIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });





    }


}
