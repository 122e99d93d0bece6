/*
 * Lists eleven theme images in a single-column RecyclerView through ThemeAdapter, under a native
 * ad. The resource ids are built in a fixed order in onCreate and handed to the adapter once. As
 * on the settings screen, back shows an interstitial that is reloaded on every resume, and the
 * activity finishes only from the ad's close callback.
 */
package com.telmelio.voicescreenlock.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.telmelio.voicescreenlock.R;
import com.personal.adsdk.Globals;

import app.main.ThemeAdapter;
import app.ads.sdk.AdCloseListener;
import app.adsdk.core.AdManager;
import app.ads.sdk.BackAdsManager;

import java.util.ArrayList;

public class ThemesActivity extends AppCompatActivity {

    public RecyclerView themeList;
    public ArrayList<Integer> themeIds;

    @Override
    public void onBackPressed() {
        // finish() runs only from onAdClosed, so back keeps the screen open until the ad manager
        // calls the listener.
        BackAdsManager.getInstance(ThemesActivity.this).showBackInterstitial(R.mipmap.ad_ic_launcher, ThemesActivity.this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                ThemesActivity.this.finish();
            }
        }, "", AdManager.backInterstitialType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);
        Globals.showAnimatedHeader(this, findViewById(R.id.rl_anim_header), View.GONE);

        // Same native ad slot (index 2) and colour as the settings screen.
        AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.nativeIds[2], "");

        // The order of these adds is the display order. The list holds drawable resource ids, not
        // images.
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
        // A span count of 1 gives one column, so the grid shows as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // Tells RecyclerView its own size does not depend on the adapter's contents, so content
        // changes do not re-measure it.
        themeList.setHasFixedSize(true);
        themeList.setLayoutManager(gridLayoutManager);
        // The adapter gets the application context rather than the activity.
        ThemeAdapter themeAdapter = new ThemeAdapter(themeIds, getApplicationContext());
        themeList.setAdapter(themeAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the back interstitial with the third interstitial id each time the screen resumes,
        // so onBackPressed has an ad ready.
        BackAdsManager.getInstance(ThemesActivity.this).loadBackInterstitial(ThemesActivity.this, AdManager.interstitialIds[2], "");

    }


}
