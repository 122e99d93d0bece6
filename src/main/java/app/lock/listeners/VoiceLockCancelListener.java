/*
 * Cancels voice-password setup: shows a toast, resets the prompt text, wipes the "PREFS"
 * preferences and closes the dialog.
 */
package app.lock.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.telmelio.voicescreenlock.Activity.TempActivity;

public class VoiceLockCancelListener implements View.OnClickListener
{

	public final TempActivity activity;
	public final Dialog dialog;

	public VoiceLockCancelListener(TempActivity activity, Dialog dialog)
	{
		this.activity=activity;
		this.dialog=dialog;
	}


	@Override
	public void onClick(View view)
	{
		Toast.makeText(activity.getApplicationContext(), "You clicked on Cancel", Toast.LENGTH_SHORT).show();
		SharedPreferences.Editor e1 = activity.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit();
		activity.speechText.setText("Tap Mic and Speak");
		// clear removes every key in "PREFS", including VoicePassword, so VoiceLockConfirmListener
		// then finds no password.
		e1.clear();
		e1.apply();
		dialog.dismiss();
	}
}
