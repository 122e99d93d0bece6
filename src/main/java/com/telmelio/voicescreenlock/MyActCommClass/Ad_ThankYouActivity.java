/*
 * Shows a full-screen thank-you page with the native ad at index 3, and leaves the app through
 * ExitHelper when BACK is pressed.
 */
package com.telmelio.voicescreenlock.MyActCommClass;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.telmelio.voicescreenlock.R;

import app.adsdk.core.AdManager;

public class Ad_ThankYouActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        ExitHelper.exitApp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_thank_you);
        // The flag is added after setContentView and hides the status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container),"EFEBEB","3",AdManager.nativeIds[3],"");

    }

}
