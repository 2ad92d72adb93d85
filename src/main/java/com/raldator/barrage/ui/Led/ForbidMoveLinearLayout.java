/*
 * Keeps move gestures away from a LinearLayout's children. From the first ACTION_MOVE on, the
 * layout intercepts the touch stream, so the children receive a cancel and the layout's own
 * onTouchEvent takes the moves. Down and up events with no move in between still reach the
 * children, so taps keep working.
 */
package com.raldator.barrage.ui.Led;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ForbidMoveLinearLayout extends LinearLayout {

    public ForbidMoveLinearLayout(Context context) {
        super(context);
    }

    public ForbidMoveLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForbidMoveLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }
}
