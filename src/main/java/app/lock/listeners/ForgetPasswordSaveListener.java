/*
 * Forwards a save click on the forget-password overlay to
 * ScreenLockActivity.onForgetPasswordSaveClick, passing the clicked view along.
 */
package app.lock.listeners;

import android.view.View;

import com.telmelio.voicescreenlock.Activity.ScreenLockActivity;

public class ForgetPasswordSaveListener implements View.OnClickListener {

    public final ScreenLockActivity activity;

    public ForgetPasswordSaveListener(ScreenLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onForgetPasswordSaveClick(view);
    }


}
