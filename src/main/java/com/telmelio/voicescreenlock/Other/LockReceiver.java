/*
 * Opens the lock screen each time the screen turns on, unless a stored flag in "MyPref" holds a
 * nonzero checkPin; screen-off events arrive but do nothing. It is registered at runtime by
 * LockService, so it only fires while that service is running.
 */
package com.telmelio.voicescreenlock.Other;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.telmelio.voicescreenlock.Activity.ScreenLockActivity;

@SuppressLint("WrongConstant")
public class LockReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {

        SharedPreferences pref;
        pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // A missing key reads as 0, so until something stores checkPin the lock screen appears on
        // every screen-on.
        int checkPin = pref.getInt("checkPin", 0);

        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            if (checkPin==0){
                // Show the lock screen whenever the screen turns on
                Intent startIntent = new Intent(context, ScreenLockActivity.class);
                // A receiver's context is not an activity, so NEW_TASK is needed to start one from
                // here; CLEAR_TOP with SINGLE_TOP reuses a lock screen already on top instead of
                // stacking another.
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(startIntent);

            }
       } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
        }
    }

}
