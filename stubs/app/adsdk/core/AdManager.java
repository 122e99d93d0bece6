package app.adsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

import app.ads.sdk.AdCloseListener;

/**
 * Stand-in for the ad SDK's forward-ad and config manager (an ad service, not rebuilt here).
 * It shows no ad and never touches the network: native containers stay empty and an
 * interstitial runs its close callback at once. Its config is read from the "ad_pref"
 * SharedPreferences file on every getInstance, each value under its field's name: a flag is
 * "off" unless set there, id arrays and lists are comma-separated, and the more-apps entries are
 * a JSON array under "MORE_APP" in the form of "MORE_APP_EXIT".
 */
public class AdManager {
    private static final int ID_SLOTS = 6;
    public static Context appContext;
    public static SharedPreferences prefs;

    public static String allBtnEnabled, allButtonsFlag, altNativeEnabled, backAdEnabled, backAdFlag, backAdForced,
            backFlowEnabled, continueScreenFlag, customNativeFlag, directHome, exitAd, exitAdEnabled,
            exitDialogEnabled, exitScreenFlag, exitSplashEnabled, initFlag, introEnabled, moreAppsAdFlag,
            moreAppsFlag, moreAppsStatus, ownAppEnabled, playGameFlag, secondScreenFlag, skipExitScreenFlag,
            skipSplashEnabled, skipSplashFlag, startNativeFlag, startScreenFlag, startupEventsEnabled, termsFlag;
    public static String actionAdKey, adIdPrimary, adIdSecondary, backAdKey, backAdTag, clickAdTag, defaultMode,
            startAdSetting, interstitialType, backInterstitialType, altNativeId, customNativeId, startNativeId;
    public static String moreAppsUrl, webUrl;
    public static String[] adUnitIds, nativeIds, interstitialIds, bannerIds;
    public static int adsStatus, admobIdMode, fanIdMode, admobInitMode, fanInitMode;
    public static ArrayList<String> playGameLinks, iconUrls, titles, descriptions, links;

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance(Context context) {
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        try {
            for (java.lang.reflect.Field field : AdManager.class.getFields()) {
                String key = field.getName();
                if (field.getType() == String.class) {
                    field.set(null, prefs.getString(key, key.endsWith("Url") ? null : "off"));
                } else if (field.getType() == String[].class) {
                    field.set(null, Arrays.copyOf(list(key).toArray(new String[0]), ID_SLOTS));
                } else if (field.getType() == ArrayList.class) {
                    field.set(null, list(key));
                } else if (field.getType() == int.class) {
                    field.set(null, prefs.getInt(key, 0));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return INSTANCE;
    }

    private static ArrayList<String> list(String key) {
        String value = prefs.getString(key, "");
        return value.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(value.split(",")));
    }

    /** The more-apps entries of the config; a missing or malformed list gives the entries read before it. */
    public ArrayList<MoreApp> getMoreApps() {
        ArrayList<MoreApp> apps = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString("MORE_APP", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                apps.add(new MoreApp(o.getString("app_id"), o.getString("app_name"), o.getString("app_packageName"),
                        o.getString("app_logo"), o.getString("app_status")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apps;
    }

    /** No native ad: the container stays as the layout has it. */
    public void showNative(ViewGroup container, String color, String size, String adId, String backupId) {
    }

    /** No interstitial: the screen goes on at once. */
    public void showInterstitial(int icon, Activity activity, AdCloseListener listener, String backupId, String mode) {
        listener.onAdClosed();
    }

    public void showInterstitial(int icon, Activity activity, AdCloseListener listener) {
        listener.onAdClosed();
    }

    /** Nothing to preload. */
    public void loadInterstitial(Context context, String adId, String backupId) {
    }

    /** No banner. */
    public void loadBanner(Context context, String adId, String backupId) {
    }
}
