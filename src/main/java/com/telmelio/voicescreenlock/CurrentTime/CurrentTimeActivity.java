/*
 * Records the current time of day when the time-PIN screen is passed and shows a confirmation
 * screen with a native ad. On create it stores the time captured when this activity object was
 * built, under a key picked from the device's clock setting, and hands cancel and done taps to
 * listener classes that receive this activity. Back empties the whole CurrentTime store and leaves
 * only once the back interstitial's close callback runs; every resume loads that interstitial
 * again.
 */
package com.telmelio.voicescreenlock.CurrentTime;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ads.sdk.AdCloseListener;
import app.adsdk.core.AdManager;
import app.ads.sdk.BackAdsManager;
import app.main.FullscreenActivity;
import app.lock.time.CurrentTimeCancelListener;
import app.lock.time.CurrentTimeDoneListener;

import com.telmelio.voicescreenlock.R;
import com.personal.adsdk.Globals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("WrongConstant")
public class CurrentTimeActivity extends FullscreenActivity {
    /**
     * Both formats are read once, when the activity instance is created, not when a button is
     * tapped. At 14:05 this is "1405" and the 12-hour field below is "0205".
     */
    public String time24Format = new SimpleDateFormat("HHmm", Locale.getDefault()).format(new Date());
    public String time12Format = new SimpleDateFormat("hhmm", Locale.getDefault()).format(new Date());

    public LinearLayout btnCancel;
    public LinearLayout btnOkay;
    public int checkClick;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_time);

        AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.nativeIds[2],"");
        Globals.showAnimatedHeader(this, findViewById(R.id.rl_anim_header), View.GONE);

        //Reference of our preferences
        SharedPreferences sp3 = getSharedPreferences("mypref", MODE_PRIVATE);

        checkClick = sp3.getInt("checkclick",0);
        SharedPreferences.Editor enterTime = getSharedPreferences("CurrentTime", MODE_PRIVATE).edit();

        btnCancel = findViewById(R.id.btn_cancel1);
        btnOkay = findViewById(R.id.btn_okay);

        // Only one key is written per launch: "24Format" on a 24-hour device clock, "12Format"
        // otherwise. The other key keeps whatever an earlier run left, since nothing here removes
        // it.
        boolean is24HourFormat = DateFormat.is24HourFormat(this);
        if (is24HourFormat) {
            enterTime.putString("24Format", "" + time24Format);
            Log.d("Time:","Put Current time:" + time24Format);
        } else {
            enterTime.putString("12Format", "" + time12Format);
        }

        // apply() updates the in-memory preferences at once and writes to disk in the background.
        enterTime.apply();

        btnCancel.setOnClickListener(new CurrentTimeCancelListener(this));
        btnOkay.setOnClickListener(new CurrentTimeDoneListener(this));
    }

    @Override
    public void onBackPressed() {
        SharedPreferences.Editor enterTime;
        enterTime = getSharedPreferences("CurrentTime", MODE_PRIVATE).edit();
        // Clears both format keys with a synchronous commit() before the ad is shown, so the
        // stored time is gone even if the ad callback never runs.
        enterTime.clear();
        enterTime.commit();
        // This screen finishes only from the ad-close callback, not directly on back.
        BackAdsManager.getInstance(this).showBackInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        },"", AdManager.adIdSecondary);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume so a back interstitial is available for the next back press.
        BackAdsManager.getInstance(this).loadBackInterstitial(this, AdManager.bannerIds[2],"");
    }
}
