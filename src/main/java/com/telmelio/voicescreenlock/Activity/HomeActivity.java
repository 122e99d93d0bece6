/*
 * Main screen with a switch for the lock service and buttons for each lock type, themes, preview
 * and settings, where most navigation waits for an interstitial ad to close. On create it asks for
 * the overlay, storage and audio permissions, then sets the switch icon from the "LockService"
 * boolean in the "PREFS" store. The icon's tag, "ON" or "OFF", is the state that toggleLockService
 * reads and flips and that onResume keeps in step. onClick stores a lock choice in selectedAction,
 * and handleLockChoice uses that value and the saved preferences to pick the next screen. Back
 * presses walk a chain of remote ad flags that ends either in an ad followed by finish or in a
 * two-second double-press exit.
 */
package com.telmelio.voicescreenlock.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telmelio.voicescreenlock.CurrentTime.CurrentTimeActivity;
import com.telmelio.voicescreenlock.CurrentTime.SetCurrentTimeActivity;
import com.telmelio.voicescreenlock.MyActCommClass.Ad_ExitSplashActivity;
import com.telmelio.voicescreenlock.Other.LockReceiver;
import com.telmelio.voicescreenlock.Other.LockService;
import com.telmelio.voicescreenlock.PatternLock.CreatePatternActivity;
import com.telmelio.voicescreenlock.PatternLock.InputPatternActivity;
import com.telmelio.voicescreenlock.R;
import com.personal.adsdk.Globals;

