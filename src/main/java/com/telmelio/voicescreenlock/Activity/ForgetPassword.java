/*
 * Runs a password-recovery screen: the user picks a security question from a fixed list and types
 * an answer. checkAnswer reads the "password" and "question" entries of the "mypref" preferences
 * and requires both to match. On a match, the static HomeActivity.lockMode picks the next screen,
 * which opens from an interstitial's close callback while this activity finishes at once. On a
 * mismatch it shows a toast and stays open. onResume preloads the action and back interstitials
 * that checkAnswer and onBackPressed show.
 */
package com.telmelio.voicescreenlock.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.telmelio.voicescreenlock.PatternLock.CreatePatternActivity;
import com.telmelio.voicescreenlock.PinLock.PinLockActivity;
import com.telmelio.voicescreenlock.R;
import com.personal.adsdk.Globals;

import app.ads.sdk.AdCloseListener;
import app.adsdk.core.AdManager;
import app.ads.sdk.BackAdsManager;
import app.lock.listeners.ForgetPasswordClickListener;
import app.main.FullscreenActivity;

@SuppressLint({"WrongConstant", "ResourceType"})
public class ForgetPassword extends FullscreenActivity implements AdapterView.OnItemSelectedListener {
    public LinearLayout saveButton;
    public EditText answerInput;
    public String savedPassword;
    public String savedQuestion;
    public Spinner questionSpinner;
    // Spinner entries are these exact strings, and checkAnswer compares the selected text to the
    // stored "question" value, so changing any wording here stops earlier saved questions from
    // matching.
    public String[] questions = {"Where are you born?", "What is the name of your BFF?", "What is name of your first school?", "What was your childhood nickname?"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_question);
        AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.nativeIds[2], "");
        Globals.showAnimatedHeader(this, findViewById(R.id.rl_anim_header), View.GONE);

        answerInput = findViewById(R.id.editPassword);
        saveButton = findViewById(R.id.save);
        // The save button's clicks go to ForgetPasswordClickListener, which is given this
        // activity.
        saveButton.setOnClickListener(new ForgetPasswordClickListener(this));
        questionSpinner = (Spinner) findViewById(R.id.RecoveryPassword);
        questionSpinner.setOnItemSelectedListener(this);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, questions);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        questionSpinner.setAdapter(dataAdapter);

        // These values loaded at creation are overwritten in checkAnswer, which reads the
        // preferences again before comparing.
        SharedPreferences prefs = getSharedPreferences("mypref", MODE_PRIVATE);
        this.savedPassword = prefs.getString("password", "");
        this.savedQuestion = getSharedPreferences("mypref", MODE_PRIVATE).getString("question", "");
    }

    // Builds the typed answer and the selected question text, reloads the saved pair and compares
    // both; the next screen depends on HomeActivity.lockMode.
    public void checkAnswer(View view) {
        String spinnerQueData = this.questionSpinner.getSelectedItem().toString();
        String edPassword = this.answerInput.getText().toString();

        Log.e("@#E", "ForgetPassword-> spin   " + spinnerQueData);
        Log.e("@#E", "ForgetPassword-> pass entered");

        // Reading again here means a password or question saved after onCreate is still used in
        // the comparison.
        savedPassword = getSharedPreferences("mypref", MODE_PRIVATE).getString("password", "");
        savedQuestion = getSharedPreferences("mypref", MODE_PRIVATE).getString("question", "");

        Log.e("@#E", "ForgetPassword-> txtData loaded");
        Log.e("@#E", "ForgetPassword-> txtque  " + savedQuestion);

        // Both checks use exact, case-sensitive String.equals; for example, the right answer typed
        // under a different question still falls through to "No Match Found".
        if (savedPassword.equals(edPassword) && savedQuestion.equals(spinnerQueData)) {
            Toast.makeText(getApplicationContext(), "Password Match", Toast.LENGTH_SHORT).show();
            // Continue to the screen that matches the lock mode which opened the recovery flow
            if (HomeActivity.lockMode == 1) {
                // Only mode 1 resets lockMode to 0, so a later pass through this screen takes the
                // final else branch unless lockMode is set again; modes 2 and 3 leave it as it is.
                HomeActivity.lockMode = 0;

                AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(ForgetPassword.this.getApplicationContext(), TempActivity.class));
                    }
                }, "", AdManager.actionAdKey);
            } else if (HomeActivity.lockMode == 2) {
                AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(ForgetPassword.this.getApplicationContext(), PinLockActivity.class));
                    }
                }, "", AdManager.actionAdKey);
            } else if (HomeActivity.lockMode == 3) {
                AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(ForgetPassword.this.getApplicationContext(), CreatePatternActivity.class));
                    }
                }, "", AdManager.actionAdKey);
            } else {
                // Any lockMode other than 1, 2 or 3, including 0, sends the user to HomeActivity.
                AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(ForgetPassword.this.getApplicationContext(), HomeActivity.class));
                    }
                }, "", AdManager.actionAdKey);
            }

            // Finishes without waiting for the ad to close, and the return skips the failure toast
            // below.
            finish();
            return;
        }
        Toast.makeText(getApplicationContext(), "No Match Found", Toast.LENGTH_SHORT).show();
    }

    // Back closes this screen only from the back interstitial's close callback.
    @Override
    public void onBackPressed() {
        BackAdsManager.getInstance(this).showBackInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                ForgetPassword.this.finish();
            }
        }, "", AdManager.backAdKey);
    }

    // Shrinks the text of the spinner's visible selection, its first child view, to 12 sp each
    // time an item is chosen.
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        ((TextView) adapterView.getChildAt(0)).setTextSize(12.0f);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    // Preloads both interstitials on every resume, so checkAnswer and onBackPressed have an ad
    // ready.
    @Override
    public void onResume() {
        super.onResume();
        BackAdsManager.getInstance(this).loadBackInterstitial(this, AdManager.interstitialIds[2], "");
        AdManager.getInstance(this).loadInterstitial(this, AdManager.interstitialIds[1], "");
    }
}
