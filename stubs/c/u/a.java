package c.u;

import android.os.Process;

import k.a.a.mc;
import k.a.a.zo;

/**
 * Stand-in for an unidentified events SDK that the app calls under obfuscated names (no registry
 * serves it, and nothing here is sent anywhere). t() starts the session, H() logs the app-open
 * event, z() tells a subscriber whether a session runs, h() closes the app.
 */
public class a {
    public static Object c_4;
    public static int opens;

    public static void t() {
        c_4 = zo.c().b();
    }

    public static void H() {
        opens++;
    }

    public static void z(mc<Boolean> subscriber) {
        subscriber.b(c_4 != null);
    }

    public static void h() {
        Process.killProcess(Process.myPid());
    }
}
