package com.telmelio.voicescreenlock.Activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.c.k_2;

import com.telmelio.voicescreenlock.R;
import com.personal.adsdk.Globals;

import app.main.ThemeAdapter;
import ads.sdk.core.AdCloseListener;
import ads.sdk.core.NativeAdManager;
import ads.sdk.core.InterstitialAdManager;

import java.util.ArrayList;

/**
 * Shows a fixed set of theme drawables. Back and resume follow the same interstitial pattern as
 * Setting_Activity.
 */
public class ThemesActivity extends k_2 {

    public RecyclerView themeList;
    public ArrayList<Integer> themeIds;

    @Override
    public void onBackPressed() {
        // The activity finishes only from onAdClosed.
        InterstitialAdManager.getInstance(ThemesActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, ThemesActivity.this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                ThemesActivity.this.finish();
            }
        }, "", NativeAdManager.defaultAdMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);
        Globals.showAnimatedHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 8);

        NativeAdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", NativeAdManager.nativeAdIds[2], "");

        // The add order is the display order. Inserting or reordering lines here changes each
        // theme's position in the list.
        themeIds = new ArrayList<>();
        themeIds.add(R.drawable.candy);
        themeIds.add(R.drawable.holloween);
        themeIds.add(R.drawable.honey);
        themeIds.add(R.drawable.jungle);
        themeIds.add(R.drawable.love);
        themeIds.add(R.drawable.neon);
        themeIds.add(R.drawable.orange);
        themeIds.add(R.drawable.rainbow);
        themeIds.add(R.drawable.scifi);
        themeIds.add(R.drawable.snow);
        themeIds.add(R.drawable.space);

        themeList = (RecyclerView) findViewById(R.id.ThemerecyclerView);
        // A span count of 1 makes the grid behave as a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // Fixed size holds because the list is built once in onCreate and never changes
        // afterwards.
        themeList.setHasFixedSize(true);
        themeList.setLayoutManager(gridLayoutManager);
        // The adapter receives the application context rather than the activity.
        ThemeAdapter themeAdapter = new ThemeAdapter(themeIds, getApplicationContext());
        themeList.setAdapter(themeAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        InterstitialAdManager.getInstance(ThemesActivity.this).loadInterstitial(ThemesActivity.this, NativeAdManager.interstitialAdIds[2], "");

    }


}
