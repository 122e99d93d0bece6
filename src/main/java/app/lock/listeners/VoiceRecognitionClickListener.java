/*
 * Starts one round of speech recognition when tapped. It shows the listening animation, hides the
 * mic icon, replaces any previous static SpeechRecognizer with a new one bound to the activity's
 * VoiceRecognitionListener, and asks for a single free-form result in en-US.
 */
package app.lock.listeners;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;

import com.telmelio.voicescreenlock.Activity.ScreenLockActivity;

public class VoiceRecognitionClickListener implements View.OnClickListener {

    public final ScreenLockActivity activity;

    public VoiceRecognitionClickListener(ScreenLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.listeningAnimation.setVisibility(View.VISIBLE);
        ScreenLockActivity.micIcon.setVisibility(View.GONE);

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en-US");
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, activity.getPackageName());
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        // The recognizer is a shared static field, so the old one is destroyed before its
        // replacement is created, leaving at most one live recognizer from this code.
        if (ScreenLockActivity.speechRecognizer != null) {
            ScreenLockActivity.speechRecognizer.destroy();
        }
        ScreenLockActivity.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        ScreenLockActivity.speechRecognizer.setRecognitionListener(activity.new VoiceRecognitionListener());
        ScreenLockActivity.speechRecognizer.startListening(intent);

    }
}
