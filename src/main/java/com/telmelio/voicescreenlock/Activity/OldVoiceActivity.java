/*
 * Voice check screen: tapping the mic builds a new SpeechRecognizer with this activity as its
 * listener and asks for one English result. onReadyForSpeech shows the prompt and animation, and
 * onResults compares the first candidate with "VoicePassword" in "PREFS". On success it moves on
 * and finishes; on failure it hides the animation and asks for another tap. The forgot link sets
 * HomeActivity.lockMode to 1 and opens ForgetPassword after an interstitial, and back finishes
 * after a back interstitial.
 */
package com.telmelio.voicescreenlock.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.telmelio.voicescreenlock.R;
import com.personal.adsdk.Globals;

import app.ads.sdk.AdCloseListener;
import app.adsdk.core.AdManager;
import app.ads.sdk.BackAdsManager;

import java.util.ArrayList;

/**
 * Asks the user to speak the stored voice password; a match opens TempActivity.
 */
@SuppressLint("WrongConstant")
public class OldVoiceActivity extends AppCompatActivity
        implements RecognitionListener {
 public LottieAnimationView speechAnimation;
 public static int forgotFlag;
 public TextView speechText;
 public ImageView micButton;
 public Intent recognizerIntent;
 /**
  * Kept between taps so the previous instance can be destroyed before a new one is made, and
  * released again in onDestroy.
  */
 public SpeechRecognizer speechRecognizer;

 public OldVoiceActivity() {
  this.speechRecognizer = null;
 }

 public void forgot(View view) {
  // lockMode is set before the ad is shown; the reset screen opens only when the ad closes.
  HomeActivity.lockMode = 1;
  AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
   @Override
   public void onAdClosed() {
    startActivity(new Intent(OldVoiceActivity.this, ForgetPassword.class));

   }
  }, "", AdManager.interstitialType);


 }

 public void onBackPressed() {
  BackAdsManager.getInstance(this).showBackInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
   @Override
   public void onAdClosed() {
    finish();
   }
  }, "", AdManager.backInterstitialType);

 }

 public void onBeginningOfSpeech() {
 }

 public void onBufferReceived(final byte[] array) {
 }

 public void onCreate(final Bundle bundle) {
  super.onCreate(bundle);
  setContentView(R.layout.activity_old_voice);
  AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.nativeIds[2],"");

  Globals.showAnimatedHeader(this,findViewById(R.id.rl_anim_header),View.GONE);
  this.micButton = (ImageView) findViewById(R.id.iv_mic);
  this.speechAnimation = (LottieAnimationView) findViewById(R.id.lottieVideo);
  this.speechText = (TextView) findViewById(R.id.tv_speech_to_text);
  this.micButton.setOnClickListener(new View.OnClickListener() {
   // Starts a new English speech recognition session for a single result
   @Override
   public void onClick(View view) {
    OldVoiceActivity activity = OldVoiceActivity.this;
    // Destroying the old recognizer first means at most one recognition session is bound to this
    // activity.
    if (activity.speechRecognizer != null) {
     activity.speechRecognizer.destroy();
    }
    activity.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity);
    activity.speechRecognizer.setRecognitionListener(activity);
    activity.recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
    activity.recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en");
    activity.recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, activity.getPackageName());
    activity.recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
    // With a single result requested, onResults has one candidate to compare.
    activity.recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
    activity.speechRecognizer.startListening(activity.recognizerIntent);
   }
  });
 }

 public void onDestroy() {
  super.onDestroy();
  if (this.speechRecognizer != null) {
   this.speechRecognizer.destroy();
  }
 }

 public void onEndOfSpeech() {
 }

 /**
  * An error leaves the prompt and animation unchanged, and the user taps the mic again to retry.
  */
 public void onError(final int n) {
 }

 public void onEvent(final int n, final Bundle bundle) {
 }

 public void onPartialResults(final Bundle bundle) {
 }

 public void onReadyForSpeech(final Bundle bundle) {
  this.speechText.setText("Speak password to Confirm");
  this.speechAnimation.setVisibility(View.VISIBLE);
  this.speechAnimation.playAnimation();
 }

 public void onResults(final Bundle bundle) {
  final String voicePassword = this.getSharedPreferences("PREFS", MODE_PRIVATE).getString("VoicePassword", "");

  final ArrayList<String> stringArrayList = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
  // Exact, case-sensitive equals against the first candidate, so a result of "Open Door" does not
  // match a stored "open door".
  if (voicePassword.equals(stringArrayList.get(0))) {
   this.speechText.setText("Password Matched !!");
   this.startActivity(new Intent(this, TempActivity.class));
   // Finishing removes the check screen, so back from TempActivity does not return to it.
   this.finish();

  } else {
   this.speechAnimation.setVisibility(View.GONE);
   this.speechText.setText("Sorry Password not matched !!! Tap on mic to confirm");
  }
 }

 public void onResume() {
  super.onResume();
  // Preloads the interstitial used by the forgot link and the back interstitial used by
  // onBackPressed.
  AdManager.getInstance(this).loadInterstitial(this, AdManager.interstitialIds[1],"");
  BackAdsManager.getInstance(this).loadBackInterstitial(this, AdManager.interstitialIds[2],"");


 }

 public void onRmsChanged(final float n) {
 }
}
