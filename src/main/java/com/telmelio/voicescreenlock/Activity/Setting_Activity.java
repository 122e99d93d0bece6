/*
 * Shows the settings screen: a native ad, a button that opens the system security settings, and an
 * on/off switch for the date/time display. That switch's state lives in AdsPreferences under
 * "date_time_show", and the two icons are redrawn on every change. The back-press interstitial is
 * loaded on each resume so it can be shown on back press, and the activity only finishes from that
 * ad's close callback.
 */
package com.telmelio.voicescreenlock.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.telmelio.voicescreenlock.R;
import com.personal.adsdk.Globals;

import app.main.AdsPreferences;
import app.ads.sdk.AdCloseListener;
import app.adsdk.core.AdManager;
import app.ads.sdk.BackAdsManager;

public class Setting_Activity extends AppCompatActivity {

    public ImageView disableSystemButton,dateSelectIcon,dateTimeIcon;
    public  AdsPreferences prefHelper;

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly. finish() runs in onAdClosed, so the screen
        // stays open until the ad manager calls the listener.
        BackAdsManager.getInstance(Setting_Activity.this).showBackInterstitial(R.mipmap.ad_ic_launcher, Setting_Activity.this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                Setting_Activity.this.finish();
            }
        }, "", AdManager.backInterstitialType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Globals.showAnimatedHeader(this, findViewById(R.id.rl_anim_header), View.GONE);

        // Fills native_container with a native ad using the third entry of AdManager.nativeIds.
        // ThemesActivity uses the same call and slot.
        AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.nativeIds[2], "");

        // This must be created before the flag is read below, since both the first draw and the
        // click handler go through prefHelper.
        prefHelper = new AdsPreferences(Setting_Activity.this);

        disableSystemButton = findViewById(R.id.ln_disable_system);
        dateSelectIcon = findViewById(R.id.iv_date_select);
        dateTimeIcon = findViewById(R.id.ln_date_time);
        disableSystemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the platform's security settings screen; nothing is read back from it.
                startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
            }
        });

        // The first draw mirrors the saved flag. When the date/time is shown, the selected check
        // and the "disable" image are used; otherwise the unselected check and the plain image are
        // used.
        if(prefHelper.isDateTimeShown()){
            dateSelectIcon.setBackgroundResource(R.drawable.ic_stg_select);
            dateTimeIcon.setImageResource(R.drawable.disable_datetime);

        }else{
            dateSelectIcon.setBackgroundResource(R.drawable.ic_stg_unselect);
            dateTimeIcon.setImageResource(R.drawable.datetime);
        }

        dateTimeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click flips the flag by writing the opposite boolean through prefHelper's
                // shared editor, then redraws with the same icon pairs as onCreate. apply() saves
                // in the background.
                if(prefHelper.isDateTimeShown()){
                    prefHelper.editor.putBoolean("date_time_show",false).apply();
                    dateSelectIcon.setBackgroundResource(R.drawable.ic_stg_unselect);
                    dateTimeIcon.setImageResource(R.drawable.datetime);
                }else{
                    prefHelper.editor.putBoolean("date_time_show",true).apply();
                    dateSelectIcon.setBackgroundResource(R.drawable.ic_stg_select);
                    dateTimeIcon.setImageResource(R.drawable.disable_datetime);
                }

            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the back interstitial, with the third interstitial id, on every resume so
        // onBackPressed has a fresh ad to show.
        BackAdsManager.getInstance(Setting_Activity.this).loadBackInterstitial(Setting_Activity.this, AdManager.interstitialIds[2], "");

    }

}
