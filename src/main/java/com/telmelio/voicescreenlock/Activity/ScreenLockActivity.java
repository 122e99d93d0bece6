/*
 * Covers the screen with a full-screen system overlay that unlocks when the spoken phrase matches
 * a stored voice password, with a PIN overlay whose code is the current clock time, and a
 * security-question overlay as other ways past it. onCreate picks a theme layout, adds it through
 * WindowManager and shows the PIN, pattern and time entry points only when their stored values
 * exist. A recognizer result reaches VoiceRecognitionListener.onResults, PIN entry goes through
 * showPinLock and its PinInputListener, and the forget-password overlay ends in
 * onForgetPasswordSaveClick; on success each removes the overlays it added and finishes the task.
 * State is shared through several SharedPreferences files, the "checkPin" flag in "MyPref", and
 * one LockReceiver that is registered at most once and unregistered in onDestroy.
 */
package com.telmelio.voicescreenlock.Activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.telmelio.voicescreenlock.Other.LockReceiver;
import com.telmelio.voicescreenlock.Other.LockService;
import com.telmelio.voicescreenlock.PinLockView.IndicatorDots;
import com.telmelio.voicescreenlock.PinLockView.PinLockView;
import com.telmelio.voicescreenlock.R;
import com.reginald.patternlockview.PatternLockView;

import app.lock.listeners.VoiceRecognitionClickListener;
import app.lock.listeners.ShowPinLockClickListener;
import app.lock.listeners.ShowPatternLockClickListener;
import app.lock.listeners.ScreenLockSetupClickListener;
import app.lock.listeners.ForgetPasswordOpenListener;
import app.main.AdsPreferences;
import app.pinlock.PinInputListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The activity never calls setContentView; everything the user sees is a view added straight to
 * WindowManager. Fields are public and several are static, and each click listener is built with
 * this activity as its only argument.
 */
