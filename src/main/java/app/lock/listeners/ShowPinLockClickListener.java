/*
 * Shows the PIN lock as a full-screen overlay when a PIN hash is stored. Like the pattern path, it
 * resets checkPin and registers one screen on/off LockReceiver. It then adds the panel from
 * inflatePinLayout, or a default layout, through the window manager. It wires the message text, a
 * 4-digit panel with fixed indicator dots and a back button, and hands entries to
 * PinEntryListener. The "set_pin" intent extra sets settingPin, which decides whether
 * PinEntryListener stores or checks the PIN.
 */
package app.lock.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telmelio.voicescreenlock.Activity.ScreenLockActivity;
import com.telmelio.voicescreenlock.Other.LockReceiver;
import com.telmelio.voicescreenlock.PinLockView.IndicatorDots;
import com.telmelio.voicescreenlock.R;

public class ShowPinLockClickListener implements View.OnClickListener {

    public final ScreenLockActivity activity;

    public ShowPinLockClickListener(ScreenLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final SharedPreferences.Editor editor = activity.context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
        editor.putInt("checkPin", 0);
        editor.apply();
        LockReceiver mylockreceiver = new LockReceiver();
        final IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        myIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // A receiver is registered only while activity.lockReceiver is null, so repeated clicks
        // register at most one.
        if (activity.lockReceiver == null) {
            activity.lockReceiver = mylockreceiver;
            activity.registerReceiver(mylockreceiver, myIntentFilter);
        }

        // With no stored PIN, the click does nothing beyond the preference and receiver setup.
        if (!activity.getSharedPreferences("pinLock", Context.MODE_PRIVATE).getString("pin", "").equals("")) {
            // pinDesign is a static field of ScreenLockActivity and must already hold a view, or
            // this call throws.
            ScreenLockActivity.pinDesign.setVisibility(View.VISIBLE);
            // From API 26, overlay windows must use TYPE_APPLICATION_OVERLAY; older releases use
            // TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                activity.pinPanelWindowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            else
                activity.pinPanelWindowType = WindowManager.LayoutParams.TYPE_PHONE;
            activity.pinPanelWindowManager = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE));
            activity.pinPanelLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    activity.pinPanelWindowType, WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT);

            activity.pinPanelView = activity.inflatePinLayout();
            // The default activity_pin_lock layout is used only when inflatePinLayout returns
            // null. An inflate failure is just printed.
            if (activity.pinPanelView == null)
                try {
                    activity.pinPanelView = LayoutInflater.from(activity.context).inflate(R.layout.activity_pin_lock, null);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            activity.pinPanelWindowManager.addView(activity.pinPanelView, activity.pinPanelLayoutParams);

            // The layout must contain textView, pin_lock_view, mBack and indicator_dots, or the
            // uses below throw on null.
            activity.pinMessageText = activity.pinPanelView.findViewById(R.id.textView);
            activity.pinLockPanel = activity.pinPanelView.findViewById(R.id.pin_lock_view);
            ImageView backBtn = activity.pinPanelView.findViewById(R.id.mBack);
            backBtn.setVisibility(View.VISIBLE);
            IndicatorDots indicatorDots = activity.pinPanelView.findViewById(R.id.indicator_dots);
            PinEntryListener pinEntryListener = new PinEntryListener(activity);

            // settingPin is false unless the launching intent carries set_pin=true.
            activity.settingPin = activity.getIntent().getBooleanExtra("set_pin", false);


            if (activity.settingPin)
                activity.pinMessageText.setText(activity.getString(R.string.pinlock_settitle));
            else if (activity.getSharedPreferences("pinLock", Context.MODE_PRIVATE).getString("pin", "").equals("")) {
                activity.pinMessageText.setText(activity.getString(R.string.pinlock_settitle));
                activity.settingPin = true;
            }

            activity.pinLockPanel.indicatorDots = indicatorDots;
            activity.pinLockPanel.setPinLockListener(pinEntryListener);
            // The panel is fixed to 4 digits, so PinEntryListener receives 4-character PINs.
            activity.pinLockPanel.setPinLength(4);
            indicatorDots.setIndicatorType(IndicatorDots.FIXED);

            Intent intent = activity.getIntent();
            // textFont is an asset path for the message typeface. If it can't be loaded, the
            // exception is printed and the current typeface stays.
            if (intent.hasExtra("textFont")) {
                String actFont = intent.getStringExtra("textFont");
                try {
                    activity.pinMessageText.setTypeface(Typeface.createFromAsset(activity.getAssets(), actFont));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The back button removes only the PIN overlay and leaves the main view and the
            // activity in place.
            backBtn.setOnClickListener(new ClearPinViewClickListener(activity));
        }
    }
}
