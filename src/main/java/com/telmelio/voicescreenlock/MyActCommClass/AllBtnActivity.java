/*
 * Menu screen with three options and a native ad, which sends the user on to the next screen only
 * after an interstitial ad is closed. Each option's close callback writes 1, 2 or 3 into the
 * static selectedOption. It then opens TwoBtnActivity when secondScreenFlag is "on" and
 * HomeActivity otherwise. The back key is driven by string flags in AdManager, compared to "on"
 * without regard to case. Depending on them it shows a back ad and then finishes, shows an ad that
 * leads to the exit splash, or asks for a second press within two seconds before closing the app.
 * onResume preloads the click and back interstitials so they are ready for the next tap.
 */
package com.telmelio.voicescreenlock.MyActCommClass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telmelio.voicescreenlock.Activity.HomeActivity;
import com.telmelio.voicescreenlock.R;
import com.personal.adsdk.Globals;

import app.ads.sdk.AdCloseListener;
import app.adsdk.core.AdManager;
import app.ads.sdk.BackAdsManager;

public class AllBtnActivity extends AppCompatActivity {

    /**
     * The three option rows; they differ only in the number they record.
     */
    public LinearLayout button1, button2, button3;

    /**
     * Static so TwoBtnActivity can read the choice after this screen starts it; 0 means nothing
     * has been picked yet in this process.
     */
    public static int selectedOption = 0;
    /**
     * Set by the first back press and cleared by a Runnable 2000 ms later; a second press while it
     * is still true exits.
     */
    public boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {

        // With skip-exit on, the exit splash is never offered: either the back ad runs or the
        // double press is needed.
        if (AdManager.skipExitScreenFlag.equalsIgnoreCase("on")) {
            if (AdManager.backAdFlag.equalsIgnoreCase("on")) {

                // finish() runs only from the close callback, so this screen stays open until the
                // ad is dismissed.
                BackAdsManager.getInstance(this).showBackInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        finish();
                    }
                }, "", AdManager.backAdTag);

            } else {
                // Example: a press at 0 s shows the toast, and a press at 1.5 s exits; a press at
                // 2.5 s finds the flag reset and shows the toast again.
                if (backPressedOnce) {
                    // Closes every activity below this one in the task too, not just this screen.
                    finishAffinity();
                } else {
                    backPressedOnce = true;
                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backPressedOnce = false;
                        }
                    }, 2000);
                }
            }
        } else {
            // The back ad takes priority: if both backAdFlag and exitScreenFlag are on, the back
            // ad runs and the screen finishes.
            if (AdManager.backAdFlag.equalsIgnoreCase("on")) {

                BackAdsManager.getInstance(this).showBackInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        finish();
                    }
                }, "", AdManager.backAdTag);

            } else if (AdManager.exitScreenFlag.equalsIgnoreCase("on")) {
                BackAdsManager.getInstance(this).showBackInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                // Opens the exit splash after the ad closes; this activity is not
                                // finished here and stays under it.
                                startActivity(new Intent(AllBtnActivity.this, Ad_ExitSplashActivity.class));
                            }
                        },
                        "",
                        AdManager.backAdTag
                );
            } else {
                if (backPressedOnce) {
                    finishAffinity(); // Exit the app
                } else {
                    backPressedOnce = true;
                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

                    // Reset the flag after 2 seconds
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backPressedOnce = false;
                        }
                    }, 2000);
                }

            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_btn_activity);

        Globals.showAnimatedHeader(AllBtnActivity.this, findViewById(R.id.rl_anim_header), View.GONE);
        Globals.showButtonAnimations(AllBtnActivity.this,
                findViewById(R.id.rl_anim1),
                findViewById(R.id.rl_anim2),
                findViewById(R.id.rl_anim3)
        );

        // Both branches make the same native call and differ only in the ad id: the custom id when
        // its flag is on, otherwise the second entry of nativeIds.
        if (AdManager.customNativeFlag.equalsIgnoreCase("on")) {
            AdManager.getInstance(this)
                    .showNative((ViewGroup) findViewById(R.id.native_container),
                            "EFEBEB",
                            "1",
                            AdManager.customNativeId,
                            "");
        } else {
            AdManager.getInstance(this)
                    .showNative((ViewGroup) findViewById(R.id.native_container),
                            "EFEBEB",
                            "1",
                            AdManager.nativeIds[1],
                            "");
        }

        button1 = findViewById(R.id.btn1);
        button2 = findViewById(R.id.btn2);
        button3 = findViewById(R.id.btn3);

        // All three listeners show the same click interstitial; the next screen opens only after
        // the ad is closed.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(AllBtnActivity.this).showInterstitial(R.mipmap.ad_ic_launcher,
                        AllBtnActivity.this,
                        new AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                // Written before the next screen starts, so TwoBtnActivity reads
                                // the new value in its onCreate.
                                selectedOption = 1;
                                // Decides whether the intermediate TwoBtnActivity is shown or the
                                // user goes straight to HomeActivity.
                                if (AdManager.secondScreenFlag.equalsIgnoreCase("on")) {
                                    startActivity(new Intent(AllBtnActivity.this, TwoBtnActivity.class));
                                } else {
                                    startActivity(new Intent(AllBtnActivity.this, HomeActivity.class));
                                }
                            }
                        },
                        "",
                        AdManager.clickAdTag);
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(AllBtnActivity.this).showInterstitial(R.mipmap.ad_ic_launcher,
                        AllBtnActivity.this,
                        new AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                selectedOption = 2;
                                if (AdManager.secondScreenFlag.equalsIgnoreCase("on")) {
                                    startActivity(new Intent(AllBtnActivity.this, TwoBtnActivity.class));
                                } else {
                                    startActivity(new Intent(AllBtnActivity.this, HomeActivity.class));
                                }
                            }
                        },
                        "",
                        AdManager.clickAdTag);
            }
        });

        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(AllBtnActivity.this).showInterstitial(R.mipmap.ad_ic_launcher,
                        AllBtnActivity.this,
                        new AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                selectedOption = 3;
                                if (AdManager.secondScreenFlag.equalsIgnoreCase("on")) {
                                    startActivity(new Intent(AllBtnActivity.this, TwoBtnActivity.class));
                                } else {
                                    startActivity(new Intent(AllBtnActivity.this, HomeActivity.class));
                                }
                            }
                        },
                        "",
                        AdManager.clickAdTag);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs when the user comes back from the next screen, so a fresh ad is
        // loaded for every later tap. Index 1 serves clicks and index 2 serves the back key, so
        // both id arrays need at least three entries.
        AdManager.getInstance(this)
                .loadInterstitial(this, AdManager.interstitialIds[1], "");

        BackAdsManager.getInstance(this)
                .loadBackInterstitial(this, AdManager.interstitialIds[2], "");
    }
}
