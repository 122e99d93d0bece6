/*
 * Refreshes the "more apps" list on whichever ad activity the receiver was built with, each time a
 * broadcast arrives. The constructor stores that activity. onReceive checks its concrete type and
 * writes an app list into that activity's public fields. It then either attaches a new adapter and
 * shows the list, or hides the list and shows the empty-state text. The skip-splash, start and
 * more screens take their list from AdManager.getMoreApps(), while the exit splash builds its own
 * from stored preferences. The receiver context passed to onReceive is ignored.
 */
package app.ads.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.telmelio.voicescreenlock.MyActCommClass.Ad_ExitSplashActivity;
import com.telmelio.voicescreenlock.MyActCommClass.Ad_MoreActivity;
import com.telmelio.voicescreenlock.MyActCommClass.Ad_SkipSplashActivity;
import com.telmelio.voicescreenlock.MyActCommClass.Ad_StartActivity;

import app.adsdk.core.AdManager;
import app.adsdk.core.MoreApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdBroadcastReceiver extends BroadcastReceiver {

    /**
     * Target activity whose fields onReceive updates; it is fixed for the receiver's lifetime.
     */
    public Context context;


    public AdBroadcastReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        // The type checks run in order, and a context matching none of them leaves every screen
        // untouched.
        if (context instanceof Ad_SkipSplashActivity) {
            Ad_SkipSplashActivity activity = (Ad_SkipSplashActivity) context;
            activity.apps = AdManager.getInstance(activity).getMoreApps();
            // The list shows only when it is non-empty and moreAppsStatus equals "on" ignoring
            // case, so "ON" also passes. Any other status hides the list even when apps were
            // loaded.
            if (activity.apps.size() > 0 && AdManager.moreAppsStatus.equalsIgnoreCase
                ("on")) {
                activity.appList.setVisibility(View.VISIBLE);
                activity.noDataText.setVisibility(View.GONE);
                activity.adapter = new AdSecondaryListAdapter(activity,
                                                     activity.apps);
                activity.appList.setAdapter(activity.adapter);
            } else {
                activity.appList.setVisibility(View.GONE);
                activity.noDataText.setVisibility(View.VISIBLE);
            }
        } else if (context instanceof Ad_StartActivity) {
            Ad_StartActivity activity = (Ad_StartActivity) context;
            activity.moreApps = AdManager.getInstance(activity).getMoreApps();
            // The start screen skips the status check, and with an empty list it keeps whatever
            // adapter the recycler already had; no empty-state view is toggled here.
            if (activity.moreApps.size() > 0) {
                activity.appsAdapter = new AdListAdapter(activity, activity.moreApps);
                activity.appsRecycler.setAdapter(activity.appsAdapter);
            }
        }
        else if (context instanceof Ad_MoreActivity) {
            Ad_MoreActivity activity = (Ad_MoreActivity) context;
            activity.apps = AdManager.getInstance(activity).getMoreApps();
            // Unlike the skip-splash branch, the more screen shows a non-empty list whatever
            // moreAppsStatus holds.
            if (activity.apps.size() > 0) {
                activity.appList.setVisibility(View.VISIBLE);
                activity.noDataText.setVisibility(View.GONE);
                activity.adapter = new AdSecondaryListAdapter(activity,
                                                     activity.apps);
                activity.appList.setAdapter(activity.adapter);
            } else {
                activity.appList.setVisibility(View.GONE);
                activity.noDataText.setVisibility(View.VISIBLE);
            }
        }
        else if (context instanceof Ad_ExitSplashActivity) {
            Ad_ExitSplashActivity activity = (Ad_ExitSplashActivity) context;

            AdManager.getInstance(activity);
            // Exit list comes from the stored MORE_APP_EXIT entries, leaving out this app itself
            ArrayList<MoreApp> exitApps = new ArrayList<>();
            SharedPreferences sharedPreferences = AdManager.appContext.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
            try {
                // A failure anywhere in parsing jumps to the catch, so exitApps keeps only the
                // entries added before the failing one.
                JSONArray array = new JSONArray(sharedPreferences.getString("MORE_APP_EXIT", ""));
                for (int index = 0; index < array.length(); index++) {
                    JSONObject jsonObject = array.getJSONObject(index);
                    // Every kept entry must carry all five string keys: app_id, app_name,
                    // app_packageName, app_logo and app_status. A missing key throws and ends the
                    // loop early.
                    if (!jsonObject.getString("app_packageName").equals(AdManager.appContext.getPackageName())) {
                        exitApps.add(new MoreApp(jsonObject.getString("app_id"), jsonObject.getString("app_name"),
                                jsonObject.getString("app_packageName"), jsonObject.getString("app_logo"),
                                jsonObject.getString("app_status")));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.apps = exitApps;
            // The same visibility rule as the skip-splash screen applies, now over the list parsed
            // from preferences.
            if (activity.apps.size() > 0 && AdManager.moreAppsStatus.equalsIgnoreCase
                ("on")) {
                activity.appList.setVisibility(View.VISIBLE);
                activity.noDataText.setVisibility(View.GONE);
                activity.adapter = new AdSecondaryListAdapter(activity,
                                                     activity.apps);
                activity.appList.setAdapter(activity.adapter);
            } else {
                activity.appList.setVisibility(View.GONE);
                activity.noDataText.setVisibility(View.VISIBLE);
            }
        }
    }

}
