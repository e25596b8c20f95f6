package com.pridador.video;

/**
 * Holds the integer view ids for the "ksad" views of the com.pridador.video package, one constant
 * per id. Each value must match the resource table packaged with the app, because lookups such as
 * findViewById compare the exact int. Every field is a static final int initialised with a
 * literal, so it is a compile-time constant. Java copies such constants into every class that
 * reads them. After a value changes, any code built against the old value keeps the old number
 * until it is rebuilt. Because the fields are constant expressions, they can also be used as case
 * labels in a switch.
 */
public final class R$id {
  /**
   * Resource ids follow the platform's 0xPPTTEEEE layout: package byte, type byte, then a 16-bit
   * entry index. Here 0x7f09036b splits into package 0x7f, type 0x09 and entry 0x036b, which is
   * 875. Every constant in this class shares the 0x7f09 prefix, so they all belong to one resource
   * type of the app package. Only the low 16 bits differ between them.
   */
  public static final int ksad_entryitem_title = 0x7f09036b;

  public static final int ksad_episode_choose_recycler_view = 0x7f09036c;

  public static final int ksad_error_container = 0x7f09036d;

  public static final int ksad_error_img = 0x7f09036e;

  public static final int ksad_error_retry_btn = 0x7f09036f;

  public static final int ksad_error_sub_title = 0x7f090370;

  public static final int ksad_error_tip = 0x7f090371;

  public static final int ksad_error_title = 0x7f090372;

  public static final int ksad_exit_intercept_content_layout = 0x7f090373;

  public static final int ksad_exit_intercept_dialog_layout = 0x7f090374;

  public static final int ksad_fans_count = 0x7f090375;

  public static final int ksad_feed_ad_label = 0x7f090376;

  public static final int ksad_feed_item_author_icon = 0x7f090377;

  public static final int ksad_feed_item_author_like_count = 0x7f090378;

  public static final int ksad_feed_item_author_name = 0x7f090379;

  public static final int ksad_feed_item_blur_bg = 0x7f09037a;

  public static final int ksad_feed_item_close = 0x7f09037b;

  public static final int ksad_feed_item_cover = 0x7f09037c;

  public static final int ksad_feed_item_photo_desc = 0x7f09037d;

  public static final int ksad_feed_item_root = 0x7f09037e;

  public static final int ksad_feed_logo = 0x7f09037f;

  public static final int ksad_feed_video_container = 0x7f090380;

  public static final int ksad_feedback_content_edit = 0x7f090381;

  public static final int ksad_feedback_content_edit_counter = 0x7f090382;

  public static final int ksad_feedback_content_label = 0x7f090383;

  public static final int ksad_feedback_phone_num_edit = 0x7f090384;

  public static final int ksad_feedback_phone_num_label = 0x7f090385;

  public static final int ksad_feedback_submit_btn = 0x7f090386;

  public static final int ksad_feedback_titlebar_line = 0x7f090387;

  /**
   * The name is used exactly as it stands and must stay spelled this way. The constant is matched
   * by name to the id declared in the layouts. Renaming it on only one side breaks the link
   * between the Java field and the resource.
   */
  public static final int ksad_feekback_center_loading_anim = 0x7f090388;

  public static final int ksad_feekback_loading_container = 0x7f090389;

  public static final int ksad_foreground_cover = 0x7f09038a;

  public static final int ksad_fragment_container = 0x7f09038b;

  /**
   * This id can serve as a key for View.setTag(int, Object). That method throws
   * IllegalArgumentException when the key's top byte is below 0x02, meaning the key is not an app
   * resource id. This value's top byte is 0x7f, so it passes that check. A hand-picked small
   * integer would not.
   */
  public static final int ksad_glide_custom_view_target_tag = 0x7f09038c;

  public static final int ksad_guider_left_anim = 0x7f09038d;

  public static final int ksad_guider_left_title = 0x7f09038e;

  public static final int ksad_guider_up_anim = 0x7f09038f;

  public static final int ksad_guider_up_title = 0x7f090390;

  public static final int ksad_h5_ad_desc = 0x7f090391;

