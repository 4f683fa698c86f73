package com.melverio.api.scoreclient;

public final class R {
    public static final class attr {
    }

    public static final class color {
        public static final int black = 0x7f050001;
        public static final int black_text_shadow = 0x7f05000b;
        public static final int cover_btn_color_help = 0x7f05000e;
        public static final int cover_btn_color_more = 0x7f050010;
        public static final int cover_btn_color_new = 0x7f05000c;
        public static final int cover_btn_color_option = 0x7f05000f;
        public static final int cover_btn_color_pressed = 0x7f050011;
        public static final int cover_btn_color_resume = 0x7f05000d;
        public static final int cover_btn_color_white = 0x7f050012;
        public static final int dark_green = 0x7f050009;
        public static final int gray = 0x7f050003;
        public static final int gray_line = 0x7f050005;
        public static final int gray_splitter = 0x7f050008;
        public static final int gray_text = 0x7f050007;
        public static final int green = 0x7f050004;
        public static final int light_gray = 0x7f050006;
        public static final int transparent = 0x7f050000;
        public static final int white = 0x7f050002;
        public static final int white_text_shadow = 0x7f05000a;
    }

    public static final class drawable {
        public static final int a = 0x7f020000;

        public static final int ad_bg = 0x7f020001;

        public static final int banner_left = 0x7f020002;

        public static final int banner_right = 0x7f020003;

        public static final int bg_bar = 0x7f020004;

        public static final int bg_fans1 = 0x7f020005;

        public static final int bg_fans2 = 0x7f020006;

        public static final int bg_fans3 = 0x7f020007;

        public static final int bg_fans4 = 0x7f020008;

        public static final int bg_grass = 0x7f020009;

        public static final int bronze = 0x7f02000a;

        public static final int btn_rate_cancel = 0x7f02000b;

        public static final int btn_rate_cancel_on = 0x7f02000c;

        public static final int btn_rate_cancel_selector = 0x7f02000d;

        public static final int btn_rate_rate = 0x7f02000e;

        public static final int btn_rate_rate_on = 0x7f02000f;

        public static final int btn_rate_rate_selector = 0x7f020010;

        public static final int btn_rate_share = 0x7f020011;

        public static final int btn_rate_share_on = 0x7f020012;

        public static final int btn_rate_share_selector = 0x7f020013;

        public static final int button_bottom_normal = 0x7f020014;

        public static final int button_bottom_normal_2 = 0x7f020015;

        public static final int button_bottom_pressed = 0x7f020016;

        public static final int button_bottom_pressed_2 = 0x7f020017;

        public static final int cover_button_help = 0x7f020018;

        public static final int cover_button_more = 0x7f020019;

        public static final int cover_button_option = 0x7f02001a;

        public static final int cover_button_start = 0x7f02001b;

        public static final int cover_help = 0x7f02001c;

        public static final int cover_help_pressed = 0x7f02001d;

        public static final int cover_more = 0x7f02001e;

        public static final int cover_more_pressed = 0x7f02001f;

        public static final int cover_option = 0x7f020020;

        public static final int cover_option_pressed = 0x7f020021;

        public static final int cover_start = 0x7f020022;

        public static final int cover_start_pressed = 0x7f020023;

        public static final int default_achieved_icon = 0x7f020024;

        public static final int default_locked_icon = 0x7f020025;

        public static final int default_unachieved_icon = 0x7f020026;

        public static final int dialog_btn_submit = 0x7f020027;

        public static final int dialog_btn_submit_on = 0x7f020028;

        public static final int dialog_btn_submit_selector = 0x7f020029;

        public static final int dialog_rate_bg = 0x7f02002a;

        public static final int dialog_submit_bg = 0x7f02002b;

        public static final int end_button = 0x7f02002c;

        public static final int end_button_background = 0x7f02002d;

        public static final int end_button_pressed = 0x7f02002e;

        public static final int football_0 = 0x7f02002f;

        public static final int football_1 = 0x7f020030;

        public static final int football_2 = 0x7f020031;

        public static final int football_3 = 0x7f020032;

        public static final int football_4 = 0x7f020033;

        public static final int football_5 = 0x7f020034;

        public static final int football_6 = 0x7f020035;

        public static final int football_7 = 0x7f020036;

        public static final int game_cover = 0x7f020037;

        public static final int game_loading = 0x7f020038;

        public static final int game_over = 0x7f020039;

        public static final int goal = 0x7f02003a;

        public static final int goal_net = 0x7f02003b;

        public static final int gold = 0x7f02003c;

        public static final int help = 0x7f02003d;

        public static final int highscore_btn_next = 0x7f02003e;

        public static final int highscore_btn_next_on = 0x7f02003f;

        public static final int highscore_btn_next_selector = 0x7f020040;

        public static final int highscore_btn_prev = 0x7f020041;

        public static final int highscore_btn_prev_on = 0x7f020042;

        public static final int highscore_btn_prev_selector = 0x7f020043;

        public static final int highscore_btn_top = 0x7f020044;

