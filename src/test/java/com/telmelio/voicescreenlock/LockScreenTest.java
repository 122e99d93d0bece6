/*
 * Runs the lock flow under Robolectric, with a voice password, a security question and answer, the
 * checkclick flag and a PIN hash stored before each test. Lock screens are opened through the
 * Screens helpers, and their overlays are found in the shadow window manager's view list.
 * ScreenLockActivity's buttons are clicked through its static fields. An unlock shows up as the
 * activity finishing and its main view leaving the window manager.
 */
package com.telmelio.voicescreenlock;

import static com.telmelio.voicescreenlock.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.telmelio.voicescreenlock.Activity.ScreenLockActivity;
import com.telmelio.voicescreenlock.Other.LockReceiver;
import com.telmelio.voicescreenlock.Other.LockService;
import com.telmelio.voicescreenlock.Other.MyBGService;
import com.telmelio.voicescreenlock.Other.ServiceReStarter;
import com.telmelio.voicescreenlock.PinLockView.PinLockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import app.crypto.Sha256Hasher;

/** The lock screen, its overlays and the services; the recognizer's result stands for the spoken words. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    @Before
    public void passwordsSet() {
        // commit writes at once, so the values are stored before any screen reads them.
        prefs("PREFS").edit().putString("VoicePassword", "open sesame").commit();
        prefs("mypref").edit().putInt("checkclick", 1).putString("password", "Paris")
                .putString("question", "Where are you born?").commit();
        // Stored as its hash, as PinLockActivity writes it; "2580" is the right PIN throughout.
        prefs("pinLock").edit().putString("pin", Sha256Hasher.hash("2580")).commit();
    }

    static List<View> overlays(ScreenLockActivity lock) {
        // Robolectric's shadow window manager lists the views added to it, which is how each
        // overlay's presence is checked.
        return ((ShadowWindowManagerImpl) shadowOf(lock.getSystemService(WindowManager.class))).getViews();
    }

    @Test
    public void screenOnOpensTheLockScreenWithTheAlternativesSet() {
        Application app = (Application) app();
        // The first screen-on starts the lock screen; once "MyPref"/"checkPin" is 1, the same
        // broadcast starts nothing.
        new LockReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals(ScreenLockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        prefs("MyPref").edit().putInt("checkPin", 1).commit();
        new LockReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The asserts below expect theme 5 as the neon background, the time row shown, and only
        // the PIN choice visible.
        prefs("PREFS").edit().putInt("Theme", 5).commit();
        ScreenLockActivity lock = start(ScreenLockActivity.class);
        assertTrue(overlays(lock).contains(lock.mainView));
        assertEquals(R.drawable.neon, shadowOf(lock.mainView.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, lock.mainView.findViewById(R.id.setTime).getVisibility());
        assertEquals(View.VISIBLE, ScreenLockActivity.pinDesign.getVisibility());
        assertEquals(View.GONE, ScreenLockActivity.patternDesign.getVisibility());
        assertEquals(View.GONE, ScreenLockActivity.timeDesign.getVisibility());
    }

    @Test
    public void spokenPasswordUnlocks() {
        ScreenLockActivity lock = start(ScreenLockActivity.class);
        // Results go straight to the listener in place of the recognizer; a wrong phrase shows the
        // toast text and keeps the screen open.
        lock.new VoiceRecognitionListener().onResults(spoken("open door"));
        assertEquals(View.VISIBLE, lock.toastText.getVisibility());
        assertFalse(lock.isFinishing());
        lock.new VoiceRecognitionListener().onResults(spoken("open sesame"));
        // The stored phrase removes the main overlay and finishes the activity.
        assertFalse(overlays(lock).contains(lock.mainView));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void pinAndPatternOverlaysUnlockWithTheStoredOnes() {
        // The stored pattern 1478 sits inside a wrapper string; a three-dot draw of 1, 4, 7 must
        // read as wrong.
        prefs("PATTERN").edit().putString("password", "Password{ 1478 }").commit();
        ScreenLockActivity lock = start(ScreenLockActivity.class);
        ScreenLockActivity.patternButton.performClick();
        draw(lock.patternLockView, 1, 4, 7);
        assertEquals("Wrong Password", lock.statusText.getText().toString());
        // mBack removes the pattern overlay before the PIN overlay opens.
        lock.patternView.findViewById(R.id.mBack).performClick();
        assertFalse(overlays(lock).contains(lock.patternView));
        ScreenLockActivity.pinButton.performClick();
        tap(lock.pinLockPanel, "1111");
        assertEquals(lock.getString(R.string.pinlock_wrongpin), lock.pinMessageText.getText().toString());
        // The right PIN finishes the lock screen even with checkclick at 1.
        tap(lock.pinLockPanel, "2580");
        assertTrue(lock.isFinishing());
        assertFalse(overlays(lock).contains(lock.mainView));

        ScreenLockActivity again = start(ScreenLockActivity.class);
        ScreenLockActivity.patternButton.performClick();
        // The full pattern 1, 4, 7, 8 unlocks a second lock screen.
        draw(again.patternLockView, 1, 4, 7, 8);
        assertTrue(again.isFinishing());

        // With the recovery flag set, a wrong PIN still keeps the screen open and the right one
        // still finishes it.
        prefs("PREFSS").edit().putString("RecoveryClick", "RecoveryClick").commit();
        ScreenLockActivity recovery = start(ScreenLockActivity.class);
        ScreenLockActivity.pinButton.performClick();
        tap(recovery.pinLockPanel, "1111");
        assertFalse(recovery.isFinishing());
        tap(recovery.pinLockPanel, "2580");
        assertTrue(recovery.isFinishing());
    }

    @Test
    public void overlaysKeepOneScreenReceiverUntilTheLockScreenCloses() {
        ActivityController<ScreenLockActivity> screen = Robolectric.buildActivity(ScreenLockActivity.class).setup();
        ScreenLockActivity.pinButton.performClick();
        // Opening overlays three times must leave one screen receiver, and destroying the lock
        // screen must drop it.
        ScreenLockActivity.pinButton.performClick();
        ScreenLockActivity.patternButton.performClick();
        assertEquals(1, screenReceivers());
        screen.destroy();
        assertEquals(0, screenReceivers());
    }

    @Test
    public void timeButtonOpensTheTimePinOnlyWithATimeLock() {
        ScreenLockActivity lock = start(ScreenLockActivity.class);
        ScreenLockActivity.timeButton.performClick();
        // With no "12Format" time stored, the button opens nothing, so pinView stays null.
        assertNull(lock.pinView);
        prefs("CurrentTime").edit().putString("12Format", lock.twelveHourTime).commit();
        ScreenLockActivity.timeButton.performClick();
        assertTrue(overlays(lock).contains(lock.pinView));
        lock.pinView.findViewById(R.id.mBack).performClick();
        assertFalse(overlays(lock).contains(lock.pinView));
        ScreenLockActivity.timeButton.performClick();
        // The current 12-hour time as four digits, such as 0935 at 9:35, which the time PIN
        // accepts here.
        String now = new SimpleDateFormat("hhmm", Locale.getDefault()).format(new Date());
        lock.twelveHourTime = lock.twentyFourHourTime = "2400"; // read when the screen opened, minutes before
        tap((PinLockView) lock.pinView.findViewById(R.id.pin_lock_view), now);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void forgetPasswordOverlayUnlocksWithTheSecurityAnswer() {
        ScreenLockActivity lock = start(ScreenLockActivity.class);
        ScreenLockActivity.forgetPasswordText.performClick();
        EditText answer = lock.forgetView.findViewById(R.id.editPassword);
        answer.setText("London");
        // The answer is checked on a click of lockContainer; a wrong one sets the error text on
        // the field.
        lock.lockContainer.performClick();
        assertEquals("No Match Found ", answer.getError().toString());
        lock.forgetView.findViewById(R.id.back).performClick();
        assertFalse(overlays(lock).contains(lock.forgetView));
        ScreenLockActivity.forgetPasswordText.performClick();
        // answerInput is the field of the reopened overlay; the stored answer "Paris" finishes the
        // activity.
        lock.answerInput.setText("Paris");
        lock.lockContainer.performClick();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void servicesNotifyListenAndRestart() {
        Application app = (Application) app();
        // Starting LockService posts a foreground notification, registers for screen-on and starts
        // MyBGService.
        ServiceController<LockService> lockService = Robolectric.buildService(LockService.class, new Intent(app, LockService.class)).create().startCommand(0, 1);
        LockService lock = lockService.get();
        assertNotNull(shadowOf(lock).getLastForegroundNotification());
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_ON)));
        assertEquals(MyBGService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // A second start command still leaves one screen receiver, and destroy removes it.
        lockService.startCommand(0, 2);
        assertEquals(1, screenReceivers());
        lockService.destroy();
        assertEquals(0, screenReceivers());

        ServiceController<MyBGService> background = Robolectric.buildService(MyBGService.class).create().startCommand(0, 1);
        Timer first = background.get().timer;
        background.startCommand(0, 2);
        // A second start replaces the timer and cancels the first one; Timer.schedule on a
        // cancelled timer throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTask() {
            public void run() {
            }
        }, 1000));
        background.destroy();
        // The last broadcast sent on destroy must be "restartservice", which ServiceReStarter
        // turns into a new start of MyBGService.
        Intent restart = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("restartservice", restart.getAction());
        new ServiceReStarter().onReceive(app, restart);
        assertEquals(MyBGService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
