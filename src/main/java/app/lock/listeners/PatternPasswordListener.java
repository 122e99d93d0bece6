/*
 * Checks a drawn pattern against the saved one for the overlay lock screen. On a match it removes
 * the main and pattern overlay views and ends the activity's task. On a mismatch it shows a toast,
 * vibrates for 500 ms, shakes the pattern view and sets the status text.
 * ShowPatternLockClickListener fills lockText, the pattern view and its window manager before it
 * sets this callback.
 */
package app.lock.listeners;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.Toast;

import com.telmelio.voicescreenlock.Activity.ScreenLockActivity;
import com.reginald.patternlockview.PatternLockView;

public class PatternPasswordListener implements PatternLockView.CallBack {

    public final ScreenLockActivity activity;

    public PatternPasswordListener(ScreenLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int a(PatternLockView.Password pass) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("PREFSS", Context.MODE_PRIVATE);
        String value = sharedPreferences.getString("RecoveryClick", "");

        // Strips every "Password{ " and " }" from the stored text before comparing it with pass.b,
        // so "Password{ abc }" is compared as "abc".
        if (pass.b.equals(activity.lockText.replace("Password{ ", "").replace(" }", ""))) {
            // With the RecoveryClick flag set, both views are removed with plain removeView and no
            // guard. Otherwise the branch below checks for null first and catches any exception.
            if (value.equals("RecoveryClick")) {
                activity.mainWindowManager.removeView(activity.mainView);
                activity.patternWindowManager.removeView(activity.patternView);
                activity.finishAndRemoveTask();
            } else {
                try {
                    // If mainView or mainWindowManager is null, nothing is removed and the
                    // activity stays open.
                    if (activity.mainView != null && activity.mainWindowManager != null) {
                        activity.mainWindowManager.removeViewImmediate(activity.mainView);
                        activity.patternWindowManager.removeView(activity.patternView);
                        activity.finishAndRemoveTask();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {

            Toast.makeText(activity.context, "Wrong Password", Toast.LENGTH_SHORT).show();

            Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

            // VibrationEffect is only available on Android 26+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //deprecated in API 26
                v.vibrate(500);
            }

            // custom shake animation
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.patternLockView, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
            // The keyframes swing to ±25, then ±15 and ±6, and settle at 0 over 1000 ms, which
            // gives a damped shake.
            objectAnimator.setDuration(1000);
            objectAnimator.start();

            activity.statusText.setText("Wrong Password");
        }

        // Returns 0 on every path, whether the pattern matched or not.
        return 0;
    }
}
