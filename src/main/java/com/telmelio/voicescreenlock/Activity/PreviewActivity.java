/*
 * Shows a full-screen preview image of the chosen lock theme. The index comes from "Themes" in
 * AdsPreferences' prefs, defaulting to 0, and is mapped to a drawable only when
 * ThemeAdapter.themeSelected equals 1. Otherwise, or for an index outside 0 to 10, the image set
 * in the layout stays. Back shows a back interstitial and finishes when it closes, and onResume
 * preloads that ad.
 */
package com.telmelio.voicescreenlock.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.telmelio.voicescreenlock.R;

import app.ads.sdk.AdCloseListener;
import app.adsdk.core.AdManager;
import app.ads.sdk.BackAdsManager;
import app.main.AdsPreferences;
import app.main.ThemeAdapter;

public class PreviewActivity extends AppCompatActivity {
    public int themeIndex;
    public ImageView themeImage;
    public AdsPreferences themePrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        this.themePrefs = new AdsPreferences(this);
        this.themeImage = (ImageView) findViewById(R.id.theme);
        int i = this.themePrefs.prefs.getInt("Themes", 0);
        this.themeIndex = i;
        // Example: themeSelected 1 with a stored index of 4 shows love_theam, while themeSelected
        // 0 leaves the image untouched whatever the index.
        if (ThemeAdapter.themeSelected == 1) {
            if (i == 0) {
                this.themeImage.setImageResource(R.drawable.candy_preview);
            } else if (i == 1) {
                this.themeImage.setImageResource(R.drawable.angry_preview);
            } else if (i == 2) {
                this.themeImage.setImageResource(R.drawable.unicorn_preview);
            } else if (i == 3) {
                this.themeImage.setImageResource(R.drawable.jungle_preview);
            } else if (i == 4) {
                this.themeImage.setImageResource(R.drawable.love_theam);
            } else if (i == 5) {
                this.themeImage.setImageResource(R.drawable.neon_preview);
            } else if (i == 6) {
                this.themeImage.setImageResource(R.drawable.ludo_preview);
            } else if (i == 7) {
                this.themeImage.setImageResource(R.drawable.mickey_theam);
            } else if (i == 8) {
                this.themeImage.setImageResource(R.drawable.scifi_preview);
            } else if (i == 9) {
                this.themeImage.setImageResource(R.drawable.snow_preview);
            } else if (i == 10) {
                this.themeImage.setImageResource(R.drawable.space_preview);
            }
        }
    }


    /**
     * The screen closes only from the ad's close callback, not directly on the back press.
     */
    public void onBackPressed() {
        BackAdsManager.getInstance(this).showBackInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        }, "", AdManager.backInterstitialType);

    }

    public void onResume() {
        super.onResume();
        // Only the back interstitial is preloaded here, the one ad this screen shows.
        BackAdsManager.getInstance(this).loadBackInterstitial(this, AdManager.interstitialIds[2],"");

    }
}
