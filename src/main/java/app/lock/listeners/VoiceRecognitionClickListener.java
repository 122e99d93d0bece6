package app.lock.listeners;

import android.content.Intent;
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

        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_PREFERENCE", "en-US");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("calling_package", activity.getPackageName());
        intent.putExtra("android.speech.extra.MAX_RESULTS", 1);
        if (ScreenLockActivity.speechRecognizer != null) {
            ScreenLockActivity.speechRecognizer.destroy();
        }
        ScreenLockActivity.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        ScreenLockActivity.speechRecognizer.setRecognitionListener(activity.new VoiceRecognitionListener());
        ScreenLockActivity.speechRecognizer.startListening(intent);

    }
}
