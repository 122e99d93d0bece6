/*
 * Acts as the listener of a PinLockView. onCreate picks a themed layout, links the pad to its dots
 * and fixes the length at four, and every full entry then lands in onPinComplete. In setting mode
 * the first entry waits in firstPin until a second one matches it. In checking mode the entry's
 * hash is compared with the stored hash, and a match routes on by the recovery and checkclick
 * flags. Every path that does not finish the activity resets the pad for the next try.
 */
package com.telmelio.voicescreenlock.PinLock;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.telmelio.voicescreenlock.Activity.AlternativeActivity;
import com.telmelio.voicescreenlock.Activity.SecurityQuestionActivity;
import com.telmelio.voicescreenlock.Activity.TempActivity;
import com.telmelio.voicescreenlock.PinLockView.IndicatorDots;
import com.telmelio.voicescreenlock.PinLockView.PinLockView;
import com.telmelio.voicescreenlock.R;

import app.crypto.Sha256Hasher;
import app.main.FullscreenActivity;
import app.pinlock.PinInputListener;

/**
 * PIN screen. With no stored PIN, or with the extra "set_pin", it sets one: the PIN is entered
 * twice and stored as its SHA-256 in "pinLock"/"pin". Otherwise it checks the entry against the
 * stored PIN.
 */
public class PinLockActivity extends FullscreenActivity implements PinInputListener {
    public PinLockView pinLockView;
    public TextView messageText;
    public boolean settingPin;
    public String firstPin = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Index i is the theme index ThemeAdapter stores, so this order must match its list.
        int[] themes = {R.layout.candy_theme_pin, R.layout.holloween_theme_pin, R.layout.honey_theme_pin,
                R.layout.jungle_theme_pin, R.layout.love_theme_pin, R.layout.neon_theme_pin, R.layout.orange_theme_pin,
                R.layout.rainbow_theme_pin, R.layout.scifi_theme_pin, R.layout.snow_theme_pin, R.layout.space_theme_pin};
        int theme = getSharedPreferences("PREFS", MODE_PRIVATE).getInt("Theme", -1);
        // An unset theme (-1) or any index past the array falls back to the plain layout; theme 5
        // gives the neon layout.
        setContentView(theme >= 0 && theme < themes.length ? themes[theme] : R.layout.activity_pin_lock);
        messageText = findViewById(R.id.textView);
        pinLockView = findViewById(R.id.pin_lock_view);
        IndicatorDots indicatorDots = findViewById(R.id.indicator_dots);
        // The dots must be attached before setPinLength, which only sizes them when they are
        // already set; in the other order no dots would be drawn.
        pinLockView.indicatorDots = indicatorDots;
        pinLockView.setPinLockListener(this);
        pinLockView.setPinLength(4);
        indicatorDots.setIndicatorType(IndicatorDots.FIXED);
        // Setting mode is also forced when nothing is stored, since there is then no hash to check
        // against.
        settingPin = getIntent().getBooleanExtra("set_pin", false) || storedPin().equals("");
        if (settingPin) messageText.setText(getString(R.string.pinlock_settitle));
    }

    public String storedPin() {
        return getSharedPreferences("pinLock", MODE_PRIVATE).getString("pin", "");
    }

    @Override
    public void onPinComplete(String pin) {
        if (settingPin) {
            // An empty firstPin marks the first of the two entries; the pad completes only at four
            // digits, so a real entry is never empty.
            if (firstPin.equals("")) {
                firstPin = pin;
                messageText.setText(getString(R.string.pinlock_secondPin));
            } else if (firstPin.equals(pin)) {
                // Only the hash is kept; a later check hashes the entry the same way and compares
                // the strings.
                getSharedPreferences("pinLock", MODE_PRIVATE).edit().putString("pin", Sha256Hasher.hash(pin)).apply();
                // As after a new pattern: back when the voice password was set before, else on to TempActivity
                if (getSharedPreferences("mypref", MODE_PRIVATE).getInt("checkclick", 0) == 1) {
                    onBackPressed();
                } else {
                    startActivity(new Intent(this, TempActivity.class));
                }
                finish();
                return;
            } else {
                // A mismatch drops the first entry too, so the user starts over with two fresh
                // entries.
                firstPin = "";
                shake();
                messageText.setText(getString(R.string.pinlock_tryagain));
            }
        } else if (!Sha256Hasher.hash(pin).equals(storedPin())) {
            // Unlike a mismatch while setting, a wrong PIN keeps the screen in checking mode.
            shake();
            messageText.setText(getString(R.string.pinlock_wrongpin));
        } else {
            SharedPreferences recovery = getSharedPreferences("PREFSS", MODE_PRIVATE);
            // The recovery flag wins: with "RecoveryClick" stored, a correct PIN opens the
            // security question screen whatever checkclick holds.
            if (recovery.getString("RecoveryClick", "").equals("RecoveryClick")) {
                startActivity(new Intent(this, SecurityQuestionActivity.class));
            } else if (getSharedPreferences("mypref", MODE_PRIVATE).getInt("checkclick", 0) == 1) {
                // With checkclick at 1, a correct PIN opens a new PinLockActivity in setting mode,
                // so the check gates changing the PIN.
                startActivity(new Intent(this, PinLockActivity.class).putExtra("set_pin", true));
            } else {
                // FLAG_ACTIVITY_CLEAR_TOP drops activities above an existing AlternativeActivity
                // instead of stacking another one.
                startActivity(new Intent(this, AlternativeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
            finish();
            return;
        }
        // Reached after a first entry, a mismatch or a wrong PIN; the paths that complete return
        // before it.
        pinLockView.resetPin();
    }

    public void shake() {
        // Offsets in pixels from the resting place, ending at 0 so the pad settles back, over one
        // second.
        ObjectAnimator.ofFloat(pinLockView, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(1000).start();
    }

    @Override
    public void onPinChanged(int pinLength, String intermediatePin) {
    }

    @Override
    public void onPinCleared() {
    }
}
