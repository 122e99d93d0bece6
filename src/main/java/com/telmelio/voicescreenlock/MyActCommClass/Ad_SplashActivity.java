package com.telmelio.voicescreenlock.MyActCommClass;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telmelio.voicescreenlock.Activity.HomeActivity;

/**
 * The launcher: the policy screen until the policy is accepted ("ForPrivacyScreen"/"privacy"),
 * home after that.
 */
public class Ad_SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean accepted = getSharedPreferences("ForPrivacyScreen", MODE_PRIVATE).getBoolean("privacy", false);
        startActivity(new Intent(this, accepted ? HomeActivity.class : Ad_PrivacyActivity.class));
        finish();
    }
}
