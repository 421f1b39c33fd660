/*
 * Decides for each gesture whether a vertical drag belongs to the child or to this layout.
 * onInterceptTouchEvent takes the drag once the finger passes the touch slop toward an allowed
 * edge that the child cannot scroll past, and onTouchEvent turns the distance into mPull. A
 * release past the threshold sets mRefreshing and calls the listener, and until
 * setRefreshing(false) touches are ignored while draw rotates the arc on every frame. mActive
 * records the edge the gesture started at and decides where the spinner is drawn.
 */
package com.midaVik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.milarix.lib.R;

/**
 * Wraps one scrolling child. Pulling down at its top calls onRefresh, pulling up at its bottom calls
 * onLoad (each with the direction value, TOP 0 or BOTTOM 1), as far as the direction allows. A
 * spinning arc shows while pulling and refreshing.
 */
public class SwipyRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh(int index);

        void onLoad(int index);
    }

    /**
     * Half of the finger's travel becomes pull distance.
     */
    private static final float DRAG_RATE = .5f;

    private SwipyRefreshLayoutDirection mDirection;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    /**
     * Edge of the current or last pull; it goes back to TOP when refreshing ends.
     */
    private SwipyRefreshLayoutDirection mActive = SwipyRefreshLayoutDirection.TOP;
    private boolean mDragging;
    private float mDownY;
    /**
     * Pull distance in pixels; 0 hides the spinner.
     */
    private float mPull;
    private final int mTouchSlop;
    private final float mThreshold, mRadius;
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArc = new RectF();
    /**
     * Start angle of the arc, in degrees.
     */
    private float mAngle;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this flag a ViewGroup skips its own draw, and the overridden draw below would
        // never paint the spinner.
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        // The spinner stops moving after 64 dp of pull and has a 16 dp radius, which is 128 and 32
        // px at a density of 2.
        mThreshold = 64 * density;
        mRadius = 16 * density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipyRefreshLayout);
        mDirection = SwipyRefreshLayoutDirection.getFromInt(a.getInt(R.styleable.SwipyRefreshLayout_direction, 0));
        a.recycle();
        mCirclePaint.setColor(Color.WHITE);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(3 * density);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(Color.DKGRAY);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        mDirection = direction;
    }

    /** Colours the spinner with the first of the given colour resources. */
    public void setColorScheme(int... colorResIds) {
        if (colorResIds.length > 0) {
            mArcPaint.setColor(getResources().getColor(colorResIds[0]));
            invalidate();
        }
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Shows or hides the spinner without calling the listener. */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (!refreshing) {
            mPull = 0;
            mActive = SwipyRefreshLayoutDirection.TOP;
        } else if (mPull == 0) {
            mPull = mThreshold;
        }
        invalidate();
    }

    private View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * BOTH allows either edge.
     */
    private boolean allows(SwipyRefreshLayoutDirection d) {
        return mDirection == d || mDirection == SwipyRefreshLayoutDirection.BOTH;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View t = target();
        if (t != null) {
            // The child is measured to fill exactly the area inside the padding.
            t.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = target();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + target.getMeasuredWidth(),
                    getPaddingTop() + target.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View t = target();
        // While refreshing no gesture is taken, so the child keeps its own scrolling.
        if (!isEnabled() || mRefreshing || t == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // A downward drag counts only when the child cannot scroll further up, and an
                // upward drag only when it cannot scroll further down.
                if (dy > mTouchSlop && allows(SwipyRefreshLayoutDirection.TOP) && !t.canScrollVertically(-1)) {
                    mActive = SwipyRefreshLayoutDirection.TOP;
                    mDragging = true;
                } else if (dy < -mTouchSlop && allows(SwipyRefreshLayoutDirection.BOTTOM) && !t.canScrollVertically(1)) {
                    mActive = SwipyRefreshLayoutDirection.BOTTOM;
                    mDragging = true;
                }
                // The origin moves by the slop so the pull starts at zero instead of jumping. A
                // down at 100 with slop 8 gives an origin of 108.
                if (mDragging) mDownY += dy > 0 ? mTouchSlop : -mTouchSlop;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Claiming the down lets a touch that no child handled deliver its later moves
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Until a drag starts, moves go through the same slop and edge test as
                // interception.
                if (!mDragging) return onInterceptTouchEvent(ev);
                float dy = ev.getY() - mDownY;
                // Pull is half the distance from the origin toward the active edge and never
                // negative. Dragging 200 px down at the top gives 100.
                mPull = Math.max(0, (mActive == SwipyRefreshLayoutDirection.TOP ? dy : -dy) * DRAG_RATE);
                // The arc turns two degrees per pixel of pull.
                mAngle = mPull * 2;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a release past the threshold starts refreshing; a cancel never does. With a
                // 128 px threshold the finger must travel 256 px.
                boolean pulled = mDragging && mPull >= mThreshold && ev.getActionMasked() == MotionEvent.ACTION_UP;
                mDragging = false;
                if (pulled) {
                    mRefreshing = true;
                    // The spinner rests at the threshold while refreshing.
                    mPull = mThreshold;
                    invalidate();
                    if (mListener != null) {
                        // The listener receives the edge's ordinal, 0 for TOP and 1 for BOTTOM.
                        if (mActive == SwipyRefreshLayoutDirection.TOP) mListener.onRefresh(mActive.ordinal());
                        else mListener.onLoad(mActive.ordinal());
                    }
                } else {
                    // A short pull or a cancel hides the spinner and resets the edge.
                    setRefreshing(false);
                }
                return true;
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mPull <= 0) return;
        float travel = Math.min(mPull, mThreshold);
        float cx = getWidth() / 2f;
        // The circle slides in from the active edge. With threshold 128 and radius 32, a full pull
        // puts its centre 96 px from that edge.
        float cy = mActive == SwipyRefreshLayoutDirection.TOP ? travel - mRadius : getHeight() - travel + mRadius;
        canvas.drawCircle(cx, cy, mRadius * 1.2f, mCirclePaint);
        mArc.set(cx - mRadius * .6f, cy - mRadius * .6f, cx + mRadius * .6f, cy + mRadius * .6f);
        // While pulling, the arc grows with travel up to 270 degrees. While refreshing it stays at
        // 270 and turns 8 degrees per frame.
        canvas.drawArc(mArc, mAngle, mRefreshing ? 270 : 270 * travel / mThreshold, false, mArcPaint);
        if (mRefreshing) {
            mAngle = (mAngle + 8) % 360;
            // Requests the next frame so the spin continues until refreshing ends.
            postInvalidateOnAnimation();
        }
    }
}
