/*
 * Finishes time-lock setup. It shows a success toast only when both the 12- and 24-hour time
 * strings are stored. Then it opens HomeActivity or TempActivity depending on the activity's
 * checkClick, and finishes the current screen.
 */
package app.lock.time;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.telmelio.voicescreenlock.Activity.HomeActivity;
import com.telmelio.voicescreenlock.Activity.TempActivity;
import com.telmelio.voicescreenlock.CurrentTime.CurrentTimeActivity;

public class CurrentTimeDoneListener implements View.OnClickListener
{
	public final CurrentTimeActivity activity;

	public CurrentTimeDoneListener(CurrentTimeActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void onClick(View view)
	{
		SharedPreferences sp=activity.getSharedPreferences("CurrentTime",Context.MODE_PRIVATE);
		String string12Format=sp.getString("12Format","");
		String string24Format=sp.getString("24Format","");
		// Both formats must be non-empty for this toast, but the navigation below runs either way.
		if ((!string12Format.equals(""))&&(!string24Format.equals("")))
			Toast.makeText(activity.getApplicationContext(),"Successfully Set Password!!!",Toast.LENGTH_SHORT).show();
		// Only checkClick equal to 1 goes to HomeActivity; any other value, such as 0, goes to
		// TempActivity with its own toast.
		if(activity.checkClick==1){
			activity.startActivity(new Intent(activity.getApplicationContext(),HomeActivity.class));
		}else{
			activity.startActivity(new Intent(activity, TempActivity.class));
			Toast.makeText(activity, "Successfully Set Time Lock!!!!", Toast.LENGTH_SHORT).show();
		}
		// Finished on both paths, so the time screen is not left behind the next screen.
		activity.finish();
	}

}
