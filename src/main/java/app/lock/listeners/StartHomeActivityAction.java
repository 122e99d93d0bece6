package app.lock.listeners;

import android.content.Intent;

import com.telmelio.voicescreenlock.Activity.HomeActivity;

import d.h.a.k0;

public class StartHomeActivityAction implements k0 {

    public final HomeActivity activity;
    public final Intent intent;

    public StartHomeActivityAction(HomeActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void a() {
        activity.startActivity(intent);
    }
}