        public static final int highscore_btn_top_on = 0x7f020045;

        public static final int highscore_btn_top_selector = 0x7f020046;

        public static final int icon = 0x7f020047;

        public static final int input_bg = 0x7f020048;

        public static final int miss = 0x7f020049;

        public static final int mode_btn_bg = 0x7f02004a;

        public static final int mode_btn_bg_selected = 0x7f02004b;

        public static final int mode_spinner = 0x7f02004c;

        public static final int music_off = 0x7f02004d;

        public static final int music_on = 0x7f02004e;

        public static final int my_score_tip = 0x7f02004f;

        public static final int number_0 = 0x7f020050;

        public static final int number_1 = 0x7f020051;

        public static final int number_2 = 0x7f020052;

        public static final int number_3 = 0x7f020053;

        public static final int number_4 = 0x7f020054;

        public static final int number_5 = 0x7f020055;

        public static final int number_6 = 0x7f020056;

        public static final int number_7 = 0x7f020057;

        public static final int number_8 = 0x7f020058;

        public static final int number_9 = 0x7f020059;

        public static final int number_plus = 0x7f02005a;

        public static final int numbers = 0x7f02005b;

        public static final int out = 0x7f02005c;

        public static final int pic = 0x7f02005d;

        public static final int r_dlg_bg = 0x7f02005e;

        public static final int r_dlg_cancel = 0x7f02005f;

        public static final int r_dlg_cancel_default = 0x7f020060;

        public static final int r_dlg_cancel_pressed = 0x7f020061;

        public static final int r_dlg_download = 0x7f020062;

        public static final int r_dlg_download_default = 0x7f020063;

        public static final int r_dlg_download_pressed = 0x7f020064;

        public static final int score_header_bg = 0x7f020065;

        public static final int score_list_bg = 0x7f020066;

        public static final int score_mode_bg = 0x7f020067;

        public static final int shadow = 0x7f020068;

        public static final int share_r = 0x7f020069;

        public static final int share_rd = 0x7f02006a;

        public static final int showme_bg = 0x7f02006b;

        public static final int silver = 0x7f02006c;

        public static final int tab_left_selector = 0x7f02006d;

        public static final int tab_middle_selector = 0x7f02006e;

        public static final int tab_pressed_left = 0x7f02006f;

        public static final int tab_pressed_middle = 0x7f020070;

        public static final int tab_pressed_right = 0x7f020071;

        public static final int tab_right_selector = 0x7f020072;

        public static final int tab_selected_left = 0x7f020073;

        public static final int tab_selected_middle = 0x7f020074;

        public static final int tab_selected_right = 0x7f020075;

        public static final int tab_unselected_left = 0x7f020076;

        public static final int tab_unselected_middle = 0x7f020077;

        public static final int tab_unselected_right = 0x7f020078;

        public static final int target = 0x7f020079;

        public static final int title = 0x7f02007a;
    }

    public static final class id {
        public static final int ScoreTable = 0x7f080021;
        public static final int achievement_count = 0x7f080007;
        public static final int achievement_description = 0x7f08003f;
        public static final int achievement_name = 0x7f080008;
        public static final int achievement_title = 0x7f08003e;
        public static final int achievements_header_edge = 0x7f080009;
        public static final int achievements_header_layout = 0x7f080004;
        public static final int achievements_list = 0x7f08000a;
        public static final int ad_area = 0x7f080000;
        public static final int ad_layout = 0x7f080038;
        public static final int content_pannel = 0x7f080048;
        public static final int cover_bts = 0x7f08000b;
        public static final int cover_help = 0x7f08000e;
        public static final int cover_more = 0x7f08000f;
        public static final int cover_score = 0x7f08000d;
        public static final int cover_start = 0x7f08000c;
        public static final int daily_highscores = 0x7f08002d;
        public static final int dialog_cancel_btn = 0x7f080015;
        public static final int dialog_rate_btn = 0x7f080013;
        public static final int dialog_share_btn = 0x7f080014;
        public static final int dialog_submit_btn = 0x7f080011;
        public static final int game_back = 0x7f08001d;
        public static final int game_header = 0x7f080017;
        public static final int game_icon = 0x7f080005;
        public static final int game_loading = 0x7f08001f;
        public static final int game_more = 0x7f080023;
        public static final int game_over = 0x7f08001c;
        public static final int game_share = 0x7f080003;
        public static final int game_submit = 0x7f08001e;
        public static final int game_title = 0x7f080006;
        public static final int game_view = 0x7f08001a;
        public static final int game_wrapper = 0x7f080016;
        public static final int gameover_score = 0x7f080022;
        public static final int gameover_wrap = 0x7f080020;
        public static final int gameover_wrapper = 0x7f08001b;
        public static final int gaming_balls = 0x7f080019;
        public static final int gaming_score = 0x7f080018;
        public static final int help = 0x7f080010;
        public static final int highscores_layout = 0x7f080024;
        public static final int highscores_list = 0x7f080037;
        public static final int history_highscores = 0x7f08002e;
        public static final int image = 0x7f08003d;
        public static final int local_highscores = 0x7f08002c;
        public static final int medal = 0x7f080046;
        public static final int mode_A_btn = 0x7f080026;
        public static final int mode_B_btn = 0x7f080027;
        public static final int mode_C_btn = 0x7f080028;
        public static final int mode_D_btn = 0x7f08003a;
        public static final int mode_E_btn = 0x7f08003b;
        public static final int mode_F_btn = 0x7f08003c;
        public static final int mode_btns_layout = 0x7f080025;
        public static final int mode_spinner = 0x7f080029;
        public static final int music = 0x7f080001;
        public static final int my_name = 0x7f080035;
        public static final int my_name_no_score = 0x7f080031;
        public static final int my_score = 0x7f080036;
        public static final int my_score_layout = 0x7f080033;
        public static final int my_score_rank = 0x7f080034;
        public static final int my_score_tip = 0x7f080030;
        public static final int network_progress = 0x7f080039;
        public static final int no_score_tip = 0x7f080032;
        public static final int page_icon = 0x7f080040;
        public static final int page_tip = 0x7f080041;
        public static final int player_name = 0x7f080045;
        public static final int r_dlg_cancel = 0x7f08004d;
        public static final int r_dlg_desc = 0x7f08004b;
        public static final int r_dlg_download = 0x7f08004c;
        public static final int r_dlg_icon = 0x7f080049;
        public static final int r_dlg_title = 0x7f08004a;
        public static final int score_header = 0x7f08002a;
        public static final int score_info = 0x7f080047;
        public static final int score_rank = 0x7f080044;
        public static final int share = 0x7f080002;
        public static final int showme = 0x7f08002f;
        public static final int tab_layout = 0x7f08002b;
        public static final int top_icon = 0x7f080042;
        public static final int top_tip = 0x7f080043;
        public static final int username_edit = 0x7f080012;
    }

