package com.telmelio.voicescreenlock;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a phone does, from its launcher activity, and prints each screen that opens:
 * the first launch, the policy accepted on it, and a second launch.
 * Run: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Activity shown = Screens.follow(Screens.launch());
        print("first launch", shown);
        CheckBox accept = shown.findViewById(R.id.cbpolicy);
        if (accept != null) {
            accept.performClick();
            ((Button) shown.findViewById(R.id.btnpolicy)).performClick();
            print("policy accepted", Screens.follow(shown));
        }
        print("next launch", Screens.follow(Screens.launch()));
    }

    static void print(String when, Activity activity) {
        System.out.println("== " + when + ": " + activity.getClass().getSimpleName());
        for (String text : Screens.texts(activity.getWindow().getDecorView())) System.out.println("   " + text);
    }
}
