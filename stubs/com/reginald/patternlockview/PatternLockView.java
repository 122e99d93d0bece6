package com.reginald.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the pattern lock view library that no registry serves: a 3x3 grid of nodes,
 * numbered 1 to 9 row by row. A finger touches nodes in turn; each new node is reported to the
 * OnNodeTouchListener, and on lifting the finger the drawn pattern goes to the CallBack.
 */
public class PatternLockView extends View {

    public interface CallBack {
        int a(Password password);
    }

    public interface OnNodeTouchListener {
        void a(int nodeId);
    }

    /** A drawn pattern; b holds its node numbers in order, as text. */
    public static class Password {
        public final String b;

        public Password(String b) {
            this.b = b;
        }

        @Override
        public String toString() {
            return "Password{ " + b + " }";
        }
    }

    private final List<Integer> nodes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBack callBack;
    private OnNodeTouchListener nodeTouchListener;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8f);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setOnNodeTouchListener(OnNodeTouchListener listener) {
        this.nodeTouchListener = listener;
    }

    private float centerX(int node) {
        return getWidth() * ((node - 1) % 3 * 2 + 1) / 6f;
    }

    private float centerY(int node) {
        return getHeight() * ((node - 1) / 3 * 2 + 1) / 6f;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 9f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            for (int node = 1; node <= 9; node++) {
                if (!nodes.contains(node)
                        && Math.hypot(event.getX() - centerX(node), event.getY() - centerY(node)) <= radius()) {
                    nodes.add(node);
                    if (nodeTouchListener != null) nodeTouchListener.a(node);
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            StringBuilder pattern = new StringBuilder();
            for (int node : nodes) pattern.append(node);
            nodes.clear();
            if (action == MotionEvent.ACTION_UP && pattern.length() > 0 && callBack != null) {
                callBack.a(new Password(pattern.toString()));
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#FFC107"));
        for (int i = 1; i < nodes.size(); i++) {
            canvas.drawLine(centerX(nodes.get(i - 1)), centerY(nodes.get(i - 1)),
                    centerX(nodes.get(i)), centerY(nodes.get(i)), paint);
        }
        for (int node = 1; node <= 9; node++) {
            paint.setColor(nodes.contains(node) ? Color.parseColor("#FFC107") : Color.WHITE);
            canvas.drawCircle(centerX(node), centerY(node), radius() / 2, paint);
        }
    }
}
