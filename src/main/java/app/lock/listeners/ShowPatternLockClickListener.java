/*
 * Shows the pattern lock as a full-screen overlay window when a pattern is saved. It first resets
 * "checkPin" in MyPref and registers a screen on/off LockReceiver once per activity. It then
 * inflates a themed layout chosen by the "Theme" preference, adds it through the window manager,
 * wires the status text and back image, loads the saved pattern into lockText, and attaches
 * PatternPasswordListener to check what is drawn. The view, window manager and params are stored
 * on ScreenLockActivity so other listeners can remove the overlay later.
 */
package app.lock.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telmelio.voicescreenlock.Activity.ScreenLockActivity;
import com.telmelio.voicescreenlock.Other.LockReceiver;
import com.telmelio.voicescreenlock.R;
import com.reginald.patternlockview.PatternLockView;

public class ShowPatternLockClickListener implements View.OnClickListener {

    public final ScreenLockActivity activity;

    public ShowPatternLockClickListener(ScreenLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // apply() persists asynchronously, but the in-memory preferences show checkPin as 0 at
        // once.
        final SharedPreferences.Editor editor = activity.context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
        editor.putInt("checkPin", 0);
        editor.apply();
        LockReceiver mylockreceiver = new LockReceiver();
        final IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        myIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // A receiver is built on every click but registered only while activity.lockReceiver is
        // null, so repeated clicks never register a second one.
        if (activity.lockReceiver == null) {
            activity.lockReceiver = mylockreceiver;
            activity.registerReceiver(mylockreceiver, myIntentFilter);
        }

        // With no saved pattern, the click does nothing beyond the preference and receiver setup.
        if (!activity.getSharedPreferences("PATTERN", Context.MODE_PRIVATE).getString("password", "").equals("")) {
            // From API 26, overlay windows must use TYPE_APPLICATION_OVERLAY; older releases use
            // TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                activity.patternWindowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            else
                activity.patternWindowType = WindowManager.LayoutParams.TYPE_PHONE;
            activity.patternWindowManager = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE));
            // MATCH_PARENT in both directions with FLAG_FULLSCREEN makes the overlay cover the
            // whole screen, and TRANSLUCENT allows transparent pixels in the layout.
            activity.patternLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    activity.patternWindowType, WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT);

            // Theme values 0 to 10 each pick one layout; for example, 3 gives the jungle layout.
            // The default of -1, used when the preference is absent, or any other value leaves
            // patternView null so the plain layout below is used.
            switch (activity.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getInt("Theme", -1)) {
                case 0:
                    activity.patternView = LayoutInflater.from(activity.context).inflate(R.layout.candy_theme_pattern, null);
                    break;
                case 1:
                    activity.patternView = LayoutInflater.from(activity.context).inflate(R.layout.holloween_theme_pattern, null);
                    break;
                case 2:
                    activity.patternView = LayoutInflater.from(activity.context).inflate(R.layout.honey_theme_pattern, null);
                    break;
                case 3:
                    activity.patternView = LayoutInflater.from(activity.context).inflate(R.layout.jungle_theme_pattern, null);
                    break;
                case 4:
                    activity.patternView = LayoutInflater.from(activity.context).inflate(R.layout.love_theme_pattern, null);
                    break;
                case 5:

                    activity.patternView = LayoutInflater.from(activity.context).inflate(R.layout.neon_theme_pattern, null);
                    break;
                case 6:
                    activity.patternView = LayoutInflater.from(activity.context).inflate(R.layout.orange_theme_pattern, null);
                    break;
                case 7:
                    activity.patternView = LayoutInflater.from(activity.context).inflate(R.layout.rainbow_theme_pattern, null);
                    break;
                case 8:
                    activity.patternView = LayoutInflater.from(activity.context).inflate(R.layout.scifi_theme_pattern, null);
                    break;
                case 9:
                    activity.patternView = LayoutInflater.from(activity.context).inflate(R.layout.snow_theme_pattern, null);
                    break;
                case 10:
                    activity.patternView = LayoutInflater.from(activity.context).inflate(R.layout.space_theme_pattern, null);
                    break;
                default:
                    activity.patternView = null;
                    break;
            }
            // The plain activity_pattern_password layout is inflated only when no theme matched.
            // An inflate failure is just printed.
            if (activity.patternView == null)
                try {
                    activity.patternView = LayoutInflater.from(activity.context).inflate(R.layout.activity_pattern_password, null);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            activity.patternWindowManager.addView(activity.patternView, activity.patternLayoutParams);

            // Every layout used here must contain lock_view_circle, textPassword and mBack, or
            // these lookups return null and the calls on them below throw.
            activity.patternLockView = activity.patternView.findViewById(R.id.lock_view_circle);
            activity.statusText = activity.patternView.findViewById(R.id.textPassword);
            ImageView settingOptionImg = activity.patternView.findViewById(R.id.mBack);
            settingOptionImg.setVisibility(View.VISIBLE);
            activity.statusText.setText("Draw Your Pattern");
            // lockText holds the raw saved value, including any "Password{ ... }" wrapper.
            // PatternPasswordListener strips that wrapper before it compares.
            activity.lockText = activity.getSharedPreferences("PATTERN", Context.MODE_PRIVATE).getString("password", "");

            // Pattern checking happens in PatternPasswordListener, while the back image only
            // removes this overlay.
            PatternLockView.CallBack patternLockViewListener = new PatternPasswordListener(activity);
            activity.patternLockView.setCallBack(patternLockViewListener);
            settingOptionImg.setOnClickListener(new RemovePatternViewClickListener(activity));
        }

    }
}
