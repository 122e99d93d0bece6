/*
 * Saves a security question and its answer, then shows an interstitial ad and moves on to
 * AlternativeActivity once the ad closes.
 */
package app.lock.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.telmelio.voicescreenlock.Activity.AlternativeActivity;
import com.telmelio.voicescreenlock.Activity.SecurityQuestionActivity;
import com.telmelio.voicescreenlock.R;

import app.ads.sdk.AdCloseListener;
import app.adsdk.core.AdManager;

public class SecurityAnswerSaveListener implements View.OnClickListener
{

	public final SecurityQuestionActivity activity;

	public SecurityAnswerSaveListener(SecurityQuestionActivity activity)
	{
		this.activity=activity;
	}


	@Override
	public void onClick(View view)
	{
		String pass = activity.answerInput.getText().toString();
		String question = activity.questionSpinner.getSelectedItem().toString();


		Log.e("@#E", "SecurityQuestionActivity-> spin   "+question);
		// Only an empty answer is rejected; an answer made of spaces is saved.
		if (pass.equals("")) {
			Toast.makeText(activity, "Please enter answer...", Toast.LENGTH_SHORT).show();
		} else {
			SharedPreferences.Editor editor = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
			// The answer is stored under "password", next to its question in "mypref", where
			// ForgetPasswordOpenListener reads both back.
			editor.putString("password", pass);
			editor.putString("question", question);
			editor.apply();
			// Show an ad first, then continue to the alternative screen
			AdManager.getInstance(activity).showInterstitial(R.mipmap.ad_ic_launcher, activity, new AdCloseListener() {
					@Override
					public void onAdClosed() {
						Intent h = new Intent(activity.getApplicationContext(), AlternativeActivity.class);
						// CLEAR_TOP removes any activities above an existing AlternativeActivity,
						// and finish removes this screen as well.
						h.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(h);
						activity.finish();
					}
				}, "", AdManager.defaultMode);
		}

	}
}
