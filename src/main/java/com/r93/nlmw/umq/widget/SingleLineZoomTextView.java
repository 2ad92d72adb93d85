/*
 * A single-line text view that, on every draw, shrinks its text size so the text fits the view's
 * width. The fit restarts from the first recorded size each time and lowers it one pixel at a
 * time, measuring with a copy of the view's paint. The available width leaves out padding,
 * compound drawable padding and the widths of all compound drawables.
 */
package com.r93.nlmw.umq.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class SingleLineZoomTextView extends TextView {
    /**
     * A copy of the view's paint made on each fit, so that measuring does not change the view's
     * own paint.
     */
    public Paint paint;
    public float textSize;
    /** The size the view was given, which every fit starts from. */
    public float originalTextSize;

    public SingleLineZoomTextView(Context context) {
        super(context);
    }

    public SingleLineZoomTextView(Context context,
                                  AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleLineZoomTextView(Context context,
                                  AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    public final float measureTextWidth(float textSize, String text) {
        // Expects paint to have been created by fitTextToWidth.
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }

    public final void fitTextToWidth(String text,
                                int width) {
        if (width <= 0) return;
        // Starting from the given size, not the last fitted one, lets shorter text grow back.
        if (originalTextSize == 0) originalTextSize = this.getTextSize();
        textSize = originalTextSize;
        paint = new Paint();
        paint.set(this.getPaint());

        Drawable[] dr = this.getCompoundDrawables();
        int drawableWidth = 0;
        for (int i = 0; i < dr.length; i++) {
            if (dr[i] != null) drawableWidth += dr[i].getBounds().width();
        }
        // For example, width 500, padding 20 on each side, drawable padding 8 and one 48 px
        // drawable leave 404 px.
        int availableWidth = width - this.getPaddingLeft() - this.getPaddingRight() - this.getCompoundDrawablePadding() - drawableWidth;
        // No room at all: no size would fit, so the text is left as it is.
        if (availableWidth <= 0) return;
        while (measureTextWidth(textSize, text) > availableWidth) {
            // Steps down 1 px per pass until the measured width is no larger than the available
            // width.
            paint.setTextSize(--textSize);
        }
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String value = getText().toString();
        fitTextToWidth(value, getWidth());
    }
}
