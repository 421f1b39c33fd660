/*
 * A ViewPager subclass that adds no behaviour of its own, offering only the two standard view
 * constructors.
 */
package custom.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CarViewPage extends ViewPager {

	public CarViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CarViewPage(Context context) {
		super(context);
	}
}
