/*
 * Holds the user on a privacy screen until the policy box is ticked, then saves acceptance and
 * moves on after an interstitial. Back is overridden with an empty body, so it does nothing here.
 * Ticking the box enables and restyles the button and unticking reverses it, while before any tick
 * the button keeps the state the layout gives it. The public static router picks the next screen
 * from the AdManager switches and the stored swipe flag, and finishes whichever activity it is
 * given.
 */
package com.telmelio.voicescreenlock.MyActCommClass;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.telmelio.voicescreenlock.Activity.HomeActivity;
import com.telmelio.voicescreenlock.R;

import app.ads.sdk.AdCloseListener;
import app.adsdk.core.AdManager;

public class Ad_PrivacyActivity extends AppCompatActivity {

        public CheckBox policyCheckBox;
        public Button policyButton;
        /**
         * The ForPrivacyScreen store holds both the privacy flag written here and the swipe flag
         * that openNextScreen reads.
         */
        public SharedPreferences privacyPrefs;

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_privacy);

        AdManager.getInstance(this).loadBanner(this, AdManager.bannerIds[3],"");

        privacyPrefs = getSharedPreferences("ForPrivacyScreen", MODE_PRIVATE);
        // One editor is made here and reused by the button's click listener each time it fires.
        SharedPreferences.Editor editor = privacyPrefs.edit();

        policyCheckBox = findViewById(R.id.cbpolicy);
        policyButton = findViewById(R.id.btnpolicy);

        policyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // b is the new checked state; true makes the button active with ad_btn1 and white
                // text, false makes it inactive with ad_btn3 and black text.
                if(b) {
                    policyButton.setEnabled(true);
                    policyButton.setBackground(getResources().getDrawable(R.drawable.ad_btn1));
                    policyButton.setTextColor(Color.parseColor("#FFFFFF"));
                    policyButton.setText("Get Started");
                }
                else {
                    policyButton.setEnabled(false);
                    policyButton.setBackground(getResources().getDrawable(R.drawable.ad_btn3));
                    policyButton.setTextColor(Color.parseColor("#000000"));
                    policyButton.setText("Accept Policy to Continue");
                }
            }
        });

        policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flag is saved before the ad is shown, so acceptance is kept even if the ad
                // never closes and the next screen never opens.
                editor.putBoolean("privacy", true);
                editor.apply();

                AdManager.getInstance(Ad_PrivacyActivity.this).showInterstitial(
                        R.mipmap.ad_ic_launcher,
                        Ad_PrivacyActivity.this,
                        new AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                // Routing runs only from the ad-close callback, and openNextScreen
                                // also finishes this screen.
                                openNextScreen(Ad_PrivacyActivity.this);
                            }
                        }
                );
            }
        });
    }

    /**
     * Opens the screen that follows the accepted policy, as the ad config says, and finishes the
     * given screen: the policy screen once it is accepted, the launcher on a later launch.
     */
    public static void openNextScreen(Activity activity) {
        SharedPreferences privacyPrefs = activity.getSharedPreferences("ForPrivacyScreen", MODE_PRIVATE);
        // With intro on, the swipe flag decides first: false, or never stored, opens the swipe
        // screen.
        if (AdManager.introEnabled.equalsIgnoreCase("on")) {
            Boolean status = privacyPrefs.getBoolean("swipe", false);
            Intent i;
            if (!status) {
                i = new Intent(activity, Ad_SwipeActivity.class);
            } else {
                // Once the swipe flag is true, the order is skip splash, then the start screen
                // when the exit-ad switch is on, then all-buttons or home.
                if (AdManager.skipSplashEnabled.equalsIgnoreCase("on")) {
                    i = new Intent(activity, Ad_SkipSplashActivity.class);
                } else if (AdManager.exitAdEnabled.equalsIgnoreCase("on")) {
                    i = new Intent(activity, Ad_StartActivity.class);
                } else {
                    if (AdManager.allBtnEnabled.equalsIgnoreCase("on")) {
                        i = new Intent(activity, AllBtnActivity.class);
                    } else {
                        i = new Intent(activity, HomeActivity.class);
                    }
                }
            }
            activity.startActivity(i);
            activity.finish();
        } else if (AdManager.skipSplashEnabled.equalsIgnoreCase("on")) {
            Intent i = new Intent(activity, Ad_SkipSplashActivity.class);
            activity.startActivity(i);
            activity.finish();
        } else if (AdManager.exitAdEnabled.equalsIgnoreCase("on")) {
            Intent i = new Intent(activity, Ad_StartActivity.class);
            activity.startActivity(i);
            activity.finish();
        } else {
            Intent i;
            if (AdManager.allBtnEnabled.equalsIgnoreCase("on")) {
                i = new Intent(activity, AllBtnActivity.class);
                activity.startActivity(i);
            } else {
                i = new Intent(activity, HomeActivity.class);
                activity.startActivity(i);
            }
            // Each branch finishes the given activity right after starting the next one, so it
            // does not stay in the back stack.
            activity.finish();
        }
    }
}