  public static final int ksad_h5_container = 0x7f090392;

  public static final int ksad_h5_desc = 0x7f090393;

  public static final int ksad_h5_open = 0x7f090394;

  public static final int ksad_h5_open_btn = 0x7f090395;

  public static final int ksad_h5_open_cover = 0x7f090396;

  public static final int ksad_hand = 0x7f090397;

  public static final int ksad_home_banner_ad_content = 0x7f090398;

  public static final int ksad_home_banner_ad_img = 0x7f090399;

  public static final int ksad_home_banner_ad_layout = 0x7f09039a;

  public static final int ksad_home_banner_ad_link_btn = 0x7f09039b;

  public static final int ksad_home_banner_ad_link_btn_layout = 0x7f09039c;

  public static final int ksad_home_banner_close_btn = 0x7f09039d;

  public static final int ksad_home_banner_layout = 0x7f09039e;

  public static final int ksad_home_banner_layout_vs = 0x7f09039f;

  public static final int ksad_home_bottom_ad_banner_web = 0x7f0903a0;

  public static final int ksad_home_bottom_banner_layout_vs = 0x7f0903a1;

  public static final int ksad_home_content_layout = 0x7f0903a2;

  public static final int ksad_home_interstitial_ad_container = 0x7f0903a3;

  public static final int ksad_home_interstitial_ad_web_view = 0x7f0903a4;

  public static final int ksad_home_interstitial_container = 0x7f0903a5;

  public static final int ksad_home_open_coupon_web_view = 0x7f0903a6;

  public static final int ksad_home_open_coupon_webview_container = 0x7f0903a7;

  public static final int ksad_home_profile_author_icon = 0x7f0903a8;

  public static final int ksad_home_profile_author_name = 0x7f0903a9;

  public static final int ksad_home_profile_author_photo_count = 0x7f0903aa;

  public static final int ksad_home_profile_bottom_layout = 0x7f0903ab;

  public static final int ksad_home_profile_layout = 0x7f0903ac;

  public static final int ksad_home_profile_recycler_view = 0x7f0903ad;

  public static final int ksad_home_profile_title = 0x7f0903ae;

  public static final int ksad_home_root_container = 0x7f0903af;

  public static final int ksad_home_stay_ad_container = 0x7f0903b0;

  public static final int ksad_horizontal_back_btn = 0x7f0903b1;

  public static final int ksad_horizontal_detail_bottom_bg = 0x7f0903b2;

  public static final int ksad_horizontal_detail_top_bg = 0x7f0903b3;

  public static final int ksad_horizontal_detail_total_bg = 0x7f0903b4;

  public static final int ksad_horizontal_detail_video_bottom_controller = 0x7f0903b5;

  public static final int ksad_horizontal_detail_video_bottom_controller_play = 0x7f0903b6;

  public static final int ksad_horizontal_detail_video_bottom_controller_play_time = 0x7f0903b7;

  public static final int ksad_horizontal_detail_video_bottom_controller_progress = 0x7f0903b8;

  public static final int ksad_horizontal_detail_video_bottom_controller_total_time = 0x7f0903b9;

  public static final int ksad_horizontal_detail_video_bottom_progress = 0x7f0903ba;

  public static final int ksad_horizontal_detail_video_error_btn = 0x7f0903bb;

  public static final int ksad_horizontal_detail_video_error_content = 0x7f0903bc;

  public static final int ksad_horizontal_detail_video_error_layout = 0x7f0903bd;

  public static final int ksad_horizontal_detail_video_related_bg_img = 0x7f0903be;

  public static final int ksad_horizontal_detail_video_related_header_arrow = 0x7f0903bf;

  public static final int ksad_horizontal_detail_video_related_header_date = 0x7f0903c0;

  public static final int ksad_horizontal_detail_video_related_header_desc = 0x7f0903c1;

  public static final int ksad_horizontal_detail_video_related_header_desc_layout = 0x7f0903c2;

  public static final int ksad_horizontal_detail_video_related_header_layout = 0x7f0903c3;