import app.ads.sdk.AdCloseListener;
import app.adsdk.core.AdManager;
import app.ads.sdk.BackAdsManager;
import app.lock.core.EnableUiSubscriber;
import app.lock.listeners.StartHomeActivityAction;
import app.lock.listeners.StartHomeIntentAction;
import app.lock.listeners.StartHomeRedirectAction;
import app.lock.listeners.StartPinLockAction;
import app.lock.listeners.StartPinLockAltAction;
import app.lock.listeners.StartSecurityQuestionAction;
import app.lock.listeners.StartSecurityQuestionFromHomeAction;
import app.main.AdsPreferences;
import app.ads.listeners.AdStorageHelper;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Switch icon whose tag, "ON" or "OFF", decides the direction of the next toggle, so every
     * path changes the tag together with the background drawable.
     */
    public ImageView serviceStatusIcon;

    public ImageView settingsButton, previewButton, themeButton;
    public ImageView patternButton, pinButton, voiceButton;
    public TextView timerButton;
    /**
     * Set by onClick to "voice", "pin", "current" or "pattern" and read by handleLockChoice, which
     * calls equals on it, so it must be set before that method runs.
     */
    public String selectedAction;
    /**
     * True for the 2000 ms after a first back press on a double-press path; a second press in that
     * window exits, and a posted runnable clears the flag afterwards.
     */
    public boolean exitPending = false;

    /**
     * Static and shared with other screens: set to 2 before the pin lock's alternate action, to 3
     * before InputPatternActivity, and to 1 by OldVoiceActivity's forgot link.
     */
    public static int lockMode;

    /** The screen receiver that switching on registers here; switching off and onDestroy unregister it. */
    public BroadcastReceiver lockReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Remote flags are compared case-insensitively, so "ON" or "On" enables these calls just
        // as "on" does.
        if (AdManager.startupEventsEnabled.equalsIgnoreCase("on")) {
            c.u.a.t();
            c.u.a.H();
        }

        Globals.showAnimatedHeader(HomeActivity.this,findViewById(R.id.rl_anim_header),View.GONE);
        // Uses the alternate native ad unit when its flag is on, otherwise entry 2 of nativeIds;
        // the remaining arguments are the same in both branches.
        if (AdManager.altNativeEnabled.equalsIgnoreCase("on")) {
            AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.altNativeId,"");
        } else {
            AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.nativeIds[2],"");
        }

        // From API 23, drawing over other apps needs a user grant in system settings, so the
        // settings screen for this package is opened and its result comes back to onActivityResult
        // with request code 5469.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 5469);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // One request for all of them: the system refuses a request made while another is pending.
            ArrayList<String> permissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // This check repeats the outer one, so RECORD_AUDIO is added on every launch whatever
            // its state, while the two storage permissions are added only when they are not yet
            // granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            // The list always holds at least RECORD_AUDIO, so the request array is never empty.
            ActivityCompat.requestPermissions(HomeActivity.this, permissions.toArray(new String[0]), 0);
        }
        AdStorageHelper.createFolders(this);

        settingsButton = (ImageView) findViewById(R.id.iv_settings);
        previewButton = (ImageView) findViewById(R.id.iv_preview);
        themeButton = (ImageView) findViewById(R.id.iv_theme);
        patternButton = (ImageView) findViewById(R.id.iv_pattern_lock);
        pinButton = (ImageView) findViewById(R.id.iv_pin_lock);
        voiceButton = (ImageView) findViewById(R.id.iv_voice_lock);
        timerButton = (TextView) findViewById(R.id.btn_timerlock);
        serviceStatusIcon = (ImageView) findViewById(R.id.iv_service_status);

        // Defaults to false when the key was never written, which gives the switch its off icon
        // and "OFF" tag on a first run.
        Boolean isServiceRunning = getSharedPreferences("PREFS", MODE_PRIVATE)
                .getBoolean("LockService", false);

        if (isServiceRunning) {

            serviceStatusIcon.setBackgroundResource(R.drawable.ic_service_on);
            serviceStatusIcon.setTag("ON");

        } else {

            serviceStatusIcon.setBackgroundResource(R.drawable.ic_service_off);
            serviceStatusIcon.setTag("OFF");

        }

        // Each tap gets a fresh editor on "PREFS"; toggleLockService writes the new "LockService"
        // value through it and applies it.
        serviceStatusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = getSharedPreferences("PREFS", MODE_PRIVATE).edit();
                toggleLockService(editor);
            }
        });
        // The lock, theme, preview, settings and timer buttons share this activity's onClick,
        // which tells them apart by view identity.
        voiceButton.setOnClickListener(this);
        pinButton.setOnClickListener(this);
        patternButton.setOnClickListener(this);
        themeButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        timerButton.setOnClickListener(this);
    }

    /**
     * Opens PreviewActivity without the opening_flow extra, and only after the interstitial
     * reports that it has closed.
     */
    public void previewImage(View view) {
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(HomeActivity.this, PreviewActivity.class));

            }
        }, "", AdManager.interstitialType);
    }


    // Turns the lock service on or off once a voice password and an alternative lock are set
    public void toggleLockService(SharedPreferences.Editor editor) {
        String message;

        // The voice password counts as set when "checkclick" in "mypref" is 1.
        SharedPreferences getVoicePref = getSharedPreferences("mypref", MODE_PRIVATE);
        int isVoiceOk = getVoicePref.getInt("checkclick", 0);

        SharedPreferences getPattern = getSharedPreferences("PATTERN", MODE_PRIVATE);
        String isPatternOk = getPattern.getString("password", "0");

        SharedPreferences getpinLock = getSharedPreferences("pinLock", MODE_PRIVATE);
        String isPinOk = getpinLock.getString("pin", "");

        SharedPreferences getTimeFormat = getSharedPreferences("CurrentTime", MODE_PRIVATE);
        String isTimeFormat12 = getTimeFormat.getString("12Format", "");


        // Switching is allowed only when the voice password is set and at least one alternative is
        // saved: a pattern other than the default "0", a non-empty pin, or a non-empty 12-hour
        // time value. Example: checkclick 1, pattern "0" and pin "1234" passes through the second
        // clause; checkclick 0 fails whatever the others hold.
        if ((isVoiceOk == 1 && !isPatternOk.equals("0")) || (isVoiceOk == 1 && !isPinOk.equals("")) || (isVoiceOk == 1 && !isTimeFormat12.equals(""))) {

            // The tag, not the saved preference, picks the direction, which is why onResume
            // realigns the tag with the saved state.
            if (serviceStatusIcon.getTag().equals("OFF")) {

                serviceStatusIcon.setTag("ON");
                serviceStatusIcon.setBackgroundResource(R.drawable.ic_service_on);

                editor.putBoolean("LockService", true);
                editor.apply();

                // "MyPref" is a separate store from "mypref", since preference names are
                // case-sensitive; its "checkPin" is reset to 0 on each switch-on.
                SharedPreferences.Editor editor2 = getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
                editor2.putInt("checkPin", 0);
                editor2.apply();

                // SCREEN_ON and SCREEN_OFF are only delivered to receivers registered at runtime,
                // not to manifest ones. One receiver is registered on this activity until
                // switch-off.
                BroadcastReceiver mReceiver = new LockReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                // A receiver still held from an earlier switch-on is kept and the new instance is
                // dropped, so the activity never holds two registrations.
                if (lockReceiver == null) {
                    lockReceiver = mReceiver;
                    registerReceiver(mReceiver, filter);
                }

                Intent serviceIntent = new Intent(HomeActivity.this, LockService.class);
                startService(serviceIntent);
                message = "Service On";
            } else {

                serviceStatusIcon.setTag("OFF");
                serviceStatusIcon.setBackgroundResource(R.drawable.ic_service_off);

                // Stopping by the application context names the same LockService component that
                // startService started with the activity context.
                Intent serviceIntent = new Intent(getApplicationContext(), LockService.class);
                stopService(serviceIntent);
                // The service is stopped and the receiver released before "LockService" is saved
                // as false.
                unregisterLockReceiver();

                editor.putBoolean("LockService", false);
                editor.apply();
                message = "Service Off";
            }
            Toast.makeText(HomeActivity.this, message, Toast.LENGTH_SHORT).show();

        } else {

            // Without the voice password only that message is shown, because the
            // alternative-password branch is an else-if.
            if (isVoiceOk != 1) {
                Toast t = Toast.makeText(HomeActivity.this, "First Set The Voice Password...", Toast.LENGTH_SHORT);
                t.show();
            } else if (isVoiceOk == 1 && getPattern.getString("password", "LockService").equals("LockService") || isPinOk.equals("") || isTimeFormat12.equals("")) {
                Toast t = Toast.makeText(HomeActivity.this, "Set Alternative Password...", Toast.LENGTH_SHORT);
                t.show();
            }

            // Nothing is saved on this path; the icon is forced off so a refused switch-on never
            // looks active.
            serviceStatusIcon.setBackgroundResource(R.drawable.ic_service_off);
            serviceStatusIcon.setTag("OFF");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 5469, the overlay settings screen opened in onCreate, and only
        // from API 23 while the overlay is still not granted.
        if (requestCode == 5469) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        String getVoice = getSharedPreferences("PREFS", MODE_PRIVATE).getString("VoicePassword", "");
        if (view == voiceButton) {
            selectedAction = "voice";
        } else if (view == pinButton) {
            selectedAction = "pin";

        } else if (view == timerButton) {
            selectedAction = "current";

        } else if (view == patternButton) {
            selectedAction = "pattern";

        } else if (view == themeButton) {
            AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, HomeActivity.this, new AdCloseListener() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(HomeActivity.this, ThemesActivity.class));
                }
            }, "", AdManager.interstitialType);
            return;
        } else if (view == previewButton) {

            AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, HomeActivity.this, new AdCloseListener() {
                @Override
                public void onAdClosed() {
                    Intent shoot = new Intent(HomeActivity.this, PreviewActivity.class);
                    // The opening_flow extra, the string "true", is set on this path but not by
                    // previewImage.
                    shoot.putExtra("opening_flow", "true");
                    startActivity(shoot);
                }
            }, "", AdManager.interstitialType);
            return;
        } else if (view == settingsButton) {

            AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, HomeActivity.this, new AdCloseListener() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(HomeActivity.this, Setting_Activity.class));
                }
            }, "", AdManager.interstitialType);
            return;
        } else {
            return;
        }
        Globals.isNetworkAvailable(this);
        handleLockChoice();
    }

    /**
     * With the back flow on, a forced back ad finishes after closing, otherwise a double-press
     * exit applies. With it off, an enabled or forced back ad finishes after closing; failing
     * both, the exit-splash flag opens Ad_ExitSplashActivity after the ad, and with every flag off
     * the double-press exit applies.
     */
    public void onBackPressed() {
        if (c.u.a.c_4 != null) {
            c.u.a.z(new EnableUiSubscriber());
        }
        if (AdManager.backFlowEnabled.equalsIgnoreCase("on")) {
            if (AdManager.backAdForced.equalsIgnoreCase("on")) {
                BackAdsManager.getInstance(HomeActivity.this).showBackInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        finish();

                    }
                }, "", AdManager.backInterstitialType);


            } else {
                if (exitPending) {
                    // finishAffinity closes this activity and the ones below it in the task that
                    // share its affinity, not just this screen.
                    finishAffinity();
                } else {
                    exitPending = true;
                    Toast.makeText(HomeActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                    // Posting to the main looper clears the flag 2000 ms later, so a press after
                    // that starts the cycle over with a new toast.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitPending = false;
                        }
                    }, 2000);
                }
            }
        } else {
            if (AdManager.backAdEnabled.equalsIgnoreCase("on")) {
                BackAdsManager.getInstance(HomeActivity.this).showBackInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        finish();

                    }
                }, "", AdManager.backInterstitialType);


            } else {
                if (AdManager.backAdForced.equalsIgnoreCase("on")) {
                    BackAdsManager.getInstance(HomeActivity.this).showBackInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            finish();

                        }
                    }, "", AdManager.backInterstitialType);

                } else {
                    if (AdManager.exitSplashEnabled.equalsIgnoreCase("on")) {

                        BackAdsManager.getInstance(HomeActivity.this).showBackInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                // This path does not finish the activity; the exit splash screen
                                // is started on top of it.
                                startActivity(new Intent(HomeActivity.this, Ad_ExitSplashActivity.class));

                            }
                        }, "", AdManager.backInterstitialType);


                    } else {
                        // Same double-press window as in the back-flow branch, with the same 2000
                        // ms reset.
                        if (exitPending) {
                            finishAffinity();
                        } else {
                            exitPending = true;
                            Toast.makeText(HomeActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    exitPending = false;
                                }
                            }, 2000);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the click interstitial from interstitialIds[1] and the back interstitial from
        // interstitialIds[2] on every resume, before the show calls elsewhere in this activity use
        // them.
        AdManager.getInstance(this).loadInterstitial(this, AdManager.interstitialIds[1],"");
        BackAdsManager.getInstance(this).loadBackInterstitial(this, AdManager.interstitialIds[2],"");
        // TempActivity.serviceOn is cleared as soon as it is read here, so it acts once. When
        // it is consumed the switch shows on. Otherwise the tag resets to "OFF" unless the service
        // is saved as on, so the next tap on the switch takes the path that the icon shows.
        if (TempActivity.serviceOn == 1) {
            TempActivity.serviceOn = 0;
            serviceStatusIcon.setBackgroundResource(R.drawable.ic_service_on);
            serviceStatusIcon.setTag("ON");
        } else if (!getSharedPreferences("PREFS", MODE_PRIVATE).getBoolean("LockService", false)) {
            // Only the tag is reset here; the background drawable is left as it was.
            serviceStatusIcon.setTag("OFF");
        }
    }

    @Override
    public void onDestroy() {
        // Releasing the receiver before super.onDestroy keeps its registration from outliving the
        // activity whose context registered it.
        unregisterLockReceiver();
        super.onDestroy();
    }

    public void unregisterLockReceiver() {
        // The null check and the clearing of the field make a second call, as after switch-off and
        // then onDestroy, do nothing; unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        if (lockReceiver != null) {
            unregisterReceiver(lockReceiver);
            lockReceiver = null;
        }
    }

    // Opens the screen of the chosen lock type after an interstitial ad
    public final void handleLockChoice() {
        // The pin, pattern and timer branches run only with a non-empty "VoicePassword"; otherwise
        // they fall through to the final toast.
        String getVoice = getSharedPreferences("PREFS", MODE_PRIVATE).getString("VoicePassword", "");
        // A "back" choice goes straight to onBackPressed without an interstitial from this method.
        if (selectedAction.equals("back")) {
            onBackPressed();

        } else if (selectedAction.equals("voice")) {
            SharedPreferences getPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
            int result = getPreferences.getInt("checkclick", 0);

            // With checkclick 1 the "PREFSS" store is cleared and the target depends on the stored
            // voice password: empty opens AlternativeActivity, non-empty opens OldVoiceActivity
            // with setVoiceLockCheck 1. With any other value SecurityQuestionActivity opens after
            // the ad.
            if (result == 1) {
                SharedPreferences pref2 = getApplicationContext().getSharedPreferences("PREFSS", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = pref2.edit();
                edit.clear();
                edit.apply();

                SharedPreferences getSetVoiceLock = getSharedPreferences("PREFS", MODE_PRIVATE);
                Intent i;
                if (getSetVoiceLock.getString("VoicePassword", "").equals("")) {
                    i = new Intent(getApplicationContext(), AlternativeActivity.class);
                } else {
                    i = new Intent(getApplicationContext(), OldVoiceActivity.class);
                    i.putExtra("setVoiceLockCheck", 1);
                }
                AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, HomeActivity.this, new StartHomeActivityAction(HomeActivity.this, i), "", AdManager.interstitialType);
            } else {
                AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(getApplicationContext(), SecurityQuestionActivity.class));
                    }
                }, "", AdManager.interstitialType);
            }
        } else if (selectedAction.equals("pin") && !getVoice.equals("")) {
            // Each lock branch first clears every key in "PREFSS"; the security branch writes
            // RecoveryClick into that store instead.
            SharedPreferences pref2 = getApplicationContext().getSharedPreferences("PREFSS", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref2.edit();
            edit.clear();
            edit.apply();

            SharedPreferences getpinLock = getSharedPreferences("pinLock", MODE_PRIVATE);
            // With no saved pin the plain pin action runs; with a saved pin lockMode becomes 2
            // before the alternate action.
            if (getpinLock.getString("pin", "").equals("")) {

                AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new StartPinLockAction(HomeActivity.this), "", AdManager.interstitialType);

            } else {
                lockMode = 2;
                AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new StartPinLockAltAction(HomeActivity.this), "", AdManager.interstitialType);

            }
        } else if (selectedAction.equals("pattern") && !getVoice.equals("")) {
            SharedPreferences pref2 = getApplicationContext().getSharedPreferences("PREFSS", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref2.edit();
            edit.clear();
            edit.apply();

            Intent i;
            SharedPreferences getPreferences = getApplicationContext().getSharedPreferences("PATTERN", Context.MODE_PRIVATE);
            // Here an absent pattern key defaults to "", whereas toggleLockService defaults the
            // same key to "0". Empty opens CreatePatternActivity; a saved pattern sets lockMode 3
            // and opens InputPatternActivity.
            if (getPreferences.getString("password", "").equals("")) {
                i = new Intent(getApplicationContext(), CreatePatternActivity.class);
            } else {
                lockMode = 3;
                i = new Intent(getApplicationContext(), InputPatternActivity.class);
            }
            AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new StartHomeIntentAction(HomeActivity.this, i), "", AdManager.interstitialType);


        } else if (selectedAction.equals("current") && !getVoice.equals("")) {

            SharedPreferences pref2 = getApplicationContext().getSharedPreferences("PREFSS", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref2.edit();
            edit.clear();
            edit.apply();

            SharedPreferences getTimeFormat = getSharedPreferences("CurrentTime", MODE_PRIVATE);
            String isTimeFormat24 = getTimeFormat.getString("24Format", "");
            String isTimeFormat12 = getTimeFormat.getString("12Format", "");

            Intent i;
            // A 24-hour or a 12-hour value opens SetCurrentTimeActivity, with the 24-hour key
            // checked first; with neither, CurrentTimeActivity opens.
            if (!isTimeFormat24.equals("")) {
                i = new Intent(getApplicationContext(), SetCurrentTimeActivity.class);
            } else if (!isTimeFormat12.equals("")) {
                i = new Intent(getApplicationContext(), SetCurrentTimeActivity.class);
            } else {
                i = new Intent(getApplicationContext(), CurrentTimeActivity.class);
            }

            AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new StartHomeRedirectAction(HomeActivity.this, i), "", AdManager.interstitialType);


        } else if (selectedAction.equals("security")) {
            AdCloseListener listener;
            // The listener depends on checkclick being 1. RecoveryClick is saved into "PREFSS"
            // after the show call returns.
            if (getSharedPreferences("mypref", Context.MODE_PRIVATE).getInt("checkclick", 0) == 1) {
                listener = new StartSecurityQuestionAction(HomeActivity.this);
            } else {
                listener = new StartSecurityQuestionFromHomeAction(HomeActivity.this);
            }
            AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, listener, "", AdManager.interstitialType);

            SharedPreferences pref2 = getApplicationContext().getSharedPreferences("PREFSS", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref2.edit();
            edit.putString("RecoveryClick", "RecoveryClick");
            edit.apply();

        } else if (selectedAction.equals("pin") || selectedAction.equals("pattern") || selectedAction.equals("current")) {

            Toast.makeText(HomeActivity.this, "First Set The Voice Password", Toast.LENGTH_SHORT).show();
        }

    }

}
