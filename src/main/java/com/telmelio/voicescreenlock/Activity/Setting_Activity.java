package com.telmelio.voicescreenlock.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import c.b.c.k_2;

import com.telmelio.voicescreenlock.R;
import com.personal.adsdk.Globals;

import app.main.AdsPreferences;
import ads.sdk.core.AdCloseListener;
import ads.sdk.core.NativeAdManager;
import ads.sdk.core.InterstitialAdManager;

public class Setting_Activity extends k_2 {

    public ImageView disableSystemButton,dateSelectIcon,dateTimeIcon;
    public  AdsPreferences prefHelper;

    @Override
    public void onBackPressed() {
        // Back press goes through the interstitial, and the activity finishes only inside
        // onAdClosed, so that callback is what actually leaves this screen.
        InterstitialAdManager.getInstance(Setting_Activity.this).showInterstitial(R.mipmap.ad_ic_launcher, Setting_Activity.this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                Setting_Activity.this.finish();
            }
        }, "", NativeAdManager.defaultAdMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Globals.showAnimatedHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 8);

        NativeAdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", NativeAdManager.nativeAdIds[2], "");

        prefHelper = new AdsPreferences(Setting_Activity.this);

        disableSystemButton = findViewById(R.id.ln_disable_system);
        dateSelectIcon = findViewById(R.id.iv_date_select);
        dateTimeIcon = findViewById(R.id.ln_date_time);
        disableSystemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
            }
        });

        // The two icons mirror the date_time_show flag. The selected marker always pairs with the
        // disable_datetime image, and the unselected marker with datetime. Both click branches
        // below keep the same pairing.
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
                // Each tap reads the current flag and writes its opposite, then redraws both icons
                // to match the new value.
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
        // An interstitial is requested on every resume so one is ready for the next back press. It
        // uses slot 2, the same index as the native ad in onCreate.
        InterstitialAdManager.getInstance(Setting_Activity.this).loadInterstitial(Setting_Activity.this, NativeAdManager.interstitialAdIds[2], "");

    }

}
