/*
 * Covers home and the voice password. Speech results reach the screens through onResults, as
 * bundles built by Screens.spoken. The phrase lives in "PREFS"/"VoicePassword", and the security
 * answer and question live in "mypref"/"password" and "question", where "checkclick" 1 marks a
 * voice password as set. Recovery through ForgetPassword routes by the static
 * HomeActivity.lockMode, which the home buttons and forgot set before it is read.
 */
package com.telmelio.voicescreenlock;

import static com.telmelio.voicescreenlock.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.widget.EditText;
import android.widget.TextView;

import com.telmelio.voicescreenlock.Activity.*;
import com.telmelio.voicescreenlock.Other.LockService;
import com.telmelio.voicescreenlock.PatternLock.CreatePatternActivity;
import com.telmelio.voicescreenlock.PinLock.PinLockActivity;

import k.a.a.sc;
import k.a.a.zo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Home, the voice password and its recovery; the recognizer's result stands for the spoken words. */
@RunWith(RobolectricTestRunner.class)
public class VoiceLockTest {
    static String opened(Activity from) {
        return next(from).getComponent().getClassName();
    }

    /**
     * Seeds the state a finished setup leaves: the phrase, checkclick 1, and "Paris" as the answer
     * to the question.
     */
    static void voicePasswordSet(String words) {
        prefs("PREFS").edit().putString("VoicePassword", words).commit();
        prefs("mypref").edit().putInt("checkclick", 1).putString("password", "Paris")
                .putString("question", "Where are you born?").commit();
    }

    @Test
    public void withoutVoicePasswordHomeAsksForTheSecurityQuestion() {
        HomeActivity home = start(HomeActivity.class);
        // Without a voice password the service switch refuses with a toast, and its tag, which the
        // tests use as its state, stays "OFF".
        home.serviceStatusIcon.performClick();
        assertEquals("First Set The Voice Password...", ShadowToast.getTextOfLatestToast());
        assertEquals("OFF", home.serviceStatusIcon.getTag());
        home.voiceButton.performClick();
        // With no voice password set, the voice button leads first to the security question.
        assertEquals(SecurityQuestionActivity.class.getName(), opened(home));

        SecurityQuestionActivity question = start(SecurityQuestionActivity.class);
        // An empty answer is rejected with a toast and nothing is saved.
        question.findViewById(R.id.save).performClick();
        assertEquals("Please enter answer...", ShadowToast.getTextOfLatestToast());
        question.answerInput.setText("Paris");
        question.findViewById(R.id.save).performClick();
        assertEquals("Paris", prefs("mypref").getString("password", ""));
        // The question is stored even though the test never typed it.
        assertEquals("Where are you born?", prefs("mypref").getString("question", ""));
        assertEquals(AlternativeActivity.class.getName(), opened(question));
    }

