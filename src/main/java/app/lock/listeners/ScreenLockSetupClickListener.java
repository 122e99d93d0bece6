/*
 * Opens the PIN lock through activity.showPinLock when a time password is stored in the
 * "CurrentTime" preferences. Otherwise it makes the shared static time button unclickable.
 */
package app.lock.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.telmelio.voicescreenlock.Activity.ScreenLockActivity;

public class ScreenLockSetupClickListener implements View.OnClickListener
{

	public final ScreenLockActivity activity;

	public ScreenLockSetupClickListener(ScreenLockActivity activity)
	{
		this.activity=activity;
	}


	@Override
	public final void onClick(View view)
	{
		SharedPreferences sp = activity.getSharedPreferences("CurrentTime", Context.MODE_PRIVATE);
		String string24Format = sp.getString("24Format", "");
		String string12Format = sp.getString("12Format", "");
		// The time button only works once a time password has been saved
		if (!string24Format.equals("") || !string12Format.equals("")) {
			// timeButton is static on ScreenLockActivity, so this setting applies to whichever
			// screen currently holds that button.
			ScreenLockActivity.timeButton.setClickable(true);
			activity.showPinLock();
		} else {
			ScreenLockActivity.timeButton.setClickable(false);
		}
	}
}
