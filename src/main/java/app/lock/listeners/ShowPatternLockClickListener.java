package app.lock.listeners;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telmelio.voicescreenlock.Activity.ScreenLockActivity;
import com.telmelio.voicescreenlock.Other.LockReceiver;
import com.telmelio.voicescreenlock.R;
import com.reginald.patternlockview.PatternLockView;

public class ShowPatternLockClickListener implements View.OnClickListener {

    public final ScreenLockActivity activity;

    public ShowPatternLockClickListener(ScreenLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ScreenLockActivity cls = this.activity;

        final SharedPreferences.Editor editor = cls.context.getSharedPreferences("MyPref", 0).edit();
        editor.putInt("checkPin", 0);
        editor.apply();
        LockReceiver mylockreceiver = new LockReceiver();
        final IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("android.intent.action.SCREEN_ON");
        myIntentFilter.addAction("android.intent.action.SCREEN_OFF");
        if (cls.lockReceiver == null) {
            cls.lockReceiver = mylockreceiver;
            cls.registerReceiver(mylockreceiver, myIntentFilter);
        }

        if (!cls.getSharedPreferences("PATTERN", 0).getString("password", "").equals("")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                cls.patternWindowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            else
                cls.patternWindowType = WindowManager.LayoutParams.TYPE_PHONE;
            cls.patternWindowManager = ((WindowManager) cls.getSystemService(Context.WINDOW_SERVICE));
            cls.patternLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    cls.patternWindowType, WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT);

            switch (cls.getSharedPreferences("PREFS", 0).getInt("Theme", -1)) {
                case 0:
                    cls.patternView = LayoutInflater.from(cls.context).inflate(R.layout.candy_theme_pattern, null);
                    break;
                case 1:
                    cls.patternView = LayoutInflater.from(cls.context).inflate(R.layout.holloween_theme_pattern, null);
                    break;
                case 2:
                    cls.patternView = LayoutInflater.from(cls.context).inflate(R.layout.honey_theme_pattern, null);
                    break;
                case 3:
                    cls.patternView = LayoutInflater.from(cls.context).inflate(R.layout.jungle_theme_pattern, null);
                    break;
                case 4:
                    cls.patternView = LayoutInflater.from(cls.context).inflate(R.layout.love_theme_pattern, null);
                    break;
                case 5:

                    cls.patternView = LayoutInflater.from(cls.context).inflate(R.layout.neon_theme_pattern, null);
                    break;
                case 6:
                    cls.patternView = LayoutInflater.from(cls.context).inflate(R.layout.orange_theme_pattern, null);
                    break;
                case 7:
                    cls.patternView = LayoutInflater.from(cls.context).inflate(R.layout.rainbow_theme_pattern, null);
                    break;
                case 8:
                    cls.patternView = LayoutInflater.from(cls.context).inflate(R.layout.scifi_theme_pattern, null);
                    break;
                case 9:
                    cls.patternView = LayoutInflater.from(cls.context).inflate(R.layout.snow_theme_pattern, null);
                    break;
                case 10:
                    cls.patternView = LayoutInflater.from(cls.context).inflate(R.layout.space_theme_pattern, null);
                    break;
                default:
                    cls.patternView = null;
                    break;
            }
            if (cls.patternView == null)
                try {
                    cls.patternView = LayoutInflater.from(cls.context).inflate(R.layout.activity_pattern_password, null);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            cls.patternWindowManager.addView(cls.patternView, cls.patternLayoutParams);

            cls.patternLockView = cls.patternView.findViewById(R.id.lock_view_circle);
            cls.statusText = cls.patternView.findViewById(R.id.textPassword);
            ImageView settingOptionImg = cls.patternView.findViewById(R.id.mBack);
            settingOptionImg.setVisibility(View.VISIBLE);
            cls.statusText.setText("Draw Your Pattern");
            cls.lockText = cls.getSharedPreferences("PATTERN", 0).getString("password", "");

            PatternLockView.CallBack patternLockViewListener = new PatternPasswordListener(cls);
            cls.patternLockView.setCallBack(patternLockViewListener);
            settingOptionImg.setOnClickListener(new RemovePatternViewClickListener(cls));
        }

    }
}
