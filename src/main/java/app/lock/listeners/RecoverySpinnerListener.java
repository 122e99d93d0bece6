/*
 * Selection listener for the recovery question spinner whose callbacks do nothing; the constructor
 * does not keep the activity it receives.
 */
package app.lock.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.telmelio.voicescreenlock.Activity.ScreenLockActivity;

public class RecoverySpinnerListener implements AdapterView.OnItemSelectedListener
{

	public RecoverySpinnerListener(ScreenLockActivity activity)
	{
	}


	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}


}
