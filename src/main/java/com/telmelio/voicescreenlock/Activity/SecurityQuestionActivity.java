/*
 * Shows a form where the user picks one of four recovery questions and types an answer; saving is
 * handed to SecurityAnswerSaveListener. A native ad loads with the screen, interstitials are
 * preloaded on each resume, and the back key finishes the activity only after the back
 * interstitial closes.
 */
package com.telmelio.voicescreenlock.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.telmelio.voicescreenlock.R;
import com.personal.adsdk.Globals;

import app.ads.sdk.AdCloseListener;
import app.ads.sdk.BackAdsManager;
import app.adsdk.core.AdManager;
import app.lock.listeners.SecurityAnswerSaveListener;

@SuppressLint("ResourceType")
public class SecurityQuestionActivity extends Activity implements AdapterView.OnItemSelectedListener {
    public EditText answerInput;
    public ArrayAdapter adapter;
    public Spinner questionSpinner;
    /**
     * Kept identical in text and order to ScreenLockActivity.securityQuestions.
     */
    public String[] questions = {"Where are you born?", "What is the name of your BFF?", "What is name of your first school?", "What was your childhood nickname?"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_question);

        AdManager.getInstance(this)
                .showNative((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.nativeIds[2], "");
        Globals.showAnimatedHeader(this, findViewById(R.id.rl_anim_header),View.GONE);

        questionSpinner = (Spinner) findViewById(R.id.RecoveryPassword);
        questionSpinner.setOnItemSelectedListener(this);
        adapter = new ArrayAdapter(this, R.layout.simple_spinner_item, questions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        questionSpinner.setAdapter(adapter);
        answerInput = (EditText) findViewById(R.id.editPassword);
        LinearLayout buttonSave = (LinearLayout) findViewById(R.id.save);
        buttonSave.setOnClickListener(new SecurityAnswerSaveListener(this));

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the activity finishes only from onAdClosed.
        BackAdsManager.getInstance(this).showBackInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        }, "", AdManager.backInterstitialType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so a back interstitial is ready when the user leaves this
        // screen.
        BackAdsManager.getInstance(this).loadBackInterstitial(this, AdManager.interstitialIds[2], "");
        AdManager.getInstance(this).loadInterstitial(this, AdManager.interstitialIds[1], "");
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