    public static final class layout {
        public static final int achievements_list = 0x7f030000;

        public static final int cover = 0x7f030001;

        public static final int dialog_input_name = 0x7f030002;

        public static final int dialog_rate = 0x7f030003;

        public static final int game = 0x7f030004;

        public static final int gameover = 0x7f030005;

        public static final int highscores = 0x7f030006;

        public static final int list_item_achievement = 0x7f030007;

        public static final int list_item_page = 0x7f030008;

        public static final int list_item_score = 0x7f030009;

        public static final int r_dlg = 0x7f03000a;
    }

    public static final class raw {
        public static final int bounce = 0x7f040000;

        public static final int cheer = 0x7f040001;

        public static final int click = 0x7f040002;

        public static final int kick = 0x7f040003;
    }

    public static final class string {
        public static final int achievement = 0x7f060002;

        public static final int app_name = 0x7f060000;

        public static final int cover_activity = 0x7f060013;

        public static final int cover_bt_help = 0x7f060019;

        public static final int cover_bt_more = 0x7f06001a;

        public static final int cover_bt_newgame = 0x7f060017;

        public static final int cover_bt_resume = 0x7f060018;

        public static final int cover_bt_score = 0x7f06001b;

        public static final int daily = 0x7f060004;

        public static final int dialog_btn_close = 0x7f060008;

        public static final int dialog_btn_retry = 0x7f060007;

        public static final int dialog_submit_failed_message = 0x7f060006;

        public static final int game_activity = 0x7f060014;

        public static final int game_bt_back = 0x7f06001f;

        public static final int game_bt_submit = 0x7f060020;

        public static final int game_lb_balls = 0x7f06001e;

        public static final int game_lb_score = 0x7f06001d;

        public static final int gameover_activity = 0x7f060016;

        public static final int help_activity = 0x7f060015;

        public static final int help_content = 0x7f060025;

        public static final int help_ok = 0x7f060026;

        public static final int help_title = 0x7f060024;

        public static final int highscores_score_label = 0x7f060001;

        public static final int history = 0x7f060005;

        public static final int lb_ads = 0x7f060027;

        public static final int lb_gameover = 0x7f060021;

        public static final int lb_help = 0x7f060028;

        public static final int local = 0x7f060003;

        public static final int more_games = 0x7f06001c;

        public static final int next = 0x7f06000a;

        public static final int no_score_tip = 0x7f060009;

        public static final int options_activity = 0x7f060012;

        public static final int preffer_sound = 0x7f060022;

        public static final int preffer_sound_ti = 0x7f060023;

        public static final int prev = 0x7f06000b;

        public static final int share_content = 0x7f06000d;

        public static final int share_content_level = 0x7f060010;

        public static final int share_content_level_mode = 0x7f060011;

        public static final int share_content_score = 0x7f06000e;

        public static final int share_content_score_mode = 0x7f06000f;

        public static final int top = 0x7f06000c;
    }

    public static final class style {
        public static final int Theme_Dialog_NoTitle = 0x7f070000;

        public static final int ad_style = 0x7f070002;

        public static final int cover_style = 0x7f070001;
    }
}
