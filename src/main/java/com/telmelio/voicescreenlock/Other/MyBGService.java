/*
 * Background service that enters the foreground as soon as it is created and runs a
 * ServiceTickTask once a second while started. Each start command replaces the timer; onDestroy
 * cancels it and sends a "restartservice" broadcast to ServiceReStarter. It is started by
 * LockService.onCreate.
 */
package com.telmelio.voicescreenlock.Other;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.main.ServiceTickTask;

import java.util.Timer;

@SuppressLint({"NewApi", "WrongConstant"})
public class MyBGService extends Service {

    public Timer timer;
    public int counter = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // From API 26 on, a foreground notification needs a channel; lower levels take the else
        // branch with a bare Notification.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // IMPORTANCE_NONE gives the channel no sound or visible alert; lockscreen visibility
            // is private.
            NotificationChannel chan = new NotificationChannel("example.permanence", "Background Service",
                    NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,"example.permanence");
            mBuilder.setOngoing(true);
            mBuilder.setContentTitle("App is running in background");
            mBuilder.setPriority(1);
            mBuilder.setCategory("service");
            Notification notification = mBuilder.build();
            // Id 2 keeps this notification apart from LockService's id 1 on newer API levels.
            startForeground(2, notification);
        }else {
            // Below API 26 no channel is needed, so a bare Notification with id 1 is passed.
            startForeground(1, new Notification());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The explicit class sends the broadcast straight to ServiceReStarter, which receives it
        // every time this service is destroyed.
        final Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("restartservice");
        broadcastIntent.setClass(this, ServiceReStarter.class);
        this.sendBroadcast(broadcastIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Every start command schedules a new timer in place of the last one, which is cancelled.
        // The field keeps it for onDestroy to cancel.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The task gets this service instance as its argument.
        ServiceTickTask timerTask = new ServiceTickTask(this);
        // Run every second after a one second delay
        timer.schedule(timerTask, 1000, 1000);
        // START_STICKY asks the system to recreate the service after it is killed, which can
        // deliver a null intent here.
        return START_STICKY;
    }
}
