/*
 * First step of setting a pattern: whatever the user draws is saved straight away under
 * "PATTERN"/"password", and ConfirmPatternActivity opens to check it. The layout follows the same
 * "PREFS"/"Theme" choice as the other pattern screens. Back shows an interstitial ad and closes
 * the screen when it is dismissed; each resume preloads that ad.
 */
package com.telmelio.voicescreenlock.PatternLock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.telmelio.voicescreenlock.R;
import com.reginald.patternlockview.PatternLockView;

import app.main.FullscreenActivity;

import app.ads.sdk.AdCloseListener;
import app.adsdk.core.AdManager;
import app.ads.sdk.BackAdsManager;

public class CreatePatternActivity extends FullscreenActivity {
    public TextView titleView;
    public PatternLockView patternView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_password);

        SharedPreferences sharedPreferences = getSharedPreferences("PREFS", MODE_PRIVATE);
        int currentTheme = sharedPreferences.getInt("Theme", -1);

        // -1, the value when no theme is set, and any number outside 0 to 10 keep
        // activity_pattern_password.
        switch (currentTheme) {
            case 0:
                setContentView(R.layout.candy_theme_pattern);
                break;

            case 1:
                setContentView(R.layout.holloween_theme_pattern);
                break;

            case 2:
                setContentView(R.layout.honey_theme_pattern);
                break;

            case 3:
                setContentView(R.layout.jungle_theme_pattern);
                break;

            case 4:
                setContentView(R.layout.love_theme_pattern);
                break;

            case 5:
                setContentView(R.layout.neon_theme_pattern);
                break;

            case 6:
                setContentView(R.layout.orange_theme_pattern);
                break;

            case 7:
                setContentView(R.layout.rainbow_theme_pattern);
                break;

            case 8:
                setContentView(R.layout.scifi_theme_pattern);
                break;

            case 9:
                setContentView(R.layout.snow_theme_pattern);
                break;

            case 10:
                setContentView(R.layout.space_theme_pattern);
                break;

            default:
                break;
        }

        titleView = findViewById(R.id.textPassword);
        patternView = findViewById(R.id.lock_view_circle);
        titleView.setText("Create Password");
        patternView.setCallBack(new PatternLockView.CallBack() {
            @Override
            public int a(PatternLockView.Password password) {
                SharedPreferences.Editor editor = getSharedPreferences("PATTERN", MODE_PRIVATE).edit();
                // The whole string form of the Password object is stored; both the confirm and
                // input screens remove its "Password{ " and " }" wrapper before comparing.
                editor.putString("password", String.valueOf(password));
                editor.apply();
                // The pattern is saved before it is confirmed, so leaving the confirm screen keeps
                // the new value.
                startActivity(new Intent(getApplicationContext(), ConfirmPatternActivity.class));
                finish();
                return 0;
            }
        });
        patternView.setOnNodeTouchListener(new PatternLockView.OnNodeTouchListener() {
            @Override
            public void a(int i) {}
        });
    }

    @Override
    public void onBackPressed() {
        // The screen closes only in onAdClosed, so the listener must be called for back to work.
        BackAdsManager.getInstance(CreatePatternActivity.this).showBackInterstitial(R.mipmap.ad_ic_launcher, CreatePatternActivity.this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        }, "", AdManager.backInterstitialType);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on each resume keeps a back interstitial ready before the user presses back;
        // slot 2 of interstitialIds is used here.
        BackAdsManager.getInstance(CreatePatternActivity.this).loadBackInterstitial(CreatePatternActivity.this, AdManager.interstitialIds[2], "");
    }
}
