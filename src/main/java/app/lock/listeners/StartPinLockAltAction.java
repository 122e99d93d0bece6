/*
 * When the ad closes, builds a fresh explicit intent for PinLockActivity using the application
 * context and starts it from HomeActivity. No extras are attached.
 */
package app.lock.listeners;

import android.content.Intent;

import com.telmelio.voicescreenlock.Activity.HomeActivity;
import com.telmelio.voicescreenlock.PinLock.PinLockActivity;

import app.ads.sdk.AdCloseListener;

public class StartPinLockAltAction implements AdCloseListener {

    public final HomeActivity activity;

    public StartPinLockAltAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Intent pinIntent = new Intent(activity.getApplicationContext(), PinLockActivity.class);
        activity.startActivity(pinIntent);
    }
}
