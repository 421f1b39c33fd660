/*
 * Turns a scroll offset into laid-out rows. Drags change mScroll directly, while flings and
 * settles run a Scroller whose position mFlinger copies into mScroll on each animation frame.
 * layoutItems places every row whose band overlaps the view and recycles views through mViews,
 * keyed by virtual position, and mScrap. The stride is measured from the centred row on the first
 * layout after an adapter is set. Selection changes are reported only when motion stops, through
 * fireSelection or the posted notifier, and virtual positions map to adapter rows with mod.
 */
package com.lee.wheel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.Scroller;

import com.lee.wheel.R;

import java.util.ArrayList;

/**
 * A vertical strip of adapter rows that is dragged or flung and always comes to rest with one row
 * centred; that row is the selection, told to the listener once it settles. Each child's tag is its
 * child index. With scroll cycle on, the rows repeat without end.
 */
public class TosGallery extends TosAdapterView<Adapter> {

    public static class LayoutParams extends android.view.ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /**
     * Drives flings and settles. Its y value is the content offset, copied into mScroll each
     * frame.
     */
    private final Scroller mScroller;
    private final int mTouchSlop, mMinFling, mMaxFling;
    private int mAnimationDuration = 400;
    private int mSpacing;
    private float mUnselectedAlpha = 1f;
    private boolean mCycle;
    /** Height of a row plus spacing, 0 until the first layout. */
    protected int mStride;
    /**
     * Measured height of the centred row at the first layout, kept at least 1 px.
     */
    private int mRowHeight;
    /** Content offset: row p (virtual, unbounded when cycling) is centred when mScroll == p * mStride. */
    private int mScroll;
    /**
     * Row views on screen after the last layout, keyed by virtual position. layoutItems replaces
     * this map on each pass.
     */
    private SparseArray<View> mViews = new SparseArray<>();
    /**
     * Views that went off screen. They are handed back to the adapter as convert views, last in
     * first out.
     */
    private final ArrayList<View> mScrap = new ArrayList<>();
    private VelocityTracker mVelocity;
    private float mDownY, mLastY;
    private boolean mDragging;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The selection is clamped into the new count, and the offset moves to the unwrapped
            // position. A cycling wheel therefore returns to its first lap.
            int count = mAdapter.getCount();
            mSelectedPosition = count == 0 ? INVALID_POSITION : Math.min(Math.max(mSelectedPosition, 0), count - 1);
            mScroll = Math.max(mSelectedPosition, 0) * mStride;
            // The current rows are dropped without going to the scrap, so every row is built again
            // from the adapter on the next layout.
            removeAllViewsInLayout();
            mViews.clear();
            requestLayout();
        }
    };

    private final Runnable mFlinger = new Runnable() {
        @Override
        public void run() {
            // This returns false when the scroller was already finished before this frame, for
            // example after abortAnimation, so the runnable stops without reporting.
            if (!mScroller.computeScrollOffset()) return;
            mScroll = mScroller.getCurrY();
            layoutItems();
            // The last frame reports the settled row; every earlier frame reposts the runnable.
            if (mScroller.isFinished()) fireSelection();
            else postOnAnimation(this);
        }
    };

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Gallery);
        mAnimationDuration = a.getInt(R.styleable.Gallery_animationDuration, mAnimationDuration);
        mSpacing = a.getDimensionPixelOffset(R.styleable.Gallery_spacing, 0);
        mUnselectedAlpha = a.getFloat(R.styleable.Gallery_unselectedAlpha, 1f);
        a.recycle();
        mScroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFling = vc.getScaledMinimumFlingVelocity();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
    }

    public void setAdapter(Adapter adapter) {
        // The observer leaves the old adapter before the swap, so the old adapter's changes stop
        // reaching this view.
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        mViews.clear();
        mScrap.clear();
        removeAllViewsInLayout();
        // A new adapter starts at row 0, or at the invalid position when empty. Setting mStride
        // back to 0 makes the next layout measure the row height again.
        mSelectedPosition = adapter != null && adapter.getCount() > 0 ? 0 : INVALID_POSITION;
        mScroll = mStride = 0;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        requestLayout();
    }

    public void setScrollCycle(boolean cycle) {
        mCycle = cycle;
    }

    public void setUnselectedAlpha(float alpha) {
        mUnselectedAlpha = alpha;
        layoutItems();
    }

    public void setSelection(int position, boolean animate) {
        int count = count();
        if (count == 0) return;
        // The position is clamped into 0..count-1. Before the first layout only the position is
        // stored, and onLayout derives the offset from it.
        position = Math.min(Math.max(position, 0), count - 1);
        if (mStride == 0) {
            mSelectedPosition = position;
            return;
        }
        int current = centred();
        // Stays on the current lap when cycling. With count 10 and virtual row 23 centred,
        // position 5 gives target 23 + 5 - 3 = 25.
        int target = current + position - mod(current, count);
        mScroller.abortAnimation();
        mSelectedPosition = position;
        // A jump without animation leaves the selection report to onLayout, which posts it once
        // the layout is done.
        if (animate && getWindowToken() != null) {
            mScroller.startScroll(0, mScroll, 0, target * mStride - mScroll, mAnimationDuration);
            animateScroll();
        } else {
            mScroll = target * mStride;
            requestLayout();
        }
    }

    @Override
    public View getSelectedView() {
        if (count() == 0) return null;
        int p = centred();
        View v = mViews.get(p);
        if (v == null) {
            v = obtain(p);
            mViews.put(p, v);
        }
        return v;
    }

    /**
     * Floor modulo, always in 0..n-1 even for a negative a. For example mod(-1, 10) = 9, so rows
     * above row 0 in a cycling wheel show the last items.
     */
    private static int mod(int a, int n) {
        int m = a % n;
        return m < 0 ? m + n : m;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /** The virtual position of the row nearest the centre. */
    private int centred() {
        // Before the stride is known there is no offset to read, so the stored selection is
        // returned.
        if (mStride == 0) return mSelectedPosition;
        // Rounds to the nearest row. With stride 50, an offset of 124 gives 2.48 and row 2, while
        // 125 gives 2.5 and row 3.
        int p = Math.round((float) mScroll / mStride);
        return mCycle ? p : Math.min(Math.max(p, 0), count() - 1);
    }

    private View obtain(int p) {
        // The most recently scrapped view, if there is one, becomes the adapter's convert view.
        View convert = mScrap.isEmpty() ? null : mScrap.remove(mScrap.size() - 1);
        View v = mAdapter.getView(mod(p, count()), convert, this);
        if (v.getLayoutParams() == null) v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return v;
    }

    private void measureRow(View v) {
        // A fixed row height is measured exactly; otherwise the row chooses its own height with no
        // limit.
        int h = v.getLayoutParams().height;
        v.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                h >= 0 ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent offers, since rows never change the gallery's own size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (count() == 0) {
            removeAllViewsInLayout();
            return;
        }
        // First layout after a new adapter: the centred row's height fixes the stride for all
        // rows, and the offset puts the stored selection in the centre.
        if (mStride == 0) {
            View v = getSelectedView();
            measureRow(v);
            mRowHeight = Math.max(v.getMeasuredHeight(), 1);
            mStride = mRowHeight + mSpacing;
            mScroll = mSelectedPosition * mStride;
        }
        layoutItems();
        // Reports a selection that changed without motion, such as after setSelection without
        // animation or a data change. Posting defers the listener call until layout has finished.
        if (selectionChanged() && !mDragging && mScroller.isFinished()) post(mSelectionNotifier);
    }

    /** Puts the rows visible at the current offset in place, top to bottom, reusing their views. */
    private void layoutItems() {
        int count = count();
        if (mStride == 0 || count == 0 || getHeight() == 0) return;
        // Without cycling, the offset is clamped so the content stops at the first and last rows.
        if (!mCycle) mScroll = Math.min(Math.max(mScroll, 0), (count - 1) * mStride);
        int centre = getHeight() / 2;
        // The range covers rows that overlap the view. With height 300, row height 40, stride 50
        // and offset 100, first = floor(-1.4) + 1 = -1 and last = ceil(5.4) - 1 = 5.
        int first = (int) Math.floor((mScroll - centre - mRowHeight / 2f) / mStride) + 1;
        int last = (int) Math.ceil((mScroll + centre + mRowHeight / 2f) / mStride) - 1;
        if (!mCycle) {
            first = Math.max(first, 0);
            last = Math.min(last, count - 1);
        }
        int selected = centred();
        // The selection follows the centred row on every pass, so it changes during a drag while
        // the report waits for the motion to end.
        mSelectedPosition = mod(selected, count);
        SparseArray<View> views = new SparseArray<>();
        // All children are detached, and only the rows still in range are reattached below, in
        // order from top to bottom.
        detachAllViewsFromParent();
        for (int p = first; p <= last; p++) {
            View v = mViews.get(p);
            if (v == null) v = obtain(p);
            else mViews.remove(p);
            views.put(p, v);
            v.setTag(p - first);
            v.setAlpha(p == selected ? 1f : mUnselectedAlpha);
            // Views detached above are reattached, while views from the adapter or the scrap are
            // added fresh.
            if (v.getParent() == this) attachViewToParent(v, -1, v.getLayoutParams());
            else addViewInLayout(v, -1, v.getLayoutParams(), true);
            measureRow(v);
            // The row's centre lies at centre + p * stride - offset. With height 300, stride 50
            // and offset 100, row 2 is centred at 150 and row 3 at 200.
            int top = centre + p * mStride - mScroll - v.getMeasuredHeight() / 2;
            v.layout(getPaddingLeft(), top, getPaddingLeft() + v.getMeasuredWidth(), top + v.getMeasuredHeight());
        }
        // Views left in the old map went out of range. Those still detached are removed for good,
        // and all of them go to the scrap.
        for (int i = 0; i < mViews.size(); i++) {
            View v = mViews.valueAt(i);
            if (v.getParent() == this) removeDetachedView(v, false);
            mScrap.add(v);
        }
        mViews = views;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every gesture is taken from the children, so rows never receive touch events themselves.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (count() == 0 || mStride == 0) return false;
        if (mVelocity == null) mVelocity = VelocityTracker.obtain();
        mVelocity.addMovement(ev);
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or settle in progress.
                mScroller.abortAnimation();
                removeCallbacks(mFlinger);
                mDownY = mLastY = y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only once the finger has moved beyond the touch slop, and from
                // then on the parent may not take the gesture.
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    // Whole pixels are scrolled; the fraction left over stays in mLastY for the next move.
                    int moved = Math.round(y - mLastY);
                    // Moving the finger down lowers the offset, which brings earlier rows to the
                    // centre.
                    mScroll -= moved;
                    mLastY += moved;
                    layoutItems();
                } else {
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Velocity in pixels per second, capped at the system maximum.
                mVelocity.computeCurrentVelocity(1000, mMaxFling);
                float v = mVelocity.getYVelocity();
                // A drag faster than the minimum fling velocity is flung; anything else settles. A
                // tap at y = 260 on a 300 px view with offset 100 and stride 50 gives (260 - 150 +
                // 100) / 50 = 4.2, rounded to row 4.
                if (mDragging && Math.abs(v) > mMinFling) {
                    // Without cycling, the fling stops between the first and last rows; when
                    // cycling, half the int range is used as each bound.
                    int min = mCycle ? Integer.MIN_VALUE / 2 : 0, max = mCycle ? Integer.MAX_VALUE / 2 : (count() - 1) * mStride;
                    mScroller.fling(0, mScroll, 0, (int) -v, 0, 0, min, max);
                    // The end point is rounded to a whole stride so the fling comes to rest on a
                    // row. With stride 50, an end of 1234 becomes 25 * 50 = 1250.
                    mScroller.setFinalY(Math.round((float) mScroller.getFinalY() / mStride) * mStride);
                    animateScroll();
                } else {
                    // A tap centres the row under the finger; a slow drag settles on the nearest row.
                    settleAt(mDragging ? centred() : Math.round((y - getHeight() / 2f + mScroll) / mStride));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles on the row nearest the centre.
                settleAt(centred());
                break;
        }
        // The tracker is released at the end of each gesture and obtained again on the next event.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            mVelocity.recycle();
            mVelocity = null;
        }
        return true;
    }

    /**
     * Scrolls row p to the centre, clamped when not cycling. The duration is 100 ms plus 1 ms per
     * pixel, capped at the animation duration, so 60 px takes 160 ms.
     */
    private void settleAt(int p) {
        if (!mCycle) p = Math.min(Math.max(p, 0), count() - 1);
        int dy = p * mStride - mScroll;
        // When the row is already in place, one layout updates the alpha and the selection is
        // reported at once, since no animation will end to report it.
        if (dy == 0) {
            layoutItems();
            fireSelection();
            return;
        }
        mScroller.startScroll(0, mScroll, 0, dy, Math.min(mAnimationDuration, 100 + Math.abs(dy)));
        animateScroll();
    }

    private void animateScroll() {
        // Removing the callback first keeps only one frame callback queued when scrolls are
        // restarted.
        removeCallbacks(mFlinger);
        postOnAnimation(mFlinger);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frame callbacks once the view leaves its window.
        removeCallbacks(mFlinger);
        super.onDetachedFromWindow();
    }
}
