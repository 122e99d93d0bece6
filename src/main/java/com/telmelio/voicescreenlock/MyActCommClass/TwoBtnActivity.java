/*
 * Second step screen, which shows the option chosen in AllBtnActivity, a continue button and a
 * share button. The title text is picked from the static AllBtnActivity.selectedOption. Continue
 * shows an interstitial and opens HomeActivity once it closes. Share writes the bundled banner
 * image to the app's external cache and sends it with a store link through a chooser. Unlike the
 * first screen, the back key always shows the back interstitial and then finishes, with no flags
 * checked. onResume preloads the same two ad slots used by AllBtnActivity.
 */
package com.telmelio.voicescreenlock.MyActCommClass;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.telmelio.voicescreenlock.Activity.HomeActivity;
import com.telmelio.voicescreenlock.R;
import com.personal.adsdk.Globals;

import app.ads.sdk.AdCloseListener;
import app.adsdk.core.AdManager;
import app.ads.sdk.BackAdsManager;

import java.io.File;
import java.io.FileOutputStream;

public class TwoBtnActivity extends AppCompatActivity {

    public LinearLayout button1, shareButton;
    public TextView selectText;

    public static final int DEFAULT_SELECTION = 0 ;

    @Override
    public void onBackPressed() {
        // No flags are checked here; the screen closes only once the back ad's close callback
        // fires.
        BackAdsManager.getInstance(this).showBackInterstitial(R.mipmap.ad_ic_launcher, this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        }, "", AdManager.backAdTag);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_btn);

        Globals.showAnimatedHeader(TwoBtnActivity.this, findViewById(R.id.rl_anim_header), View.GONE);
        Globals.showButtonAnimations(TwoBtnActivity.this,
                findViewById(R.id.rl_anim1),
                findViewById(R.id.rl_anim2),
                findViewById(R.id.rl_anim3)
        );

        // Always uses the second native id; customNativeFlag has no effect on this screen.
        AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container),
                "EFEBEB", "1",
                AdManager.nativeIds[1],
                "");


        button1 = findViewById(R.id.btn1);

        selectText = findViewById(R.id.selecttext);
        shareButton = findViewById(R.id.shareBtn);

        // A value of 0, or anything outside 1 to 3, leaves the title as the layout defines it.
        if (AllBtnActivity.selectedOption == 1) {

            selectText.setText("Lock / Unlock By Voice");

        } else if (AllBtnActivity.selectedOption == 2) {
            selectText.setText("Video Media Downloader");
        } else if (AllBtnActivity.selectedOption == 3) {
            selectText.setText("Stylish Font & Keyboard");
        }

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdManager.getInstance(TwoBtnActivity.this).showInterstitial(R.mipmap.ad_ic_launcher,
                        TwoBtnActivity.this,
                        new AdCloseListener() {
                            @Override
                            public void onAdClosed() {

                                // Options 1 to 3 all open HomeActivity; for any other value
                                // nothing starts after the ad closes.
                                if (AllBtnActivity.selectedOption == 1) {
                                    startActivity(new Intent(TwoBtnActivity.this, HomeActivity.class));
                                } else if (AllBtnActivity.selectedOption == 2) {
                                    startActivity(new Intent(TwoBtnActivity.this, HomeActivity.class));
                                } else if (AllBtnActivity.selectedOption == 3) {
                                    startActivity(new Intent(TwoBtnActivity.this, HomeActivity.class));
                                }
                            }
                        },
                        "",
                        AdManager.clickAdTag);
            }
        });


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The banner is decoded again on every tap and written out as a PNG at full
                // quality.
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ad_banner);

                // The fixed name means each share overwrites the previous image in the external
                // cache folder.
                File cachePath = new File(getExternalCacheDir() + "/image.png");
                try {
                    FileOutputStream stream = new FileOutputStream(cachePath);
                    icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    stream.close();
                } catch (Exception e) {
                    // A failure to write the file is rethrown unchecked, so in that case no share
                    // sheet is opened.
                    throw new RuntimeException(e);
                }

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");

                // The text part is the store page link built from this app's package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());

                // From API 23 the image is shared as a content URI from a FileProvider whose
                // authority is the package name plus ".provider", and that provider must be
                // declared for the app. Older versions pass a plain file URI. Either URI is also
                // kept in Globals.shareUri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Globals.shareUri = FileProvider.getUriForFile(TwoBtnActivity.this, getPackageName() + ".provider", cachePath);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Globals.shareUri);
                } else {

                    Globals.shareUri = Uri.fromFile(cachePath);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Globals.shareUri);

                }


                // The chooser lets the user pick which app receives the image and link.
                TwoBtnActivity.this.startActivity(Intent.createChooser(shareIntent, "Share Image using"));

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Same preloading as the first screen: index 1 for the continue button and index 2 for the
        // back key.
        AdManager.getInstance(this)
                .loadInterstitial(this, AdManager.interstitialIds[1], "");

        BackAdsManager.getInstance(this)
                .loadBackInterstitial(this, AdManager.interstitialIds[2], "");
    }


}
