/*
 * Draws a row of filled dots plus a stroked marker circle that slides along them as a pager
 * scrolls. setPerc computes the row's start and the marker's x, then asks for a redraw, and onDraw
 * only reads those fields, so until setPerc runs startX is 0 and the marker sits at x 100. BORDER
 * is static, so setIndicatorSize changes the dot radius and spacing for every instance at once. In
 * hollow mode the dot under the current position is left out, so only the marker's outline shows
 * there.
 */
package com.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lib.utils.ScreenUtils;

public class MyIndicator_Cir extends View {
	/**
	 * Dot radius, which also sets the spacing: centers are 4*BORDER apart. Being static and
	 * writable, one call to setIndicatorSize affects all instances.
	 */
	private static int BORDER=10;
 private int left = 100;
private int indicatorNum=4;
private float startX;
private int screenWidth;
 private Paint mDotPaint,mMarkerPaint;
 private boolean isHollow;
private int position;
 public MyIndicator_Cir(Context context, AttributeSet attrs) {
 super(context, attrs);
  screenWidth = ScreenUtils.getScreenWidth(getContext());
  mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  mDotPaint.setColor(0xFFFFFFFF);
  
  mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  mMarkerPaint.setColor(0xff0000ff);
  mMarkerPaint.setStyle(Paint.Style.STROKE);
  // Integer division, so on a screen narrower than 360 px the stroke width is 0, which Paint draws
  // as a hairline.
  mMarkerPaint.setStrokeWidth(screenWidth/360);
 }
 @Override
 protected void onDraw(Canvas canvas) {
	  if (!isHollow) {
			for (int i = 0; i < indicatorNum; i++) {
				// 绘制圆点
				canvas.drawCircle(startX + i * (4 * (BORDER)), 20,
						BORDER, mDotPaint);
			}
			canvas.drawCircle(left, 20, BORDER, mMarkerPaint);
		}

  if (isHollow) {
			for (int i = 0; i < indicatorNum; i++) {
				// Skipping the current dot leaves the marker's outline over an empty spot instead
				// of over a filled dot.
				if (i != position) {
					// 当前位置不绘制背景圆点
					canvas.drawCircle(startX + i * (4 * (BORDER)), 20,
							BORDER, mDotPaint);
				}
			}
			canvas.drawCircle(left, 20, BORDER, mMarkerPaint);
		}



 }
 public void setIndicatorNum(int indicatorNum){
  this.indicatorNum=indicatorNum;
 }
 public void setPerc(int position,float perc){
	 this.position = position;
	 // Centers the row on the screen. The first and last centers are (n-1)*4*BORDER apart, and
	 // half of that is (2n-2)*BORDER. Example: width 1080, 4 dots, BORDER 10 gives startX 540-60 =
	 // 480 and centers 480, 520, 560, 600, whose midpoint is 540.
	 startX = screenWidth / 2
				- (indicatorNum * 2 - 2) * BORDER;
	  // The marker sits on the dot for position and moves perc of one step toward the next.
	  // Example: position 1, perc 0.5 gives 480+40+20 = 540. On the last dot no offset is added,
	  // so the marker cannot pass the end of the row.
	  left =(int) (startX + position * 4 * (BORDER));
	 if (position != indicatorNum - 1) {
		  left = left + (int) (perc * (4 * (BORDER)));
	  }
	 
   invalidate();
 }
 /**
  * 设置指示器颜色
  * @param color
  */
 public void setIndicatorColor(int color) {
	 mMarkerPaint.setColor(color);
}
 /**
  * 设置指示器背景颜色
  * @param color
  */
public void setIndicatorBackgroundColor(int color) {
	mDotPaint.setColor(color);
}
 /*
  * 指示器的大小
  */
public void setIndicatorSize(Context c,int size) {
	int screenHeight = ScreenUtils.getScreenHeight(c);
	// 1920/size is integer division done before the conversion to double. A size of 0 throws
	// ArithmeticException. Example: size 20 gives 96, and a 1920 px screen then gives BORDER 20.
	double beishu = 1920 / size;
	BORDER = (int) (screenHeight / beishu);
}

public void setIndicatorHollow(Context c,boolean hollow) {
	  
	// Only the flag is stored, and there is no invalidate here, so the change shows on the next
	// draw, for example after setPerc.
	isHollow = hollow;

}
}