@SuppressLint({"WrongConstant", "ResourceType", "NewApi"})
public class
ScreenLockActivity extends AppCompatActivity {
    public View mainView, pinView, patternView, forgetView, pinPanelView;
    public Context context;
    static public ImageView micIcon;
    public static SpeechRecognizer speechRecognizer;
    public static TextView speechToText, forgetPasswordText;
    // Each window type is chosen per SDK level in the method that adds that overlay.
    public int mainWindowType, pinWindowType;
    public WindowManager mainWindowManager, pinWindowManager, forgetWindowManager, patternWindowManager, pinPanelWindowManager;
    public WindowManager.LayoutParams mainLayoutParams, pinLayoutParams, patternLayoutParams, pinPanelLayoutParams, forgetLayoutParams;
    public static RelativeLayout pinDesign, patternDesign, timeDesign;
    public LottieAnimationView listeningAnimation;
    public int patternWindowType, pinPanelWindowType, forgetWindowType;

    public static ImageButton pinButton, patternButton, timeButton;
    public PinLockView pinLockView;
    public TextView pinMessageText,toastText;
    // Formatted once when the activity is built and refreshed on every completed PIN. At 14:05 the
    // two values are "0205" and "1405".
    public String twelveHourTime = new SimpleDateFormat("hhmm", Locale.getDefault()).format(new Date());
    public String twentyFourHourTime = new SimpleDateFormat("HHmm", Locale.getDefault()).format(new Date());

    public String firstPin = "";
    public boolean settingPin = false;
    public Spinner questionSpinner;
    public EditText answerInput;
    public String lockText;
    public LinearLayout lockContainer;
    public PinLockView pinLockPanel;
    // Read from the "setVoiceLockCheck" intent extra, default 0. A value of 1 makes a voice unlock
    // start LockService; any other value sets "checkPin" to 0 and registers the screen receiver
    // instead.
    public int voiceLockCheckMode = 0;
    public static String voicePassword;

    public AdsPreferences dateTimeHelper;
    /** The screen receiver that the overlays register on this screen, once; onDestroy unregisters it. */
    public LockReceiver lockReceiver;
    public PatternLockView patternLockView;

    public TextView statusText;
    public String storedPassword;
    public String storedQuestion;
    // Same four strings, in the same order, as SecurityQuestionActivity.questions.
    public String[] securityQuestions = {"Where are you born?", "What is the name of your BFF?", "What is name of your first school?", "What was your childhood nickname?"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = ScreenLockActivity.this;
        voiceLockCheckMode = getIntent().getIntExtra("setVoiceLockCheck", 0);

        // "checkPin" is set to 1 while this lock screen is created. The PIN, voice and
        // forget-password paths write 0 back.
        SharedPreferences pref = context.getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("checkPin", 1);
        editor.apply();


        // TYPE_APPLICATION_OVERLAY exists only from API 26. Older releases use TYPE_PHONE, and
        // either type needs the draw-over-other-apps permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mainWindowType = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            mainWindowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        mainWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Fills the whole screen, hides the status bar through FLAG_FULLSCREEN, and uses a
        // translucent pixel format so transparent parts of the theme show through.
        mainLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                mainWindowType,
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        SharedPreferences preferences = getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        // Theme ids 0 to 10 select a layout. The default -1 and any other value match no case and
        // leave mainView null.
        int theme_id = preferences.getInt("Theme", -1);

        switch (theme_id) {
            case 0:
                mainView = LayoutInflater.from(context).inflate(R.layout.candy_theme_voice, null);
                break;
            case 1:
                mainView = LayoutInflater.from(context).inflate(R.layout.holloween_theme_voice, null);
                break;
            case 2:
                mainView = LayoutInflater.from(context).inflate(R.layout.honey_theme_voice, null);
                break;
            case 3:
                mainView = LayoutInflater.from(context).inflate(R.layout.jungle_theme_voice, null);
                break;
            case 4:
                mainView = LayoutInflater.from(context).inflate(R.layout.love_theme_voice, null);
                break;
            case 5:
                mainView = LayoutInflater.from(context).inflate(R.layout.neon_theme_voice, null);
                break;
            case 6:
                mainView = LayoutInflater.from(context).inflate(R.layout.orange_theme_voice, null);
                break;
            case 7:
                mainView = LayoutInflater.from(context).inflate(R.layout.rainbow_theme_voice, null);
                break;
            case 8:
                mainView = LayoutInflater.from(context).inflate(R.layout.scifi_theme_voice, null);
                break;
            case 9:
                mainView = LayoutInflater.from(context).inflate(R.layout.snow_theme_voice, null);
                break;
            case 10:
                mainView = LayoutInflater.from(context).inflate(R.layout.space_theme_voice, null);
                break;
        }
        // Falls back to the scifi layout, the same one theme 8 uses, so addView below gets a view
        // when no known theme is stored.
        if (mainView == null) {
            try {
                mainView = LayoutInflater.from(context).inflate(R.layout.scifi_theme_voice, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The overlay must be attached before any lookups, because every later findViewById runs
        // on mainView and not on the activity.
        mainWindowManager.addView(mainView, mainLayoutParams);

        dateTimeHelper = new AdsPreferences(this);
        toastText = mainView.findViewById(R.id.tvToast);
        listeningAnimation = (LottieAnimationView) mainView.findViewById(R.id.animation_view_plus);
        micIcon = mainView.findViewById(R.id.iv_mic);
        speechToText = mainView.findViewById(R.id.tv_speech_to_text);
        pinButton = mainView.findViewById(R.id.pin);
        patternButton = mainView.findViewById(R.id.pattern);
        timeButton = mainView.findViewById(R.id.time);
        forgetPasswordText = mainView.findViewById(R.id.ForgetPassword);

        pinDesign = mainView.findViewById(R.id.pindesign);
        patternDesign = mainView.findViewById(R.id.patterndesign);
        timeDesign = mainView.findViewById(R.id.timedesign);


        TextView setDate = mainView.findViewById(R.id.setDate);
        // Date and time are formatted once here and are not refreshed while the overlay stays up.
        // The time pattern gives, for example, "02:05 PM".
        SimpleDateFormat sdfDate = new SimpleDateFormat("E, dd LLL");
        Date nowDate = new Date();
        String currentDate = sdfDate.format(nowDate);
        setDate.setText(currentDate);

        TextView setTime = mainView.findViewById(R.id.setTime);
        SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm aaa");
        Date nowTime = new Date();
        String currentTime = sdfTime.format(nowTime);
        setTime.setText(currentTime);

        // isDateTimeShown decides both labels together; they are never shown or hidden separately.
        if (!dateTimeHelper.isDateTimeShown()) {
            setDate.setVisibility(View.GONE);
            setTime.setVisibility(View.GONE);
        } else {
            setDate.setVisibility(View.VISIBLE);
            setTime.setVisibility(View.VISIBLE);
        }

        micIcon.setOnClickListener(new VoiceRecognitionClickListener(this));
        pinButton.setOnClickListener(new ShowPinLockClickListener(this));
        patternButton.setOnClickListener(new ShowPatternLockClickListener(this));
        timeButton.setOnClickListener(new ScreenLockSetupClickListener(this));
        forgetPasswordText.setOnClickListener(new ForgetPasswordOpenListener(this));

        // The PIN entry point appears only when a PIN is saved under "pin" in "pinLock". A missing
        // key reads as the empty default and hides it.
        SharedPreferences sharedPref = getSharedPreferences("pinLock", Context.MODE_PRIVATE);
        String displayRes = sharedPref.getString("pin", "");
        if (displayRes.equals("")) {
            pinDesign.setVisibility(View.GONE);
        } else {
            pinDesign.setVisibility(View.VISIBLE);
        }

        SharedPreferences sharedPreference = getSharedPreferences("PATTERN", Context.MODE_PRIVATE);
        String displayResp = sharedPreference.getString("password", "");
        if (displayResp.equals("")) {
            patternDesign.setVisibility(View.GONE);
        } else {
            patternDesign.setVisibility(View.VISIBLE);
        }

        SharedPreferences sharedPreferencess = getSharedPreferences("CurrentTime", Context.MODE_PRIVATE);
        String timeChosenStr = sharedPreferencess.getString("24Format", "");
        String timeChosenStr1 = sharedPreferencess.getString("12Format", "");
        // The time entry point stays visible when either the 24-hour or the 12-hour value is
        // stored; it is hidden only when both are empty.
        if (timeChosenStr.equals("") && timeChosenStr1.equals("")) {
            timeDesign.setVisibility(View.GONE);
        } else {
            timeDesign.setVisibility(View.VISIBLE);
        }
    }

    // Adds a second full-screen overlay above the voice overlay, where the user unlocks by typing
    // the current time as a four-digit PIN.
    public final void showPinLock() {
        SharedPreferences pref = context.getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("checkPin", 0);
        editor.apply();

        // A new receiver is built on every call, but it is registered only while lockReceiver is
        // null. That keeps onDestroy down to one unregister, however often this runs.
        LockReceiver mReceiver = new LockReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        if (lockReceiver == null) {
            lockReceiver = mReceiver;
            registerReceiver(mReceiver, filter);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            pinWindowType = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            pinWindowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        pinWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        pinLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, pinWindowType, WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT);
        // inflatePinLayout returns null for an unknown theme. The generic time-password layout
        // then stands in, so addView never gets null from that case.
        pinView = inflatePinLayout();
        if (pinView == null) {
            try {
                pinView = LayoutInflater.from(context).inflate(R.layout.activity_set_current_time_password, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pinWindowManager.addView(pinView, pinLayoutParams);

        pinMessageText = pinView.findViewById(R.id.textView);
        ImageView imageView = (ImageView) pinView.findViewById(R.id.mBack);
        // Shows the back arrow; its click handler is set at the end of this method.
        imageView.setVisibility(View.VISIBLE);
        pinLockView = (PinLockView) pinView.findViewById(R.id.pin_lock_view);
        IndicatorDots indicatorDots = (IndicatorDots) pinView.findViewById(R.id.indicator_dots);
        PinInputListener mPinLockListener = new PinInputListener() {
            @Override
            public void onPinComplete(String pin) {
                // The PIN is the current time in 12- or 24-hour form, read as it is entered
                twelveHourTime = new SimpleDateFormat("hhmm", Locale.getDefault()).format(new Date());
                twentyFourHourTime = new SimpleDateFormat("HHmm", Locale.getDefault()).format(new Date());
                // Both clock forms are accepted. At 14:05, either "0205" or "1405" unlocks.
                if (twelveHourTime.equals(pin) || twentyFourHourTime.equals(pin)) {
                    SharedPreferences sharedPreference = getSharedPreferences("PREFSS", Context.MODE_PRIVATE);
                    // When the "RecoveryClick" flag in "PREFSS" is set, no RESULT_OK is reported,
                    // but the overlays are still removed and the task still finishes.
                    if (!sharedPreference.getString("RecoveryClick", "").equals("RecoveryClick")) {
                        if (!pin.equals(twelveHourTime) && !pin.equals(twentyFourHourTime)) {
                            ObjectAnimator
                                    .ofFloat(pinLockView, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                                    .setDuration(1000)
                                    .start();
                            pinMessageText.setText(getString(R.string.pinlock_wrongpin));
                            pinLockView.resetPin();
                            return;
                        }
                        setResult(RESULT_OK);
                    }
                    // Both overlays were added through WindowManager, so they are removed
                    // explicitly before the task is finished.
                    mainWindowManager.removeView(mainView);
                    pinWindowManager.removeView(pinView);
                    finishAndRemoveTask();
                } else if (pin.equals(twelveHourTime) || pin.equals(twentyFourHourTime)) {
                    setResult(RESULT_OK);
                    finishAndRemoveTask();
                } else {
                    // Wrong PIN: vibrates for 500 ms. VibrationEffect needs API 26; older devices
                    // use the plain duration call.
                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        v.vibrate(500);
                    }
                    // Shakes the keypad sideways by 25, 15 and then 6 pixels in alternating
                    // directions over 1000 ms and ends back at offset 0.
                    ObjectAnimator
                            .ofFloat(pinLockView, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                            .setDuration(1000)
                            .start();
                    pinMessageText.setText(getString(R.string.pinlock_wrongpin));
                    // Clears the entered digits so the next four-digit attempt starts fresh.
                    pinLockView.resetPin();
                }
            }

            @Override
            public void onPinChanged(int pinLength, String intermediatePin) {

            }

            @Override
            public void onPinCleared() {

            }


        };
        pinLockView.indicatorDots = indicatorDots;
        pinLockView.setPinLockListener(mPinLockListener);
        // Four digits match the length of the "hhmm" and "HHmm" strings compared in onPinComplete.
        pinLockView.setPinLength(4);
        indicatorDots.setIndicatorType(IndicatorDots.FIXED);


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes only the PIN overlay; the voice overlay under it stays. Calling
                // showPinLock again inflates and adds a new PIN view.
                pinWindowManager.removeView(pinView);
            }
        });

    }

    // Maps the same theme ids as onCreate to the matching PIN layout. It returns null for -1 or
    // any id outside 0 to 10, and the caller handles that.
    public View inflatePinLayout() {
        SharedPreferences preferences = getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        int theme_id = preferences.getInt("Theme", -1);

        switch (theme_id) {
            case 0:
                return LayoutInflater.from(context).inflate(R.layout.candy_theme_pin, null);
            case 1:
                return LayoutInflater.from(context).inflate(R.layout.holloween_theme_pin, null);
            case 2:
                return LayoutInflater.from(context).inflate(R.layout.honey_theme_pin, null);
            case 3:
                return LayoutInflater.from(context).inflate(R.layout.jungle_theme_pin, null);
            case 4:
                return LayoutInflater.from(context).inflate(R.layout.love_theme_pin, null);
            case 5:
                return LayoutInflater.from(context).inflate(R.layout.neon_theme_pin, null);
            case 6:
                return LayoutInflater.from(context).inflate(R.layout.orange_theme_pin, null);
            case 7:
                return LayoutInflater.from(context).inflate(R.layout.rainbow_theme_pin, null);
            case 8:
                return LayoutInflater.from(context).inflate(R.layout.scifi_theme_pin, null);
            case 9:
                return LayoutInflater.from(context).inflate(R.layout.snow_theme_pin, null);
            case 10:
                return LayoutInflater.from(context).inflate(R.layout.space_theme_pin, null);
        }
        return null;
    }

    // Uses the same decaying sideways shake as the wrong-PIN path, applied to pinLockPanel.
    public final void shakePinPanel() {
        ObjectAnimator
                .ofFloat(pinLockPanel, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                .setDuration(1000)
                .start();
    }

    // Inner class, so it reads and changes the activity's overlay, animation and receiver fields
    // directly.
    public class VoiceRecognitionListener implements RecognitionListener {

        @Override
        public void onReadyForSpeech(Bundle bundle) {

        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float v) {
        }

        @Override
        public void onBufferReceived(byte[] bytes) {

        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onError(int i) {
            // Any recognizer error stops the listening animation and brings the mic icon back, so
            // the user can tap to try again.
            listeningAnimation.setVisibility(View.GONE);
            micIcon.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResults(Bundle bundle) {

            ArrayList<String> matches = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // A null or empty result list changes nothing, and the listening animation stays as it
            // was.
            if (matches != null && matches.size() > 0) {
                listeningAnimation.setVisibility(View.GONE);
                micIcon.setVisibility(View.VISIBLE);

                SharedPreferences preferencess = getSharedPreferences("PREFSS", MODE_PRIVATE);
                String returnvalue = preferencess.getString("RecoveryClick", "");

                // Only the first, highest-ranked candidate is shown and checked; other
                // alternatives are ignored.
                speechToText.setText(matches.get(0));

                SharedPreferences preferenc = getSharedPreferences("PREFS", Context.MODE_PRIVATE);
                // The stored phrase is read again on every result, so a newly saved voice password
                // takes effect without recreating the activity.
                voicePassword = preferenc.getString("VoicePassword", "");

                // The match is exact and case-sensitive. "open door" does not match a stored "Open
                // door".
                if (!voicePassword.equals(matches.get(0))) {
                    listeningAnimation.setVisibility(View.GONE);
                    micIcon.setVisibility(View.VISIBLE);
                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        v.vibrate(500);
                    }
                    toastText.setVisibility(View.VISIBLE);
                    // Shows the error label and hides it 2000 ms later through a Handler bound to
                    // the current thread's looper.
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            toastText.setVisibility(View.GONE);
                        }
                    };
                    handler.postDelayed(r, 2000);
                } else {
                    // In recovery mode, a match removes only the voice overlay and then finishes.
                    // The service is not started, and checkPin and the receiver are left alone.
                    if (returnvalue.equals("RecoveryClick")) {
                        listeningAnimation.setVisibility(View.GONE);
                        micIcon.setVisibility(View.VISIBLE);
                        mainWindowManager.removeView(mainView);
                    } else {
                        listeningAnimation.setVisibility(View.GONE);
                        micIcon.setVisibility(View.VISIBLE);
                        mainWindowManager.removeView(mainView);
                        // Mode 1 hands over to LockService. Otherwise the flag is reset and the
                        // screen receiver is registered once, as in showPinLock.
                        if (voiceLockCheckMode == 1) {
                            Intent stopService = new Intent(context, LockService.class);
                            startService(stopService);
                        } else {
                            SharedPreferences pref = context.getSharedPreferences("MyPref", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putInt("checkPin", 0);
                            editor.apply();

                            LockReceiver mReceiver = new LockReceiver();
                            IntentFilter filter = new IntentFilter();
                            filter.addAction(Intent.ACTION_SCREEN_ON);
                            filter.addAction(Intent.ACTION_SCREEN_OFF);
                            if (lockReceiver == null) {
                                lockReceiver = mReceiver;
                                registerReceiver(mReceiver, filter);
                            }
                        }

                        finishAndRemoveTask();
                    }
                    finishAndRemoveTask();
                }
            }
        }

        @Override
        public void onPartialResults(Bundle bundle) {
            ArrayList<String> matches = bundle.getStringArrayList("EXTRA_PARTIAL_RECOGNITION");
            if (matches != null && matches.size() > 0) {
            }
        }

        @Override
        public void onEvent(int i, Bundle bundle) {

        }
    }

    // Save button of the forget-password overlay: checks the security question and answer
    public void onForgetPasswordSaveClick(View view) {
        // The flag reset and the receiver registration happen before the answer is checked, so
        // they also take effect when the answer is wrong.
        SharedPreferences pref = context.getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("checkPin", 0);
        editor.apply();

        LockReceiver mReceiver = new LockReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        if (lockReceiver == null) {
            lockReceiver = mReceiver;
            registerReceiver(mReceiver, filter);
        }

        // questionSpinner and answerInput must already point at the forget-password overlay's
        // views, or these reads fail with a null reference.
        String txtspin = questionSpinner.getSelectedItem().toString();
        String txtdata = answerInput.getText().toString();
        Log.e("@#E", "ScreenLockActivity-> spin   " + txtspin);
        // "mypref" is a different preferences file from "MyPref", because SharedPreferences names
        // are case-sensitive. The stored answer is read from the "password" key.
        storedPassword = getSharedPreferences("mypref", MODE_PRIVATE).getString("password", "");
        storedQuestion = getSharedPreferences("mypref", MODE_PRIVATE).getString("question", "");
        Log.e("@#E", "ScreenLockActivity-> txtque  " + storedQuestion);
        // Both the chosen question text and the typed answer must equal their stored values
        // exactly, with no trimming and no case folding.
        if (storedPassword.equals(txtdata) && storedQuestion.equals(txtspin)) {
            // A failed removeView is printed, and the task still finishes.
            try {
                mainWindowManager.removeView(mainView);
                forgetWindowManager.removeView(forgetView);
                Toast.makeText(getApplicationContext(), "Password Match", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            finishAndRemoveTask();
        } else {
            answerInput.setError("No Match Found ");
        }
    }

    // Cancel button of the forget-password overlay
    public void onForgetPasswordCancelClick(View view) {
        // Closes only the forget-password overlay; the voice overlay under it stays up.
        forgetWindowManager.removeView(forgetView);
    }

    @Override
    public void onDestroy() {
        // Unregisters only when one of the unlock paths registered the receiver; calling
        // unregisterReceiver for a receiver that was never registered would throw.
        if (lockReceiver != null) {
            unregisterReceiver(lockReceiver);
        }
        super.onDestroy();
    }
}
