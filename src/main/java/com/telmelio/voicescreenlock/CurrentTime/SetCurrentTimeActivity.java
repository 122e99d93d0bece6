/*
 * Runs a four-digit PIN pad whose correct PIN is the current time of day, in 12-hour or 24-hour
 * form. The pad layout is picked from a stored theme number, and a listener built in onCreate
 * checks each completed PIN. A match sets RESULT_OK, opens the current-time screen with CLEAR_TOP
 * and removes this task. A wrong PIN either opens the security question screen, when a recovery
 * flag is stored, or shakes the pad, shows an error and clears the digits. Back simply finishes.
 */
package com.telmelio.voicescreenlock.CurrentTime;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import app.pinlock.PinInputListener;

import com.telmelio.voicescreenlock.Activity.AlternativeActivity;
import com.telmelio.voicescreenlock.Activity.SecurityQuestionActivity;
import com.telmelio.voicescreenlock.PinLockView.IndicatorDots;
import com.telmelio.voicescreenlock.PinLockView.PinLockView;
import com.telmelio.voicescreenlock.R;

import app.main.FullscreenActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("WrongConstant")
public class SetCurrentTimeActivity extends FullscreenActivity {

    public PinLockView pinLockView;
    public TextView messageText;


    /**
     * These are read again as each PIN is entered, so it is checked against the minute it is
     * entered. At 09:30 both values are "0930". At 21:30 they are "2130" and "0930".
     */
    public String time24Format = new SimpleDateFormat("HHmm", Locale.getDefault()).format(new Date());
    public String time12Format = new SimpleDateFormat("hhmm", Locale.getDefault()).format(new Date());




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This default layout stays only when the stored theme is -1 (never set) or any value
        // outside 0 to 10; the switch below replaces it otherwise.
        setContentView(R.layout.activity_set_current_time_password);


        SharedPreferences sp = getSharedPreferences("PREFS", MODE_PRIVATE);
        int theme = sp.getInt("Theme", -1);
        // Each case replaces the whole view, so every themed layout must contain the textView,
        // pin_lock_view and indicator_dots ids looked up below, or those lookups return null.
        switch (theme) {
            case 0:
                setContentView(R.layout.candy_theme_pin);
                break;
            case 1:
                setContentView(R.layout.holloween_theme_pin);
                break;
            case 2:
                setContentView(R.layout.honey_theme_pin);
                break;
            case 3:
                setContentView(R.layout.jungle_theme_pin);
                break;
            case 4:
                setContentView(R.layout.love_theme_pin);
                break;

            case 5:
                setContentView(R.layout.neon_theme_pin);
                break;
            case 6:
                setContentView(R.layout.orange_theme_pin);
                break;
            case 7:
                setContentView(R.layout.rainbow_theme_pin);
                break;
            case 8:
                setContentView(R.layout.scifi_theme_pin);
                break;

            case 9:
                setContentView(R.layout.snow_theme_pin);
                break;

            case 10:
                setContentView(R.layout.space_theme_pin);
                break;

        }

        // Looked up after the theme switch, because each setContentView call discards the views of
        // the layout before it.
        messageText = findViewById(R.id.textView);

        // Only onPinComplete does any work; the change and clear callbacks have empty bodies.
        PinInputListener mPinLockListener = new PinInputListener() {

            @Override
            public void onPinComplete(String pin) {
                time24Format = new SimpleDateFormat("HHmm", Locale.getDefault()).format(new Date());
                time12Format = new SimpleDateFormat("hhmm", Locale.getDefault()).format(new Date());
                // A PIN passes if it equals either form. At 14:05 both "1405" and "0205" pass; at
                // 00:15 the forms are "0015" and "1215"; at 03:00 both forms are "0300", so only
                // that PIN passes.
                if (!time12Format.equals(pin) && !time24Format.equals(pin)) {

                    // This is the PREFSS store, not the PREFS store used for the theme; a missing
                    // RecoveryClick value defaults to "" and so does not count as set.
                    SharedPreferences sp = getSharedPreferences("PREFSS", MODE_PRIVATE);
                    String recoveryClick = sp.getString("RecoveryClick", "");
                    // With the recovery flag set, a wrong PIN sends the user to the security
                    // question screen and closes this pad.
                    if (recoveryClick.equals("RecoveryClick")) {
                        Intent sq = new Intent(getApplicationContext(), SecurityQuestionActivity.class);
                        startActivity(sq);
                        finish();
                    } else {


                        if (pin.equals(time12Format) || pin.equals(time24Format)) {
                            setResult(Activity.RESULT_OK);
                            Intent intent = new Intent(getApplicationContext(), AlternativeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finishAndRemoveTask();

                        } else {
                            // Without the recovery flag, a wrong PIN shakes the pad, shows the
                            // wrong-PIN text and clears the entered digits so the user can retry.
                            shakePinView();
                            messageText.setText(getString(R.string.pinlock_wrongpin));
                            pinLockView.resetPin();
                        }
                    }


                } else {
                    if (pin.equals(time12Format) || pin.equals(time24Format)) {
                        setResult(Activity.RESULT_OK);

                        // CLEAR_TOP reuses a CurrentTimeActivity already in the task and drops the
                        // screens above it; finishAndRemoveTask then closes this pad and removes
                        // its task.
                        Intent intent = new Intent(getApplicationContext(), CurrentTimeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finishAndRemoveTask();


                    } else {
                        shakePinView();
                        messageText.setText(getString(R.string.pinlock_tryagain));
                        pinLockView.resetPin();
                    }
                }


            }

            @Override
            public void onPinChanged(int pinLength, String intermediatePin) {
            }

            @Override
            public void onPinCleared() {

            }
        };

        pinLockView = findViewById(R.id.pin_lock_view);
        IndicatorDots mIndicatorDots = findViewById(R.id.indicator_dots);
        pinLockView.indicatorDots = mIndicatorDots;
        pinLockView.setPinLockListener(mPinLockListener);
        // A length of 4 matches the four-character HHmm and hhmm strings, so onPinComplete fires
        // exactly when a full time can be compared.
        pinLockView.setPinLength(4);

        mIndicatorDots.setIndicatorType(IndicatorDots.FIXED);


    }

    public final void shakePinView() {
        // Moves the pad sideways by the listed pixel offsets over one second, with swings
        // shrinking from 25 to 15 to 6 and ending at 0 so it settles back in place.
        ObjectAnimator animator = ObjectAnimator.ofFloat(pinLockView, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(1000);
        animator.start();
    }

    @Override
    public void onBackPressed() {
        // Back finishes without calling setResult, so a caller waiting for a result gets
        // RESULT_CANCELED.
        finish();
    }
}
