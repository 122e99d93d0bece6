/*
 * Rebuilds one child view per PIN digit when the length is set, and restyles all of them on each
 * change. Children below the filled count get a solid white oval, and the rest get an outline
 * only. PinLockView calls both package-private methods.
 */
package com.telmelio.voicescreenlock.PinLockView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots under a PinLockView, one for each digit of the PIN: a dot fills as its digit is
 * entered.
 */
public class IndicatorDots extends LinearLayout {
    public static final int FIXED = 0;
    public int indicatorType = FIXED;

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setIndicatorType(int type) {
        indicatorType = type;
    }

    void setPinLength(int length) {
        removeAllViews();
        // 14 density-independent pixels in pixels: at a density of 2 that is 28 px, with 14 px of
        // margin on each side.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < length; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // Styles the new dots at once, so they show as empty before any key is pressed.
        updateDots(0);
    }

    void updateDots(int filled) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setStroke(3, Color.WHITE);
            // With 2 filled of 4, dots 0 and 1 are solid and dots 2 and 3 are outlines; a new
            // drawable per dot keeps them from sharing state.
            dot.setColor(i < filled ? Color.WHITE : Color.TRANSPARENT);
            getChildAt(i).setBackground(dot);
            getChildAt(i).setSelected(i < filled);
        }
    }
}
