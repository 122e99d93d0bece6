/*
 * Drives the pattern-lock screens under Robolectric: screens are started or followed with the
 * Screens helpers, and patterns are drawn as touch sequences on the PatternLockView found by one
 * view id. Steps share state only through SharedPreferences. "PATTERN"/"password" holds the stored
 * pattern, "mypref"/"checkclick" switches the screens into change mode, and
 * "PREFSS"/"RecoveryClick" switches them into recovery. The assertions read toasts, prefs and the
 * class of the next started activity.
 */
package com.telmelio.voicescreenlock;

import static com.telmelio.voicescreenlock.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.reginald.patternlockview.PatternLockView;
import com.telmelio.voicescreenlock.Activity.*;
import com.telmelio.voicescreenlock.PatternLock.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pattern lock: patterns are drawn by touch events on the view, as a finger would. */
@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {
    @Before
    public void voicePasswordSet() {
        // commit() returns only once the write is done, so screens built later in the same test
        // see the phrase.
        prefs("PREFS").edit().putString("VoicePassword", "open sesame").commit();
    }

    /**
     * The create, confirm and input screens all use this id, so one lookup serves all three.
     */
    static PatternLockView pattern(Activity screen) {
        return screen.findViewById(R.id.lock_view_circle);
    }

    /**
     * A value of 1 makes the confirm and input screens take the change path asserted below,
     * instead of the first-set or unlock path.
     */
    static void checkclick(int value) {
        prefs("mypref").edit().putInt("checkclick", value).commit();
    }

    @Test
    public void drawnPatternIsStoredAndConfirmed() {
        HomeActivity home = start(HomeActivity.class);
        home.patternButton.performClick();
        CreatePatternActivity create = (CreatePatternActivity) follow(home);
        // Nodes are numbered 1 to 9 row by row, so 1,2,3,6 runs along the top row and then down to
        // the middle-right node; it is expected to be stored as the text "Password{ 1236 }".
        draw(pattern(create), 1, 2, 3, 6);
        assertEquals("Password{ 1236 }", prefs("PATTERN").getString("password", ""));

        ConfirmPatternActivity confirm = (ConfirmPatternActivity) follow(create);
        // Only the last node differs (5 instead of 6), which is enough for a mismatch; the screen
        // stays open, so the right pattern can be drawn again on the same view.
        draw(pattern(confirm), 1, 2, 3, 5);
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        draw(pattern(confirm), 1, 2, 3, 6);
        assertEquals("Set Pattern Lock Successfully...", ShadowToast.getTextOfLatestToast());
        assertEquals(TempActivity.class.getName(), next(confirm).getComponent().getClassName());

        checkclick(1);
        // Started fresh after checkclick is set, so this screen opens in change mode.
        ConfirmPatternActivity change = start(ConfirmPatternActivity.class);
        draw(pattern(change), 1, 2, 3, 6);
        assertEquals("Change Pattern Successfully...", ShadowToast.getTextOfLatestToast());
        // In change mode the screen finishes itself instead of starting another screen.
        assertTrue(change.isFinishing());
    }

    @Test
    public void storedPatternIsAskedForAndLeadsOn() {
        // With a pattern already stored, the pattern button leads to the input screen rather than
        // the create screen.
        prefs("PATTERN").edit().putString("password", "Password{ 7539 }").commit();
        HomeActivity home = start(HomeActivity.class);
        home.patternButton.performClick();
        assertEquals(3, HomeActivity.lockMode);
        InputPatternActivity input = (InputPatternActivity) follow(home);
        // 7,5,3 is a prefix of the stored 7539 and is still rejected, so a partial match does not
        // count.
        draw(pattern(input), 7, 5, 3);
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        draw(pattern(input), 7, 5, 3, 9);
        assertEquals(AlternativeActivity.class.getName(), next(input).getComponent().getClassName());

        checkclick(1);
        InputPatternActivity change = start(InputPatternActivity.class);
        draw(pattern(change), 7, 5, 3, 9);
        // In change mode the correct pattern opens the create screen so that a new pattern can be
        // drawn.
        assertEquals(CreatePatternActivity.class.getName(), next(change).getComponent().getClassName());

        // checkclick is still 1 here, yet the same correct pattern opens SecurityQuestionActivity,
        // so the recovery flag wins over change mode.
        prefs("PREFSS").edit().putString("RecoveryClick", "RecoveryClick").commit();
        InputPatternActivity recovery = start(InputPatternActivity.class);
        draw(pattern(recovery), 7, 5, 3, 9);
        assertEquals(SecurityQuestionActivity.class.getName(), next(recovery).getComponent().getClassName());
    }

    @Test
    public void storedThemePicksThePatternLayout() {
        prefs("PREFS").edit().putInt("Theme", 3).commit();
        CreatePatternActivity create = start(CreatePatternActivity.class);
        // The first child of android.R.id.content is the root of the layout the activity set; the
        // shadow reports which resource its background was built from, here expected to be jungle
        // for theme 3.
        Drawable background = ((android.view.ViewGroup) create.findViewById(android.R.id.content)).getChildAt(0).getBackground();
        assertEquals(R.drawable.jungle, shadowOf(background).getCreatedFromResId());
    }
}
