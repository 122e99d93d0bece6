/*
 * Forwards a click to the ForgetPassword activity's checkAnswer, together with the clicked view.
 * All answer checking happens in that activity.
 */
package app.lock.listeners;

import android.view.View;

import com.telmelio.voicescreenlock.Activity.ForgetPassword;

public class ForgetPasswordClickListener implements View.OnClickListener {
    public final ForgetPassword activity;

    public ForgetPasswordClickListener(ForgetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkAnswer(view);
    }
}
