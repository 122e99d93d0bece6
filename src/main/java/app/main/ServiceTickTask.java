package app.main;

import android.util.Log;

import com.telmelio.voicescreenlock.Other.MyBGService;

import java.util.TimerTask;

/**
 * MyBGService's once-a-second tick: counts the seconds the service has run.
 */
public class ServiceTickTask extends TimerTask {
    public final MyBGService service;

    public ServiceTickTask(MyBGService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Log.i("MyBGService", "tick " + (++service.counter));
    }
}
