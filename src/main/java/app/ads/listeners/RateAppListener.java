/*
 * Closes a dialog and opens this app's store page through a market: URI built from the activity's
 * own package name, showing a toast when no app can handle that URI.
 */
package app.ads.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.telmelio.voicescreenlock.MyActCommClass.Ad_ExitSplashActivity;

public class RateAppListener implements View.OnClickListener {

    public final Ad_ExitSplashActivity activity;

    public final Dialog dialog;

    public RateAppListener(Ad_ExitSplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it closes even when the store launch fails.
        dialog.dismiss();
        Uri uri = Uri.parse("market://details?id="
                + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(),
                    "You don't have Google Play installed", Toast.LENGTH_LONG)
                    .show();
        }
    }
}
