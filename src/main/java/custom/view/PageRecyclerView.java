package custom.view;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/** A RecyclerView that comes to rest on whole pages (one card centred), as a pager does. */
public class PageRecyclerView extends RecyclerView {

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSnapHelper.attachToRecyclerView(this);
    }

    /** Jumps back to the first card. */
    public void showFirstItem() {
        scrollToPosition(0);
    }

    /** Aligns the card nearest the centre, if the strip was left between two pages. */
    public void update() {
        View snap = mSnapHelper.findSnapView(getLayoutManager());
        if (snap == null) return;
        int[] d = mSnapHelper.calculateDistanceToFinalSnap(getLayoutManager(), snap);
        if (d[0] != 0 || d[1] != 0) scrollBy(d[0], d[1]);
    }
}