  public static final int ksad_horizontal_detail_video_related_header_watch_time = 0x7f0903c4;

  public static final int ksad_horizontal_detail_video_related_item_author = 0x7f0903c5;

  public static final int ksad_horizontal_detail_video_related_item_cover = 0x7f0903c6;

  public static final int ksad_horizontal_detail_video_related_item_time = 0x7f0903c7;

  public static final int ksad_horizontal_detail_video_related_item_title = 0x7f0903c8;

  public static final int ksad_horizontal_detail_video_related_item_view = 0x7f0903c9;

  public static final int ksad_horizontal_detail_video_related_item_watch_count = 0x7f0903ca;

  public static final int ksad_horizontal_detail_video_related_loading_bg = 0x7f0903cb;

  public static final int ksad_horizontal_detail_video_related_page_loading = 0x7f0903cc;

  public static final int ksad_horizontal_detail_video_related_recycler_view = 0x7f0903cd;

  public static final int ksad_horizontal_detail_video_related_suggest_log_view = 0x7f0903ce;

  public static final int ksad_horizontal_detail_video_replay_btn = 0x7f0903cf;

  public static final int ksad_horizontal_detail_video_water_mark = 0x7f0903d0;

  public static final int ksad_horizontal_feed_item_author_name = 0x7f0903d1;

  public static final int ksad_horizontal_feed_item_close = 0x7f0903d2;

  public static final int ksad_horizontal_feed_item_cover = 0x7f0903d3;

  public static final int ksad_horizontal_feed_item_cover_1 = 0x7f0903d4;

  public static final int ksad_horizontal_feed_item_cover_2 = 0x7f0903d5;

  public static final int ksad_horizontal_feed_item_cover_3 = 0x7f0903d6;

  public static final int ksad_horizontal_feed_item_cover_bg = 0x7f0903d7;

  public static final int ksad_horizontal_feed_item_publish_date = 0x7f0903d8;

  public static final int ksad_horizontal_feed_item_root = 0x7f0903d9;

  public static final int ksad_horizontal_feed_item_suggest_log = 0x7f0903da;

  public static final int ksad_horizontal_feed_item_title = 0x7f0903db;

  public static final int ksad_horizontal_feed_item_video_author_icon = 0x7f0903dc;

  public static final int ksad_horizontal_feed_item_video_author_name = 0x7f0903dd;

  public static final int ksad_horizontal_feed_item_video_bg_img = 0x7f0903de;

  public static final int ksad_horizontal_feed_item_video_img = 0x7f0903df;

  public static final int ksad_horizontal_feed_item_video_like_count = 0x7f0903e0;

  public static final int ksad_horizontal_feed_item_video_time = 0x7f0903e1;

  public static final int ksad_horizontal_feed_item_video_video = 0x7f0903e2;

  public static final int ksad_horizontal_feed_item_video_watch_time = 0x7f0903e3;

  public static final int ksad_horizontal_feed_refresh_layout = 0x7f0903e4;

  public static final int ksad_horizontal_fragment_container = 0x7f0903e5;

  public static final int ksad_horizontal_play_end_web_card = 0x7f0903e6;

  public static final int ksad_horizontal_refresh_lottie = 0x7f0903e7;

  public static final int ksad_horizontal_refresh_view = 0x7f0903e8;

  public static final int ksad_horizontal_root_container = 0x7f0903e9;

  public static final int ksad_horizontal_video_center_play = 0x7f0903ea;

  public static final int ksad_horizontal_video_container = 0x7f0903eb;

  public static final int ksad_horizontal_video_desc_author_icon = 0x7f0903ec;

  public static final int ksad_horizontal_video_desc_author_name = 0x7f0903ed;

  public static final int ksad_horizontal_video_desc_content_layout = 0x7f0903ee;

  public static final int ksad_horizontal_video_desc_like_count = 0x7f0903ef;

  public static final int ksad_horizontal_video_desc_view = 0x7f0903f0;

  public static final int ksad_horizontal_video_first_frame = 0x7f0903f1;