    @Test
    public void recordingStoresThePhraseAndTheDialogConfirmsOrDropsIt() {
        TempActivity record = start(TempActivity.class);
        // The recording screen shows the heard phrase in a dialog and waits for it to be
        // confirmed.
        record.onResults(spoken("open sesame"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your Voice Password is : \"open sesame\"", ((TextView) dialog.findViewById(R.id.txtPass)).getText().toString());
        dialog.findViewById(R.id.btn_okay).performClick();
        assertEquals("Successfully Set Voice Password...", ShadowToast.getTextOfLatestToast());
        // Okay stores the phrase and sets checkclick to 1, the mark the other screens check.
        assertEquals(1, prefs("mypref").getInt("checkclick", 0));
        assertEquals("open sesame", prefs("PREFS").getString("VoicePassword", ""));

        record.onResults(spoken("close sesame"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        // Cancelling a new phrase leaves VoicePassword empty, so the earlier phrase is gone too.
        assertEquals("", prefs("PREFS").getString("VoicePassword", ""));

        Bundle nothingHeard = new Bundle();
        nothingHeard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>());
        // An empty result list stores nothing and raises no error.
        record.onResults(nothingHeard);
        assertEquals("", prefs("PREFS").getString("VoicePassword", ""));

        // The spoken result "0" opens AlternativeActivity.
        record.onResults(spoken("0"));
        assertEquals(AlternativeActivity.class.getName(), opened(record));
    }

    @Test
    public void homeSwitchRunsTheLockServiceOnlyWithAnAlternative() {
        voicePasswordSet("open sesame");
        // Built with an ActivityController, not start(), so the same instance can be paused and
        // resumed later.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        home.serviceStatusIcon.performClick();
        // With a voice password but no PIN, the service stays off until an alternative unlock is
        // set.
        assertEquals("Set Alternative Password...", ShadowToast.getTextOfLatestToast());
        assertEquals("OFF", home.serviceStatusIcon.getTag());

        // Any non-empty pin value is enough here; it is not checked as a hash.
        prefs("pinLock").edit().putString("pin", "hash").commit();
        home.serviceStatusIcon.performClick();
        assertEquals("Service On", ShadowToast.getTextOfLatestToast());
        assertEquals("ON", home.serviceStatusIcon.getTag());
        assertTrue(prefs("PREFS").getBoolean("LockService", false));
        assertEquals(LockService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
        // Turning the service on registers exactly one screen-on receiver.
        assertEquals(1, screenReceivers());
        // After this cycle the off click still leaves zero screen-on receivers, so pausing and
        // resuming did not add one.
        screen.pause().resume();
        home.serviceStatusIcon.performClick();
        assertEquals("Service Off", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs("PREFS").getBoolean("LockService", true));
        assertEquals(LockService.class.getName(), shadowOf(home).getNextStoppedService().getComponent().getClassName());
        assertEquals(0, screenReceivers());
    }

    @Test
    public void spokenPasswordIsCheckedAndRecoveryGoesOnByLockMode() {
        voicePasswordSet("open sesame");
        HomeActivity home = start(HomeActivity.class);
        home.voiceButton.performClick();
        // With checkclick 1, the voice button opens the check screen rather than the security
        // question.
        assertEquals(OldVoiceActivity.class.getName(), opened(home));

        OldVoiceActivity check = start(OldVoiceActivity.class);
        check.onResults(spoken("open door"));
        assertEquals("Sorry Password not matched !!! Tap on mic to confirm", check.speechText.getText().toString());
        check.onResults(spoken("open sesame"));
        assertEquals(TempActivity.class.getName(), opened(check));
        // forgot is passed null and still works; it sets lockMode to 1 before opening
        // ForgetPassword.
        check.forgot(null);
        assertEquals(1, HomeActivity.lockMode);
        assertEquals(ForgetPassword.class.getName(), opened(check));

        // Indexed by lock mode: 0 home, 1 TempActivity, 2 PinLockActivity, 3
        // CreatePatternActivity. For example, the right answer with mode 3 opens
        // CreatePatternActivity.
        Class<?>[] byMode = {HomeActivity.class, TempActivity.class, PinLockActivity.class, CreatePatternActivity.class};
        for (int mode = 3; mode >= 0; mode--) {
            HomeActivity.lockMode = mode;
            // A new screen is started for each mode, after lockMode is set.
            ForgetPassword recovery = start(ForgetPassword.class);
            ((EditText) recovery.findViewById(R.id.editPassword)).setText("Paris");
            recovery.findViewById(R.id.save).performClick();
            assertEquals(byMode[mode].getName(), opened(recovery));
        }
        ForgetPassword recovery = start(ForgetPassword.class);
        ((EditText) recovery.findViewById(R.id.editPassword)).setText("London");
        recovery.findViewById(R.id.save).performClick();
        // A wrong answer only toasts.
        assertEquals("No Match Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeButtonsOpenTheirScreensAndDoubleBackCloses() {
        // The last assertion depends on startupEventsEnabled being on in the config.
        config("startupEventsEnabled", "on");
        HomeActivity home = start(HomeActivity.class);
        home.themeButton.performClick();
        assertEquals(ThemesActivity.class.getName(), opened(home));
        home.previewButton.performClick();
        assertEquals(PreviewActivity.class.getName(), opened(home));
        home.settingsButton.performClick();
        assertEquals(Setting_Activity.class.getName(), opened(home));
        // The first back press only toasts; a second one finishes home.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(((sc) zo.c().b()).active.contains("m_ui"));
    }
}
