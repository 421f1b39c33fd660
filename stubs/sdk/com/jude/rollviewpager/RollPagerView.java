// Replacement for RollViewPager's view: a ViewPager that, while playing, moves to its next page (wrapping to the first) every play delay.
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RollPagerView extends FrameLayout {
    private final ViewPager pager;
    private View hintView;
    private long delay = 3000;
    private boolean playing;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, delay);
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return pager;
    }

    /** Sets the pages and starts playing. */
    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
        resume();
    }

    public void setPlayDelay(int delay) {
        this.delay = delay;
        if (playing) {
            resume();
        }
    }

    /** A view shown over the bottom of the pages (e.g. page dots); null shows none. */
    public void setHintView(View hint) {
        if (hintView != null) {
            removeView(hintView);
        }
        hintView = hint;
        if (hint != null) {
            addView(hint, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
        removeCallbacks(roll);
    }

    public void resume() {
        pause();
        playing = true;
        postDelayed(roll, delay);
    }
}
