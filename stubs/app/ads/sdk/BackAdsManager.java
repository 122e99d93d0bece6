package app.ads.sdk;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the ad SDK's back-press interstitial manager: it shows no ad, so the close callback runs at once. */
public class BackAdsManager {
    private static final BackAdsManager INSTANCE = new BackAdsManager();

    public static BackAdsManager getInstance(Context context) {
        return INSTANCE;
    }

    public void showBackInterstitial(int icon, Activity activity, AdCloseListener listener, String backupId, String mode) {
        listener.onAdClosed();
    }

    /** Nothing to preload. */
    public void loadBackInterstitial(Context context, String adId, String backupId) {
    }
}
