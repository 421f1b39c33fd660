/*
 * Draws a row of page dots and a marker dot that slides between them as pages scroll.
 * setIndicatorNum sets the dot count and setPerc places the marker, each requesting a redraw that
 * onDraw serves from the shared fields. In hollow mode the dot under the current page is skipped
 * and the marker is an outline ring.
 */
package custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lib.utils.ScreenUtils;

public class MySpalshIndicator extends View {

	private Paint mDotPaint;
	private Paint mMarkerPaint;
	private int left = 100;
	private float startX;
	/**
	 * Static, so a size set through setIndicatorSize changes the radius, and the 4 * BORDER
	 * spacing, of every instance.
	 */
	private static int BORDER = 10;
	private int position;
	private int indicatorNum = 4;
	private boolean isHollow;
	private int screenWidth = ScreenUtils.getScreenWidth(getContext());

	//用法：先用setIndicatorNum传入图片张数，滑动时调用setPerc(position, perc)，perc取0-1
	public MySpalshIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);

		mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mDotPaint.setColor(Color.WHITE);

		mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mMarkerPaint.setColor(Color.BLUE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!isHollow) {
			for (int i = 0; i < indicatorNum; i++) {
				canvas.drawCircle(startX + i * 4 * BORDER, 20, BORDER,
						mDotPaint);
			}
			canvas.drawCircle(left, 20, BORDER, mMarkerPaint);
		}
		if (isHollow) {
			for (int i = 0; i < indicatorNum; i++) {
				if (i != position)
					canvas.drawCircle(startX + i * 4 * BORDER, 20, BORDER,
							mDotPaint);
			}

			mMarkerPaint.setStyle(Paint.Style.STROKE);
			// Ring thickness scales with screen width: a 1080 px wide screen gives a 3 px stroke.
			mMarkerPaint.setStrokeWidth(screenWidth / 360.0f);
			canvas.drawCircle(left, 20, BORDER, mMarkerPaint);
		}

	}

	/**
	 * 
	 * 设置indicator个数
	 * 
	 * @param indicatorNum
	 */
	public void setIndicatorNum(int indicatorNum) {
		this.indicatorNum = indicatorNum;
		invalidate();
	}

	/**
	 * 
	 * 设置indicator的横坐标
	 * 
	 * @param position
	 * @param perc
	 */
	public void setPerc(int position, float perc) {
		/**
		 * 
		 * 计算indicator开始的横坐标
		 */
		this.position = position;
		// Centres the row: with screenWidth 1080, 4 dots and BORDER 10, startX is 540 - 60 = 480,
		// dots sit at 480, 520, 560, 600, and the marker starts at 480 + 40 * position.
		startX = screenWidth / 2 - (indicatorNum * 2 - 2) * BORDER;
		left = (int) (startX + BORDER * position * 4);
		// On the last page the perc offset is skipped, so the marker stops on the final dot.
		if (position != indicatorNum - 1) {
			left = (int) (BORDER * perc * 4) + left;
		}
		invalidate();
	}

	/**
	 * 
	 * 设置indicator颜色
	 * 
	 * @param color
	 */
	public void setIndicatorColor(int color) {
		mMarkerPaint.setColor(color);
		invalidate();
	}

	/**
	 * 
	 * 设置 背景颜色
	 * 
	 * @param color
	 */
	public void setIndicatorBackgroundColor(int color) {
		mDotPaint.setColor(color);
		invalidate();
	}

	public void setIndicatorSize(Context c, int size) {
		int height = ScreenUtils.getScreenHeight(c);
		// Integer division: size 20 gives 96, so a 1920 px tall screen yields radius 20; size 0
		// throws ArithmeticException.
		double beishu = 1920 / size;
		setBorder((int) (height / beishu));

	}

	private void setBorder(int border) {
		BORDER = border;
	}

	public void setIndicatorHollow(Context c, boolean hollow) {
		isHollow = hollow;
		invalidate();
	}

}
