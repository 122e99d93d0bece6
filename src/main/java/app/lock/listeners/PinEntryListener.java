/*
 * Handles a completed PIN in one of two modes, chosen by activity.settingPin. In set mode the
 * first entry is kept in firstPin and the second must match it; then its SHA-256 hash is stored
 * under "pin" and the activity finishes with RESULT_OK. In unlock mode the hash of the entry is
 * compared with the stored one. A match removes both overlays and ends the task, while a mismatch
 * vibrates, shakes and resets the panel. ShowPinLockClickListener prepares the views and
 * settingPin before this runs.
 */
package app.lock.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.telmelio.voicescreenlock.Activity.ScreenLockActivity;
import com.telmelio.voicescreenlock.R;

import app.crypto.Sha256Hasher;
import app.pinlock.PinInputListener;

public class PinEntryListener implements PinInputListener {
    public final ScreenLockActivity activity;

    public PinEntryListener(ScreenLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPinChanged(int pinCharactersEnteredCount, String pin) {

    }

    @Override
    public void onPinComplete(String pin) {

        if (activity.settingPin) {
            // An empty firstPin marks the first entry. A mismatch on the second entry resets it to
            // empty, so the user starts over with a new first PIN.
            if (!activity.firstPin.equals("")) {
                if (pin.equals(activity.firstPin)) {
                    // Only the hash is written, so unlock mode must hash the input before it
                    // compares.
                    activity.getSharedPreferences("pinLock", Context.MODE_PRIVATE).edit().putString("pin", Sha256Hasher.hash(pin)).apply();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    activity.shakePinPanel();
                    activity.pinMessageText.setText(activity.getString(R.string.pinlock_tryagain));
                    activity.pinLockPanel.resetPin();
                    activity.firstPin = "";
                }
            } else {
                activity.firstPin = pin;
                activity.pinMessageText.setText(activity.getString(R.string.pinlock_secondPin));
                activity.pinLockPanel.resetPin();
            }
        } else {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("PREFSS", Context.MODE_PRIVATE);
            String constCheckStr = sharedPreferences.getString("RecoveryClick", "");
            if (Sha256Hasher.hash(pin).equals(activity.getSharedPreferences("pinLock", Context.MODE_PRIVATE).getString("pin", ""))) {
                // RESULT_OK is set only when the RecoveryClick flag is absent. Either way, a match
                // falls through to remove the overlays.
                if (!constCheckStr.equals("RecoveryClick")) {
                    activity.setResult(Activity.RESULT_OK);
                }
            } else {
                Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                //deprecated in API 26
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    v.vibrate(500);
                }
                activity.shakePinPanel();
                activity.pinMessageText.setText(activity.getString(R.string.pinlock_wrongpin));
                activity.pinLockPanel.resetPin();
                // Returning here keeps the PIN panel on screen for another try.
                return;
            }
            // The PIN panel is removed before the main view. Both must be attached or removeView
            // throws.
            activity.pinPanelWindowManager.removeView(activity.pinPanelView);
            activity.mainWindowManager.removeView(activity.mainView);
            activity.finishAndRemoveTask();
        }
    }

    @Override
    public void onPinCleared() {

    }
}
