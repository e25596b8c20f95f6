package com.pridador.video;

/**
 * Table of int constants used as view ids. Each field that has an initializer is a compile-time
 * constant, so Java copies its value into every class that reads it. Changing a number here
 * without recompiling those classes leaves them using the old one. Every number shown is distinct.
 * Two fields holding the same number could not be told apart by anything that compares ids.
 */
public final class R$id {

    /**
     * The numbers rise by exactly one from each field to the next, in the same order as the names.
     * For example, ksad_video_tf_logo is 2131297850 and ksad_video_thumb_container is 2131297851.
     * A field slotted into the name order would therefore collide with the number already held by
     * the field after it.
     */
    public final static int ksad_video_tf_logo = 2131297850;

    public final static int ksad_video_thumb_container = 2131297851;

    public final static int ksad_video_thumb_image = 2131297852;

    public final static int ksad_video_thumb_img = 2131297853;

    public final static int ksad_video_thumb_left = 2131297854;

    public final static int ksad_video_thumb_mid = 2131297855;

    public final static int ksad_video_thumb_right = 2131297856;

    public final static int ksad_video_top_container = 2131297857;

    public final static int ksad_video_water_mark = 2131297858;

    public final static int ksad_video_water_mark_logo = 2131297859;

    public final static int ksad_video_water_mark_text = 2131297860;

    /**
     * ksad_video_webView and ksad_video_webview differ only in letter case. Java treats them as
     * two fields with two ids, 2131297861 and 2131297862. Typing the wrong case still compiles but
     * yields the other number.
     */
    public final static int ksad_video_webView = 2131297861;

    public final static int ksad_video_webview = 2131297862;

    public final static int ksad_view_pager = 2131297863;

    public final static int ksad_wallpaper_dismiss_layout = 2131297864;

    public final static int ksad_web_card_container = 2131297865;

    public final static int ksad_web_card_frame = 2131297866;

    public final static int ksad_web_card_webView = 2131297867;

    public final static int ksad_web_close_btn = 2131297868;

    public final static int ksad_web_download_container = 2131297869;

    public final static int ksad_web_download_progress = 2131297870;

    public final static int ksad_web_exit_intercept_negative_btn = 2131297871;

    public final static int ksad_web_exit_intercept_positive_btn = 2131297872;

    public final static int ksad_web_tip_bar = 2131297873;

    public final static int ksad_web_tip_bar_textview = 2131297874;

    public final static int ksad_web_tip_close_btn = 2131297875;

    public final static int ksad_web_video_seek_bar = 2131297876;

    public final static int ksad_web_view_container = 2131297877;

    public final static int kwai_default_loading_text_view = 2131297878;

    public final static int kwai_default_loading_view = 2131297879;

    /**
     * label and labeled are separate ids, one apart (2131297880 and 2131297881). One is not a
     * prefix form or alias of the other.
     */
    public final static int label = 2131297880;

    public final static int labeled = 2131297881;

    /**
     * The order is by character code, not by dictionary order. layDown (2131297882) comes before
     * lay_auto_bottom_line (2131297883) because 'D' sorts before '_'. In the same way,
     * layoutRadius precedes layout_about_app.
     */
    public final static int layDown = 2131297882;

    public final static int lay_auto_bottom_line = 2131297883;

    public final static int layout = 2131297884;

    public final static int layoutRadius = 2131297885;

    public final static int layoutScanImage = 2131297886;

    public final static int layout_about_app;

    public final static int layout_account_manage;

    public final static int layout_base_info = 2131297889;

    public final static int layout_bottom = 2131297890;

    public final static int layout_btn = 2131297891;

    public final static int layout_cancel_like = 2131297892;

    public final static int layout_card_content;

    public final static int layout_card_root;

    public final static int layout_cash = 2131297895;

    public final static int layout_cash_root;

    public final static int layout_check_update;

    public final static int layout_comment_reply = 2131297898;

    public final static int layout_community;

    public final static int layout_content = 2131297900;

    public final static int layout_delete_tip = 2131297901;

    public final static int layout_earning;

    public final static int layout_edit_container = 2131297903;

    public final static int layout_empty_info = 2131297904;

    public final static int layout_eye_protection = 2131297905;

    public final static int layout_handle = 2131297906;