  public static final int ksad_horizontal_video_first_frame_bg_img = 0x7f0903f2;

  public static final int ksad_horizontal_video_player = 0x7f0903f3;

  public static final int ksad_horizontal_video_player_view = 0x7f0903f4;

  public static final int ksad_horizontal_video_related_fragment_container = 0x7f0903f5;

  /**
   * The entries are in ascending name order, and the values rise by exactly 1 at each step. For
   * example, "ksad_host_list" sorts before "ksad_hot_list_item_cover_img" because 's' comes before
   * 't'. So 0x7f0903f6 is directly followed by 0x7f0903f7. No two fields share a value.
   */
  public static final int ksad_host_list = 0x7f0903f6;

  public static final int ksad_hot_list_item_cover_img = 0x7f0903f7;

  public static final int ksad_hot_list_item_icon = 0x7f0903f8;

  public static final int ksad_hot_list_item_rank = 0x7f0903f9;

  public static final int ksad_hot_list_item_rank_label = 0x7f0903fa;

  public static final int ksad_hot_list_item_title = 0x7f0903fb;

  public static final int ksad_hot_list_item_video_count = 0x7f0903fc;

  public static final int ksad_hot_list_item_view_count = 0x7f0903fd;

  public static final int ksad_image_container = 0x7f0903fe;

  public static final int ksad_info_container = 0x7f0903ff;

  public static final int ksad_inside_circle = 0x7f090400;

  public static final int ksad_install_tips_close = 0x7f090401;

  public static final int ksad_install_tips_content = 0x7f090402;

  public static final int ksad_install_tips_icon = 0x7f090403;

  public static final int ksad_install_tips_install = 0x7f090404;

  public static final int ksad_interactive_landing_page_container = 0x7f090405;

  public static final int ksad_interstitial_auto_close = 0x7f090406;

  public static final int ksad_interstitial_close = 0x7f090407;

  public static final int ksad_interstitial_close_outer = 0x7f090408;

  public static final int ksad_interstitial_container = 0x7f090409;

  public static final int ksad_interstitial_count_down = 0x7f09040a;

  public static final int ksad_interstitial_desc = 0x7f09040b;

  public static final int ksad_interstitial_download_btn = 0x7f09040c;

  public static final int ksad_interstitial_full_bg = 0x7f09040d;

  public static final int ksad_interstitial_logo = 0x7f09040e;

  public static final int ksad_interstitial_mute = 0x7f09040f;

  public static final int ksad_interstitial_name = 0x7f090410;

  public static final int ksad_interstitial_native = 0x7f090411;

  public static final int ksad_interstitial_native_container = 0x7f090412;

  public static final int ksad_interstitial_native_video_container = 0x7f090413;

  public static final int ksad_interstitial_play_end = 0x7f090414;

  public static final int ksad_interstitial_playable_timer = 0x7f090415;

  public static final int ksad_interstitial_playing = 0x7f090416;

  public static final int ksad_interstitial_toast_container = 0x7f090417;

  public static final int ksad_interstitial_video_blur = 0x7f090418;

  public static final int ksad_interstitial_video_container = 0x7f090419;

  /**
   * Like the Glide tag id above, this value has a top byte of 0x7f. It is therefore accepted as a
   * key by View.setTag(int, Object) and View.getTag(int).
   */
  public static final int ksad_item_touch_helper_previous_elevation = 0x7f09041a;

  public static final int ksad_js_bottom = 0x7f09041b;

  public static final int ksad_js_slide_black = 0x7f09041c;

  public static final int ksad_js_top = 0x7f09041d;

  public static final int ksad_kwad_active_webview = 0x7f09041e;

  public static final int ksad_kwad_active_webview_container = 0x7f09041f;

  public static final int ksad_kwad_adwebview = 0x7f090420;

  public static final int ksad_kwad_titlebar = 0x7f090421;

  public static final int ksad_kwad_titlebar_back_btn = 0x7f090422;

  public static final int ksad_kwad_titlebar_lefimg = 0x7f090423;

  public static final int ksad_kwad_titlebar_right_btn = 0x7f090424;

