package app.lock.listeners;

import android.content.Intent;

import com.telmelio.voicescreenlock.Activity.HomeActivity;
import com.telmelio.voicescreenlock.PinLock.PinLockActivity;

import d.h.a.k0;

public class StartPinLockAltAction implements k0 {

    public final HomeActivity activity;

    public StartPinLockAltAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Intent timeIntent = new Intent(activity.getApplicationContext(), (Class<?>) PinLockActivity.class);
        activity.startActivity(timeIntent);
    }
}
