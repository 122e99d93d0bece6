/*
 * Opens the forget-password screen as a full-screen overlay window on top of ScreenLockActivity.
 * It works by writing into that activity's public fields: window manager, layout params, view,
 * spinner, answer input and the stored recovery data. It first resets the checkPin flag and
 * registers a LockReceiver for screen on/off, but only if none is registered yet. The overlay's
 * save and back controls are then wired to ForgetPasswordSaveListener and
 * SetForgetPasswordClickListener.
 */
package app.lock.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.telmelio.voicescreenlock.Activity.ScreenLockActivity;
import com.telmelio.voicescreenlock.Other.LockReceiver;
import com.telmelio.voicescreenlock.R;

public class ForgetPasswordOpenListener implements View.OnClickListener
{

	public final ScreenLockActivity activity;

	public ForgetPasswordOpenListener(ScreenLockActivity activity)
	{
		this.activity=activity;
	}


	@Override
	public final void onClick(View view)
	{
		// "MyPref" here and "mypref" below are separate preference files, because the names are
		// case-sensitive.
		SharedPreferences.Editor e = activity.context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
		e.putInt("checkPin", 0);
		e.apply();

		// A new receiver is built on every click, but it is kept and registered only when the
		// activity holds none, so repeated taps do not register twice.
		LockReceiver mReceiver = new LockReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		if (activity.lockReceiver == null) {
			activity.lockReceiver = mReceiver;
			activity.registerReceiver(mReceiver, filter);
		}

		// The forget-password screen is shown as an overlay window on top of the lock screen
		activity.forgetWindowType = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_PHONE :
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		// Adding a window of an overlay type needs the draw-over-other-apps permission; without it
		// addView throws.
		activity.forgetWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		activity.forgetLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, activity.forgetWindowType, WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT);
		activity.forgetView = LayoutInflater.from(activity.context).inflate(R.layout.activity_forget_password, null);
		// Each click adds one more overlay view, and forgetView keeps only the newest one.
		activity.forgetWindowManager.addView(activity.forgetView, activity.forgetLayoutParams);
		activity.questionSpinner = (Spinner) activity.forgetView.findViewById(R.id.RecoveryPassword);
		activity.questionSpinner.setOnItemSelectedListener(new RecoverySpinnerListener(activity));
		// The question choices come from the activity's securityQuestions list.
		ArrayAdapter adapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.securityQuestions);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.questionSpinner.setAdapter(adapter);
		activity.answerInput = (EditText) activity.forgetView.findViewById(R.id.editPassword);
		activity.lockContainer = (LinearLayout) activity.forgetView.findViewById(R.id.save);
		// These are the answer and question that SecurityAnswerSaveListener stored under the keys
		// "password" and "question". Both read as "" when nothing was saved.
		activity.storedPassword = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("password", "");
		activity.storedQuestion = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("question", "");
		// The save tap goes through ForgetPasswordSaveListener to the activity's
		// onForgetPasswordSaveClick.
		activity.lockContainer.setOnClickListener(new ForgetPasswordSaveListener(activity));
		ImageView backButton = (ImageView)activity.forgetView.findViewById(R.id.back);
		backButton.setOnClickListener(new SetForgetPasswordClickListener(activity));

	}
}
