/*
 * Cancels time-lock setup with a toast and the activity's onBackPressed.
 */
package app.lock.time;

import android.view.View;
import android.widget.Toast;

import com.telmelio.voicescreenlock.CurrentTime.CurrentTimeActivity;

public class CurrentTimeCancelListener implements View.OnClickListener
{

	public final CurrentTimeActivity activity;

	public CurrentTimeCancelListener(CurrentTimeActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onClick(View view)
	{
		Toast.makeText(activity.getApplicationContext(), "You clicked on Cancel", Toast.LENGTH_SHORT).show();
		activity.onBackPressed();
	}


}
