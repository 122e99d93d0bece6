/*
 * Lets the user pick a lock type by tapping one of three click handlers that each take a View.
 * Each handler clears the SharedPreferences file for that lock type and asks the shared AdManager
 * to show the action interstitial. The next screen starts only from the ad's close callback, while
 * this activity finishes right away. onResume preloads the action interstitial and the back
 * interstitial, so both are ready when a handler or the back key asks for them.
 */
package com.telmelio.voicescreenlock.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.telmelio.voicescreenlock.CurrentTime.CurrentTimeActivity;
import com.telmelio.voicescreenlock.PatternLock.CreatePatternActivity;
import com.telmelio.voicescreenlock.PatternLock.InputPatternActivity;
import com.telmelio.voicescreenlock.PinLock.PinLockActivity;
import com.telmelio.voicescreenlock.R;
import com.personal.adsdk.Globals;

import app.ads.sdk.AdCloseListener;
import app.adsdk.core.AdManager;
import app.ads.sdk.BackAdsManager;
import app.lock.listeners.StartActivityAction;
import app.main.FullscreenActivity;

public class AlternativeActivity extends FullscreenActivity {
    public String defaultPassword = "";

    /**
     * Clears the "PATTERN" file and then reads its "password" key to choose between the
     * create-pattern screen and the enter-pattern screen.
     */
    public void PatternLock(View v) {
        SharedPreferences.Editor editor = getSharedPreferences("PATTERN", MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
        Intent intent;
        SharedPreferences sharedPreferences = getSharedPreferences("PATTERN", MODE_PRIVATE);
        if (sharedPreferences.getString("password", "").equals("")) {
            intent = new Intent(getApplicationContext(), CreatePatternActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), InputPatternActivity.class);
        }
        // The chosen intent goes to StartActivityAction rather than an inline AdCloseListener, so
        // the launch is left to that action once the ad flow ends.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new StartActivityAction(this, intent), "", AdManager.actionAdKey);
        // finish() runs right after the ad is requested and does not wait for it to close; the
        // next screen is started later from the callback.
        finish();
    }

    /**
     * Wipes every stored "CurrentTime" setting before opening that screen, so it starts from
     * defaults.
     */
    public void CurrentTime(View v) {
        SharedPreferences.Editor editor = getSharedPreferences("CurrentTime", MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                AlternativeActivity.this.startActivity(new Intent(AlternativeActivity.this.getApplicationContext(), CurrentTimeActivity.class));
            }
        }, "", AdManager.actionAdKey);
        finish();
    }

    /**
     * Same flow as CurrentTime but for the "pinLock" file, with PinLockActivity as the
     * destination.
     */
    public void PinLock(View v) {
        SharedPreferences.Editor editor = getSharedPreferences("pinLock", MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                AlternativeActivity.this.startActivity(new Intent(AlternativeActivity.this.getApplicationContext(), PinLockActivity.class));
            }
        }, "", AdManager.actionAdKey);
        finish();
    }

    /**
     * The screen closes only from the back ad's close callback, so it stays open until that ad
     * flow ends.
     */
    @Override
    public void onBackPressed() {
        BackAdsManager.getInstance(this).showBackInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                AlternativeActivity.this.finish();
            }
        }, "", AdManager.backAdKey);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alternative);
        AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.nativeIds[2], "");
        Globals.showAnimatedHeader(this, findViewById(R.id.rl_anim_header), View.GONE);
    }

    /**
     * Reloads the ads on every resume, so returning to this screen refreshes what the handlers and
     * onBackPressed will show.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdManager.getInstance(this).loadInterstitial(this, AdManager.interstitialIds[1], "");
        BackAdsManager.getInstance(this).loadBackInterstitial(this, AdManager.interstitialIds[2], "");
    }
}
