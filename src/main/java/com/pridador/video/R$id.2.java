package com.pridador.video;

/**
 * Holds the view identifiers that layouts and code use to find views by name. Every field is a
 * static final int initialised with a constant, so Java copies the value into each class that
 * reads it. If a value here changes, any class compiled against the old value keeps using the old
 * number until it is recompiled too. The class is final and declares only constants, so it is
 * never subclassed and carries no state.
 */
public final class R$id {

    /**
     * The shown ids form one unbroken run. It starts at 0x7f0904ce here and ends at 0x7f090639 on
     * the last field, and each name is exactly one above the name before it. Worked: 0x639 - 0x4ce
     * = 0x16b = 363, so there are 364 ids. Every field in this file shares the 0x7f09 upper half.
     * Only the low bits tell the entries apart, so no two names may share a value.
     */
    public static final int ksad_profile_like_count = 0x7f0904ce;
    public static final int ksad_profile_like_icon = 0x7f0904cf;
    public static final int ksad_profile_net_error_tips_layout = 0x7f0904d0;
    public static final int ksad_profile_right_more = 0x7f0904d1;
    public static final int ksad_profile_right_more_normal = 0x7f0904d2;
    public static final int ksad_profile_right_more_shadow = 0x7f0904d3;
    public static final int ksad_profile_title = 0x7f0904d4;
    public static final int ksad_profile_title_bar = 0x7f0904d5;
    public static final int ksad_profile_video_img = 0x7f0904d6;
    public static final int ksad_profile_view_pager = 0x7f0904d7;
    public static final int ksad_profile_watched_tip = 0x7f0904d8;
    public static final int ksad_progress_bar = 0x7f0904d9;
    public static final int ksad_progress_bg = 0x7f0904da;
    public static final int ksad_progress_container = 0x7f0904db;
    public static final int ksad_progress_panel_progress = 0x7f0904dc;
    public static final int ksad_progress_panel_text = 0x7f0904dd;
    public static final int ksad_pull_to_refresh_animation_view = 0x7f0904de;
    public static final int ksad_pull_to_refresh_text = 0x7f0904df;
    public static final int ksad_recycler_container = 0x7f0904e0;
    public static final int ksad_recycler_view = 0x7f0904e1;
    public static final int ksad_reflux_app_desc = 0x7f0904e2;
    public static final int ksad_reflux_app_download_btn = 0x7f0904e3;
    public static final int ksad_reflux_app_icon = 0x7f0904e4;
    public static final int ksad_reflux_app_name = 0x7f0904e5;
    public static final int ksad_reflux_back = 0x7f0904e6;
    public static final int ksad_reflux_card_blur = 0x7f0904e7;
    public static final int ksad_reflux_card_divider = 0x7f0904e8;
    public static final int ksad_reflux_card_img = 0x7f0904e9;
    public static final int ksad_reflux_card_logo = 0x7f0904ea;
    public static final int ksad_reflux_card_title = 0x7f0904eb;
    public static final int ksad_reflux_card_title_compliance = 0x7f0904ec;
    public static final int ksad_reflux_close = 0x7f0904ed;
    public static final int ksad_reflux_content = 0x7f0904ee;
    public static final int ksad_reflux_native = 0x7f0904ef;
    public static final int ksad_reflux_native_list = 0x7f0904f0;
    public static final int ksad_reflux_recommend = 0x7f0904f1;
    public static final int ksad_reflux_title = 0x7f0904f2;
    public static final int ksad_reflux_title_bar = 0x7f0904f3;
    public static final int ksad_reflux_webview = 0x7f0904f4;
    public static final int ksad_refresh_layout = 0x7f0904f5;
    public static final int ksad_related_close_button = 0x7f0904f6;
    public static final int ksad_related_container = 0x7f0904f7;
    public static final int ksad_related_like_count = 0x7f0904f8;
    public static final int ksad_related_like_icon = 0x7f0904f9;
    public static final int ksad_related_panel = 0x7f0904fa;
    /**
     * The "_view_stub" id names a placeholder that stands in for the panel named on the line
     * above. It is a separate id from "ksad_related_panel", so lookups before and after the stub
     * is replaced must use the matching field.
     */
    public static final int ksad_related_panel_view_stub = 0x7f0904fb;
    public static final int ksad_related_recycler_view = 0x7f0904fc;
    public static final int ksad_related_space = 0x7f0904fd;
    public static final int ksad_related_title = 0x7f0904fe;
    public static final int ksad_related_video_cover = 0x7f0904ff;
    /**
     * The low part of the value carries from 0x04ff to 0x0500 here. This is still a step of one
     * from the previous name, not the start of a new group.
     */
    public static final int ksad_related_video_item_root = 0x7f090500;
    public static final int ksad_retry_btn = 0x7f090501;
    public static final int ksad_reward_apk_info_card_h5 = 0x7f090502;
    public static final int ksad_reward_apk_info_card_native_container = 0x7f090503;
    public static final int ksad_reward_apk_info_card_root = 0x7f090504;
    public static final int ksad_reward_apk_info_desc = 0x7f090505;
    public static final int ksad_reward_apk_info_desc_2 = 0x7f090506;
    public static final int ksad_reward_apk_info_icon = 0x7f090507;
    public static final int ksad_reward_apk_info_install_action = 0x7f090508;
    public static final int ksad_reward_apk_info_install_container = 0x7f090509;
    public static final int ksad_reward_apk_info_install_start = 0x7f09050a;
    public static final int ksad_reward_apk_info_name = 0x7f09050b;
    public static final int ksad_reward_apk_info_score = 0x7f09050c;
    public static final int ksad_reward_apk_info_stub = 0x7f09050d;
    public static final int ksad_reward_apk_info_tags = 0x7f09050e;
    public static final int ksad_reward_app_download_btn = 0x7f09050f;
    public static final int ksad_reward_author_view = 0x7f090510;
    public static final int ksad_reward_btn_for_live_cover = 0x7f090511;
    public static final int ksad_reward_container_new = 0x7f090512;
    public static final int ksad_reward_deep_task_count_down = 0x7f090513;
    public static final int ksad_reward_deep_task_count_down_playend = 0x7f090514;
    public static final int ksad_reward_deep_task_sound_switch = 0x7f090515;
    public static final int ksad_reward_follow_btn_follow = 0x7f090516;
    public static final int ksad_reward_follow_card = 0x7f090517;
    public static final int ksad_reward_follow_desc = 0x7f090518;
    public static final int ksad_reward_follow_dialog_btn_close = 0x7f090519;
    public static final int ksad_reward_follow_dialog_btn_deny = 0x7f09051a;
    public static final int ksad_reward_follow_dialog_btn_follow = 0x7f09051b;
    public static final int ksad_reward_follow_dialog_icon = 0x7f09051c;
    public static final int ksad_reward_follow_dialog_title = 0x7f09051d;
    public static final int ksad_reward_follow_end_btn_close = 0x7f09051e;
    public static final int ksad_reward_follow_end_btn_follow = 0x7f09051f;
    public static final int ksad_reward_follow_end_desc = 0x7f090520;
    public static final int ksad_reward_follow_end_fans = 0x7f090521;
    public static final int ksad_reward_follow_end_icon = 0x7f090522;
    public static final int ksad_reward_follow_end_root = 0x7f090523;
    public static final int ksad_reward_follow_end_title = 0x7f090524;
    public static final int ksad_reward_follow_icon = 0x7f090525;
    public static final int ksad_reward_follow_kwai_logo = 0x7f090526;
    public static final int ksad_reward_follow_name = 0x7f090527;
    public static final int ksad_reward_follow_root = 0x7f090528;
    public static final int ksad_reward_followed_btn_follow = 0x7f090529;
    public static final int ksad_reward_followed_card = 0x7f09052a;
    public static final int ksad_reward_followed_icon = 0x7f09052b;
    public static final int ksad_reward_followed_kwai_logo = 0x7f09052c;
    public static final int ksad_reward_followed_root = 0x7f09052d;
    public static final int ksad_reward_jinniu_btn_buy = 0x7f09052e;
    public static final int ksad_reward_jinniu_card = 0x7f09052f;
    public static final int ksad_reward_jinniu_coupon = 0x7f090530;
    public static final int ksad_reward_jinniu_coupon_layout = 0x7f090531;
    public static final int ksad_reward_jinniu_coupon_prefix = 0x7f090532;
    public static final int ksad_reward_jinniu_desc = 0x7f090533;
    public static final int ksad_reward_jinniu_dialog_btn_close = 0x7f090534;
    public static final int ksad_reward_jinniu_dialog_btn_continue = 0x7f090535;
    public static final int ksad_reward_jinniu_dialog_btn_deny = 0x7f090536;
    public static final int ksad_reward_jinniu_dialog_desc = 0x7f090537;
    public static final int ksad_reward_jinniu_dialog_detail = 0x7f090538;
    public static final int ksad_reward_jinniu_dialog_icon = 0x7f090539;
    public static final int ksad_reward_jinniu_dialog_play_time_tips = 0x7f09053a;
    public static final int ksad_reward_jinniu_dialog_title = 0x7f09053b;
    public static final int ksad_reward_jinniu_end_btn_buy = 0x7f09053c;
    public static final int ksad_reward_jinniu_end_btn_vide_detail = 0x7f09053d;
    public static final int ksad_reward_jinniu_end_card = 0x7f09053e;
    public static final int ksad_reward_jinniu_end_card_root = 0x7f09053f;
    public static final int ksad_reward_jinniu_end_desc = 0x7f090540;
    public static final int ksad_reward_jinniu_end_icon = 0x7f090541;
    public static final int ksad_reward_jinniu_end_price = 0x7f090542;
    public static final int ksad_reward_jinniu_end_title = 0x7f090543;
    public static final int ksad_reward_jinniu_icon = 0x7f090544;
    public static final int ksad_reward_jinniu_light_sweep = 0x7f090545;
    public static final int ksad_reward_jinniu_price = 0x7f090546;
    public static final int ksad_reward_jinniu_price_layout = 0x7f090547;
    public static final int ksad_reward_jinniu_right_label = 0x7f090548;
    public static final int ksad_reward_jinniu_root = 0x7f090549;
    public static final int ksad_reward_jinniu_text_area = 0x7f09054a;
    public static final int ksad_reward_jinniu_title = 0x7f09054b;
    public static final int ksad_reward_land_page_open_colon = 0x7f09054c;
    public static final int ksad_reward_land_page_open_desc = 0x7f09054d;
    public static final int ksad_reward_land_page_open_minute = 0x7f09054e;
    public static final int ksad_reward_land_page_open_second = 0x7f09054f;
    public static final int ksad_reward_land_page_open_tip = 0x7f090550;
    public static final int ksad_reward_mini_card_close = 0x7f090551;
    public static final int ksad_reward_order_btn_buy = 0x7f090552;
    public static final int ksad_reward_order_card = 0x7f090553;
    public static final int ksad_reward_order_coupon = 0x7f090554;
    public static final int ksad_reward_order_coupon_list = 0x7f090555;
    public static final int ksad_reward_order_dialog_btn_close = 0x7f090556;
    public static final int ksad_reward_order_dialog_btn_deny = 0x7f090557;
    public static final int ksad_reward_order_dialog_btn_view_detail = 0x7f090558;
    public static final int ksad_reward_order_dialog_desc = 0x7f090559;
    public static final int ksad_reward_order_dialog_icon = 0x7f09055a;
    public static final int ksad_reward_order_end_btn_buy = 0x7f09055b;
    public static final int ksad_reward_order_end_btn_close = 0x7f09055c;
    public static final int ksad_reward_order_end_card = 0x7f09055d;
    public static final int ksad_reward_order_end_card_root = 0x7f09055e;
    public static final int ksad_reward_order_end_desc = 0x7f09055f;
    public static final int ksad_reward_order_end_icon = 0x7f090560;
    public static final int ksad_reward_order_end_price = 0x7f090561;
    public static final int ksad_reward_order_end_title = 0x7f090562;
    public static final int ksad_reward_order_icon = 0x7f090563;
    public static final int ksad_reward_order_kwai_logo = 0x7f090564;
    public static final int ksad_reward_order_price = 0x7f090565;
    public static final int ksad_reward_order_root = 0x7f090566;
    public static final int ksad_reward_order_text_area = 0x7f090567;
    public static final int ksad_reward_order_title = 0x7f090568;
    public static final int ksad_reward_playable_action = 0x7f090569;
    public static final int ksad_reward_playable_card_root = 0x7f09056a;
    public static final int ksad_reward_playable_card_stub = 0x7f09056b;
    public static final int ksad_reward_playable_desc = 0x7f09056c;
    public static final int ksad_reward_playable_desc2 = 0x7f09056d;
    public static final int ksad_reward_playable_icon = 0x7f09056e;
    public static final int ksad_reward_playable_install_container = 0x7f09056f;
    public static final int ksad_reward_playable_install_try = 0x7f090570;
    public static final int ksad_reward_playable_logo = 0x7f090571;
    public static final int ksad_reward_playable_middle_divider = 0x7f090572;
    public static final int ksad_reward_playable_name = 0x7f090573;
    public static final int ksad_reward_playable_tags = 0x7f090574;
    public static final int ksad_reward_preview_skip_time = 0x7f090575;
    public static final int ksad_reward_reflux = 0x7f090576;
    public static final int ksad_reward_task_dialog_abandon = 0x7f090577;
    public static final int ksad_reward_task_dialog_continue = 0x7f090578;
    public static final int ksad_reward_task_dialog_icon = 0x7f090579;
    public static final int ksad_reward_task_dialog_steps = 0x7f09057a;
    public static final int ksad_reward_task_dialog_title = 0x7f09057b;
    public static final int ksad_reward_task_step_item_icon = 0x7f09057c;
    public static final int ksad_reward_task_step_item_icon_text = 0x7f09057d;
    public static final int ksad_reward_task_step_item_text = 0x7f09057e;
    public static final int ksad_reward_text_aera = 0x7f09057f;
    public static final int ksad_right_area_webview = 0x7f090580;
    public static final int ksad_right_area_webview_container = 0x7f090581;
    public static final int ksad_right_close = 0x7f090582;
    public static final int ksad_root_container = 0x7f090583;
    public static final int ksad_rotate_action = 0x7f090584;
    public static final int ksad_rotate_layout = 0x7f090585;
    public static final int ksad_rotate_text = 0x7f090586;
    public static final int ksad_rotate_view = 0x7f090587;
    /**
     * The fields are sorted by name as text, not by meaning. That is why "fifth" comes before
     * "fourth" and takes the smaller value, 0x7f090588 against 0x7f090589. Code that needs the
     * scores in rank order cannot rely on the numeric order of these ids.
     */
    public static final int ksad_score_fifth = 0x7f090588;
    public static final int ksad_score_fourth = 0x7f090589;
    public static final int ksad_shake_action = 0x7f09058a;
    public static final int ksad_shake_layout = 0x7f09058b;
    public static final int ksad_shake_text = 0x7f09058c;
    public static final int ksad_shake_view = 0x7f09058d;
    public static final int ksad_shield_img = 0x7f09058e;
    public static final int ksad_shield_relief_btn = 0x7f09058f;
    public static final int ksad_shield_title = 0x7f090590;
    public static final int ksad_shoot_refresh_view = 0x7f090591;
    public static final int ksad_simulated_click_view = 0x7f090592;
    public static final int ksad_simulated_click_view_for_desc = 0x7f090593;
    public static final int ksad_simulated_click_view_for_product = 0x7f090594;
    public static final int ksad_skip_icon = 0x7f090595;
    public static final int ksad_skip_view_area = 0x7f090596;
    public static final int ksad_skip_view_divider = 0x7f090597;
    public static final int ksad_skip_view_skip = 0x7f090598;
    public static final int ksad_skip_view_timer = 0x7f090599;
    public static final int ksad_slide_layout = 0x7f09059a;
    public static final int ksad_slide_left_guide = 0x7f09059b;
    public static final int ksad_slide_left_guide_view_stub = 0x7f09059c;
    public static final int ksad_slide_play_like_image = 0x7f09059d;
    public static final int ksad_slide_play_view_pager = 0x7f09059e;
    public static final int ksad_slide_profile_container = 0x7f09059f;
    public static final int ksad_slide_profile_cover = 0x7f0905a0;
    public static final int ksad_slide_profile_selected = 0x7f0905a1;
    public static final int ksad_slide_profile_video_play_btn = 0x7f0905a2;
    public static final int ksad_slide_shoot_refresh_view = 0x7f0905a3;
    public static final int ksad_slide_up_guide = 0x7f0905a4;
    public static final int ksad_slide_up_guide_view_stub = 0x7f0905a5;
    public static final int ksad_space = 0x7f0905a6;
    public static final int ksad_splash_actionbar_full_screen = 0x7f0905a7;
    public static final int ksad_splash_actionbar_native = 0x7f0905a8;
    public static final int ksad_splash_actionbar_native_root = 0x7f0905a9;
    public static final int ksad_splash_actionbar_native_stub = 0x7f0905aa;
    public static final int ksad_splash_actionbar_text = 0x7f0905ab;
    public static final int ksad_splash_background = 0x7f0905ac;
    public static final int ksad_splash_close_btn = 0x7f0905ad;
    public static final int ksad_splash_foreground = 0x7f0905ae;
    public static final int ksad_splash_frame = 0x7f0905af;
    public static final int ksad_splash_logo_container = 0x7f0905b0;
    public static final int ksad_splash_preload_tips = 0x7f0905b1;
    public static final int ksad_splash_root_container = 0x7f0905b2;
    public static final int ksad_splash_skip_view = 0x7f0905b3;
    /**
     * Sorting compares characters by code value, and capital letters sort before the underscore.
     * So "slideTouchView" (0x7f0905b4) and "slideView" (0x7f0905b5) come before "slide_actiontext"
     * (0x7f0905b6). Because each id is its position in this order plus the starting value, adding
     * or renaming one entry shifts the value of every entry after it.
     */
    public static final int ksad_splash_slideTouchView = 0x7f0905b4;
    public static final int ksad_splash_slideView = 0x7f0905b5;
    public static final int ksad_splash_slide_actiontext = 0x7f0905b6;
    public static final int ksad_splash_slide_title = 0x7f0905b7;
    public static final int ksad_splash_sound = 0x7f0905b8;
    public static final int ksad_splash_texture = 0x7f0905b9;
    public static final int ksad_splash_v_plus = 0x7f0905ba;
    public static final int ksad_splash_video_player = 0x7f0905bb;
    public static final int ksad_splash_web_card_webView = 0x7f0905bc;
    public static final int ksad_status_tv = 0x7f0905bd;
    public static final int ksad_swipe = 0x7f0905be;
    public static final int ksad_tab_strip = 0x7f0905bf;
    public static final int ksad_tab_text = 0x7f0905c0;
    public static final int ksad_tachikoma_layout = 0x7f0905c1;
    public static final int ksad_tf_h5_ad_desc = 0x7f0905c2;
    public static final int ksad_tf_h5_open_btn = 0x7f0905c3;
    public static final int ksad_title = 0x7f0905c4;
    public static final int ksad_title_bar = 0x7f0905c5;
    public static final int ksad_title_look_related = 0x7f0905c6;
    public static final int ksad_titlebar_back_btn = 0x7f0905c7;
    public static final int ksad_toast_view = 0x7f0905c8;
    public static final int ksad_top_container = 0x7f0905c9;
    public static final int ksad_top_container_product = 0x7f0905ca;
    public static final int ksad_top_left = 0x7f0905cb;
    public static final int ksad_top_outer = 0x7f0905cc;
    public static final int ksad_top_toolbar_close_tip = 0x7f0905cd;
    public static final int ksad_total_count_down_text = 0x7f0905ce;
    public static final int ksad_translate_progress = 0x7f0905cf;
    public static final int ksad_trend_feed_margin = 0x7f0905d0;
    public static final int ksad_trend_list_panel = 0x7f0905d1;
    public static final int ksad_trend_list_panel_close_button = 0x7f0905d2;
    public static final int ksad_trend_list_panel_layout = 0x7f0905d3;
    public static final int ksad_trend_list_panel_space = 0x7f0905d4;
    public static final int ksad_trend_panel_title = 0x7f0905d5;
    public static final int ksad_trends_feed_info_text = 0x7f0905d6;
    public static final int ksad_trends_feed_title = 0x7f0905d7;
    public static final int ksad_trends_feed_title_info = 0x7f0905d8;
    public static final int ksad_trends_rolling_container = 0x7f0905d9;
    /**
     * The numbered names "name1" and "name2" sit next to each other and take consecutive values,
     * 0x7f0905da and 0x7f0905db. Still, nothing in this class guarantees that name2 equals name1
     * plus one in every build. Code should refer to each field by name instead of doing arithmetic
     * on the ids.
     */
    public static final int ksad_trends_rolling_trend_name1 = 0x7f0905da;
    public static final int ksad_trends_rolling_trend_name2 = 0x7f0905db;
    public static final int ksad_trends_rolling_trend_name_layout = 0x7f0905dc;
    public static final int ksad_tube_cover = 0x7f0905dd;
    public static final int ksad_tube_desc = 0x7f0905de;
    public static final int ksad_tube_detail_title_bar = 0x7f0905df;
    public static final int ksad_tube_enter_arrow = 0x7f0905e0;
    public static final int ksad_tube_enter_container = 0x7f0905e1;
    public static final int ksad_tube_enter_dot = 0x7f0905e2;
    public static final int ksad_tube_enter_episode_num = 0x7f0905e3;
    public static final int ksad_tube_enter_tube_name = 0x7f0905e4;
    public static final int ksad_tube_episode_back = 0x7f0905e5;
    public static final int ksad_tube_item_root = 0x7f0905e6;
    public static final int ksad_tube_name = 0x7f0905e7;
    public static final int ksad_tube_pannel = 0x7f0905e8;
    public static final int ksad_tube_pannel_bottom = 0x7f0905e9;
    public static final int ksad_tube_pannel_bottom_text = 0x7f0905ea;
    public static final int ksad_tube_pannel_collapse_arrow = 0x7f0905eb;
    public static final int ksad_tube_pannel_container = 0x7f0905ec;
    public static final int ksad_tube_pannel_divider_bottom = 0x7f0905ed;
    public static final int ksad_tube_pannel_divider_top = 0x7f0905ee;
    public static final int ksad_tube_pannel_episode_cover = 0x7f0905ef;
    public static final int ksad_tube_pannel_episode_desc = 0x7f0905f0;
    public static final int ksad_tube_pannel_episode_duration = 0x7f0905f1;
    public static final int ksad_tube_pannel_episode_view_count = 0x7f0905f2;
    public static final int ksad_tube_pannel_episode_view_count_icon = 0x7f0905f3;
    public static final int ksad_tube_pannel_item_root = 0x7f0905f4;
    public static final int ksad_tube_pannel_root_view = 0x7f0905f5;
    public static final int ksad_tube_pannel_tab_strip = 0x7f0905f6;
    public static final int ksad_tube_pannel_title_dot = 0x7f0905f7;
    public static final int ksad_tube_pannel_title_episode_num = 0x7f0905f8;
    public static final int ksad_tube_pannel_title_name = 0x7f0905f9;
    public static final int ksad_tube_pannel_view_pager = 0x7f0905fa;
    public static final int ksad_tube_play_count = 0x7f0905fb;
    public static final int ksad_tube_profile_back = 0x7f0905fc;
    public static final int ksad_tube_profile_divider = 0x7f0905fd;
    public static final int ksad_tube_profile_item_enter = 0x7f0905fe;
    public static final int ksad_tube_profile_item_enter_icon = 0x7f0905ff;
    public static final int ksad_tube_profile_item_root = 0x7f090600;
    public static final int ksad_tube_profile_item_title = 0x7f090601;
    public static final int ksad_tube_profile_item_title_bar = 0x7f090602;
    public static final int ksad_tube_profile_recycler_view = 0x7f090603;
    public static final int ksad_tube_profile_refresh_layout = 0x7f090604;
    public static final int ksad_tube_profile_title = 0x7f090605;
    public static final int ksad_tube_profile_title_bar = 0x7f090606;
    public static final int ksad_tube_refresh_lottie = 0x7f090607;
    public static final int ksad_tube_refresh_view = 0x7f090608;
    public static final int ksad_video_app_tail_frame = 0x7f090609;
    public static final int ksad_video_blur_bg = 0x7f09060a;
    public static final int ksad_video_bottom_container = 0x7f09060b;
    public static final int ksad_video_complete_app_container = 0x7f09060c;
    public static final int ksad_video_complete_app_icon = 0x7f09060d;
    public static final int ksad_video_complete_h5_container = 0x7f09060e;
    public static final int ksad_video_container = 0x7f09060f;
    public static final int ksad_video_control_button = 0x7f090610;
    public static final int ksad_video_control_container = 0x7f090611;
    public static final int ksad_video_control_fullscreen = 0x7f090612;
    public static final int ksad_video_control_fullscreen_container = 0x7f090613;
    public static final int ksad_video_control_fullscreen_title = 0x7f090614;
    public static final int ksad_video_control_play_button = 0x7f090615;
    public static final int ksad_video_control_play_duration = 0x7f090616;
    public static final int ksad_video_control_play_status = 0x7f090617;
    public static final int ksad_video_control_play_total = 0x7f090618;
    public static final int ksad_video_count_down = 0x7f090619;
    public static final int ksad_video_count_down_new = 0x7f09061a;
    public static final int ksad_video_cover = 0x7f09061b;
    public static final int ksad_video_cover_image = 0x7f09061c;
    public static final int ksad_video_duration = 0x7f09061d;
    public static final int ksad_video_error_container = 0x7f09061e;
    public static final int ksad_video_fail_tip = 0x7f09061f;
    public static final int ksad_video_first_frame = 0x7f090620;
    public static final int ksad_video_first_frame_container = 0x7f090621;
    public static final int ksad_video_h5_tail_frame = 0x7f090622;
    public static final int ksad_video_landscape_horizontal = 0x7f090623;
    public static final int ksad_video_landscape_vertical = 0x7f090624;
    public static final int ksad_video_layout = 0x7f090625;
    public static final int ksad_video_network_unavailable = 0x7f090626;
    public static final int ksad_video_place_holder = 0x7f090627;
    public static final int ksad_video_play_bar_app_landscape = 0x7f090628;
    public static final int ksad_video_play_bar_app_portrait = 0x7f090629;
    public static final int ksad_video_play_bar_app_portrait_for_live = 0x7f09062a;
    public static final int ksad_video_play_bar_h5 = 0x7f09062b;
    public static final int ksad_video_play_btn = 0x7f09062c;
    public static final int ksad_video_player = 0x7f09062d;
    public static final int ksad_video_portrait_horizontal = 0x7f09062e;
    public static final int ksad_video_portrait_vertical = 0x7f09062f;
    public static final int ksad_video_progress = 0x7f090630;
    public static final int ksad_video_root_container = 0x7f090631;
    public static final int ksad_video_seek_bar = 0x7f090632;
    public static final int ksad_video_seek_duration = 0x7f090633;
    public static final int ksad_video_seek_progress = 0x7f090634;
    public static final int ksad_video_seek_tip_layout = 0x7f090635;
    public static final int ksad_video_sound_switch = 0x7f090636;
    public static final int ksad_video_tail_frame = 0x7f090637;
    public static final int ksad_video_tail_frame_container = 0x7f090638;
    /**
     * This is the last and highest id in the run. Every name from the first field down to here
     * maps to a distinct value, so any of these ints can be used on its own as a key, for example
     * in a switch on a clicked view's id.
     */
    public static final int ksad_video_text_below = 0x7f090639;
}
