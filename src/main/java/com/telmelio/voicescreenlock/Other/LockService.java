/*
 * Foreground service that keeps the screen-on receiver alive and starts the background service.
 * onCreate sets the static appContext and starts MyBGService; each start command then posts a
 * notification on the "default" channel, enters the foreground and registers a LockReceiver once.
 * onDestroy unregisters that receiver, and removing the app's task starts the service again.
 */
package com.telmelio.voicescreenlock.Other;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

@SuppressLint("WrongConstant")
public class LockService extends Service {
    /**
     * Set in onCreate, which runs before any onStartCommand, so the notification code there can
     * use it.
     */
    public static  Context appContext;
    public Binder binder = new LockBinder();

    public class LockBinder extends Binder {


    }
    public LockReceiver screenReceiver;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // With no intent there is nothing to read the screen_state extra from, so the service
        // returns before going foreground or registering the receiver.
        if (intent == null) {
            return Service.START_NOT_STICKY;
        }
        PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(LockService.this,"default");
        builder.setContentText("Voice Lock Service Running...");
        builder.setAutoCancel(true);
        builder.build().when = System.currentTimeMillis();
        Notification notification = builder.build();
        // From API 26 on, a notification needs a channel, and this one's id must match the
        // "default" id given to the builder above.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationChannel channel =new NotificationChannel("default","Voice Lock Service Running...",NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null,null);
            channel.enableLights(false);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(false);
            manager.createNotificationChannel(channel);

        }
        // Id 1 is also the id MyBGService uses below API 26.
        startForeground(1,notification);

        // The first start command registers the receiver; onDestroy unregisters it.
        if (screenReceiver == null) {
            screenReceiver = new LockReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            // Registered on the service's context, so screen events reach LockReceiver only while
            // this service is alive.
            registerReceiver(screenReceiver, filter);
        }

        // An intent without the extra reads as false and prints "SCREEN OFF".
        if (!intent.getBooleanExtra("screen_state", false)) {
            System.out.println("SCREEN OFF");
        } else {
            System.out.println("SCREEN ON");
        }
        return Service.START_NOT_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = LockService.this;
        // Every creation of this service also starts MyBGService, whose onDestroy broadcasts for a
        // restart.
        startService(new Intent(this, MyBGService.class));
    }


    @Override
    public void onDestroy() {
        // onDestroy can run without any start command having registered the receiver, so it
        // unregisters only a receiver that exists.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Starting itself again when the user swipes the app away keeps the receiver registered
        // after the task is gone.
        super.onTaskRemoved(rootIntent);
        Intent intent = new Intent(this, LockService.class);
        startService(intent);
    }

}
