/*
 * Second step of setting a pattern: the user redraws it, and it is checked against the one
 * CreatePatternActivity stored under "PATTERN"/"password". A match shows a success toast, then
 * either closes the screen (mode 1, read from "mypref"/"checkclick") or opens TempActivity. A
 * mismatch only shows "Wrong Password" and leaves the screen open to retry. The layout is swapped
 * for one of eleven themed layouts picked by the "PREFS"/"Theme" value.
 */
package com.telmelio.voicescreenlock.PatternLock;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.telmelio.voicescreenlock.Activity.TempActivity;
import com.telmelio.voicescreenlock.R;
import com.reginald.patternlockview.PatternLockView;

import app.main.FullscreenActivity;

@SuppressLint("WrongConstant")
public class ConfirmPatternActivity extends FullscreenActivity {
    public TextView titleView;
    public PatternLockView patternView;
    public String savedPattern;

    public int mode ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout stays when Theme is missing (-1) or outside 0 to 10; each themed layout
        // must also hold the textPassword and lock_view_circle views looked up below.
        setContentView(R.layout.activity_pattern_password);

        SharedPreferences sp = getSharedPreferences("mypref", MODE_PRIVATE);
        // 1 marks changing an existing pattern; any other value, including a missing key, is
        // treated as setting one for the first time.
        mode=sp.getInt("checkclick",0);


        SharedPreferences sharedPreferences = getSharedPreferences("PREFS", MODE_PRIVATE);
        int currentTheme = sharedPreferences.getInt("Theme", -1);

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
        titleView.setText("Confirm Password");
        // Reads as the empty string if no pattern was saved, and a drawn pattern is then compared
        // against "".
        savedPattern = getSharedPreferences("PATTERN", MODE_PRIVATE).getString("password", "");
        patternView.setCallBack(new PatternLockView.CallBack() {
            @Override
            public int a(PatternLockView.Password password) {
                // The stored value is the pattern's string form wrapped as "Password{ ... }"
                if (password.b.equals(savedPattern.replace("Password{ ", "").replace(" }", ""))) {

                    if (mode == 1) {
                        Toast.makeText(ConfirmPatternActivity.this, "Change Pattern Successfully...", Toast.LENGTH_SHORT).show();
                        // onBackPressed here only calls finish, so the change flow returns to
                        // whatever screen opened this one.
                        onBackPressed();
                    }else {
                        Toast.makeText(ConfirmPatternActivity.this, "Set Pattern Lock Successfully...", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ConfirmPatternActivity.this, TempActivity.class));
                    }
                    finish();
                } else {
                    Toast.makeText(ConfirmPatternActivity.this, "Wrong Password", Toast.LENGTH_SHORT).show();
                }
                return 0;
            }
        });
        patternView.setOnNodeTouchListener(new PatternLockView.OnNodeTouchListener() {
            @Override
            public void a(int i) {}
        });
    }


    /**
     * Overridden so that back just closes the screen, without the interstitial the create and
     * input screens show.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
