package app.main;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings file: "date_time_show" (the lock screen shows the date and time unless
 * it is false) and "Themes" (the index of the picked theme, for the preview).
 */
public class AdsPreferences {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public AdsPreferences(Context context) {
        prefs = context.getSharedPreferences("AdsPreferences", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public boolean isDateTimeShown() {
        return prefs.getBoolean("date_time_show", true);
    }
}