    public final static int layout_handle_video = 2131297907;

    public final static int layout_header = 2131297908;

    public final static int layout_incentive_task = 2131297909;

    public final static int layout_info = 2131297910;

    public final static int layout_item;

    public final static int layout_item_root = 2131297912;

    public final static int layout_ks_list;

    public final static int layout_login;

    public final static int layout_logout_account;

    public final static int layout_logout_user = 2131297916;

    public final static int layout_money_task;

    public final static int layout_my_coin;

    public final static int layout_normal = 2131297919;

    public final static int layout_open_camera = 2131297920;

    public final static int layout_phone;

    public final static int layout_player = 2131297922;

    public final static int layout_protocol;

    public final static int layout_rec = 2131297924;

    public final static int layout_record_mode = 2131297925;

    public final static int layout_remaining_coin;

    public final static int layout_root = 2131297927;

    public final static int layout_service_item;

    public final static int layout_shot = 2131297929;

    public final static int layout_task_layer;

    public final static int layout_task_new;

    public final static int layout_title;

    public final static int layout_video_info = 2131297933;

    public final static int layout_video_like = 2131297934;

    public final static int layout_watch_time = 2131297935;

    public final static int layout_watch_video = 2131297936;

    public final static int layout_wei_chat;

    public final static int layout_withdraw_tips;

    public final static int left = 2131297939;

    /**
     * leftToRight (2131297940) and left_right (2131297943) are distinct constants, not two
     * spellings of one id. The same holds for rightToLeft and right_left further down.
     */
    public final static int leftToRight = 2131297940;

    public final static int left_bottom_view = 2131297941;

    public final static int left_icon = 2131297942;

    public final static int left_right = 2131297943;

    public final static int legacy = 2131297944;

    public final static int lin = 2131297945;

    public final static int line = 2131297946;

    public final static int line1 = 2131297947;

    public final static int line3 = 2131297948;

    public final static int line_eye_protection = 2131297949;

    public final static int line_more_settings = 2131297950;

    public final static int linear = 2131297951;

    public final static int listMode = 2131297952;

    public final static int list_item = 2131297953;

    public final static int ll_close = 2131297954;

    public final static int ll_download = 2131297955;

    public final static int ll_more = 2131297956;

    public final static int ll_tag = 2131297957;

    public final static int ll_tap = 2131297958;

    public final static int ll_top = 2131297959;

    public final static int loading = 2131297960;

    public final static int loading_progress = 2131297961;

    public final static int loading_view = 2131297962;

    public final static int ltr = 2131297963;

    public final static int masked = 2131297964;

    public final static int match_constraint = 2131297965;

    /**
     * match_parent, match_constraint and wrap-style names here are view ids like every other
     * field. They are ints in this table and are not the layout size values that share the name.
     */
    public final static int match_parent = 2131297966;

    public final static int material_clock_display = 2131297967;

    public final static int material_clock_face = 2131297968;

    public final static int material_clock_hand = 2131297969;

    public final static int material_clock_period_am_button = 2131297970;

    public final static int material_clock_period_pm_button = 2131297971;

    public final static int material_clock_period_toggle = 2131297972;

    public final static int material_hour_text_input = 2131297973;

    public final static int material_hour_tv = 2131297974;

    public final static int material_label = 2131297975;

    public final static int material_minute_text_input = 2131297976;

    public final static int material_minute_tv = 2131297977;

    public final static int material_textinput_timepicker = 2131297978;

    public final static int material_timepicker_cancel_button = 2131297979;

    public final static int material_timepicker_container = 2131297980;

    public final static int material_timepicker_edit_text = 2131297981;

    public final static int material_timepicker_mode_button = 2131297982;

    public final static int material_timepicker_ok_button = 2131297983;

    public final static int material_timepicker_view = 2131297984;

    public final static int material_value_index = 2131297985;

    public final static int media_actions = 2131297986;

    public final static int media_thumbnail = 2131297987;

    public final static int menu_dialog_content = 2131297988;

    public final static int menu_layout = 2131297989;

    public final static int menu_nav_bottom_layout = 2131297990;

    public final static int menu_nav_top_layout = 2131297991;

    public final static int message = 2131297992;

    public final static int message_tv = 2131297993;

    public final static int messages = 2131297994;

