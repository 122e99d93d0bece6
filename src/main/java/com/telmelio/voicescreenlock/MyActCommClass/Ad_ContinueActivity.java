/*
 * Shows a screen with continue, rate and promoted-app buttons, plus a native ad and a banner.
 * Switches read from AdManager decide each path: continue shows an interstitial and on close opens
 * the all-buttons screen or home; back shows a back interstitial that then finishes or opens the
 * exit splash, or falls back to a press-twice-to-exit check. The promoted-app card reads one index
 * from the icon, title, description and link lists, so those lists must line up entry by entry.
 */
package com.telmelio.voicescreenlock.MyActCommClass;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telmelio.voicescreenlock.Activity.HomeActivity;
import com.telmelio.voicescreenlock.R;
import com.bumptech.glide.Glide;
import com.personal.adsdk.Globals;

import app.ads.sdk.AdCloseListener;
import app.adsdk.core.AdManager;
import app.ads.sdk.BackAdsManager;

public class Ad_ContinueActivity extends AppCompatActivity {


    public LinearLayout continueBtn, rateBtn, ownAppBtn;
    public ImageView ownAppIcon;
    public TextView ownAppName, ownAppDesc;
    /**
     * Set by a first back press when both exit switches are off and cleared two seconds later, so
     * only a second press inside that window exits.
     */
    public boolean exitPending = false;


    @Override
    public void onBackPressed() {
        // When the exit-ad and exit-splash switches are both on, the exit-ad path wins.
        if (AdManager.exitAdEnabled.equalsIgnoreCase("on")) {
                BackAdsManager.getInstance(this).showBackInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        finish();
                    }
                },"", AdManager.adIdSecondary);
        } else if (AdManager.exitSplashEnabled.equalsIgnoreCase("on")) {
                BackAdsManager.getInstance(this).showBackInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        // Starts the exit splash without finishing this screen, so this screen
                        // stays below it in the back stack.
                        startActivity(new Intent(Ad_ContinueActivity.this, Ad_ExitSplashActivity.class));
                    }
                },"", AdManager.adIdSecondary);
        } else {
            if (exitPending) {
                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity.
                finishAffinity();
            } else {
                exitPending = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                // The reset runs on the main looper, the thread that calls onBackPressed, so the
                // flag is only touched from one thread.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_continue);
        Globals.showAnimatedHeader(this, findViewById(R.id.rl_anim_header), View.GONE);
        Globals.showButtonAnimations(this, findViewById(R.id.rl_anim1), findViewById(R.id.rl_anim2),
                findViewById(R.id.rl_anim3));

        AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "1", AdManager.nativeIds[1],"");


        continueBtn = findViewById(R.id.continueBtn);
        rateBtn = findViewById(R.id.rateBtn);

        ownAppIcon = findViewById(R.id.ivownlogo);
        ownAppName = findViewById(R.id.tvownappname);
        ownAppDesc = findViewById(R.id.tvownappdesc);
        ownAppBtn = findViewById(R.id.ownappBtn);
        // Selecting the description lets a marquee-style TextView scroll its text when the layout
        // enables marquee.
        ownAppDesc.setSelected(true);
        // The same index picks the icon, title and description here and the store link in the
        // click listener below, which captures it.
        int index = Globals.randomIndex(AdManager.iconUrls);
        Glide.with(this).load(AdManager.iconUrls.get(index)).into(ownAppIcon);
        ownAppName.setText(AdManager.titles.get(index));
        ownAppDesc.setText(AdManager.descriptions.get(index));
        ownAppBtn.setVisibility(View.VISIBLE);

        // The card was just made visible, but this check runs after it, so the own-app switch
        // alone decides its final visibility.
        if (AdManager.ownAppEnabled.equalsIgnoreCase("on")) {
            ownAppBtn.setVisibility(View.VISIBLE);
        } else {
            ownAppBtn.setVisibility(View.GONE);
        }


        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The next screen opens only from the ad-close callback, and this screen is not
                // finished, so back returns here.
                AdManager.getInstance(Ad_ContinueActivity.this).showInterstitial(
                        R.mipmap.ad_ic_launcher,
                        Ad_ContinueActivity.this,
                        new AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                if (AdManager.allBtnEnabled.equalsIgnoreCase("on")) {
                                    startActivity(new Intent(Ad_ContinueActivity.this, AllBtnActivity.class));
                                } else {
                                    startActivity(new Intent(Ad_ContinueActivity.this, HomeActivity.class));
                                }
                            }
                        },
                        "",
                        AdManager.adIdPrimary
                );

            }
        });

        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException anfe) {
                    //when Google Play Store is not installed
                    Toast.makeText(Ad_ContinueActivity.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                }

            }
        });

        ownAppBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        Globals.getPlayStoreUrl(AdManager.links.get(index)))));
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
            // Both the banner and the back interstitial are loaded again on each resume, including
            // on return from the next screen.
            AdManager.getInstance(this).loadBanner(this, AdManager.bannerIds[1],"");
            BackAdsManager.getInstance(this).loadBackInterstitial(this, AdManager.bannerIds[2],"");
    }
}
