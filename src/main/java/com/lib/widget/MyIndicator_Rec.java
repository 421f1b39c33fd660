/*
 * Draws a row of short white bars between y 34 and 40, with a colored bar over them that slides as
 * a pager scrolls. setPerc centers the row from the screen width, places the marker by page and
 * fraction, and redraws. onDraw reads startX and left, so the marker is at x 100 and the row at 0
 * until setPerc runs.
 */
package com.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lib.utils.ScreenUtils;
import com.milarix.lib.R;

public class MyIndicator_Rec extends View {
/**
 * Each bar is 2*BORDER = 30 px wide. onDraw steps by a literal 45, which equals setPerc's 3*BORDER
 * step only while BORDER is 15.
 */
private final static int BORDER=15;
 private int left = 100;
private int indicatorNum=4;
private float startX;
private int screenWidth;
 private Paint mDotPaint,mOutlinePaint,mMarkerPaint;
 public MyIndicator_Rec(Context context, AttributeSet attrs) {
 super(context, attrs);
  mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  mDotPaint.setColor(0xFFFFFFFF);
  
  mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  mOutlinePaint.setColor(0xFF000000);
  mOutlinePaint.setStyle(Paint.Style.STROKE);
  mOutlinePaint.setStrokeWidth(1);
  
  mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  mMarkerPaint.setColor(getResources().getColor(R.color.indicator));
  
  screenWidth = ScreenUtils.getScreenWidth(getContext());
 }
 @Override
 protected void onDraw(Canvas canvas) {
  for(int i=0;i<indicatorNum;i++){
   canvas.drawRect(startX+i*45, 34, startX+i*45+2*BORDER, 40, mDotPaint);
  }
  canvas.drawRect(left, 34, left+2*BORDER, 40, mMarkerPaint);
  
 }
 public void setIndicatorNum(int indicatorNum){
  this.indicatorNum=indicatorNum;
 }
 public void setPerc(int position,float perc){
	// n bars with pitch 3B and width 2B span 3Bn - B, and half of that is 1.5Bn - B/2. Example:
	// width 1080, 4 bars: 540 - (90 - 7.5) = 457.5. The last bar ends at 622.5, so the midpoint is
	// 540.
	startX = (float) (screenWidth
			/ 2 - (BORDER*indicatorNum*1.5-BORDER/2.0));
 	// (int) drops the fraction, so the marker can sit up to a pixel left of the bar it covers.
 	left =(int) (startX + position * BORDER * 3);
	// On the last page the fraction is ignored, so the marker stays on the final bar.
	if (position != indicatorNum - 1) {
		left = left + (int) (perc * (BORDER * 3));
	}
  invalidate();
 }
}