    public final static int middle = 2131297995;

    public final static int middle_area = 2131297996;

    public final static int middle_bottom_area = 2131297997;

    public final static int mimo_banner_ad_next = 2131297998;

    public final static int mimo_banner_border = 2131297999;

    public final static int mimo_banner_view_ad_mark = 2131298000;

    public final static int mimo_banner_view_close = 2131298001;

    public final static int mimo_banner_view_flipper = 2131298002;

    public final static int mimo_banner_view_image = 2131298003;

    public final static int mimo_banner_view_summary = 2131298004;

    public final static int mimo_feed_bottom = 2131298005;

    public final static int mimo_feed_download_btn = 2131298006;

    public final static int mimo_feed_erlayout = 2131298007;

    public final static int mimo_feed_iv_close = 2131298008;

    public final static int mimo_feed_progressbar = 2131298009;

    public final static int mimo_feed_timer = 2131298010;

    public final static int mimo_feed_title = 2131298011;

    public final static int mimo_feed_video = 2131298012;

    public final static int mimo_feed_view_background_image = 2131298013;

    public final static int mimo_feed_view_video = 2131298014;

    public final static int mimo_feed_volume_button = 2131298015;

    public final static int mimo_intersitital_end_page_container = 2131298016;

    public final static int mimo_interstitial_ad_image_layout = 2131298017;

    public final static int mimo_interstitial_ad_main_pic = 2131298018;

    public final static int mimo_interstitial_ad_picture_view = 2131298019;

    public final static int mimo_interstitial_banner_layout = 2131298020;

    public final static int mimo_interstitial_brand = 2131298021;

    public final static int mimo_interstitial_button = 2131298022;

    public final static int mimo_interstitial_close_img = 2131298023;

    public final static int mimo_interstitial_download_btn = 2131298024;

    public final static int mimo_interstitial_dsp = 2131298025;

    public final static int mimo_interstitial_icon = 2131298026;

    public final static int mimo_interstitial_info_layout = 2131298027;

    public final static int mimo_interstitial_iv_volume_button = 2131298028;

    public final static int mimo_interstitial_media_container = 2131298029;

    public final static int mimo_interstitial_summary = 2131298030;

    public final static int mimo_interstitial_title = 2131298031;

    public final static int mimo_interstitial_tv_adMark = 2131298032;

    public final static int mimo_interstitial_tv_count_down = 2131298033;

    public final static int mimo_interstitial_videoview = 2131298034;

    public final static int mimo_interstitial_view_background_image = 2131298035;

    public final static int mimo_interstitial_view_video = 2131298036;

    public final static int mimo_reward_close_img = 2131298037;

    public final static int mimo_reward_download_btn = 2131298038;

    public final static int mimo_reward_dsp = 2131298039;

    public final static int mimo_reward_fl_end_page = 2131298040;

    public final static int mimo_reward_flv_video = 2131298041;

    public final static int mimo_reward_icon = 2131298042;

    public final static int mimo_reward_info_layout = 2131298043;

    public final static int mimo_reward_iv_volume_button = 2131298044;

    public final static int mimo_reward_jump_btn = 2131298045;

    public final static int mimo_reward_media_container = 2131298046;

    public final static int mimo_reward_rl_bottom = 2131298047;

    public final static int mimo_reward_root_view = 2131298048;

    public final static int mimo_reward_summary = 2131298049;

    public final static int mimo_reward_title = 2131298050;

    public final static int mimo_reward_tv_count_down = 2131298051;

    public final static int mimo_reward_video_ad_view = 2131298052;

    public final static int mimo_reward_view_background_image = 2131298053;

    public final static int mimo_reward_view_flipper = 2131298054;

    public final static int mimo_reward_view_video = 2131298055;

    public final static int mimo_splash_background = 2131298056;

    public final static int mimo_splash_custom_area = 2131298057;

    public final static int mimo_splash_custom_background = 2131298058;

    public final static int mimo_splash_next = 2131298059;

    public final static int mimo_splash_skip = 2131298060;

    public final static int mimo_splash_summary = 2131298061;

    public final static int mimo_splash_title = 2131298062;

    public final static int mimo_splash_tv_adMark = 2131298063;

    public final static int mimo_webView = 2131298064;

