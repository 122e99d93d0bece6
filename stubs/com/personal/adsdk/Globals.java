package com.personal.adsdk;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.animation.AlphaAnimation;

import java.util.List;
import java.util.Random;

/**
 * Stand-in for the ad SDK's helpers. The animated ad header shows no ad; links, store URLs,
 * clicked marks, the network check and the random index do their real work.
 */
public class Globals {
    public static Uri shareUri;

    /** No ad header: the header takes the visibility given. */
    public static void showAnimatedHeader(Context context, View header, int visibility) {
        header.setVisibility(visibility);
    }

    /** Fades the buttons in. */
    public static void showButtonAnimations(Context context, View... buttons) {
        for (View button : buttons) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(600);
            button.startAnimation(fadeIn);
        }
    }

    public static void openLink(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static String getPlayStoreUrl(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    public static void setClicked(Context context, String packageName, boolean clicked) {
        context.getSharedPreferences("ad_clicked", Context.MODE_PRIVATE).edit().putBoolean(packageName, clicked).apply();
    }

    public static boolean isClicked(Context context, String packageName) {
        return context.getSharedPreferences("ad_clicked", Context.MODE_PRIVATE).getBoolean(packageName, false);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int randomIndex(List<?> list) {
        return new Random().nextInt(list.size());
    }
}
