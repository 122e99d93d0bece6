/*
 * On click, removes the PIN panel overlay from its window manager. The panel must already be
 * attached, as ShowPinLockClickListener leaves it, or removeView throws.
 */
package app.lock.listeners;

import android.view.View;

import com.telmelio.voicescreenlock.Activity.ScreenLockActivity;

public class ClearPinViewClickListener implements View.OnClickListener {

    public final ScreenLockActivity activity;

    public ClearPinViewClickListener(ScreenLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.pinPanelWindowManager.removeView(activity.pinPanelView);
    }
}
