/*
 * Checks the PIN lock and the current-time lock by tapping digit buttons on a PinLockView through
 * Screens.tap, then reading the message TextView, the prefs and the next started activity. A PIN
 * is set by entering it twice; only a matching second entry is stored, as the Sha256Hasher string
 * under "pinLock"/"pin". The time screens store the current time under "CurrentTime" in 12- or
 * 24-hour form, following the device's clock setting, and accept the stored time as a PIN.
 */
package com.telmelio.voicescreenlock;

import static com.telmelio.voicescreenlock.Screens.*;
import static org.junit.Assert.*;

import android.text.format.DateFormat;
import android.widget.TextView;

import com.telmelio.voicescreenlock.Activity.*;
import com.telmelio.voicescreenlock.CurrentTime.CurrentTimeActivity;
import com.telmelio.voicescreenlock.CurrentTime.SetCurrentTimeActivity;
import com.telmelio.voicescreenlock.PinLock.PinLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.crypto.Sha256Hasher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** PIN and time locks: digits are tapped on the pad as a finger would. */
@RunWith(RobolectricTestRunner.class)
public class PinAndTimeLockTest {
    /**
     * Both PIN screens show their prompts in the view with id textView, so the tests compare it
     * with string resources, not literals.
     */
    static String message(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void pinIsSetByEnteringItTwiceAndStoredHashed() {
        PinLockActivity set = start(PinLockActivity.class);
        assertEquals(set.getString(R.string.pinlock_settitle), message(set));
        // Four taps are enough for the screen to take the first entry and ask for the second.
        tap(set.pinLockView, "1234");
        assertEquals(set.getString(R.string.pinlock_secondPin), message(set));
        // A second entry that differs asks to try again and stores nothing, as the empty pin pref
        // shows.
        tap(set.pinLockView, "1243");
        assertEquals(set.getString(R.string.pinlock_tryagain), message(set));
        assertEquals("", prefs("pinLock").getString("pin", ""));
        // After the mismatch, two matching entries are needed again from the start.
        tap(set.pinLockView, "1234");
        tap(set.pinLockView, "1234");
        // The stored value is the hash, not the digits; the next line checks the hasher against a
        // fixed expected digest, so any change in the hashing fails here.
        assertEquals(Sha256Hasher.hash("1234"), prefs("pinLock").getString("pin", ""));
        assertEquals("03ac674216f3e15c761ee1a5e255f067953623c8b388b4459e13f978d7c846f4", Sha256Hasher.hash("1234"));
        assertEquals(TempActivity.class.getName(), next(set).getComponent().getClassName());
    }

    @Test
    public void storedPinIsCheckedFromHome() {
        prefs("PREFS").edit().putString("VoicePassword", "open sesame").commit();
        // Stored already hashed, the same form the set flow writes, since the check compares
        // against that form.
        prefs("pinLock").edit().putString("pin", Sha256Hasher.hash("2580")).commit();
        HomeActivity home = start(HomeActivity.class);
        home.pinButton.performClick();
        assertEquals(2, HomeActivity.lockMode);
        PinLockActivity check = (PinLockActivity) follow(home);
        tap(check.pinLockView, "2581");
        assertEquals(check.getString(R.string.pinlock_wrongpin), message(check));
        // A wrong PIN clears the entered digits, so the next four taps make a fresh entry.
        assertEquals("", check.pinLockView.pin);
        tap(check.pinLockView, "2580");
        assertEquals(AlternativeActivity.class.getName(), next(check).getComponent().getClassName());
    }

    @Test
    public void currentTimeIsStoredAndAcceptedAsPin() {
        CurrentTimeActivity store = start(CurrentTimeActivity.class);
        // The key and the expected field are picked by the same 24-hour setting that the screen
        // uses to choose what it stores.
        boolean clock24 = DateFormat.is24HourFormat(store);
        assertEquals(clock24 ? store.time24Format : store.time12Format,
                prefs("CurrentTime").getString(clock24 ? "24Format" : "12Format", ""));
        store.btnOkay.performClick();
        assertEquals(TempActivity.class.getName(), next(store).getComponent().getClassName());
        CurrentTimeActivity cancel = start(CurrentTimeActivity.class);
        // Cancel empties the whole "CurrentTime" file, including what the earlier screen stored,
        // and closes the screen.
        cancel.btnCancel.performClick();
        assertTrue(prefs("CurrentTime").getAll().isEmpty());
        assertTrue(cancel.isFinishing());

        SetCurrentTimeActivity time = start(SetCurrentTimeActivity.class);
        // Taps whichever of "0000" and "0001" differs from the stored 12-hour time, so the first
        // try is always wrong.
        tap(time.pinLockView, time.time12Format.equals("0000") ? "0001" : "0000");
        assertEquals(time.getString(R.string.pinlock_wrongpin), time.messageText.getText().toString());
        // "hhmm" gives a two-digit 12-hour hour and minutes; for example 3:07 pm becomes "0307".
        String now = new SimpleDateFormat("hhmm", Locale.getDefault()).format(new Date());
        // "2400" is a value "hhmm" never produces, so the match that follows can only come from
        // the time read at the moment of the tap.
        time.time12Format = time.time24Format = "2400"; // read when the screen opened, minutes before
        tap(time.pinLockView, now);
        assertEquals(CurrentTimeActivity.class.getName(), next(time).getComponent().getClassName());
    }
}
