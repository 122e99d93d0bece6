/*
 * Shows a full-screen page with a native ad and a three-column grid for an app list, with a
 * connectivity receiver that lives from onResume to onPause. Back just finishes, and a RESULT_OK
 * for request 1001 is forwarded to this screen's caller before it closes.
 */
package com.telmelio.voicescreenlock.MyActCommClass;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmelio.voicescreenlock.R;

import app.adsdk.core.AdManager;
import app.adsdk.core.MoreApp;
import app.ads.listeners.AdBroadcastReceiver;
import app.ads.listeners.AdSecondaryListAdapter;

import java.util.ArrayList;

public class Ad_MoreActivity extends AppCompatActivity {

    public RecyclerView appList;
    public AdSecondaryListAdapter adapter;
    /**
     * A new receiver is made on each resume and that same one is unregistered on pause, so those
     * two callbacks must stay in step.
     */
    public AdBroadcastReceiver networkReceiver;
    public TextView noDataText;

    public ArrayList<MoreApp> apps;


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_more);

        AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.nativeIds[2],"");


        // An empty VM policy, with no detections or penalties, replaces the current one for the
        // whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        appList = (RecyclerView) findViewById(R.id.rvApplist);
        noDataText = findViewById(R.id.noData);
        appList.setHasFixedSize(true);
        // Each row of the grid holds three cells.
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
        // Other request codes, and 1001 without RESULT_OK, leave this screen open.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

}
