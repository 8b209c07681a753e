package com.welvinor.union.resources;

public final class R {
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
        public static final int decode = 2130968577;
        public static final int decode_failed = 2130968578;
        public static final int decode_succeeded = 2130968579;
        public static final int encode_failed = 2130968580;
        public static final int encode_succeeded = 2130968581;
        public static final int gridview = 2130968588;
        public static final int launch_product_query = 2130968582;
        public static final int menu_settings = 2130968592;
        public static final int quit = 2130968583;
        public static final int restart_preview = 2130968584;
        public static final int return_scan_result = 2130968585;
        public static final int search_book_contents_failed = 2130968586;
        public static final int search_book_contents_succeeded = 2130968587;
        public static final int split = 2130968591;
        public static final int webview = 2130968589;
    }
    public static final class string {
        public static final int app_name = 2131034112;
        public static final int btn_text_return = 2131034117;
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
    public static final class menu {
        public static final int activity_main = 2131165184;
    }
    public static final class attr {
    }
}