    public final static int mimo_webview_iv_back = 2131298065;

    public final static int mimo_webview_iv_close = 2131298066;

    public final static int mimo_webview_line = 2131298067;

    public final static int mimo_webview_rl_tool_bar = 2131298068;

    public final static int mini = 2131298069;

    public final static int mirror = 2131298070;

    public final static int monospace = 2131298071;

    public final static int month_grid = 2131298072;

    public final static int month_navigation_bar = 2131298073;

    public final static int month_navigation_fragment_toggle = 2131298074;

    public final static int month_navigation_next = 2131298075;

    public final static int month_navigation_previous = 2131298076;

    public final static int month_title = 2131298077;

    public final static int more_button = 2131298078;

    public final static int more_button_layout = 2131298079;

    public final static int motion_base = 2131298080;

    public final static int msg = 2131298081;

    public final static int msv_album_video = 2131298082;

    public final static int msv_channel;

    public final static int msv_coin;

    public final static int msv_focus = 2131298085;

    public final static int msv_index;

    public final static int mtrl_anchor_parent = 2131298087;

    public final static int mtrl_calendar_day_selector_frame = 2131298088;

    public final static int mtrl_calendar_days_of_week = 2131298089;

    public final static int mtrl_calendar_frame = 2131298090;

    public final static int mtrl_calendar_main_pane = 2131298091;

    public final static int mtrl_calendar_months = 2131298092;

    public final static int mtrl_calendar_selection_frame = 2131298093;

    public final static int mtrl_calendar_text_input_frame = 2131298094;

    public final static int mtrl_calendar_year_selector_frame = 2131298095;

    public final static int mtrl_card_checked_layer_id = 2131298096;

    public final static int mtrl_child_content_container = 2131298097;

    public final static int mtrl_internal_children_alpha_tag = 2131298098;

    public final static int mtrl_motion_snapshot_view = 2131298099;

    public final static int mtrl_picker_fullscreen = 2131298100;

    public final static int mtrl_picker_header = 2131298101;

    public final static int mtrl_picker_header_selection_text = 2131298102;

    public final static int mtrl_picker_header_title_and_selection = 2131298103;

    public final static int mtrl_picker_header_toggle = 2131298104;

    public final static int mtrl_picker_text_input_date = 2131298105;

    public final static int mtrl_picker_text_input_range_end = 2131298106;

    public final static int mtrl_picker_text_input_range_start = 2131298107;

    public final static int mtrl_picker_title_text = 2131298108;

    public final static int mtrl_view_tag_bottom_padding = 2131298109;

    public final static int multi_state_view;

    public final static int multi_state_view_comment = 2131298111;

    public final static int multi_state_view_fans = 2131298112;

    public final static int multi_state_view_followed = 2131298113;

    public final static int multi_state_view_inform;

    public final static int multi_state_view_interact;

    public final static int multiply = 2131298116;

    public final static int myProgressBar = 2131298117;

    public final static int native_3img = 2131298118;

    public final static int native_3img_ad_container = 2131298119;

    public final static int native_3img_desc = 2131298120;

    public final static int native_3img_title = 2131298121;

    public final static int native_ad_container = 2131298122;

    public final static int native_novel_cover_view = 2131298123;

    public final static int native_video_view = 2131298124;

    public final static int nav_bottom_divider = 2131298125;

    public final static int nav_bottom_divider_2 = 2131298126;

    public final static int nav_bottom_divider_3 = 2131298127;

    public final static int nav_top_divider = 2131298128;

    public final static int navigation_bar_item_icon_view = 2131298129;

    public final static int navigation_bar_item_labels_group = 2131298130;

    public final static int navigation_bar_item_large_label_view = 2131298131;

    public final static int navigation_bar_item_small_label_view = 2131298132;

    public final static int navigation_header_container = 2131298133;

    public final static int never = 2131298134;

    public final static int neverCompleteToEnd = 2131298135;

    public final static int neverCompleteToStart = 2131298136;

    public final static int new_user_guide_container = 2131298137;

    public final static int new_user_guide_v_bottom_icon = 2131298138;

    public final static int new_user_guide_v_container = 2131298139;

    public final static int new_user_guide_v_middle_icon = 2131298140;

    public final static int new_user_guide_v_top_icon = 2131298141;

