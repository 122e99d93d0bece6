/*
 * Runs the start screen shown before the main app. It lays out ad slots and buttons from string
 * flags and ids held on AdManager, and sends each button through an optional interstitial before
 * it starts the next screen. BACK either needs a second press within two seconds or shows an exit
 * interstitial whose close opens the exit splash. onResume preloads an interstitial, may
 * initialise the ad networks and registers a connectivity receiver. onPause unregisters that
 * receiver, so the two callbacks must stay paired.
 */
package com.telmelio.voicescreenlock.MyActCommClass;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmelio.voicescreenlock.Activity.HomeActivity;
import com.telmelio.voicescreenlock.R;
import com.personal.adsdk.Globals;

import app.ads.sdk.AdCloseListener;
import app.ads.sdk.AdLoader;
import app.adsdk.core.AdManager;
import app.adsdk.core.MoreApp;
import app.lock.core.EnableUiSubscriber;
import app.ads.listeners.AdBroadcastReceiver;
import app.ads.listeners.AdListAdapter;
import app.ads.listeners.AdStorageHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class Ad_StartActivity extends AppCompatActivity {

    public ImageView startButton, rateButton, moreButton, shareButton, privacyButton, playGameButton;
    public static final int NO_FLAGS = 0;
    /**
     * Filled from AdManager in onCreate. A null or empty list hides the more-apps button and list
     * and shows the share button in their place.
     */
    public ArrayList<MoreApp> moreApps;
    public AdBroadcastReceiver networkReceiver;
    public RecyclerView appsRecycler;
    public GridLayoutManager appsLayoutManager;
    public AdListAdapter appsAdapter;
    public LinearLayout appsListLayout, playGameLayout, termsLayout;

    /**
     * Set by the first BACK press and cleared by a runnable posted for 2000 ms later. A BACK that
     * arrives while it is true calls finishAffinity, which closes every activity in the task.
     */
    public boolean backPressedOnce = false;

    /**
     * AdManager flags are checked in order. With directHome on, BACK needs a double press to exit;
     * otherwise, with exitAd on, it shows an exit interstitial; otherwise it falls back to the
     * double press.
     */
    @Override
    public void onBackPressed() {
        if (c.u.a.c_4 != null) {
            c.u.a.z(new EnableUiSubscriber());
        }
        if (AdManager.directHome.equalsIgnoreCase("on")) {
            // a second BACK within two seconds closes the app
            if (backPressedOnce) {
                finishAffinity();
            } else {
                this.backPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }
        } else if (AdManager.exitAd.equalsIgnoreCase("on")) {
            AdLoader adLoader = AdLoader.getInstance(this);

            // The listener is parked in AdLoader.pendingListener. When ads are off, or no sequence
            // mode matches, it is fired directly here and the field is cleared, so the exit splash
            // still opens.
            AdCloseListener exitListener = new AdCloseListener() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(Ad_StartActivity.this, Ad_ExitSplashActivity.class));
                }
            };

            AdLoader.pendingListener = exitListener;

            // An adsStatus of 0 skips every ad attempt and goes straight to the exit splash.
            if (AdManager.adsStatus == 0) {
                AdCloseListener pending = AdLoader.pendingListener;
                if (pending != null) {
                    pending.onAdClosed();
                    AdLoader.pendingListener = null;
                }
            } else {
                // The interstitial order comes from saved prefs. Mode 0 uses the comma-separated
                // platform sequence as it is. Mode 1 starts with an entry from the alternate list
                // and appends the rest.
                int _bi_typeinterstitial = AdManager.prefs.getInt("app_howShowAdInterstitial", 0);
                String _strPlatformsequenceinterstitial = AdManager.prefs.getString("app_adPlatformSequenceInterstitial", "");
                String _strAltenateinterstitial = AdManager.prefs.getString("app_alernateAdShowInterstitial", "");

                // A new list replaces any sequence left from an earlier BACK press.
                adLoader.platformSequence = new ArrayList();

                if (_bi_typeinterstitial == 0 && !_strPlatformsequenceinterstitial.isEmpty()) {
                    String[] PlatformSequence = _strPlatformsequenceinterstitial.split(",");
                    for (int i = 0; i < PlatformSequence.length; i++)
                        adLoader.platformSequence.add(PlatformSequence[i]);
                } else if (_bi_typeinterstitial == 1 && !_strAltenateinterstitial.isEmpty()) {
                    // alternateShowAd is 0, so 0 % length is 0 and only i == 0 matches. For
                    // example, the alternate string "A,B" starts the list as [A].
                    int alternateShowAd = 0;
                    String[] strAltenate = _strAltenateinterstitial.split(",");

                    for (int i = 0; i <= 10; i++) {
                        if (((alternateShowAd % strAltenate.length) == i)) {
                            adLoader.platformSequence.add(strAltenate[i]);
                        }
                    }

                    // Each platform-sequence entry that differs from the first chosen one is
                    // appended. For example, first A and sequence "B,A,C" give [B, C] after A, so
                    // the list is [A, B, C].
                    String[] strPlatformSequence = _strPlatformsequenceinterstitial.split(",");
                    for (int i = 0; i < strPlatformSequence.length; i++) {
                        if (adLoader.platformSequence.size() != 0 && !adLoader.platformSequence.get(0).equals(strPlatformSequence[i]))
                            adLoader.platformSequence.add(strPlatformSequence[i]);
                    }
                } else {
                    // Any other mode, or an empty string for the chosen mode, builds no sequence.
                    // The ad is skipped and the exit splash opens at once.
                    AdCloseListener pending = AdLoader.pendingListener;
                    if (pending != null) {
                        pending.onAdClosed();
                        AdLoader.pendingListener = null;
                    }
                }

                // Only the first platform is passed to showAd; the full order stays in
                // adLoader.platformSequence. Splitting a string made only of commas gives an empty
                // array, so nothing is shown then.
                if (adLoader.platformSequence.size() != 0) {
                    adLoader.showAd(R.mipmap.ad_ic_launcher, adLoader.platformSequence.get(0), this);
                }
            }
        } else {
            // Neither flag is on, so BACK uses the same double-press exit as the directHome
            // branch.
            if (backPressedOnce) {
                finishAffinity();
            } else {
                this.backPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_start);


        if (AdManager.initFlag.equalsIgnoreCase("on")) {
            c.u.a.t();
            c.u.a.H();
        }
        // Preloads the interstitial at unit index 3 when the screen is created; onResume later
        // preloads index 1.
        AdManager.getInstance(this).loadInterstitial(this, AdManager.adUnitIds[3], "");
        RelativeLayout rlAddHeader = (RelativeLayout) findViewById(R.id.rl_anim_header);
        Globals.showAnimatedHeader(this, rlAddHeader, View.GONE);
        RelativeLayout rli1 = (RelativeLayout) findViewById(R.id.rl_anim1);
        RelativeLayout rli2 = (RelativeLayout) findViewById(R.id.rl_anim2);
        RelativeLayout rli3 = (RelativeLayout) findViewById(R.id.rl_anim3);
        Globals.showButtonAnimations(this, rli1, rli2, rli3);

        termsLayout = (LinearLayout) findViewById(R.id.llterm);

        // The start-specific native id is used only when startNativeFlag is on, and that also
        // forces the terms row visible. Otherwise termsFlag alone decides the terms row, and the
        // shared native id at index 2 is shown.
        if (AdManager.startNativeFlag.equalsIgnoreCase("on")) {
            termsLayout.setVisibility(View.VISIBLE);
            AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.startNativeId, "");
        }
        else {
            if (AdManager.termsFlag.equalsIgnoreCase("on")) {
                termsLayout.setVisibility(View.VISIBLE);
            }
            else {
                termsLayout.setVisibility(View.GONE);
            }
            AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.nativeIds[2], "");
        }

        // Folders are created only if all three permissions are already granted. If any one is
        // missing, all three are requested together with request code 1, and no folders are
        // created in this call.
        boolean hasPermissions = ((ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE)) == (PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE)) == (PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(getApplicationContext(), RECORD_AUDIO)) == (PackageManager.PERMISSION_GRANTED));
        if (!hasPermissions) {
            String[] permission = new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, RECORD_AUDIO};
            ActivityCompat.requestPermissions(this, permission, 1);
        } else {
            AdStorageHelper.createFolders(this);
        }


        startButton = (ImageView) findViewById(R.id.startBtn);
        rateButton = (ImageView) findViewById(R.id.ratebtn);
        moreButton = (ImageView) findViewById(R.id.moreBtn);
        shareButton = (ImageView) findViewById(R.id.shareBtn);
        privacyButton = (ImageView) findViewById(R.id.privacyBtn);
        playGameButton = (ImageView) findViewById(R.id.playgameBtn);


        appsListLayout = (LinearLayout) findViewById(R.id.llList);
        playGameLayout = (LinearLayout) findViewById(R.id.llplaygame);

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        startButton.startAnimation(animation);

        moreApps = AdManager.getInstance(this).getMoreApps();


        if (AdManager.playGameFlag.equalsIgnoreCase("on")) {
            playGameLayout.setVisibility(View.VISIBLE);
        } else {
            playGameLayout.setVisibility(View.GONE);
        }

        // The more-apps controls and the share button are mutually exclusive. The more button and
        // list appear only with a non-empty app list and moreAppsFlag on; in every other case the
        // share button shows instead.
        if (moreApps != null && moreApps.size() != 0 && AdManager.moreAppsFlag.equalsIgnoreCase("on")) {
            moreButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);
            appsListLayout.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
            appsListLayout.setVisibility(View.GONE);
        }

        appsRecycler = (RecyclerView) findViewById(R.id.recycler_all_apps);

        appsRecycler.setHasFixedSize(true);

        // A single row that scrolls horizontally holds the app list.
        appsLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);

        appsRecycler.setLayoutManager(appsLayoutManager);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next screen opens only from onAdClosed, so navigation waits on the
                // interstitial callback. This activity is not finished, so BACK from the next
                // screen returns here.
                AdManager.getInstance(Ad_StartActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, Ad_StartActivity.this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        // The destination is chosen in this order: directHome on goes to
                        // HomeActivity, then continueScreenFlag, then allButtonsFlag, and
                        // HomeActivity when none of them is on.
                        if (AdManager.directHome.equalsIgnoreCase("on")) {
                            startActivity(new Intent(Ad_StartActivity.this, HomeActivity.class));
                        } else {
                            if (AdManager.continueScreenFlag.equalsIgnoreCase("on")) {
                                startActivity(new Intent(Ad_StartActivity.this, Ad_ContinueActivity.class));
                            } else {
                                if (AdManager.allButtonsFlag.equalsIgnoreCase("on")) {
                                    startActivity(new Intent(Ad_StartActivity.this, AllBtnActivity.class));
                                } else {
                                    startActivity(new Intent(Ad_StartActivity.this, HomeActivity.class));
                                }
                            }
                        }

                    }
                }, "", AdManager.startAdSetting);
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is checked again at click time. The toast covers a null or empty list,
                // even though the button is hidden in that state.
                if (moreApps == null || moreApps.size() == 0) {
                    Toast.makeText(getApplicationContext(), "No more apps found", Toast.LENGTH_LONG).show();
                } else {
                    // The interstitial is shown before the more-apps screen only when
                    // moreAppsAdFlag is on.
                    if (AdManager.moreAppsAdFlag.equalsIgnoreCase("on")) {
                        AdManager.getInstance(Ad_StartActivity.this)
                                .showInterstitial(R.mipmap.ad_ic_launcher, Ad_StartActivity.this, new AdCloseListener() {
                                    @Override
                                    public void onAdClosed() {
                                        startActivity(new Intent(Ad_StartActivity.this, Ad_MoreActivity.class));
                                    }
                                });
                    } else {
                        startActivity(new Intent(Ad_StartActivity.this, Ad_MoreActivity.class));
                    }
                }

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decodes the banner resource and writes it as a quality-100 PNG named image.png
                // in the external cache, replacing any earlier copy. It is then shared together
                // with the store link as text.
                Bitmap bmpImage = BitmapFactory.decodeResource(Ad_StartActivity.this.getResources(),
                        R.mipmap.ad_banner);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());

                FileOutputStream out = null;
                File file = new File(getExternalCacheDir() + "/" + "image.png");
                try {
                    out = new FileOutputStream(file);
                    bmpImage.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    // Any write failure is rethrown unchecked, so nothing is shared after it.
                    throw new RuntimeException(e);
                }

                Uri uri;
                // From API 23 the file is exposed through a FileProvider whose authority is the
                // package name plus ".provider". Older releases get a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    uri = FileProvider.getUriForFile(Ad_StartActivity.this,
                            getPackageName() + ".provider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                Globals.shareUri = uri;
                shareIntent.putExtra(Intent.EXTRA_STREAM, Globals.shareUri);
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));

            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The web screen opens only when the network is available and webUrl is set.
                // Either failure shows the same connection toast.
                if (Globals.isNetworkAvailable(Ad_StartActivity.this)) {
                    if (AdManager.webUrl != null)
                        startActivity(new Intent(Ad_StartActivity.this, Ad_WebActivity.class));
                    else
                        Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The market scheme needs a store app to handle it. Without one, the
                // ActivityNotFoundException is caught and a toast is shown in place of a crash.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Ad_StartActivity.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                }
            }
        });
        playGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A random entry is picked. Entries containing "http" open as a link; all others
                // go through Globals.getPlayStoreUrl first.
                int position = Globals.randomIndex(AdManager.playGameLinks);

                if (AdManager.playGameLinks.get(position).contains("http")) {
                    Globals.openLink(Ad_StartActivity.this, AdManager.playGameLinks.get(position));
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.getPlayStoreUrl(AdManager.playGameLinks.get(position)))));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        AdManager.getInstance(Ad_StartActivity.this).loadInterstitial(this, AdManager.adUnitIds[1], "");

        AdLoader adLoader = AdLoader.getInstance(this);
        String strMasterAdmobAdId = AdManager.adUnitIds[5];
        String strMasterFanAdId = "";


        // The AdMob id defaults to unit index 5 and the Audience Network id to empty. A mode of 2
        // replaces each one with the id that AdLoader.getAdId returns for that network.
        if (AdManager.admobIdMode == 2) {
        strMasterAdmobAdId = adLoader.getAdId("Admob", "I", "First");
        }
        if (AdManager.fanIdMode == 2) {
        strMasterFanAdId = adLoader.getAdId("Facebookaudiencenetwork", "I", "First");
        }

        // A network is initialised only when ads are on, its init mode is 1, and its id is
        // non-empty and differs from the id already in use. This keeps repeated resumes with the
        // same id from initialising again.
        if( AdManager.adsStatus!=0) {
        if (AdManager.admobInitMode == 1 && (!strMasterAdmobAdId.isEmpty()) && (!adLoader.admobAppId.equals(strMasterAdmobAdId)))
        adLoader.initAdmob(this, strMasterAdmobAdId);
        if (AdManager.fanInitMode == 1 && (!strMasterFanAdId.isEmpty()) && (!adLoader.fanAppId.equals(strMasterFanAdId)))
        adLoader.initFan(this, strMasterFanAdId);
        }

        // A fresh receiver is made on each resume, so the field always holds the one registered by
        // the latest onResume.
        networkReceiver= new AdBroadcastReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver from the matching onResume. Unregistering a receiver that was
        // never registered throws IllegalArgumentException, so this relies on onResume having run
        // first.
        unregisterReceiver(networkReceiver);
    }
}
