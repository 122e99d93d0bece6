/*
 * Shows a web page, whose address is read from the static AdManager.webUrl, inside a WebView that
 * has JavaScript, a wide viewport and pinch zoom turned on. The back button and the action bar
 * home item both close the screen. The WebViewClient keeps http and https links inside the view,
 * hands links with any other scheme to outside apps, and shows load errors as a short toast. If
 * webUrl is null when onCreate runs, nothing is loaded and the view stays blank.
 */
package com.telmelio.voicescreenlock.MyActCommClass;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telmelio.voicescreenlock.R;

import app.adsdk.core.AdManager;

public class Ad_WebActivity extends AppCompatActivity {
    public ImageView backButton;
    public WebView webView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_web);
        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A 1 percent initial scale, together with overview mode and a wide viewport, lets the
        // page open zoomed out to the width of its content instead of at a fixed zoom.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        // Pinch zoom stays usable while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(Ad_WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                // Returning false lets the WebView load the page itself; a link such as mailto:x
                // falls through to the intent below.
                if (str.startsWith("http:") || str.startsWith("https:")) {
                    return false;
                }
                // Non-web schemes are handed to other apps; a link that no app handles is ignored
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // True stops the WebView from trying the link itself, even when no app could open
                // it.
                return true;
            }
        });
        AdManager.getInstance(this);
        // The page loads only if the shared URL was set before this screen opened.
        if (AdManager.webUrl != null) {
            AdManager.getInstance(this);
            webView.loadUrl(AdManager.webUrl);
        }
    }

    @Override
    public
    boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public
    boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public
    boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes this screen just as the back button does, and the call still reaches
        // the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
