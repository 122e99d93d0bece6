package com.telmelio.voicescreenlock.MyActCommClass;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmelio.voicescreenlock.R;

import java.util.ArrayList;

import app.adsdk.core.MoreApp;
import app.ads.listeners.AdBroadcastReceiver;
import app.ads.listeners.AdSecondaryListAdapter;

/**
 * More-apps grid shown before the start screen; AdBroadcastReceiver fills it. The start button
 * goes on to the start screen.
 */
public class Ad_SkipSplashActivity extends AppCompatActivity {
    public RecyclerView appList;
    public AdSecondaryListAdapter adapter;
    public AdBroadcastReceiver networkReceiver;
    public TextView noDataText;
    public ArrayList<MoreApp> apps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_skip_splash);
        appList = findViewById(R.id.rvApplist);
        noDataText = findViewById(R.id.noData);
        appList.setLayoutManager(new GridLayoutManager(this, 3));
        findViewById(R.id.startBtn).setOnClickListener(v -> {
            startActivity(new Intent(this, Ad_StartActivity.class));
            finish();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        networkReceiver = new AdBroadcastReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }
}
