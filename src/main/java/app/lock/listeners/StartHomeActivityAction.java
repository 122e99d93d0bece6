/*
 * When an ad is closed, starts the intent supplied at construction from HomeActivity. Navigation
 * is deferred until dismissal, and the intent is used as given.
 */
package app.lock.listeners;

import android.content.Intent;

import com.telmelio.voicescreenlock.Activity.HomeActivity;

import app.ads.sdk.AdCloseListener;

public class StartHomeActivityAction implements AdCloseListener {

    public final HomeActivity activity;
    public final Intent intent;

    public StartHomeActivityAction(HomeActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(intent);
    }
}
