package com.telmelio.voicescreenlock.MyActCommClass;

import android.app.Application;

import app.adsdk.core.AdManager;

/**
 * The application: loads the ad config before the first screen reads it.
 */
public class Ad_MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AdManager.getInstance(this);
    }
}