    public final static int news_source = 2131298142;

    public final static int news_title = 2131298143;

    public final static int next_one = 2131298144;

    public final static int night_mode_overlay = 2131298145;

    public final static int noScroll = 2131298146;

    public final static int noState = 2131298147;

    public final static int no_wrap = 2131298148;

    public final static int none = 2131298149;

    public final static int normal = 2131298150;

    public final static int normal_player = 2131298151;

    public final static int north = 2131298152;

    public final static int notification_background = 2131298153;

    public final static int notification_container = 2131298154;

    public final static int notification_main_column = 2131298155;

    public final static int notification_main_column_container = 2131298156;

    public final static int notification_title = 2131298157;

    public final static int novel_banner_ad_container = 2131298158;

    public final static int novel_banner_ad_tip = 2131298159;

    public final static int novel_banner_img = 2131298160;

    public final static int novel_bottom_dialog_cancel_purchase = 2131298161;

    public final static int novel_bottom_dialog_close_icon = 2131298162;

    public final static int novel_bottom_dialog_tip = 2131298163;

    public final static int novel_custom_container = 2131298164;

    public final static int novel_debug_item_title = 2131298165;

    public final static int novel_inspire_ad_container = 2131298166;

    public final static int novel_inspire_ad_tip = 2131298167;

    public final static int novel_inspire_ad_tip_count_down = 2131298168;

    public final static int novel_page_ad = 2131298169;

    public final static int novel_page_ad_btn_container = 2131298170;

    public final static int novel_page_ad_tip = 2131298171;

    public final static int novel_reader_audio_auto_play_container = 2131298172;

    public final static int novel_reader_catalog_item_lock = 2131298173;

    public final static int novel_reader_catalog_item_remark = 2131298174;

    public final static int novel_reader_catalog_item_title = 2131298175;

    public final static int novel_reader_container = 2131298176;

    public final static int novel_reader_play_icon = 2131298177;

    public final static int novel_reader_progress_container = 2131298178;

    public final static int novel_reader_view_container = 2131298179;

    public final static int novel_tip_shelf_container = 2131298180;

    public final static int novel_tips_add_shelf = 2131298181;

    public final static int novel_tips_bg = 2131298182;

    public final static int novel_tips_first_chapter = 2131298183;

    public final static int novel_top_container = 2131298184;

    public final static int novel_web_container = 2131298185;

    public final static int npb_progress = 2131298186;

    public final static int num = 2131298187;

    public final static int off = 2131298188;

    public final static int on = 2131298189;

    public final static int original = 2131298190;

    public final static int originalLayout = 2131298191;

    public final static int original_url = 2131298192;

    public final static int outline = 2131298193;

    public final static int outward = 2131298194;

    public final static int oval = 2131298195;

    public final static int overlap = 2131298196;

    public final static int overshoot = 2131298197;

    public final static int packed = 2131298198;

    public final static int page_turning_group = 2131298199;

    public final static int page_turning_mode = 2131298200;

    public final static int page_turning_mode_simulation = 2131298201;

    public final static int page_turning_mode_sliding = 2131298202;

    public final static int page_turning_mode_translation = 2131298203;

    public final static int page_turning_mode_up_down = 2131298204;

    public final static int pager = 2131298205;

    public final static int parallax = 2131298206;

    public final static int parent = 2131298207;

    public final static int parentPanel = 2131298208;

    public final static int parentRelative = 2131298209;

    public final static int parent_matrix = 2131298210;

    public final static int password_toggle = 2131298211;

    public final static int path = 2131298212;

    public final static int pathRelative = 2131298213;

    public final static int pb_down_progress;

    public final static int pb_task_progress;

    public final static int peekHeight = 2131298216;

    public final static int percent = 2131298217;

    public final static int permission_list = 2131298218;

    public final static int pin = 2131298219;

    public final static int position = 2131298220;

    public final static int postLayout = 2131298221;

    public final static int previous_one = 2131298222;

    public final static int privacy_webview = 2131298223;

    public final static int profile_image = 2131298224;

    public final static int progress = 2131298225;

    public final static int progress_auto = 2131298226;

    public final static int progress_bar = 2131298227;

    public final static int progress_circular = 2131298228;

