package com.lee.wheel;

public final class R {
	public static final class attr {
		/**
		 * AbsSpinner 与 Gallery 属性组中所用的属性
		 */
		public static final int entries = 0x7f010001;
		public static final int galleryStyle = 0x7f010002;
		public static final int animationDuration = 0x7f0100ca;
		public static final int gravity = 0x7f010003;
		/**
		 * 间距在属性组中的的定义
		 */
		public static final int spacing = 0x7f0100cb;
		public static final int unselectedAlpha = 0x7f0100cc;
	}
	
	public static final class dimen {
		/** 水平外边距 */
		public static final int activity_horizontal_margin=0x7f080018;
		/** 垂直外边距 */
		public static final int activity_vertical_margin = 0x7f08004c;
	};

	public static final class color {
		public static final int white = 0x7f0b006c;
	};

	public static final class id {

		public static final int sel_password = 0x7f0c02bf;
		public static final int action_settings = 0x7f0c02c0;

		public static final int top = 0x7f0c0021;
		public static final int bottom = 0x7f0c0016;
		public static final int clip_vertical = 0x7f0c001b;
		public static final int center_vertical = 0x7f0c0019;
		public static final int center = 0x7f0c0017;
		public static final int left = 0x7f0c001f;
		public static final int right = 0x7f0c0020;
		public static final int fill_vertical = 0x7f0c001e;
		public static final int clip_horizontal = 0x7f0c001a;
		public static final int center_horizontal = 0x7f0c0018;
		public static final int fill = 0x7f0c001c;
		public static final int fill_horizontal = 0x7f0c001d;
		public static final int view2 = 0x7f0c020e;
		public static final int wheel1 = 0x7f0c02bd;
		public static final int wheel2 = 0x7f0c02be;
		public static final int view1 = 0x7f0c0215;
	};

	public static final class drawable {

		public static final int ic_launcher = 0x7f020074;

		public static final int wheel_val = 0x7f02013c;
		public static final int wheel_bg = 0x7f02013b;
	};

	public static final class layout {
		public static final int activity_main = 0x7f03001d;
		public static final int wheel_time = 0x7f03008c;
	};

	public static final class menu {
		public static final int main = 0x7f0d0000;
	};

	public static final class string {
		public static final int app_name = 0x7f060032;
		public static final int action_settings = 0x7f060030;
		public static final int hello_world = 0x7f060038;
	};
	public static final class style {
		public static final int AppBaseTheme = 0x7f09000c;
		
		public static final int AppTheme = 0x7f09008f;
	};

	public static final class styleable {
		/**
		 * entries 属性在 AbsSpinner 属性组中的下标
		 */
		public static final int AbsSpinner_entries = 0;

		/**
		 * 一个属性组的定义
		 */
		public static final int[] AbsSpinner = { 0x7f010001 };

		// 属性组中属性的顺序
		public static final int Gallery_animationDuration = 1;
		public static final int Gallery_spacing = 2;
		public static final int Gallery_gravity = 0;
		public static final int Gallery_unselectedAlpha = 3;

		/**
		 * 属性组的定义
		 */
		public static final int[] Gallery = { 0x7f010003, 0x7f0100ca, 0x7f0100cb, 0x7f0100cc };
	};

}
