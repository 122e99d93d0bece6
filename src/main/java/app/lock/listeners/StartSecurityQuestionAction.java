/*
 * After an ad is dismissed, starts SecurityQuestionActivity with an explicit intent whose context
 * is HomeActivity itself. A new intent with no extras is built on each call.
 */
package app.lock.listeners;

import android.content.Intent;

import com.telmelio.voicescreenlock.Activity.HomeActivity;
import com.telmelio.voicescreenlock.Activity.SecurityQuestionActivity;

import app.ads.sdk.AdCloseListener;

public class StartSecurityQuestionAction implements AdCloseListener {

    public final HomeActivity activity;

    public StartSecurityQuestionAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Intent securityQuestionIntent = new Intent(activity, SecurityQuestionActivity.class);
        activity.startActivity(securityQuestionIntent);
    }
}
