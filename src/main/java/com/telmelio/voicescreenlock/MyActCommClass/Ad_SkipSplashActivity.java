package com.telmelio.voicescreenlock.MyActCommClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telmelio.voicescreenlock.R;

/**
 * The more-apps grid shown before the start screen, filled by AdBroadcastReceiver like
 * Ad_MoreActivity's, with a start button that goes on to the start screen.
 */
public class Ad_SkipSplashActivity extends Ad_MoreActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View start = findViewById(R.id.startBtn);
        start.setVisibility(View.VISIBLE);
        start.setOnClickListener(v -> {
            startActivity(new Intent(this, Ad_StartActivity.class));
            finish();
        });
    }
}
