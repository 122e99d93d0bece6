/*
 * Ad-close callback that starts the caller-built intent from the AlternativeActivity. Navigation
 * waits until the ad is dismissed, and the intent is passed on unchanged.
 */
package app.lock.listeners;

import android.content.Intent;

import com.telmelio.voicescreenlock.Activity.AlternativeActivity;

import app.ads.sdk.AdCloseListener;

public class StartActivityAction implements AdCloseListener {

    public final AlternativeActivity activity;
    public final Intent intent;

    public StartActivityAction(AlternativeActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(intent);
    }
}
