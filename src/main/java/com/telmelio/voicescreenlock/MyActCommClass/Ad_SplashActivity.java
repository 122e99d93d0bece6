package com.telmelio.voicescreenlock.MyActCommClass;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.adsdk.core.AdManager;

/**
 * The launcher: the policy screen until the policy is accepted ("ForPrivacyScreen"/"privacy");
 * after that, the screen that the policy screen's own routing picks from the ad config.
 */
public class Ad_SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSharedPreferences("ForPrivacyScreen", MODE_PRIVATE).getBoolean("privacy", false)) {
            AdManager.getInstance(this);
            Ad_PrivacyActivity.openNextScreen(this);
        } else {
            startActivity(new Intent(this, Ad_PrivacyActivity.class));
            finish();
        }
    }
}
