package com.fenlavex;

public final class R {
    public static final class anim {
        public static final int list_anim = 2130968589;
    }

    public static final class color {
        public static final int colorAccent = 2131099650;
        public static final int colorPrimary = 2131099648;
        public static final int colorPrimaryDark = 2131099649;
        public static final int del = 2131099652;
        public static final int top = 2131099651;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
        public static final int activity_vertical_margin = 2131165185;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837691;
        public static final int xlistview_arrow = 2130837867;
    }

    public static final class id {
        public static final int btn_add = 2131427440;
        public static final int btn_refresh = 2131427441;
        public static final int iv_icon = 2131427884;
        public static final int swipe = 2131427439;
        public static final int tv_content = 2131427556;
        public static final int tv_name = 2131427544;
        public static final int tv_time = 2131427885;
        public static final int xlistview_footer_content = 2131428109;
        public static final int xlistview_footer_progressbar = 2131428110;
        public static final int xlistview_footer_text = 2131428111;
        public static final int xlistview_header_arrow = 2131428116;
        public static final int xlistview_header_content = 2131428112;
        public static final int xlistview_header_hint_textview = 2131428114;
        public static final int xlistview_header_progressbar = 2131428117;
        public static final int xlistview_header_text = 2131428113;
        public static final int xlistview_header_time = 2131428115;
    }

    public static final class layout {
        public static final int activity_main = 2130903067;
        public static final int msg_item = 2130903180;
        public static final int xlistview_footer = 2130903282;
        public static final int xlistview_header = 2130903283;
    }

    public static final class string {
        public static final int app_name = 2131230720;
        public static final int xlistview_footer_hint_normal = 2131230725;
        public static final int xlistview_footer_hint_ready = 2131230727;
        public static final int xlistview_footer_hint_unloading = 2131230726;
        public static final int xlistview_header_hint_loading = 2131230723;
        public static final int xlistview_header_hint_normal = 2131230721;
        public static final int xlistview_header_hint_ready = 2131230722;
        public static final int xlistview_header_last_time = 2131230724;
    }
}
