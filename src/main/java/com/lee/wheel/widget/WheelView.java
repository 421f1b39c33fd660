/*
 * Draws the selector drawable as a band one stride tall across the vertical centre, beneath the
 * rows, and uses the wheel background when the layout sets none.
 */
package com.lee.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.lee.wheel.R;

/** A TosGallery on the wheel background, with the selection band drawn behind the centred row. */
public class WheelView extends TosGallery {

    private final Drawable mSelector;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) setBackgroundResource(R.drawable.wheel_bg);
        mSelector = getResources().getDrawable(R.drawable.wheel_val);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Nothing is drawn before the first layout sets the stride. With height 300 and stride 50,
        // the band spans y = 125 to 175.
        if (mStride > 0) {
            int top = (getHeight() - mStride) / 2;
            mSelector.setBounds(0, top, getWidth(), top + mStride);
            mSelector.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }
}
