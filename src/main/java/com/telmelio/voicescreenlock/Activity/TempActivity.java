/*
 * Records a voice password with the platform SpeechRecognizer and turns the screen-lock service on
 * or off. Recognition results arrive in the RecognitionListener callbacks. A non-empty result
 * saves the phrase under "VoicePassword" in the "PREFS" file, switches the service on, and then
 * shows a confirm dialog, or opens AlternativeActivity if the phrase is "0". The status button's
 * tag ("ON"/"OFF") is the in-memory record of the service state. Switching on writes "LockService"
 * true, resets "checkPin" in "MyPref", registers a LockReceiver for screen on/off and starts
 * LockService. Switching off undoes those steps.
 */
package com.telmelio.voicescreenlock.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.telmelio.voicescreenlock.Other.LockReceiver;
import com.telmelio.voicescreenlock.Other.LockService;
import com.telmelio.voicescreenlock.R;

import app.lock.listeners.VoiceLockCancelListener;
import app.lock.listeners.VoiceLockConfirmListener;

import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType"})
public class TempActivity extends AppCompatActivity implements RecognitionListener {

    // Static, so it outlives any one instance. It is set to 1 when the saved flag shows the
    // service on at start and each time this screen switches it on.
    public static int serviceOn=0;
    // Stays null until the first mic tap. Each tap replaces it, and onDestroy destroys the last
    // one.
    public SpeechRecognizer speechRecognizer = null;
    public TextView speechText;
    public ImageView micIcon, nextButton, serviceStatusButton;
    public Intent recognizerIntent;
    // The most recent recognized phrase, kept for the confirmation dialog text.
    public String voicePassword;
    public LottieAnimationView speechAnimation ;
    /** The screen receiver that switching on registers here; switching off and onDestroy unregister it. */
    public LockReceiver screenReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp);

        speechAnimation = findViewById(R.id.lottieVideo);
        micIcon = findViewById(R.id.iv_mic);
        speechText = findViewById(R.id.tv_speech_to_text);
        nextButton = findViewById(R.id.iv_next_btn);
        serviceStatusButton = findViewById(R.id.iv_service_status);

        // The saved "LockService" flag picks the first image and tag. The tag and image are always
        // set together because toggleService reads the tag, not the image, to know the current
        // state.
        boolean serviceEnabled = getSharedPreferences("PREFS", MODE_PRIVATE).getBoolean("LockService", false);

        if (serviceEnabled) {

            serviceStatusButton.setBackgroundResource(R.drawable.ic_service_on);
            serviceStatusButton.setTag("ON");
            serviceOn = 1;

        } else {

            serviceStatusButton.setBackgroundResource(R.drawable.ic_service_off);
            serviceStatusButton.setTag("OFF");
        }

        serviceStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh editor for each click. toggleService writes the new flag into it and
                // applies it.
                SharedPreferences.Editor tempPref = getSharedPreferences("PREFS", MODE_PRIVATE).edit();
                toggleService(tempPref);
            }
        });

        micIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each mic tap creates a new recognizer in place of the last one. Results come back
                // to this activity through the RecognitionListener callbacks below.
                if (speechRecognizer != null) {
                    speechRecognizer.destroy();
                }
                speechRecognizer = SpeechRecognizer.createSpeechRecognizer(TempActivity.this);
                speechRecognizer.setRecognitionListener(TempActivity.this);
                // Asks for English, the web-search language model and at most one result, so
                // onResults gets only the single best match.
                recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE,
                        "en");
                recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                        getPackageName());
                recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
                recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);

                speechRecognizer.startListening(recognizerIntent);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens HomeActivity without finishing this screen, so back returns here.
                Intent intent = new Intent(TempActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });
    }

    // Flips the service only when "checkclick" in "mypref" is 1 and at least one alternative lock
    // exists: a pattern password other than "0", a non-empty pin, or a non-empty "12Format" time.
    // For example, checkclick 1, no pattern (default "0") and pin "1234" passes on the second
    // clause. Otherwise a toast explains the problem and the button is shown OFF.
    public void toggleService(SharedPreferences.Editor tempPref) {

        int checkClick = getSharedPreferences("mypref", MODE_PRIVATE).getInt("checkclick",0);

        if ((checkClick == 1 && !getSharedPreferences("PATTERN", MODE_PRIVATE).getString("password", "0").equals("0")) || (checkClick == 1 && !getSharedPreferences("pinLock", MODE_PRIVATE).getString("pin", "").equals(""))||(checkClick == 1 && !getSharedPreferences("CurrentTime", MODE_PRIVATE).getString("12Format", "").equals(""))) {

            // The tag, not the saved flag, decides which way to switch.
            if (serviceStatusButton.getTag().equals("OFF")) {

                serviceStatusButton.setTag("ON");
                serviceOn = 1;
                serviceStatusButton.setBackgroundResource(R.drawable.ic_service_on);
                tempPref.putBoolean("LockService", true);
                tempPref.apply();
                // Resets "checkPin" to 0 in the separate "MyPref" file each time the service is
                // switched on.
                SharedPreferences.Editor editor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
                editor.putInt("checkPin", 0);
                editor.apply();

                final LockReceiver lockReceiver = new LockReceiver();
                final IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                // Registers only when no receiver is held, so a repeated switch-on never registers
                // a second one. In that case the LockReceiver created above is simply dropped.
                if (screenReceiver == null) {
                    screenReceiver = lockReceiver;
                    registerReceiver(lockReceiver, intentFilter);
                }
                startService(new Intent(this, LockService.class));

                Toast.makeText(TempActivity.this, "Service On", Toast.LENGTH_SHORT).show();

            } else {

                serviceStatusButton.setTag("OFF");
                serviceStatusButton.setBackgroundResource(R.drawable.ic_service_off);
                // Switch-off runs in this order: stop LockService, unregister the receiver, then
                // save "LockService" false.
                stopService(new Intent(getApplicationContext(), LockService.class));
                unregisterLockReceiver();
                tempPref.putBoolean("LockService", false);
                tempPref.apply();
                Toast.makeText(TempActivity.this, "Service Off", Toast.LENGTH_SHORT).show();
            }
        } else {

            // Picks the toast. If checkclick is not 1, the voice password comes first. Otherwise
            // "Set Alternative Password" appears when the pattern is missing (default
            // "LockService" here), the pin is empty or "12Format" is empty.
            if (checkClick != 1) {

                Toast.makeText(this, "First Set The Voice Password...", Toast.LENGTH_SHORT).show();

            } else if (getSharedPreferences("PATTERN", MODE_PRIVATE).getString("password", "LockService").equals("LockService") || getSharedPreferences("pinLock", MODE_PRIVATE).getString("pin", "").equals("") || getSharedPreferences("CurrentTime", MODE_PRIVATE).getString("12Format", "").equals("")) {

                Toast.makeText(this, "Set Alternative Password...", Toast.LENGTH_SHORT).show();
            }

            // Only the button is reset here. The saved flag, the running service and the receiver
            // are left as they are.
            serviceStatusButton.setBackgroundResource(R.drawable.ic_service_off);
            serviceStatusButton.setTag("OFF");
        }

    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy keeps a receiver from staying registered on a
        // destroyed activity, which Android reports as a leaked receiver.
        unregisterLockReceiver();
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        super.onDestroy();
    }

    // The null check and the reset to null let both switch-off and onDestroy call this safely.
    // Unregistering a receiver that is not registered would throw IllegalArgumentException.
    public void unregisterLockReceiver() {
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the settings and themes screens, back here finishes at once with no interstitial.
        finish();
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        // The prompt text tracks the recognizer's progress: ready, then capturing once speech
        // begins.
        speechText.setText("Please speak your password.");
    }

    @Override
    public void onBeginningOfSpeech() {

        speechText.setText("Capturing Your Password.");
        // The Lottie animation is made visible and started when speech begins; no callback here
        // hides it again.
        speechAnimation.setVisibility(View.VISIBLE);
        speechAnimation.playAnimation();
    }

    @Override
    public void onRmsChanged(float rmsdB) {

    }

    @Override
    public void onBufferReceived(byte[] buffer) {

    }

    @Override
    public void onEndOfSpeech() {
    }

    // Errors are ignored, so the prompt keeps its last text; tapping the mic again starts a new
    // attempt.
    @Override
    public void onError(int error) {

    }

    @Override
    public void onResults(Bundle results) {
        // Only the first match is used, since EXTRA_MAX_RESULTS is 1. An empty list returns early,
        // before anything is switched on or saved.
        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (matches.size() > 0) {
            speechText.setText("Password set as - " + matches.get(0));

            // A successful recognition switches the service on the same way as toggleService's ON
            // branch, but without the checkclick and alternative-lock check.
            serviceStatusButton.setTag("ON");
            serviceOn = 1;
            serviceStatusButton.setBackgroundResource(R.drawable.ic_service_on);
            getSharedPreferences("PREFS", MODE_PRIVATE).edit().putBoolean("LockService", true).apply();
            SharedPreferences.Editor editor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
            editor.putInt("checkPin", 0);
            editor.apply();

            final LockReceiver lockReceiver = new LockReceiver();
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            if (screenReceiver == null) {
                screenReceiver = lockReceiver;
                registerReceiver(lockReceiver, intentFilter);
            }
            startService(new Intent(this, LockService.class));

            Toast.makeText(TempActivity.this, "Service On", Toast.LENGTH_SHORT).show();

        } else {
            return;
        }
        // The phrase is saved under "VoicePassword" in "PREFS" and kept in voicePassword for the
        // dialog.
        SharedPreferences.Editor tempPref = getSharedPreferences("PREFS", MODE_PRIVATE).edit();
        tempPref.putString("VoicePassword",matches.get(0));
        tempPref.apply();
        voicePassword = matches.get(0);

       // A recognized "0" opens AlternativeActivity and finishes this screen. Any other phrase,
       // for example "open sesame", shows a dialog reading: Your Voice Password is : "open
       // sesame".
       if(matches.get(0).equals("0")){

            Intent alternativeIntent = new Intent(getApplicationContext(), AlternativeActivity.class);
            startActivity(alternativeIntent);
            finish();
        } else {

            final Dialog dialog = new Dialog(TempActivity.this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View layout = dialog.getLayoutInflater().inflate(R.layout.custom_dialogbox_micmsg, null);
            dialog.setContentView(layout);

            // The dialog window is made full-width and fullscreen, with the navigation and status
            // bars hidden.
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

            // It sits at the bottom of the screen and uses the ExitDialogAnimation style for its
            // window animation.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().getAttributes().windowAnimations = R.style.ExitDialogAnimation;
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);

            TextView txtPass = dialog.findViewById(R.id.txtPass);
            txtPass.setText("Your Voice Password is : \""+ voicePassword + "\"");
            View btnCancel = dialog.findViewById(R.id.btn_cancel);
            // Both buttons get listeners built with this activity and the dialog.
            btnCancel.setOnClickListener(new VoiceLockCancelListener(TempActivity.this, dialog));
            View btnSet = dialog.findViewById(R.id.btn_okay);
            btnSet.setOnClickListener(new VoiceLockConfirmListener(TempActivity.this, dialog));
            dialog.show();
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {

    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