    public final static int progress_horizontal = 2131298229;

    public final static int progress_layout = 2131298230;

    public final static int publish_time = 2131298231;

    public final static int pullOut = 2131298232;

    public final static int pull_to_refresh_loading = 2131298233;

    public final static int radio = 2131298234;

    public final static int range_slider = 2131298235;

    public final static int ratio = 2131298236;

    public final static int rbg_cancel = 2131298237;

    public final static int rbg_check_flag = 2131298238;

    public final static int rbg_close = 2131298239;

    public final static int rbg_delete = 2131298240;

    public final static int rbg_exchange;

    public final static int rbg_get_new_register_task;

    public final static int rbg_jump_task;

    public final static int rbg_look_video;

    public final static int rbg_sure = 2131298245;

    public final static int rbg_task_video;

    public final static int rbg_top = 2131298247;

    public final static int read_count = 2131298248;

    public final static int read_tip = 2131298249;

    public final static int reader_content_layout = 2131298250;

    public final static int reader_drawer_header = 2131298251;

    public final static int reader_eye_protection_view = 2131298252;

    public final static int reader_lib_error_layout = 2131298253;

    public final static int reader_lib_more_settings = 2131298254;

    public final static int reader_lib_pageview = 2131298255;

    public final static int reader_lib_progress_layout = 2131298256;

    public final static int reader_lib_tag_bitmap = 2131298257;

    public final static int reader_lib_tag_bitmap_from_view = 2131298258;

    public final static int recommend_book_header_book_info = 2131298259;

    public final static int recommend_book_header_book_name = 2131298260;

    public final static int recommend_book_header_cover = 2131298261;

    public final static int recommend_book_header_line = 2131298262;

    public final static int record_mode_time = 2131298263;

    public final static int rectangles = 2131298264;

    /**
     * recycler_view (2131298265) and recyclerview (2131298266) are separate ids. Using one where
     * the other is meant compiles without complaint but gives a different number.
     */
    public final static int recycler_view = 2131298265;

    public final static int recyclerview = 2131298266;

    public final static int rel = 2131298267;

    public final static int relative = 2131298268;

    public final static int repeat = 2131298269;

    public final static int retry = 2131298270;

    public final static int reverseSawtooth = 2131298271;

    public final static int right = 2131298272;

    public final static int rightToLeft = 2131298273;

    public final static int right_bottom_view = 2131298274;

    public final static int right_icon = 2131298275;

    public final static int right_left = 2131298276;

    public final static int right_progress = 2131298277;

    public final static int right_side = 2131298278;

    public final static int right_text = 2131298279;

    public final static int riv_1 = 2131298280;

    public final static int riv_2 = 2131298281;

    public final static int riv_3 = 2131298282;

    public final static int riv_cover = 2131298283;

    public final static int rl_comment = 2131298284;

    public final static int rl_inputdlg_view = 2131298285;

    public final static int rl_outside_view = 2131298286;

    public final static int rl_splash_container = 2131298287;

    public final static int rll_encourage_button = 2131298288;

    public final static int root = 2131298289;

    public final static int root_layout = 2131298290;

    public final static int root_view = 2131298291;

    public final static int rounded = 2131298292;

    public final static int row = 2131298293;

    public final static int row_index_key = 2131298294;

    public final static int row_reverse = 2131298295;

    public final static int rtl = 2131298296;

    public final static int rtl_card_tab;

    public final static int rtv_msg_tip = 2131298298;

    public final static int rv_card;

    public final static int rv_cash_earning;

    public final static int rv_coin_earning;

    public final static int rv_day_task;

    public final static int rv_exchange = 2131298303;

    public final static int rv_fans = 2131298304;

    public final static int rv_focus_product = 2131298305;

    public final static int rv_followed = 2131298306;

    public final static int rv_index_tab;

    public final static int rv_inform;

    public final static int rv_interact;

    /**
     * rv_my_List has an upper-case L, unlike its neighbours. Java names are case-sensitive, so
     * rv_my_list would not resolve to this field. Its place between rv_interact and
     * rv_person_service follows from 'L' and 'l' both sorting after 'i' and before 'p'.
     */
    public final static int rv_my_List = 2131298310;

    public final static int rv_person_service;

    public final static int rv_play_list = 2131298312;

}
