/*
 * Routing screen with no layout: opens CreatePatternActivity when no pattern is saved under
 * "PATTERN"/"password", otherwise InputPatternActivity, then closes at once.
 */
package com.telmelio.voicescreenlock.PatternLock;

import android.content.Intent;
import android.os.Bundle;

import app.main.FullscreenActivity;

public class PatternLockActivity extends FullscreenActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String savedPattern = getSharedPreferences("PATTERN", MODE_PRIVATE).getString("password", "");
        // Only the empty string, which is also the value when the key is missing, counts as no
        // pattern.
        startActivity(savedPattern.equals("") ? new Intent(getApplicationContext(), CreatePatternActivity.class) :
                new Intent(getApplicationContext(), InputPatternActivity.class));
        finish();
    }
}
