package app.ads.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import app.adsdk.core.AdManager;

/**
 * Stand-in for the ad SDK's mediation loader: it shows no ad, so showAd runs the pending close
 * listener at once and clears it. Ad ids come from the "ad_pref" config as PLATFORM_TYPE_SLOT.
 */
public class AdLoader {
    public static AdCloseListener pendingListener;
    private static final AdLoader INSTANCE = new AdLoader();
    public ArrayList<String> platformSequence = new ArrayList<>();
    public String admobAppId = "", fanAppId = "";

    public static AdLoader getInstance(Context context) {
        AdManager.getInstance(context);
        return INSTANCE;
    }

    public void showAd(int icon, String platform, Activity activity) {
        AdCloseListener listener = pendingListener;
        pendingListener = null;
        if (listener != null) listener.onAdClosed();
    }

    public String getAdId(String platform, String type, String slot) {
        return AdManager.prefs.getString(platform + "_" + type + "_" + slot, "");
    }

    public void initAdmob(Context context, String appId) {
        admobAppId = appId;
    }

    public void initFan(Context context, String appId) {
        fanAppId = appId;
    }
}
