package com.welvinor.union;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_banner = 2130837504;
        public static final int app_icon = 2130837505;
        public static final int unity_static_splash = 2130837506;
    }
    public static final class color {
        public static final int possible_result_points = 2130903042;
        public static final int result_view = 2130903040;
        public static final int viewfinder_mask = 2130903041;
    }
    public static final class id {
        public static final int about_version_code = 2130968590;
        public static final int auto_focus = 2130968576;
        public static final int btn_yyb_free_pwd_login = 2130968627;
        public static final int btn_yyb_login_with_qq = 2130968624;
        public static final int btn_yyb_login_with_weixin = 2130968625;
        public static final int btn_yyb_query_myInfo = 2130968626;
        public static final int btn_yyb_show_notice = 2130968623;
        public static final int checkbox_foucs_use_normal_update = 2130968611;
        public static final int checkbox_use_newupdate = 2130968610;
        public static final int decode = 2130968577;
        public static final int decode_failed = 2130968578;
        public static final int decode_succeeded = 2130968579;
        public static final int encode_failed = 2130968580;
        public static final int encode_succeeded = 2130968581;
        public static final int fn_btn_360_antiaddiction = 2130968617;
        public static final int fn_btn_360_realname = 2130968616;
        public static final int fn_btn_360_share = 2130968618;
        public static final int fn_btn_add_param = 2130968703;
        public static final int fn_btn_bbs = 2130968600;
        public static final int fn_btn_bdgame_queryLoginUserAuthenticateState = 2130968641;
        public static final int fn_btn_changwan_nearbyUser = 2130968640;
        public static final int fn_btn_djcheck = 2130968674;
        public static final int fn_btn_djcheckloop = 2130968675;
        public static final int fn_btn_djconfig = 2130968671;
        public static final int fn_btn_djconfirm = 2130968677;
        public static final int fn_btn_djgetorder = 2130968678;
        public static final int fn_btn_djpay = 2130968672;
        public static final int fn_btn_djsetlistener = 2130968670;
        public static final int fn_btn_exit = 2130968608;
        public static final int fn_btn_game_center = 2130968599;
        public static final int fn_btn_gfan_loginGuest = 2130968629;
        public static final int fn_btn_gfan_modifyUser = 2130968628;
        public static final int fn_btn_hide_float = 2130968602;
        public static final int fn_btn_invoke = 2130968701;
        public static final int fn_btn_log_create_role = 2130968644;
        public static final int fn_btn_log_custom_event = 2130968647;
        public static final int fn_btn_log_enter_game = 2130968646;
        public static final int fn_btn_log_finish_login = 2130968642;
        public static final int fn_btn_log_role_level = 2130968645;
        public static final int fn_btn_log_select_server = 2130968643;
        public static final int fn_btn_log_test = 2130968605;
        public static final int fn_btn_login = 2130968594;
        public static final int fn_btn_login_tencent = 2130968697;
        public static final int fn_btn_login_wechat = 2130968695;
        public static final int fn_btn_login_weibo = 2130968699;
        public static final int fn_btn_logout = 2130968603;
        public static final int fn_btn_logout_tencent = 2130968698;
        public static final int fn_btn_logout_wechat = 2130968696;
        public static final int fn_btn_logout_weibo = 2130968700;
        public static final int fn_btn_momo_feed = 2130968639;
        public static final int fn_btn_momo_feedshare = 2130968634;
        public static final int fn_btn_momo_friend_list = 2130968630;
        public static final int fn_btn_momo_friendshare = 2130968635;
        public static final int fn_btn_momo_hide_user_center_logo = 2130968637;
        public static final int fn_btn_momo_share = 2130968633;
        public static final int fn_btn_momo_show_user_center = 2130968638;
        public static final int fn_btn_momo_show_user_center_logo = 2130968636;
        public static final int fn_btn_momo_userInfo_other = 2130968632;
        public static final int fn_btn_momo_userInfo_personal = 2130968631;
        public static final int fn_btn_pay = 2130968595;
        public static final int fn_btn_share = 2130968612;
        public static final int fn_btn_share_image_path = 2130968693;
        public static final int fn_btn_share_image_path_with_text = 2130968694;
        public static final int fn_btn_share_image_url = 2130968692;
        public static final int fn_btn_share_link = 2130968691;
        public static final int fn_btn_share_text = 2130968690;
        public static final int fn_btn_show_float = 2130968601;
        public static final int fn_btn_special = 2130968614;
        public static final int fn_btn_switch = 2130968604;
        public static final int fn_btn_tengxun_wxlogin = 2130968620;
        public static final int fn_btn_test_djpay = 2130968613;
        public static final int fn_btn_uc_show_vip = 2130968619;
        public static final int fn_btn_update = 2130968609;
        public static final int fn_btn_user_center = 2130968598;
        public static final int fn_btn_yyb_share = 2130968621;
        public static final int fn_btn_yyb_share_with_photo = 2130968622;
        public static final int fn_cb_openPayconfig = 2130968596;
        public static final int fn_cb_open_log_config = 2130968606;
        public static final int fn_edit_coinName = 2130968663;
        public static final int fn_edit_ext = 2130968659;
        public static final int fn_edit_money = 2130968657;
        public static final int fn_edit_productCount = 2130968665;
        public static final int fn_edit_productDesc = 2130968662;
        public static final int fn_edit_productId = 2130968660;
        public static final int fn_edit_productName = 2130968661;
        public static final int fn_edit_rate = 2130968664;
        public static final int fn_edit_roleId = 2130968667;
        public static final int fn_edit_roleLevel = 2130968668;
        public static final int fn_edit_roleName = 2130968666;
        public static final int fn_edit_serverId = 2130968658;
        public static final int fn_edt_event = 2130968654;
        public static final int fn_edt_event_name = 2130968655;
        public static final int fn_edt_event_value = 2130968656;
        public static final int fn_edt_func = 2130968702;
        public static final int fn_edt_pay = 2130968705;
        public static final int fn_edt_product_id = 2130968706;
        public static final int fn_edt_role_id = 2130968651;
        public static final int fn_edt_role_level = 2130968653;
        public static final int fn_edt_role_name = 2130968652;
        public static final int fn_edt_server_id = 2130968648;
        public static final int fn_edt_server_name = 2130968649;
        public static final int fn_edt_user_name = 2130968650;
        public static final int fn_et_check_time = 2130968676;
        public static final int fn_et_order = 2130968680;
        public static final int fn_et_pay_price = 2130968673;
        public static final int fn_et_status = 2130968679;
        public static final int fn_log_view = 2130968607;
        public static final int fn_payView = 2130968597;
        public static final int fn_share_btn_image_path = 2130968687;
        public static final int fn_share_btn_thumb_path = 2130968689;
        public static final int fn_share_edt_desc = 2130968683;
        public static final int fn_share_edt_image_path = 2130968686;
        public static final int fn_share_edt_image_url = 2130968685;
        public static final int fn_share_edt_link = 2130968684;
        public static final int fn_share_edt_thumb_path = 2130968688;
        public static final int fn_share_edt_title = 2130968682;
        public static final int fn_sp_order_selector = 2130968681;
        public static final int fn_test_special_api_frame = 2130968704;
        public static final int fn_tv_msg = 2130968669;
        public static final int fn_tv_msg_bottom = 2130968615;
        public static final int gridview = 2130968588;
        public static final int launch_product_query = 2130968582;
        public static final int menu_settings = 2130968592;
        public static final int quit = 2130968583;
        public static final int restart_preview = 2130968584;
        public static final int return_scan_result = 2130968585;
        public static final int root = 2130968593;
        public static final int search_book_contents_failed = 2130968586;
        public static final int search_book_contents_succeeded = 2130968587;
        public static final int split = 2130968591;
        public static final int webview = 2130968589;
    }
    public static final class menu {
        public static final int activity_main = 2131165184;
    }
    public static final class string {
        public static final int app_name = 2131034112;
        public static final int btn_text_return = 2131034117;
        public static final int fn_plugin_tool_list = 2131034122;
        public static final int fnlog1_disable = 2131034120;
        public static final int fnlog2_enable = 2131034121;
        public static final int fnsdk_demo_app_name = 2131034119;
        public static final int hello_world = 2131034114;
        public static final int menu_settings = 2131034115;
        public static final int scan_text = 2131034116;
        public static final int scan_tip_text = 2131034118;
        public static final int title_activity_wxentry = 2131034113;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649;
        public static final int UnityThemeSelector = 2131099650;
    }
    public static final class xml {
        public static final int fn_file_paths = 2131230720;
    }
}
