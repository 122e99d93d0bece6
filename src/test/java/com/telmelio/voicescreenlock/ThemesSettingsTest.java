/*
 * Covers theme choice and settings. A row tapped on the theme list stores its position in
 * "PREFS"/"Theme", and the lock, PIN and preview screens started afterwards draw their backgrounds
 * from it. themeOf uses Robolectric's drawable shadow to compare resource ids instead of images.
 * The settings test checks the date-and-time toggle both in prefHelper and on a lock screen.
 */
package com.telmelio.voicescreenlock;

import static com.telmelio.voicescreenlock.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.telmelio.voicescreenlock.Activity.*;
import com.telmelio.voicescreenlock.PinLock.PinLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Themes, preview and settings, reached from home. */
@RunWith(RobolectricTestRunner.class)
public class ThemesSettingsTest {
    static int themeOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void pickedThemeIsUsedByTheLockScreensAndThePreview() {
        HomeActivity home = start(HomeActivity.class);
        home.themeButton.performClick();
        ThemesActivity themes = (ThemesActivity) follow(home);
        // Eleven themes sit at positions 0 to 10; the tapped position 9 is stored as the number 9.
        assertEquals(11, themes.themeList.getAdapter().getItemCount());
        row(themes.themeList, 9).performClick();
        assertEquals(9, prefs("PREFS").getInt("Theme", -1));

        ScreenLockActivity lock = start(ScreenLockActivity.class);
        // Theme 9 is expected as the snow drawable on the lock screen's main view and on the PIN
        // screen's layout root alike.
        assertEquals(R.drawable.snow, themeOf(lock.mainView));
        PinLockActivity pin = start(PinLockActivity.class);
        assertEquals(R.drawable.snow, themeOf(((ViewGroup) pin.findViewById(android.R.id.content)).getChildAt(0)));

        home.previewButton.performClick();
        PreviewActivity preview = (PreviewActivity) follow(home);
        // The preview uses a separate image, snow_preview, rather than the lock screen background.
        assertEquals(R.drawable.snow_preview, shadowOf(preview.themeImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void settingsOpenSecurityAndToggleTheDateAndTime() {
        Setting_Activity settings = start(Setting_Activity.class);
        settings.disableSystemButton.performClick();
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, next(settings).getAction());
        // The date is shown by default, marked with the selected icon; one tap turns it off in
        // prefHelper and swaps the icon.
        assertEquals(R.drawable.ic_stg_select, themeOf(settings.dateSelectIcon));
        settings.dateTimeIcon.performClick();
        assertFalse(settings.prefHelper.isDateTimeShown());
        assertEquals(R.drawable.ic_stg_unselect, themeOf(settings.dateSelectIcon));
        assertEquals(R.drawable.datetime, shadowOf(settings.dateTimeIcon.getDrawable()).getCreatedFromResId());
        ScreenLockActivity lock = start(ScreenLockActivity.class);
        // A lock screen started after the toggle hides its setDate view.
        assertEquals(View.GONE, lock.mainView.findViewById(R.id.setDate).getVisibility());
        // A second tap turns the date back on and restores the selected icon.
        settings.dateTimeIcon.performClick();
        assertTrue(settings.prefHelper.isDateTimeShown());
        assertEquals(R.drawable.ic_stg_select, themeOf(settings.dateSelectIcon));
    }
}
