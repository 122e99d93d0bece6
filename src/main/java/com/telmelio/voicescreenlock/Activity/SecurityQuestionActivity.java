package com.telmelio.voicescreenlock.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.telmelio.voicescreenlock.R;
import com.personal.adsdk.Globals;

import app.ads.sdk.AdCompleteListener;
import app.ads.sdk.FullscreenAdsHelper;
import app.ads.sdk.NativeAdsHelper;
import app.lock.listeners.SecurityAnswerSaveListener;

@SuppressLint("ResourceType")
public class SecurityQuestionActivity extends Activity implements AdapterView.OnItemSelectedListener {
    public EditText et2;
    public ArrayAdapter adapter;
    public Spinner spin;
    public String[] questions = {"Where are you born?", "What is the name of your BFF?", "What is name of your first school?", "What was your childhood nickname?"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_question);

        NativeAdsHelper.getInstance(this)
                .showSmallNativeAd((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", NativeAdsHelper.BACKGROUNDS[2], "");
        Globals.setupAnimHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header),8);

        spin = (Spinner) findViewById(R.id.RecoveryPassword);
        spin.setOnItemSelectedListener(this);
        adapter = new ArrayAdapter(this, R.layout.simple_spinner_item, questions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(adapter);
        et2 = (EditText) findViewById(R.id.editPassword);
        LinearLayout buttonSave = (LinearLayout) findViewById(R.id.save);
        buttonSave.setOnClickListener(new SecurityAnswerSaveListener(this));

    }

    @Override
    public void onBackPressed() {
        FullscreenAdsHelper.getInstance(this).showBackAlert(R.mipmap.ad_ic_launcher, this, new AdCompleteListener() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", NativeAdsHelper.LAYOUT_BACK_ALERT);
    }

    @Override
    public void onResume() {
        super.onResume();
        FullscreenAdsHelper.getInstance(this).preloadFullscreenAd(this, NativeAdsHelper.AD_TYPES[2], "");
        NativeAdsHelper.getInstance(this).preloadNativeAd(this, NativeAdsHelper.AD_TYPES[1], "");
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
