/*
 * Keeps the selected adapter position and tells an OnItemSelectedListener about it only when it
 * differs from the last position reported. Subclasses set mSelectedPosition, then call
 * fireSelection directly or post mSelectionNotifier to report it later, and they supply the
 * selected row view through getSelectedView.
 */
package com.lee.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/** A ViewGroup that shows an adapter's items and reports the selected one to its listener. */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

    public interface OnItemSelectedListener {
        void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(TosAdapterView<?> parent);
    }

    public static final int INVALID_POSITION = -1;

    protected T mAdapter;
    protected int mSelectedPosition = INVALID_POSITION;
    /**
     * Last position handled by fireSelection, with or without a listener. It starts invalid, so a
     * first selection of row 0 counts as a change.
     */
    private int mReportedPosition = INVALID_POSITION;
    private OnItemSelectedListener mOnItemSelectedListener;

    protected final Runnable mSelectionNotifier = new Runnable() {
        @Override
        public void run() {
            fireSelection();
        }
    };

    public TosAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public int getSelectedItemPosition() {
        return mSelectedPosition;
    }

    public abstract View getSelectedView();

    protected boolean selectionChanged() {
        return mSelectedPosition != mReportedPosition;
    }

    /** Tells the listener about the selection when it differs from the last one told. */
    protected void fireSelection() {
        if (!selectionChanged()) return;
        // This is recorded before the listener check, so a selection made while no listener is set
        // is not reported later when one is attached.
        mReportedPosition = mSelectedPosition;
        if (mOnItemSelectedListener == null) return;
        if (mSelectedPosition == INVALID_POSITION) {
            mOnItemSelectedListener.onNothingSelected(this);
        } else {
            // The id is read from the adapter at the selected position, so mAdapter must be set
            // whenever the position is valid.
            mOnItemSelectedListener.onItemSelected(this, getSelectedView(), mSelectedPosition,
                    mAdapter.getItemId(mSelectedPosition));
        }
    }
}
