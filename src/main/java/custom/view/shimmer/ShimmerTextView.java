package custom.view.shimmer;

import android.content.Context;
import android.util.AttributeSet;

/** The app's name for the shimmering TextView of the com.romainpiel.shimmer library. */
public class ShimmerTextView extends com.romainpiel.shimmer.ShimmerTextView {

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
