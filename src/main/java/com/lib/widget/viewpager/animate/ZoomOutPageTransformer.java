package com.lib.widget.viewpager.animate;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 光顾活动导植页面的特效
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.7f;
	private static final float MIN_ALPHA = 0.5f;

	/***
	 * nView 为中间一页页面 position 可以理解为当前滑动界面占据屏幕的比例 范围为（-1,1），nView在左边，position为负数 nView在右边，positon为正数
	 */
	@Override
	public void transformPage(View nView, float position) {

		int pageWidth = nView.getWidth();
		int pageHeight = nView.getHeight();
		// Pages outside [-1, 1] get the end values, so a page off screen is always at minimum
		// scale and alpha.
		if (position < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			nView.setAlpha(MIN_ALPHA);
			nView.setScaleX(MIN_SCALE);
			nView.setScaleY(MIN_SCALE);
		} else if (position <= 1) { // [-1,1]
			// Modify the default slide transition to shrink the page as well
			float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
			// 缩小量
			float vertMargin = pageHeight * (1 - scaleFactor) / 2;
			float horzMargin = pageWidth * (1 - scaleFactor) / 2;
			// The two branches mirror each other: the translation sign flips and the scale shrinks
			// linearly from 1 at 0 to 0.7 at ±1.
			if (position < 0) {
				// left switch to center (position of left) negative
				// 左移量在减小，所以需要滑动量 + 缩小量，除以2才为移动量
				nView.setTranslationX(horzMargin - vertMargin / 2);
				// 当position从0-》-1时，scaleX从1-》0.7；scaleY等同
				nView.setScaleX(0.3f * position + 1);
				nView.setScaleY(0.3f * position + 1);
			} else {
				// center swith to right, translation postive ,position
				// postive ， scale = 0.7 -》1
				nView.setTranslationX(-horzMargin + vertMargin / 2);
				// 当position从1-》0开始，scaleX从0.7->1，scaleY等同
				nView.setScaleX(1 - 0.3f * position);
				nView.setScaleY(1 - 0.3f * position);
			}

			// 当移动到最大 switch to 另一页时，设置透明度MIN_ALAPHA
			// Scale the page down (between MIN_SCALE and 1)
			// Fade the page relative to its size.
			// scalefactor最小0.7
			nView.setAlpha((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA) + MIN_ALPHA);
		} else {
			// position> 1 ,right ->>
			nView.setScaleX(MIN_SCALE);
			nView.setScaleY(MIN_SCALE);
			nView.setAlpha(MIN_ALPHA);
		}
	}
}
