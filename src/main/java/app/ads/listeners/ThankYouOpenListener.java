/*
 * Closes a dialog, starts the thank-you screen as a fresh task and finishes the exit splash.
 */
package app.ads.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.telmelio.voicescreenlock.MyActCommClass.Ad_ExitSplashActivity;
import com.telmelio.voicescreenlock.MyActCommClass.Ad_ThankYouActivity;

public class ThankYouOpenListener implements View.OnClickListener {

    public final Ad_ExitSplashActivity activity;

    public final Dialog dialog;

    public ThankYouOpenListener(Ad_ExitSplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent in = new Intent(activity, Ad_ThankYouActivity.class);
        // NEW_TASK with CLEAR_TASK removes the task's existing activities, so the thank-you screen
        // becomes the only one left in it.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(in);
        // Finishing as well ensures the exit splash is closed even though the task is being
        // cleared.
        activity.finish();
    }

}
