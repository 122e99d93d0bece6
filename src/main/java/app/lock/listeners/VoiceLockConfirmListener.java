/*
 * Confirms voice-password setup. It loads VoicePassword from "PREFS" into the activity; an empty
 * value only triggers a toast. Otherwise it sets checkclick to 1 in "mypref" and hides the speech
 * animation. The dialog closes in both cases.
 */
package app.lock.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.telmelio.voicescreenlock.Activity.TempActivity;

public class VoiceLockConfirmListener implements View.OnClickListener
{

	public final TempActivity activity;
	public final Dialog dialog;

	public VoiceLockConfirmListener(TempActivity activity, Dialog dialog)
	{
		this.activity=activity;
		this.dialog=dialog;
	}


	@Override
	public void onClick(View view)
	{
		SharedPreferences sp = activity.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
		activity.voicePassword = sp.getString("VoicePassword", "");
		// "" is the default for a missing key, so this catches both an unsaved password and a
		// saved empty one.
		if (activity.voicePassword.equals("")) {
			Toast.makeText(activity.getApplicationContext(), "You have miss", Toast.LENGTH_SHORT).show();
		}
		else {
			SharedPreferences.Editor e = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
			// checkclick is written to "mypref", not to "PREFS", where the password itself is
			// kept.
			e.putInt("checkclick", 1);
			e.apply();
			Toast.makeText(activity.getApplicationContext(), "Successfully Set Voice Password...", Toast.LENGTH_SHORT).show();
			activity.speechAnimation.setVisibility(View.GONE);
		}
		dialog.dismiss();
	}

}
