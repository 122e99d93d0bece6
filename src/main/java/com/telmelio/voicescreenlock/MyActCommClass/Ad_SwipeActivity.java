/*
 * Runs a three-page onboarding pager with previous and next arrows, and a start button that
 * appears only on the last page. currentPage is updated when a page is selected and is the shared
 * state the arrow listeners read to decide where to move. Pressing start saves a flag in
 * preferences and shows an interstitial. When the ad closes, it opens the screen chosen by
 * AdManager flags and finishes this one.
 */
package com.telmelio.voicescreenlock.MyActCommClass;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.telmelio.voicescreenlock.Activity.HomeActivity;
import com.telmelio.voicescreenlock.R;
import com.personal.adsdk.Globals;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.ads.sdk.AdCloseListener;
import app.adsdk.core.AdManager;
import app.ads.sdk.BackAdsManager;
import app.lock.core.listeners.SwipePagerAdapter;

public class Ad_SwipeActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public ImageView leftButton, rightButton, startButton;

    public SwipePagerAdapter pagerAdapter;
    public DotsIndicator dotsIndicator;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * pageImages, pageDescriptions and pageTitles are parallel arrays, and index n of each makes
     * page n. All three must keep the same length, and the page listener and both arrow switches
     * assume exactly pages 0 to 2.
     */
    public int[] pageImages = {R.raw.voice_lock, R.raw.pin_lock,R.raw.setting_};

    public String[] pageDescriptions = {"Speak and unlock your device using your voice set password.","Pin Screen Locker is a highly secure for your device.Set or change a screen lock.", "Disable System Lock easily."};

    public String[] pageTitles = {"Voice Screen Lock","PIN Lock","Setting"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ad_swipe);


        RelativeLayout rlAddHeader = (RelativeLayout) findViewById(R.id.rl_anim_header);
        Globals.showAnimatedHeader(this, rlAddHeader, View.GONE);

        AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container),"EFEBEB","2",AdManager.nativeIds[2],"");

        // The "swipe" flag written by the start button goes into this preferences file.
        prefs = getSharedPreferences("ForPrivacyScreen", MODE_PRIVATE);
        prefsEditor = prefs.edit();


        dotsIndicator = (DotsIndicator) findViewById(R.id.dots_indicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        leftButton = (ImageView) findViewById(R.id.leftBack);
        rightButton = (ImageView) findViewById(R.id.rightBack);

        startButton = (ImageView) findViewById(R.id.startBtn);

        pagerAdapter = new SwipePagerAdapter(this, pageImages, pageDescriptions, pageTitles);
        viewPager.setAdapter(pagerAdapter);

        // The page listener is added after setCurrentItem(0), so it never runs for the first page.
        // The right arrow's first image is set here by hand for that reason.
        rightButton.setImageResource(R.drawable.ad2_rback1);

        viewPager.setCurrentItem(0);

        dotsIndicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with the pager so the arrow listeners know which page
                // is showing.
                currentPage = position;

                if (position == 0) {
                    // Resource 0 clears the left arrow's image on the first page. The view stays
                    // clickable, but PreviousClickListener does nothing on page 0.
                    leftButton.setImageResource(0);

                    rightButton.setImageResource(R.drawable.ad2_rback1);

                    rightButton.setVisibility(View.VISIBLE);
                    startButton.setVisibility(View.GONE);

                } else if (position == 1) {

                    leftButton.setImageResource(R.drawable.ad2_lback1);

                    rightButton.setImageResource(R.drawable.ad2_rback1);

                    rightButton.setVisibility(View.VISIBLE);
                    startButton.setVisibility(View.GONE);
                } else if (position == 2) {
                    leftButton.setImageResource(R.drawable.ad2_lback1);
                    rightButton.setVisibility(View.GONE);
                    startButton.setVisibility(View.VISIBLE);
                }
            }
        });
        leftButton.setOnClickListener(new Ad_SwipeActivity.PreviousClickListener());
        rightButton.setOnClickListener(new Ad_SwipeActivity.NextClickListener());

        startButton.setOnClickListener(new Ad_SwipeActivity.StartClickListener());

    }

    public int currentPage = 0;

    /**
     * The empty override means BACK does nothing here, so it cannot leave onboarding.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Preloads interstitials at unit indexes 1 and 2; the second goes through BackAdsManager.
        AdManager.getInstance(Ad_SwipeActivity.this).loadInterstitial(this, AdManager.adUnitIds[1], "");

        BackAdsManager.getInstance(this).loadBackInterstitial(this, AdManager.adUnitIds[2], "");
    }

    public class StartClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The flag is saved before the ad, so it is stored even if the ad never closes; apply
            // writes it in the background.
            prefsEditor.putBoolean("swipe", true);
            prefsEditor.apply();

            AdManager.getInstance(Ad_SwipeActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, Ad_SwipeActivity.this, new AdCloseListener() {
                @Override
                public void onAdClosed() {
                    // Destinations are tried in order: skipSplashFlag, then startScreenFlag, then
                    // allButtonsFlag, and HomeActivity otherwise. Every path finishes this
                    // activity, so BACK cannot return to onboarding.
                    if (AdManager.skipSplashFlag.equalsIgnoreCase("on")) {
                        startActivity(new Intent(Ad_SwipeActivity.this, Ad_SkipSplashActivity.class));
                        finish();
                    } else {
                        if (AdManager.startScreenFlag.equalsIgnoreCase("on")) {
                            startActivity(new Intent(Ad_SwipeActivity.this, Ad_StartActivity.class));
                            finish();
                        } else {
                            if (AdManager.allButtonsFlag.equalsIgnoreCase("on")) {
                                startActivity(new Intent(Ad_SwipeActivity.this, AllBtnActivity.class));
                            } else {
                                startActivity(new Intent(Ad_SwipeActivity.this, HomeActivity.class));
                            }
                            finish();
                        }
                    }
                }
            });
        }
    }

    public class NextClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Page 2 is the last page, so next does nothing there.
            switch (currentPage) {
                case 0:
                    viewPager.setCurrentItem(1);
                    break;
                case 1:
                    viewPager.setCurrentItem(2);
                    break;
                case 2:
                    break;
            }

        }
    }

    public class PreviousClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Page 0 is the first page, so previous does nothing there.
            switch (currentPage) {
                case 0:
                    break;
                case 1:
                    viewPager.setCurrentItem(0);
                    break;
                case 2:
                    viewPager.setCurrentItem(1);
                    break;
            }
        }
    }
}
