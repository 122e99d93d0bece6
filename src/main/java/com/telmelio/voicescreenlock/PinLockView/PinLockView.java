/*
 * Builds a 4 by 3 grid of buttons in code from one key array and routes each tap to press, which
 * edits the entry and then notifies. The entry lives in pin, and resetPin is how the owner clears
 * it after a full entry, since press drops digits once the length is reached. The dots and the
 * listener are optional public fields, each checked for null before use.
 */
package com.telmelio.voicescreenlock.PinLockView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import app.pinlock.PinInputListener;

/**
 * A digit pad: 1 to 9, 0 and delete. The entry grows up to the PIN length; each change goes to
 * the listener and to the indicator dots, and a full entry calls onPinComplete.
 */
public class PinLockView extends LinearLayout {
    public static final String DELETE = "\u232B";
    public IndicatorDots indicatorDots;
    public PinInputListener listener;
    public int pinLength = 4;
    public String pin = "";

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Read row by row at row*3+column; the empty key at index 9 becomes a disabled blank
        // button that keeps 0 in the middle column.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setGravity(Gravity.CENTER);
            for (int column = 0; column < 3; column++) {
                String key = keys[row * 3 + column];
                Button button = new Button(context);
                button.setText(key);
                button.setTextColor(Color.WHITE);
                button.setBackgroundColor(Color.TRANSPARENT);
                button.setTextSize(26);
                button.setEnabled(!key.isEmpty());
                button.setOnClickListener(v -> press(key));
                // Width 0 with weight 1 splits each row into three equal columns.
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setPinLockListener(PinInputListener listener) {
        this.listener = listener;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        // Sizes the dots only if they were attached first; attaching them later leaves them
        // unsized.
        if (indicatorDots != null) indicatorDots.setPinLength(pinLength);
    }

    public void resetPin() {
        pin = "";
        if (indicatorDots != null) indicatorDots.updateDots(0);
    }

    void press(String key) {
        if (key.equals(DELETE)) {
            // Delete on an empty entry returns early, so no listener call happens.
            if (pin.isEmpty()) return;
            pin = pin.substring(0, pin.length() - 1);
        } else if (pin.length() < pinLength) {
            pin += key;
        } else {
            // A digit past the length is dropped with no callback, so a full entry stays full
            // until resetPin or delete.
            return;
        }
        if (indicatorDots != null) indicatorDots.updateDots(pin.length());
        if (listener == null) return;
        // The entry can only become empty by delete, which reports onPinCleared in place of
        // onPinChanged.
        if (pin.isEmpty()) {
            listener.onPinCleared();
        } else {
            listener.onPinChanged(pin.length(), pin);
            // onPinChanged fires first: on the fourth digit of "2580" the listener gets (4,
            // "2580") and then onPinComplete("2580").
            if (pin.length() == pinLength) listener.onPinComplete(pin);
        }
    }
}
