/*
 * Checks a drawn pattern against the saved one and routes the user on. A wrong pattern shows a
 * toast and lets the user draw again. A right one leads to SecurityQuestionActivity if the
 * "PREFSS" RecoveryClick flag is set, to CreatePatternActivity in change mode (checkclick 1), and
 * otherwise to AlternativeActivity. It reads the same preference files as the confirm screen. A
 * lockMode of 3 on HomeActivity clears the recovery flag before any drawing.
 */
package com.telmelio.voicescreenlock.PatternLock;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.telmelio.voicescreenlock.Activity.AlternativeActivity;
import com.telmelio.voicescreenlock.Activity.HomeActivity;
import com.telmelio.voicescreenlock.Activity.SecurityQuestionActivity;
import com.telmelio.voicescreenlock.R;
import com.reginald.patternlockview.PatternLockView;

import app.main.FullscreenActivity;

import app.ads.sdk.AdCloseListener;
import app.adsdk.core.AdManager;
import app.ads.sdk.BackAdsManager;

@SuppressLint("WrongConstant")
public class InputPatternActivity extends FullscreenActivity {
    public TextView titleView;
    public PatternLockView patternView;
    public String savedPattern;
    public int mode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_password);

        SharedPreferences sp = getSharedPreferences("mypref", MODE_PRIVATE);
        // 1 means the user is changing the pattern; any other value, including a missing key,
        // leads to AlternativeActivity after a match.
        mode = sp.getInt("checkclick", 0);

        SharedPreferences sharedPreferences = getSharedPreferences("PREFS", MODE_PRIVATE);
        int currentTheme = sharedPreferences.getInt("Theme", -1);

        // Same theme mapping as the create and confirm screens; the base layout stays for -1 or a
        // number outside 0 to 10.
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

        patternView = findViewById(R.id.lock_view_circle);
        titleView = findViewById(R.id.textPassword);
        titleView.setText("Draw Your Pattern");
        savedPattern = getSharedPreferences("PATTERN", MODE_PRIVATE).getString("password", "");

        // Clearing all of "PREFSS" removes RecoveryClick, so the callback below reads "" and skips
        // the security-question route; lockMode goes back to 0 so this happens only once per
        // setting.
        if (HomeActivity.lockMode == 3) {
            HomeActivity.lockMode = 0;
            SharedPreferences.Editor editor = getSharedPreferences("PREFSS", MODE_PRIVATE).edit();
            editor.clear();
            editor.apply();
        }
        patternView.setCallBack(new PatternLockView.CallBack() {
            @Override
            public int a(PatternLockView.Password password) {
                SharedPreferences sharedPreferences1 = getSharedPreferences("PREFSS", MODE_PRIVATE);
                // The branch below is taken only when the stored value is exactly "RecoveryClick";
                // a missing key gives "" and falls through to the normal routes.
                String recovery = sharedPreferences1.getString("RecoveryClick", "");
                // The stored value is the pattern's string form wrapped as "Password{ ... }"
                if (!password.b.equals(savedPattern.replace("Password{ ", "").replace(" }", ""))) {
                    Toast.makeText(InputPatternActivity.this, "Wrong Password", Toast.LENGTH_SHORT).show();
                } else if (recovery.equals("RecoveryClick")) {
                    startActivity(new Intent(getApplicationContext(), SecurityQuestionActivity.class));
                    finish();
                } else {
                    if (mode == 1) {
                        startActivity(new Intent(getApplicationContext(), CreatePatternActivity.class));
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), AlternativeActivity.class);
                        // CLEAR_TOP removes any activities above an existing AlternativeActivity,
                        // so no stacked copy is left.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    finish();
                    // Also removes this activity's task from recents once the next screen has been
                    // started.
                    finishAndRemoveTask();
                }
                return 0;
            }
        });

        patternView.setOnNodeTouchListener(new PatternLockView.OnNodeTouchListener() {
            @Override
            public void a(int i) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The screen closes only in onAdClosed, so back depends on the listener being called.
        BackAdsManager.getInstance(InputPatternActivity.this).showBackInterstitial(R.mipmap.ad_ic_launcher, InputPatternActivity.this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        }, "", AdManager.backInterstitialType);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume preloads the back interstitial from slot 2 of interstitialIds.
        BackAdsManager.getInstance(InputPatternActivity.this).loadBackInterstitial(InputPatternActivity.this, AdManager.interstitialIds[2], "");
    }
}
