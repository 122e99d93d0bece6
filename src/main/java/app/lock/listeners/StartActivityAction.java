package app.lock.listeners;

import android.content.Intent;

import com.telmelio.voicescreenlock.Activity.AlternativeActivity;

import d.h.a.k0;

public class StartActivityAction implements k0 {

    public final AlternativeActivity activity;
    public final Intent intent;

    public StartActivityAction(AlternativeActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void a() {
        activity.startActivity(intent);
    }
}
