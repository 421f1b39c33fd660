/*
 * Draws a row of black outline circles with a solid red marker circle, for a pager. setOffset
 * turns a page index and scroll fraction into the marker's x offset and redraws. Circles are
 * 3*RADIUS = 30 px apart, starting at CIRCLE_X, which the constructor sets from the screen width.
 */
package com.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lib.utils.ScreenUtils;

 /**
  * viewpager的指示器
  * 
  * 
  */
public class ViewPagerIndicator extends View {


 private Paint dotPaint, markerPaint;// 声明画笔

 private int size = 5;// 小球的个数

 // 小球起始X坐标
 private static float CIRCLE_X = 130;

 // 小球Y坐标
 private static final float CIRCLE_Y = 30;

 // 小球的半径
 private static final float RADIUS = 10f;

 /**
  * Marker distance from the first circle, set only by setOffset, so the marker starts on the first
  * circle.
  */
 private float offSet;

 public ViewPagerIndicator(Context context, AttributeSet attrs) {
	  super(context, attrs);
	  int screenWidth = ScreenUtils.getScreenWidth(getContext());
	  // CIRCLE_X is static, so each new instance moves the row for all instances. The start of
	  // screenWidth/2 - 60 centers the row only for five circles, which span 4*30 = 120 px.
	  CIRCLE_X = (screenWidth/2-60);
	  initPaint();
 }

 @Override
 protected void onDraw(Canvas canvas) {
	  for (int i = 0; i < getSize(); i++) {
	   //绘制圆
	  canvas.drawCircle(CIRCLE_X + (i * 3) * RADIUS, CIRCLE_Y, RADIUS, dotPaint);
	  }

	  canvas.drawCircle(CIRCLE_X + offSet, CIRCLE_Y, RADIUS, markerPaint);
 }

 // 设置偏移位置
 public void setOffset(int position, float positionOffset) {
	  // One step of 3*RADIUS per page plus the fraction of a step. The modulo wraps the page
	  // index. Example: position 6, size 5, offset 0.5 gives 1*30 + 15 = 45. A size of 0 throws
	  // ArithmeticException.
	  this.offSet = position % getSize() * (3) * RADIUS + (3) * positionOffset * RADIUS;
	  invalidate();
 }

 private void initPaint() {

	  dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	  dotPaint.setStyle(Paint.Style.STROKE);
	  dotPaint.setStrokeWidth(1);
	  dotPaint.setTextSize(30.0f);
	  dotPaint.setColor(0xFF000000);

	  markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	  markerPaint.setTextSize(30.0f);
	  markerPaint.setColor(0xFFFF0000);
 }

 public int getSize() {
	  return size;
 }

 public void setSize(int size) {
	  this.size = size;
 }

}
