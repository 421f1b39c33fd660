package com.zf.myzxing;

public final class R {
	public static final class color {
		public static final int contents_text=0x7f0b0018;
		public static final int encode_view=0x7f0b002a;
		public static final int gray=0x7f0b002d;
		public static final int green=0x7f0b0034;
		public static final int lightgreen=0x7f0b003d;
		public static final int orange=0x7f0b004c;
		public static final int possible_result_points=0x7f0b004e;
		public static final int result_minor_text=0x7f0b0058;
		public static final int result_text=0x7f0b005a;
		public static final int result_view=0x7f0b005b;
		public static final int status_text=0x7f0b0063;
		public static final int transparent=0x7f0b0069;
		public static final int white=0x7f0b006c;
		public static final int viewfinder_laser=0x7f0b006a;
		public static final int viewfinder_mask=0x7f0b006b;
		public static final int result_points=0x7f0b0059;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f080018;
		public static final int activity_vertical_margin=0x7f08004c;
	}
	public static final class drawable {
		public static final int ic_launcher=0x7f020074;
		public static final int zx_code_line=0x7f02013d;
	}
	public static final class id {
		public static final int action_settings=0x7f0c02c0;
		public static final int decode=0x7f0c0004;
		public static final int decode_failed=0x7f0c0005;
		public static final int decode_succeeded=0x7f0c0006;
		public static final int launch_product_query=0x7f0c000c;
		public static final int quit=0x7f0c000f;
		public static final int restart_preview=0x7f0c0010;
		public static final int return_scan_result=0x7f0c0011;
		public static final int txt1=0x7f0c0103;
		
		public static final int btn_back=0x7f0c011c;
		public static final int btn_torch=0x7f0c011d;
		public static final int preview_view=0x7f0c011e;
		public static final int viewfinder_view=0x7f0c011f;
		public static final int textView1=0x7f0c0120;
	}
	public static final class layout {
		public static final int activity_main=0x7f03001d;
		public static final int activity_show=0x7f030021;
		public static final int capture=0x7f030026;
	}
	public static final class menu {
		public static final int main=0x7f0d0000;
	}
	public static final class raw {
		public static final int baidu_beep=0x7f050001;
		
		public static final int beep=0x7f050002;
		public static final int weixin_beep=0x7f050004;
	}
	public static final class string {
		public static final int action_settings=0x7f060030;
		public static final int app_name=0x7f060032;
		public static final int hello_world=0x7f060038;
	}
	public static final class style {
		/** 
        Base application theme.
         */
        public static final int AppBaseTheme=0x7f09000c;
        /** Application theme.
         */
        public static final int AppTheme=0x7f09008f;
	}
}
