package com.zallalin.Chimpact3W.i360;

public final class R {

    public static final class attr {
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
    }

    public static final class drawable {
        public static final int egame_blue_button_normal = 2130837504;
        public static final int egame_blue_button_press = 2130837505;
        public static final int egame_close_button_normal = 2130837506;
        public static final int egame_close_button_press = 2130837507;
        public static final int egame_fee_btn_close_selector = 2130837508;
        public static final int egame_fee_btn_selector = 2130837509;
        public static final int egame_icon_arrow = 2130837510;
        public static final int egame_logo_icon = 2130837511;
        public static final int ic_launcher = 2130837512;
        public static final int icon = 2130837513;
        public static final int pop_up_box_bg = 2130837514;
    }

    public static final class id {
        public static final int button1 = 2131230720;
        public static final int button2 = 2131230721;
        public static final int close = 2131230735;
        public static final int footer = 2131230734;
        public static final int line = 2131230733;
        public static final int one_btn = 2131230736;
        public static final int one_btn1 = 2131230728;
        public static final int one_btn2 = 2131230729;
        public static final int one_layout = 2131230723;
        public static final int one_text1 = 2131230724;
        public static final int one_text2 = 2131230725;
        public static final int one_text3 = 2131230726;
        public static final int one_text4 = 2131230727;
        public static final int three_btn = 2131230743;
        public static final int three_layout = 2131230741;
        public static final int three_text = 2131230742;
        public static final int title = 2131230722;
        public static final int two_btn = 2131230732;
        public static final int two_btn1 = 2131230739;
        public static final int two_btn2 = 2131230740;
        public static final int two_layout = 2131230730;
        public static final int two_text = 2131230731;
        public static final int two_text1 = 2131230737;
        public static final int two_text2 = 2131230738;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int egame_fee_one_confirm_layout = 2130903041;
        public static final int egame_fee_two_confirm_layout = 2130903042;
        public static final int main = 2130903043;
    }

    public static final class raw {
        public static final int resources = 2130968576;
    }

    public static final class string {
        public static final int action_settings = 2131099649;
        public static final int app_name = 2131099648;
        public static final int hello_world = 2131099650;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
    }
}
