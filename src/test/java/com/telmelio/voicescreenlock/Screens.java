package com.telmelio.voicescreenlock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.reginald.patternlockview.PatternLockView;
import com.telmelio.voicescreenlock.PinLockView.PinLockView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.adsdk.core.AdManager;

import java.util.ArrayList;
import java.util.List;

/** Test helpers: start screens as the system does, and touch them as a finger would. */
public class Screens {
    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Sets values of the ad config, "ad_pref", as key, value pairs, and loads it as the app's start does. */
    public static void config(String... keysAndValues) {
        SharedPreferences.Editor editor = prefs("ad_pref").edit();
        for (int i = 0; i < keysAndValues.length; i += 2) editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        editor.commit();
        AdManager.getInstance(app());
    }

    /** The view of a list's row, the list laid out as on a screen. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The launcher activity of the manifest, started as a phone's home screen starts it. */
    public static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app(), found.get(0).activityInfo.name);
        return start(main);
    }

    public static Activity start(Intent intent) {
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> type) {
        return type.cast(start(new Intent(app(), type)));
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity that the given one asked for last, or null. */
    public static Intent next(Activity activity) {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen that the given one asked for. */
    public static Activity follow(Activity activity) {
        return start(next(activity));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a person sees on the view tree, top to bottom. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return texts;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }

    /** How many receivers are registered for the screen turning on. */
    public static int screenReceivers() {
        return shadowOf((Application) app()).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_ON)).size();
    }

    /** The recognizer's results for the spoken words. */
    public static Bundle spoken(String words) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(words)));
        return results;
    }

    /** Taps the digits of the pad, each as a click on its key. */
    public static void tap(PinLockView pad, String digits) {
        for (char digit : digits.toCharArray()) {
            for (int row = 0; row < pad.getChildCount(); row++) {
                ViewGroup line = (ViewGroup) pad.getChildAt(row);
                for (int key = 0; key < line.getChildCount(); key++) {
                    Button button = (Button) line.getChildAt(key);
                    if (button.getText().toString().equals(String.valueOf(digit))) button.performClick();
                }
            }
        }
        idle();
    }

    /** Draws through the nodes (1 to 9, row by row) with one finger: down, moves, up. */
    public static void draw(PatternLockView view, int... nodes) {
        if (view.getWidth() == 0) view.layout(0, 0, 300, 300);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            float x = 50 + (nodes[i] - 1) % 3 * 100, y = 50 + (nodes[i] - 1) / 3 * 100;
            view.onTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == nodes.length - 1) view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        }
        idle();
    }
}