  public static final int ksad_kwad_titlebar_title = 0x7f090425;

  public static final int ksad_kwad_web_navi_back = 0x7f090426;

  public static final int ksad_kwad_web_navi_close = 0x7f090427;

  public static final int ksad_kwad_web_title_bar = 0x7f090428;

  public static final int ksad_land_page_logo = 0x7f090429;

  public static final int ksad_landing_page_container = 0x7f09042a;

  public static final int ksad_landing_page_root = 0x7f09042b;

  public static final int ksad_landing_page_webview = 0x7f09042c;

  public static final int ksad_light_progress = 0x7f09042d;

  public static final int ksad_live_border_anim = 0x7f09042e;

  public static final int ksad_live_entry_icon = 0x7f09042f;

  public static final int ksad_live_tip_icon = 0x7f090430;

  public static final int ksad_load_error_tip = 0x7f090431;

  public static final int ksad_loading_anim = 0x7f090432;

  public static final int ksad_loading_lottie = 0x7f090433;

  public static final int ksad_loading_tip = 0x7f090434;

  public static final int ksad_loading_view = 0x7f090435;

  public static final int ksad_login_back = 0x7f090436;

  public static final int ksad_login_webview_container = 0x7f090437;

  public static final int ksad_logo_container = 0x7f090438;

  public static final int ksad_logo_icon = 0x7f090439;

  public static final int ksad_logo_text = 0x7f09043a;

  public static final int ksad_message_toast_txt = 0x7f09043b;

  public static final int ksad_middle_end_card = 0x7f09043c;

  public static final int ksad_middle_end_card_webview_container = 0x7f09043d;

  public static final int ksad_more_btn = 0x7f09043e;

  public static final int ksad_more_report_dislike_close_btn = 0x7f09043f;

  public static final int ksad_more_report_dislike_commit_btn = 0x7f090440;

  public static final int ksad_more_report_dislike_content_layout = 0x7f090441;

  public static final int ksad_more_report_dislike_panel_layout = 0x7f090442;

  public static final int ksad_more_report_dislike_panel_tilte = 0x7f090443;

  public static final int ksad_more_report_dislike_title_layout = 0x7f090444;

  public static final int ksad_news_ad_container = 0x7f090445;

  public static final int ksad_news_expand_btn = 0x7f090446;

  public static final int ksad_news_expand_container = 0x7f090447;

  public static final int ksad_news_item_ad_label = 0x7f090448;

  public static final int ksad_news_item_author_name = 0x7f090449;

  public static final int ksad_news_item_close = 0x7f09044a;

  public static final int ksad_news_item_convert_btn = 0x7f09044b;

  public static final int ksad_news_item_convert_icon = 0x7f09044c;

  public static final int ksad_news_item_cover = 0x7f09044d;

  public static final int ksad_news_item_date = 0x7f09044e;

  public static final int ksad_news_item_divider = 0x7f09044f;

  public static final int ksad_news_item_root = 0x7f090450;

  public static final int ksad_news_item_title = 0x7f090451;

  public static final int ksad_news_suggest_log_view = 0x7f090452;

  public static final int ksad_news_web_view = 0x7f090453;

  public static final int ksad_no_title_common_content_layout = 0x7f090454;

  public static final int ksad_no_title_common_content_text = 0x7f090455;

  public static final int ksad_no_title_common_dialog_layout = 0x7f090456;

  public static final int ksad_no_title_common_negative_btn = 0x7f090457;

  public static final int ksad_no_title_common_positive_btn = 0x7f090458;

  public static final int ksad_normal_text = 0x7f090459;

  public static final int ksad_other_loading_anim = 0x7f09045a;

  public static final int ksad_outside_circle = 0x7f09045b;

  public static final int ksad_page_loading = 0x7f09045c;

  public static final int ksad_page_shielding = 0x7f09045d;

  public static final int ksad_patch_ad_app_status = 0x7f09045e;

  public static final int ksad_patch_ad_close_btn = 0x7f09045f;

  public static final int ksad_patch_ad_mark = 0x7f090460;

