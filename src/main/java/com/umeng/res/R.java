package com.umeng.res;

public final class R {
    
    public static final class drawable {
        public static final int tb_munion_icon = 0x7f020087;
        public static final int tb_munion_item_selector = 0x7f020088;
        public static final int umeng_common_gradient_green = 0x7f02008b;
        public static final int umeng_common_gradient_orange = 0x7f02008c;
        public static final int umeng_common_gradient_red = 0x7f02008d;
        public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f02008e;
        public static final int umeng_update_btn_check_off_holo_light = 0x7f02008f;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f020090;
        public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f020091;
        public static final int umeng_update_btn_check_on_holo_light = 0x7f020092;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f020093;
        public static final int umeng_update_button_cancel_bg_focused = 0x7f020094;
        public static final int umeng_update_button_cancel_bg_normal = 0x7f020095;
        public static final int umeng_update_button_cancel_bg_selector = 0x7f020096;
        public static final int umeng_update_button_cancel_bg_tap = 0x7f020097;
        public static final int umeng_update_button_check_selector = 0x7f020098;
        public static final int umeng_update_button_close_bg_selector = 0x7f020099;
        public static final int umeng_update_button_ok_bg_focused = 0x7f02009a;
        public static final int umeng_update_button_ok_bg_normal = 0x7f02009b;
        public static final int umeng_update_button_ok_bg_selector = 0x7f02009c;
        public static final int umeng_update_button_ok_bg_tap = 0x7f02009d;
        public static final int umeng_update_close_bg_normal = 0x7f02009e;
        public static final int umeng_update_close_bg_tap = 0x7f02009f;
        public static final int umeng_update_dialog_bg = 0x7f0200a0;
        public static final int umeng_update_title_bg = 0x7f0200a1;
        public static final int umeng_update_wifi_disable = 0x7f0200a2;
    }
    public static final class color {
        public static final int tb_munion_item_force = 0x7f05003c;
    }

    public static final class string {
        public static final int UMAppUpdate = 0x7f090000;
        public static final int UMBreak_Network = 0x7f090001;
        public static final int UMDialog_InstallAPK = 0x7f090002;
        public static final int UMGprsCondition = 0x7f090003;
        public static final int UMIgnore = 0x7f090004;
        public static final int UMNewVersion = 0x7f090005;
        public static final int UMNotNow = 0x7f090006;
        public static final int UMTargetSize = 0x7f090007;
        public static final int UMToast_IsUpdating = 0x7f090008;
        public static final int UMUpdateCheck = 0x7f090009;
        public static final int UMUpdateContent = 0x7f09000a;
        public static final int UMUpdateNow = 0x7f09000b;
        public static final int UMUpdateSize = 0x7f09000c;
        public static final int UMUpdateTitle = 0x7f09000d;
        public static final int tb_munion_tip_download_prefix = 0x7f090021;
        
        public static final int umeng_common_action_cancel = 0x7f090027;
        public static final int umeng_common_action_continue = 0x7f090028;
        public static final int umeng_common_action_info_exist = 0x7f090029;
        public static final int umeng_common_action_pause = 0x7f09002a;
        public static final int umeng_common_download_failed = 0x7f09002b;
        public static final int umeng_common_download_finish = 0x7f09002c;
        public static final int umeng_common_download_notification_prefix = 0x7f09002d;
        public static final int umeng_common_icon = 0x7f09002e;
        public static final int umeng_common_info_interrupt = 0x7f09002f;
        public static final int umeng_common_network_break_alert = 0x7f090030;
        public static final int umeng_common_patch_finish = 0x7f090031;
        public static final int umeng_common_pause_notification_prefix = 0x7f090032;
        public static final int umeng_common_silent_download_finish = 0x7f090033;
        public static final int umeng_common_start_download_notification = 0x7f090034;
        public static final int umeng_common_start_patch_notification = 0x7f090035;
    }

    public static final class layout {
        public static final int tb_munion_aditem = 0x7f030026;
        public static final int tb_munion_adview  =0x7f030027;
        public static final int umeng_common_download_notification = 0x7f030029;
        public static final int umeng_update_dialog = 0x7f03002a;
    }

    public static final class id {
        public static final int ad_image = 0x7f070081;
        public static final int loading = 0x7f070085;
        public static final int progress_frame = 0x7f070083;
        public static final int promoter_frame = 0x7f070082;
        public static final int status_msg = 0x7f070084;
        public static final int umeng_common_icon_view = 0x7f070087;
        public static final int umeng_common_notification = 0x7f07008b;
        public static final int umeng_common_notification_controller = 0x7f070088;
        public static final int umeng_common_progress_bar = 0x7f07008e;
        public static final int umeng_common_progress_text = 0x7f07008d;
        public static final int umeng_common_rich_notification_cancel = 0x7f07008a;
        public static final int umeng_common_rich_notification_continue = 0x7f070089;
        public static final int umeng_common_title = 0x7f07008c;
        public static final int umeng_update_content = 0x7f070092;
        public static final int umeng_update_frame = 0x7f07008f;
        public static final int umeng_update_id_cancel = 0x7f070095;
        public static final int umeng_update_id_check = 0x7f070093;
        public static final int umeng_update_id_close = 0x7f070091;
        public static final int umeng_update_id_ignore = 0x7f070096;
        public static final int umeng_update_id_ok = 0x7f070094;
        public static final int umeng_update_wifi_indicator = 0x7f070090;
    }
}
