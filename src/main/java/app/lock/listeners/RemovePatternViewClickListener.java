/*
 * On click, removes only the pattern overlay from its window manager and leaves the main view up.
 * The view must be attached or removeView throws.
 */
package app.lock.listeners;

import android.view.View;

import com.telmelio.voicescreenlock.Activity.ScreenLockActivity;

public class RemovePatternViewClickListener implements View.OnClickListener {
    public final ScreenLockActivity activity;

    public RemovePatternViewClickListener(ScreenLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.patternWindowManager.removeView(activity.patternView);
    }
}
