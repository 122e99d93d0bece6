/*
 * Passes a click straight to the activity's onForgetPasswordCancelClick with the clicked view. The
 * listener holds nothing but the activity reference.
 */
package app.lock.listeners;

import android.view.View;

import com.telmelio.voicescreenlock.Activity.ScreenLockActivity;

public class SetForgetPasswordClickListener implements View.OnClickListener {

    public final ScreenLockActivity activity;

    public SetForgetPasswordClickListener(ScreenLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onForgetPasswordCancelClick(view);
    }
}
