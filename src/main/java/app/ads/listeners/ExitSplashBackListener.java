/*
 * Makes a button act like the system back action on the exit splash by calling the activity's
 * onBackPressed.
 */
package app.ads.listeners;

import android.view.View;

import com.telmelio.voicescreenlock.MyActCommClass.Ad_ExitSplashActivity;

public class ExitSplashBackListener implements View.OnClickListener {

    public final Ad_ExitSplashActivity activity;

    public ExitSplashBackListener(Ad_ExitSplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }

}