  public static final int ksad_patch_ad_mid_line = 0x7f090461;

  public static final int ksad_patch_ad_title = 0x7f090462;

  public static final int ksad_patch_ad_view_stub = 0x7f090463;

  public static final int ksad_patch_icon = 0x7f090464;

  public static final int ksad_photo_bottom_panel_buttons_layout = 0x7f090465;

  public static final int ksad_photo_bottom_panel_cancel_button = 0x7f090466;

  public static final int ksad_photo_comment_bottom_ad_panel = 0x7f090467;

  public static final int ksad_photo_comment_button = 0x7f090468;

  public static final int ksad_photo_comment_count_text = 0x7f090469;

  public static final int ksad_photo_comment_frame = 0x7f09046a;

  public static final int ksad_photo_comment_item_avatar = 0x7f09046b;

  public static final int ksad_photo_comment_item_comment = 0x7f09046c;

  public static final int ksad_photo_comment_item_content_frame = 0x7f09046d;

  public static final int ksad_photo_comment_item_created_time = 0x7f09046e;

  public static final int ksad_photo_comment_item_flag_img = 0x7f09046f;

  public static final int ksad_photo_comment_item_like_frame = 0x7f090470;

  public static final int ksad_photo_comment_item_name = 0x7f090471;

  public static final int ksad_photo_comment_item_self_img = 0x7f090472;

  public static final int ksad_photo_comment_like_animation_view = 0x7f090473;

  public static final int ksad_photo_comment_like_button_image = 0x7f090474;

  public static final int ksad_photo_comment_like_count_text = 0x7f090475;

  public static final int ksad_photo_comment_list_content = 0x7f090476;

  public static final int ksad_photo_comment_list_panel = 0x7f090477;

  public static final int ksad_photo_comment_list_panel_close = 0x7f090478;

  public static final int ksad_photo_comment_list_panel_layout = 0x7f090479;

  public static final int ksad_photo_comment_list_panel_title = 0x7f09047a;

  public static final int ksad_photo_comment_list_space = 0x7f09047b;

  public static final int ksad_photo_debug_view = 0x7f09047c;

  public static final int ksad_photo_detail_bottom_toolbar = 0x7f09047d;

  public static final int ksad_photo_detail_wallpaper_enter = 0x7f09047e;

  public static final int ksad_photo_func_button_image = 0x7f09047f;

  public static final int ksad_photo_func_button_text = 0x7f090480;

  public static final int ksad_photo_hot_enter_label = 0x7f090481;

  public static final int ksad_photo_hot_scroll_more_hot_label = 0x7f090482;

  public static final int ksad_photo_hot_up_arrow = 0x7f090483;

  public static final int ksad_photo_like_animation_view = 0x7f090484;

  public static final int ksad_photo_like_button_image = 0x7f090485;

  public static final int ksad_photo_like_count_text = 0x7f090486;

  public static final int ksad_photo_more_button = 0x7f090487;

  public static final int ksad_photo_more_text = 0x7f090488;

  public static final int ksad_photo_more_text_origin = 0x7f090489;

  public static final int ksad_photo_related_cover = 0x7f09048a;

  public static final int ksad_photo_related_cover_layout = 0x7f09048b;

  public static final int ksad_photo_related_look_layout = 0x7f09048c;

  public static final int ksad_photo_trend_container = 0x7f09048d;

  public static final int ksad_photo_tube_title_container = 0x7f09048e;

  public static final int ksad_play_again_btn_action = 0x7f09048f;

  public static final int ksad_play_again_btn_exit = 0x7f090490;

  public static final int ksad_play_again_card = 0x7f090491;

  public static final int ksad_play_again_content = 0x7f090492;

  public static final int ksad_play_again_end_btn_action = 0x7f090493;

  public static final int ksad_play_again_end_btn_download = 0x7f090494;

  public static final int ksad_play_again_end_card = 0x7f090495;

  public static final int ksad_play_again_end_count = 0x7f090496;

  public static final int ksad_play_again_end_desc = 0x7f090497;

