/*
 * Exercises the launcher's routing and the ad-template screens (privacy, intro pages, start,
 * continue, more apps, skip, exit and thank-you), whose behaviour is switched by string flags in
 * the "ad_pref" prefs. Screens.config writes the flags and then calls AdManager.getInstance, so
 * each test sets its config before starting the screens it checks. App lists come from the JSON in
 * MORE_APP and MORE_APP_EXIT, and the tests send a connectivity broadcast before counting their
 * rows. Each step checks the next started intent (its component, data or extras), or a toast, a
 * dialog or the process-kill flag from the Robolectric shadows.
 */
package com.telmelio.voicescreenlock;

import static com.telmelio.voicescreenlock.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.core.content.FileProvider;

import com.telmelio.voicescreenlock.Activity.HomeActivity;
import com.telmelio.voicescreenlock.MyActCommClass.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/** The launcher and the ad-template start flow, run with the config set in "ad_pref". */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Two entries. The first app_name holds a name and, after a comma, a link; the second holds
     * only a name. The tests expect the first row to open that link and the second to open a store
     * details page built from its package name.
     */
    static final String APPS = "[{\"app_id\":\"1\",\"app_name\":\"Game,https://example.com/game\",\"app_packageName\":\"com.example.game\",\"app_logo\":\"\",\"app_status\":\"1\"},"
            + "{\"app_id\":\"2\",\"app_name\":\"Tool\",\"app_packageName\":\"com.example.tool\",\"app_logo\":\"\",\"app_status\":\"1\"}]";

    static String component(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Runs the main looper after the broadcast so the receivers have filled the lists before any
     * row is counted.
     */
    static void connectivityChanged() {
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /** FileProvider keeps its roots in a static cache; each test has its own cache folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The field is private, so it is read by reflection; if it were renamed, getDeclaredField
        // would throw NoSuchFieldException and every test in this class would fail in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void launcherShowsPolicyUntilAcceptedThenWhatTheConfigRoutesTo() {
        // Each launch() builds a new launcher activity, so the route is worked out again from the
        // current prefs every time; with nothing stored, it is the privacy screen.
        assertEquals(Ad_PrivacyActivity.class.getName(), component(next(launch())));
        prefs("ForPrivacyScreen").edit().putBoolean("privacy", true).commit();
        // With only the policy accepted, the launcher goes straight to home.
        assertEquals(HomeActivity.class.getName(), component(next(launch())));

        // With introEnabled on, the intro pages now come before everything else.
        prefs("ad_pref").edit().putString("introEnabled", "on").putString("exitAdEnabled", "on").commit();
        assertEquals(Ad_SwipeActivity.class.getName(), component(next(launch())));
        // Two right clicks reach the last page, where the start button shows; finishing the intro
        // changes the next launch's route to the start screen.
        Ad_SwipeActivity intro = (Ad_SwipeActivity) follow(launch());
        intro.rightButton.performClick();
        intro.rightButton.performClick();
        intro.startButton.performClick();
        assertEquals(Ad_StartActivity.class.getName(), component(next(launch())));
    }

    @Test
    public void policyThenIntroPagesThenStartScreen() {
        config("introEnabled", "on", "startScreenFlag", "on");
        Ad_PrivacyActivity privacy = start(Ad_PrivacyActivity.class);
        Button go = privacy.findViewById(R.id.btnpolicy);
        // The button stays disabled until the checkbox is ticked.
        assertFalse(go.isEnabled());
        ((CheckBox) privacy.findViewById(R.id.cbpolicy)).performClick();
        assertTrue(go.isEnabled());
        assertEquals("Get Started", go.getText().toString());
        go.performClick();
        // Acceptance is kept in "ForPrivacyScreen"/"privacy", the same flag the launcher's route
        // depends on in the test above.
        assertTrue(prefs("ForPrivacyScreen").getBoolean("privacy", false));

        Ad_SwipeActivity intro = (Ad_SwipeActivity) follow(privacy);
        assertEquals(3, intro.viewPager.getAdapter().getCount());
        intro.rightButton.performClick();
        intro.rightButton.performClick();
        // The start button shows only on the last page, index 2; going back to page 1 hides it, so
        // the test returns to page 2 before clicking it.
        assertEquals(2, intro.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, intro.startButton.getVisibility());
        intro.leftButton.performClick();
        assertEquals(1, intro.viewPager.getCurrentItem());
        assertEquals(View.GONE, intro.startButton.getVisibility());
        intro.rightButton.performClick();
        intro.startButton.performClick();
        assertEquals(Ad_StartActivity.class.getName(), component(next(intro)));
        assertTrue(prefs("ForPrivacyScreen").getBoolean("swipe", false));
    }

    @Test
    public void startScreenButtonsAndAppList() {
        config("continueScreenFlag", "on", "moreAppsFlag", "on", "webUrl", "https://example.com/privacy",
                "playGameLinks", "https://example.com/play", "MORE_APP", APPS);
        Ad_StartActivity screen = start(Ad_StartActivity.class);
        screen.startButton.performClick();
        // With continueScreenFlag on, start leads to the continue screen.
        assertEquals(Ad_ContinueActivity.class.getName(), component(next(screen)));
        screen.rateButton.performClick();
        // Rate opens the market details page for this app's own package.
        assertEquals("market://details?id=" + app().getPackageName(), next(screen).getDataString());
        screen.shareButton.performClick();
        // Share is wrapped in a chooser, so the real share intent is the chooser's EXTRA_INTENT;
        // its image is a content URI whose authority is the package name plus ".provider".
        Intent share = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://" + app().getPackageName() + ".provider", image.getScheme() + "://" + image.getAuthority());
        screen.privacyButton.performClick();
        Ad_WebActivity web = (Ad_WebActivity) follow(screen);
        assertEquals("https://example.com/privacy", shadowOf(web.webView).getLastLoadedUrl());
        // With checkActivities on, Robolectric's startActivity throws for intents no activity
        // resolves; the client is expected to return true for an unknown scheme under that check,
        // and the check is switched off again so the intents that follow are not rejected.
        shadowOf((Application) app()).checkActivities(true);
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "nosuchapp:page"));
        shadowOf((Application) app()).checkActivities(false);
        screen.moreButton.performClick();
        assertEquals(Ad_MoreActivity.class.getName(), component(next(screen)));
        screen.playGameButton.performClick();
        assertEquals("https://example.com/play", next(screen).getDataString());
        connectivityChanged();
        // Both entries of APPS appear once the connectivity broadcast has run.
        assertEquals(2, screen.appsRecycler.getAdapter().getItemCount());

        // An empty JSON array makes the more button show a toast instead of opening the list
        // screen.
        config("MORE_APP", "[]");
        Ad_StartActivity empty = start(Ad_StartActivity.class);
        empty.moreButton.performClick();
        assertEquals("No more apps found", ShadowToast.getTextOfLatestToast());

        // These two values are ints, so they are written directly; config then adds the string
        // flags and reloads through AdManager.getInstance. With exitAd on, back on the start
        // screen opens the exit splash.
        prefs("ad_pref").edit().putInt("adsStatus", 1).putInt("app_howShowAdInterstitial", 1).commit();
        config("exitAd", "on", "app_alernateAdShowInterstitial", "admob,fan", "app_adPlatformSequenceInterstitial", "fan");
        empty.onBackPressed();
        assertEquals(Ad_ExitSplashActivity.class.getName(), component(next(empty)));
    }

    @Test
    public void continueAndChoiceScreensLeadHome() {
        // The four own-app strings give one app's icon, title, description and package name.
        config("ownAppEnabled", "on", "secondScreenFlag", "on", "iconUrls", "https://example.com/i.png",
                "titles", "Other App", "descriptions", "Another app", "links", "com.example.other");
        Ad_ContinueActivity next = start(Ad_ContinueActivity.class);
        assertEquals("Other App", next.ownAppName.getText().toString());
        next.ownAppBtn.performClick();
        // The own-app button opens the store details page for the package given in "links".
        assertEquals("https://play.google.com/store/apps/details?id=com.example.other", next(next).getDataString());
        next.continueBtn.performClick();
        assertEquals(HomeActivity.class.getName(), component(next(next)));

        AllBtnActivity choices = start(AllBtnActivity.class);
        // The second choice leads to TwoBtnActivity; there, share opens a chooser and the first
        // button leads home.
        choices.button2.performClick();
        TwoBtnActivity chosen = (TwoBtnActivity) follow(choices);
        assertEquals("Video Media Downloader", chosen.selectText.getText().toString());
        chosen.shareButton.performClick();
        assertEquals(Intent.ACTION_CHOOSER, next(chosen).getAction());
        chosen.button1.performClick();
        assertEquals(HomeActivity.class.getName(), component(next(chosen)));
    }

    @Test
    public void appGridsOpenEntriesAndExitEndsTheApp() {
        // In MORE_APP_EXIT the tool's package is replaced with this app's own, and the exit list
        // then shows one row, leaving out the entry for the app itself.
        config("moreAppsStatus", "on", "exitDialogEnabled", "on", "MORE_APP", APPS, "MORE_APP_EXIT",
                APPS.replace("com.example.tool", app().getPackageName()));
        Ad_MoreActivity more = start(Ad_MoreActivity.class);
        connectivityChanged();
        assertEquals(2, more.appList.getAdapter().getItemCount());
        // row() lays the list out first, so a view holder exists for the position.
        row(more.appList, 0).performClick();
        // The first entry's link is the part of app_name after the comma, not a page built from
        // its package name.
        assertEquals("https://example.com/game", next(more).getDataString());
        row(more.appList, 1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.tool", next(more).getDataString());

        Ad_SkipSplashActivity skip = start(Ad_SkipSplashActivity.class);
        connectivityChanged();
        assertEquals(2, skip.appList.getAdapter().getItemCount());
        skip.findViewById(R.id.startBtn).performClick();
        assertEquals(Ad_StartActivity.class.getName(), component(next(skip)));

        Ad_ExitSplashActivity exit = start(Ad_ExitSplashActivity.class);
        connectivityChanged();
        assertEquals(1, exit.appList.getAdapter().getItemCount());
        // Each back press shows a new dialog, so the dialog is fetched again before thanks is
        // clicked.
        exit.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rateBtn).performClick();
        assertEquals("market://details?id=" + app().getPackageName(), next(exit).getDataString());
        exit.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.thanksBtn).performClick();
        Ad_ThankYouActivity thanks = (Ad_ThankYouActivity) follow(exit);
        thanks.onBackPressed();
        // The kill is recorded by ShadowProcess for the current pid instead of ending the test
        // JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        config("MORE_APP", "[]");
        Ad_MoreActivity none = start(Ad_MoreActivity.class);
        connectivityChanged();
        // With an empty app list, the more screen shows its no-data text.
        assertEquals(View.VISIBLE, none.noDataText.getVisibility());
    }
}
