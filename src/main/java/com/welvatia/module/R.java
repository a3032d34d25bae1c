package com.welvatia.module;

public final class R {
	public static final class layout {
		public static final int activity_imgae_loading=0x7f030000;
		public static final int activity_progress_bar_loading=0x7f030001;
	}
	public static final class drawable {
		public static final int cancel=0x7f020001;//取消
		public static final int flip_image=0x7f020002;
		public static final int flip_image_in = 0x7f020003;
		public static final int flip_image_out = 0x7f020004;
		public static final int ic_cancel_small_dark=0x7f020005;
		public static final int ic_remove_shape=0x7f020007;
		public static final int loading_animation_01=0x7f020008;
		public static final int loading_animation_02=0x7f020009;
		public static final int loading_animation_03=0x7f02000a;
		public static final int loading_animation_04=0x7f02000b;
		public static final int loading_animation_05=0x7f02000c;
		public static final int loading_bg_img=0x7f02000d;//背景图
		public static final int loading_bg_img_old=0x7f02000e;//旧背景图
        public static final int progressbar_color = 0x7f02004f;//进度条颜色
	}
	
	public static final class id {
		public static final int app_container_viewgroup = 0x7f070008;
		public static final int flip_img_iv_in=0x7f07000d;
		public static final int flip_img_iv_out=0x7f07000e;
		public static final int icon_iv=0x7f070009;
		public static final int loading_container=0x7f070007;//加载容器
		public static final int loading_tip_tv=0x7f07000f;//加载提示
		public static final int message_tv=0x7f07000a;//消息显示
		public static final int progressBar=0x7f070010;//进度条
		public static final int show_gif_iv=0x7f07000c;//显示动图
		public static final int speed_of_progress_tv=0x7f070011;//进度显示
		public static final int loading_viewgroup = 0x7f07000b;
	}
	
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f060000;
		public static final int activity_vertical_margin = 0x7f060001;
		public static final int app_icon_height = 0x7f060002;
		public static final int app_icon_width = 0x7f060003;
	}
	
	public static final class string {
		public static final int action_settings = 0x7f09000e;
		public static final int app_name = 0x7f09000f;
		public static final int hello_world = 0x7f090011;
		public static final int title_activity_imgae_loading = 0x7f090023;
		public static final int title_activity_loading_animation = 0x7f090024;
		public static final int title_activity_main = 0x7f090025;
		public static final int title_activity_progress_bar_loading = 0x7f090026;
	}
	
	public static final class style {
		public static final int Presage_Theme_Transparent =0x7f0a0004;
	}
	
	public static final class color {
		public static final int black_color = 0x7f050000;
		public static final int blue = 0x7f050001;
		public static final int border_color = 0x7f050002;
		public static final int bottom_bak_color = 0x7f050003;
		public static final int corner_color = 0x7f050004;
		public static final int red = 0x7f050010;
		public static final int white_color = 0x7f050045;
		public static final int yes_btn_color = 0x7f050046;//确定按钮颜色
	}
	
}
