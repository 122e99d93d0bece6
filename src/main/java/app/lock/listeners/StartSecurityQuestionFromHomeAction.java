package app.lock.listeners;

import android.content.Intent;

import com.telmelio.voicescreenlock.Activity.HomeActivity;
import com.telmelio.voicescreenlock.Activity.SecurityQuestionActivity;

import d.h.a.k0;

public class StartSecurityQuestionFromHomeAction implements k0 {

    public final HomeActivity activity;

    public StartSecurityQuestionFromHomeAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Intent securityQuestionIntent = new Intent(activity, SecurityQuestionActivity.class);
        activity.startActivity(securityQuestionIntent);
    }
}