  public static final int ksad_play_again_end_icon = 0x7f090498;

  public static final int ksad_play_again_end_logo = 0x7f090499;

  public static final int ksad_play_again_end_root = 0x7f09049a;

  public static final int ksad_play_again_end_score = 0x7f09049b;

  public static final int ksad_play_again_end_title = 0x7f09049c;

  public static final int ksad_play_again_web_card_container = 0x7f09049d;

  public static final int ksad_play_detail_top_toolbar = 0x7f09049e;

  public static final int ksad_play_end_top_toolbar = 0x7f09049f;

  public static final int ksad_play_end_web_card = 0x7f0904a0;

  public static final int ksad_play_end_web_card_container = 0x7f0904a1;

  public static final int ksad_play_right_area = 0x7f0904a2;

  public static final int ksad_play_right_area_bg_img = 0x7f0904a3;

  public static final int ksad_play_right_area_container = 0x7f0904a4;

  public static final int ksad_play_web_card_webView = 0x7f0904a5;

  public static final int ksad_playabale_end_blur_img = 0x7f0904a6;

  public static final int ksad_playabale_end_btn_action = 0x7f0904a7;

  public static final int ksad_playabale_end_btn_container = 0x7f0904a8;

  public static final int ksad_playabale_end_card = 0x7f0904a9;

  public static final int ksad_playabale_end_content = 0x7f0904aa;

  public static final int ksad_playabale_end_desc = 0x7f0904ab;

  public static final int ksad_playabale_end_icon = 0x7f0904ac;

  public static final int ksad_playabale_end_title = 0x7f0904ad;

  public static final int ksad_playabale_logo = 0x7f0904ae;

  public static final int ksad_playabale_middle_divider = 0x7f0904af;

  public static final int ksad_playabale_try = 0x7f0904b0;

  public static final int ksad_playabel_pre_tips_icon = 0x7f0904b1;

  public static final int ksad_playabel_pre_tips_text = 0x7f0904b2;

  public static final int ksad_playable_activity_root = 0x7f0904b3;

  public static final int ksad_playable_end_stub = 0x7f0904b4;

  public static final int ksad_playable_end_tags = 0x7f0904b5;

  public static final int ksad_playable_pre_tips_root = 0x7f0904b6;

  public static final int ksad_playable_pre_tips_stub = 0x7f0904b7;

  public static final int ksad_playable_webview = 0x7f0904b8;

  public static final int ksad_playend_native_container = 0x7f0904b9;

  public static final int ksad_playend_native_jinniu = 0x7f0904ba;

  public static final int ksad_playend_native_play_again = 0x7f0904bb;

  public static final int ksad_preload_container = 0x7f0904bc;

  public static final int ksad_product_name = 0x7f0904bd;

  public static final int ksad_product_price = 0x7f0904be;

  public static final int ksad_profile_appbar = 0x7f0904bf;

  public static final int ksad_profile_author_icon = 0x7f0904c0;

  public static final int ksad_profile_author_name = 0x7f0904c1;

  public static final int ksad_profile_back = 0x7f0904c2;

  public static final int ksad_profile_container = 0x7f0904c3;

  public static final int ksad_profile_fans = 0x7f0904c4;

  public static final int ksad_profile_fans_count = 0x7f0904c5;

  public static final int ksad_profile_follow = 0x7f0904c6;

  public static final int ksad_profile_follow_count = 0x7f0904c7;

  public static final int ksad_profile_header_bg = 0x7f0904c8;

  public static final int ksad_profile_item_rec = 0x7f0904c9;

  public static final int ksad_profile_item_root = 0x7f0904ca;

  public static final int ksad_profile_left_back = 0x7f0904cb;

  public static final int ksad_profile_left_back_normal = 0x7f0904cc;

  /**
   * This is the highest value in the class. The entries run from 0x7f09036b to 0x7f0904cd, which
   * is entry 875 through entry 1229. That gives 1229 - 875 + 1 = 355 consecutive ids, one per
   * field, with no gaps.
   */
  public static final int ksad_profile_left_back_shadow = 0x7f0904cd;
}
