package com.telmelio.voicescreenlock.MyActCommClass;

import android.os.Process;

/**
 * Closes the app by ending its process.
 */
public class ExitHelper {
    public static void exitApp() {
        Process.killProcess(Process.myPid());
    }
}
