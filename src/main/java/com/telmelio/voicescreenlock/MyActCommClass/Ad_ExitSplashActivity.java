/*
 * Shows a full-screen exit splash with a native ad, a more-apps link, exit and home buttons, and a
 * three-column grid for an app list. Back either shows a non-cancelable exit dialog with thank-you
 * and rate buttons, when the exit-dialog switch is on, or starts the thank-you screen as a new
 * task and finishes. A connectivity receiver is registered in onResume and unregistered in
 * onPause, so it exists only while the screen is in the foreground. A RESULT_OK for request 1001
 * is passed on to this screen's caller.
 */
package com.telmelio.voicescreenlock.MyActCommClass;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmelio.voicescreenlock.R;

import app.adsdk.core.AdManager;
import app.adsdk.core.MoreApp;
import app.ads.listeners.AdBroadcastReceiver;
import app.ads.listeners.AdSecondaryListAdapter;
import app.ads.listeners.ExitSplashBackListener;
import app.ads.listeners.RateAppListener;
import app.ads.listeners.ThankYouOpenListener;

import java.util.ArrayList;

public class Ad_ExitSplashActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView exitBtn, moreAppsBtn;
    public RecyclerView appList;
    public AdSecondaryListAdapter adapter;
    public TextView noDataText;
    /**
     * Created anew in each onResume, and onPause unregisters that same instance, so the two
     * callbacks must stay paired.
     */
    public AdBroadcastReceiver networkReceiver;
    public ImageView btnHome;

    public ArrayList<MoreApp> apps;

    @Override
    public void onBackPressed() {
        if (AdManager.exitDialogEnabled.equalsIgnoreCase("on")) {
            // Uses a translucent full-screen style; because setCancelable(false) stops back and
            // outside taps from closing it, only the two button listeners, each given the dialog,
            // act on it.
            final Dialog dialog = new Dialog(Ad_ExitSplashActivity.this, android.R.style.Theme_Translucent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.ad_dialog_exit);
            dialog.setCancelable(false);
            Button thanksBtn = dialog.findViewById(R.id.thanksBtn);
            Button rateBtn = dialog.findViewById(R.id.rateBtn);

            thanksBtn.setOnClickListener(new ThankYouOpenListener(Ad_ExitSplashActivity.this, dialog));
            rateBtn.setOnClickListener(new RateAppListener(Ad_ExitSplashActivity.this, dialog));

            AdManager.getInstance(this).showNative((ViewGroup) dialog.findViewById(R.id.native_container), "EFEBEB", "1", AdManager.nativeIds[1],"");

            dialog.show();
        }  else {
            Intent thankyou = new Intent(Ad_ExitSplashActivity.this, Ad_ThankYouActivity.class);
            // NEW_TASK with CLEAR_TASK makes the thank-you screen the only activity of its task,
            // removing every screen below it.
            thankyou.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(thankyou);
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_exit_splash);
        moreAppsBtn = findViewById(R.id.txtMoreApps);

        moreAppsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // moreAppsUrl comes from AdManager; any exception while opening it, not only a
                // missing handler, ends in the connection toast.
                final Uri marketUri = Uri.parse(AdManager.moreAppsUrl);
                final Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                try {
                    startActivity(marketIntent);
                } catch(Exception e) {
                    Toast.makeText(Ad_ExitSplashActivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });

        AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "1", AdManager.nativeIds[1],"");

        // Sets a VM policy built with no detections or penalties, replacing whatever VM policy the
        // process had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());


        exitBtn = findViewById(R.id.exitBtn);
        exitBtn.setOnClickListener(new ExitSplashBackListener(Ad_ExitSplashActivity.this));

        btnHome = findViewById(R.id.btnHome);
        btnHome.setOnClickListener(this);

        appList = findViewById(R.id.rvApplist);
        noDataText = findViewById(R.id.noData);
        // setHasFixedSize tells the list that item changes do not change its own size; the grid
        // below puts three items in each row.
        appList.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        appList.setLayoutManager(mLayoutManager);

    }

    @Override
    public void onResume() {
        super.onResume();

        // getting network broadcast reciever and registering intents
        networkReceiver = new AdBroadcastReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();

        // unregistering the network broadcast reciever
        unregisterReceiver(networkReceiver);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 returning RESULT_OK is acted on: the result is forwarded and this
        // screen closes, while other codes and cancels leave it open.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Home closes only this screen, returning to whatever started it.
        if (view.getId() == R.id.btnHome) {
            finish();
        }
    }
}
