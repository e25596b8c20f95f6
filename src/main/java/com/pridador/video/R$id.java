/*
 * Maps each view name used by com.pridador.video to the int id that its packaged resource table
 * assigns. It is one class of constants, with no methods, no mutable state and no call order to
 * respect. Other code passes these ints to the platform's view lookups, click handlers and tag
 * calls. Reading one of these constant variables does not initialize the class, because the
 * compiler writes the value into the reading code. The 1182 fields span entry numbers 875 to 2056,
 * which is exactly 1182 numbers, written in hexadecimal up to ksad_video_text_below and in decimal
 * from ksad_video_tf_logo onward. Every value lies between 0x7f090000 and 0x7f09ffff, so all share
 * the top bytes 0x7f and 0x09 and differ only in the low 16 bits.
 */
package com.pridador.video;

/**
 * Holds the integer view ids of the com.pridador.video package, one constant
 * per id. Each value must match the resource table packaged with the app, because lookups such as
 * findViewById compare the exact int. Every field is a static final int initialised with a
 * literal, so it is a compile-time constant. Java copies such constants into every class that
 * reads them. After a value changes, any code built against the old value keeps the old number
 * until it is rebuilt. Because the fields are constant expressions, they can also be used as case
 * labels in a switch.
 */
public final class R$id {
  /**
   * The first value splits into three parts: 0x7f in the top byte, the type byte 0x09 below it,
   * and 0x036b in the low 16 bits. That low part is entry 875, since 3·256 + 6·16 + 11 = 875. As a
   * signed int the value is 2131296256 + 875 = 2131297131. It is positive because the top bit is
   * clear, so it can never equal View.NO_ID, which is -1, or the null resource id 0.
   */
  public static final int ksad_entryitem_title = 0x7f09036b;

  /**
   * The ids here rise with the names in ASCII order. ksad_entryitem_title sorts before
   * ksad_episode_choose_recycler_view because 'n' is below 'p', and the ids follow as 0x7f09036b,
   * then 0x7f09036c. When a table is numbered in name order like this, a new name sorted in
   * between pushes every later entry up by one. The int behind a field can therefore change even
   * when its own resource did not.
   */
  public static final int ksad_episode_choose_recycler_view = 0x7f09036c;

  /**
   * A lookup with this int finds only a view that carries exactly 0x7f09036d. findViewById returns
   * null when the searched hierarchy holds no such view, for example when a different layout was
   * inflated. Code that dereferences the result depends on the inflated layout containing this id.
   */
  public static final int ksad_error_container = 0x7f09036d;

  public static final int ksad_error_img = 0x7f09036e;

  /**
   * Ids used as case labels in one switch must differ, or the switch does not compile. This one is
   * 0x7f09036f and ksad_error_container is 0x7f09036d, so both can label branches of a switch on
   * View.getId(). The match is on the int alone, so a view from any layout that carries this id
   * takes the same branch.
   */
  public static final int ksad_error_retry_btn = 0x7f09036f;

  public static final int ksad_error_sub_title = 0x7f090370;

  public static final int ksad_error_tip = 0x7f090371;

  /**
   * ksad_error_title, ksad_error_sub_title and ksad_error_tip are three separate entries:
   * 0x7f090372, 0x7f090370 and 0x7f090371. A shared prefix creates no link between them in the
   * table. A lookup by one id never returns a view tagged with another.
   */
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

  /**
   * If several inflated copies of one layout carry this id, a search from a common parent returns
   * the first match found in its depth-first walk. To reach the view that belongs to one copy,
   * look up 0x7f09037e from that copy's own root.
   */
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
   * Java names and layout names must agree character for character. Fields beginning
   * ksad_feedback_ and fields beginning ksad_feekback_ are therefore distinct names with their own
   * ids, for example 0x7f090381 and 0x7f090388. They sort apart because 'd' comes before 'k'.
   */
  public static final int ksad_feekback_center_loading_anim = 0x7f090388;

  public static final int ksad_feekback_loading_container = 0x7f090389;

  public static final int ksad_foreground_cover = 0x7f09038a;

  public static final int ksad_fragment_container = 0x7f09038b;

  /**
   * This int may be passed as the key of View.setTag(int, Object). The platform requires that key
   * to be an application resource id and throws IllegalArgumentException for keys without an
   * application package byte. The top byte 0x7f meets that rule. Tags stored under different keys
   * occupy separate slots, so a tag under 0x7f09038c is not overwritten by one stored under, say,
   * 0x7f09041a.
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

  /**
   * To read a hex id as an entry index, subtract 0x7f090000. Here 0x7f090397 − 0x7f090000 = 0x397
   * = 919. That is 44 past the first field's 875, which matches this field's place as the 45th in
   * the class.
   */
  public static final int ksad_hand = 0x7f090397;

  public static final int ksad_home_banner_ad_content = 0x7f090398;

  public static final int ksad_home_banner_ad_img = 0x7f090399;

  public static final int ksad_home_banner_ad_layout = 0x7f09039a;

  public static final int ksad_home_banner_ad_link_btn = 0x7f09039b;

  public static final int ksad_home_banner_ad_link_btn_layout = 0x7f09039c;

  public static final int ksad_home_banner_close_btn = 0x7f09039d;

  public static final int ksad_home_banner_layout = 0x7f09039e;

  public static final int ksad_home_banner_layout_vs = 0x7f09039f;

  /**
   * This id falls between the two names that end in _vs, at 0x7f0903a0. "home_banner" sorts before
   * "home_bottom", and "home_bottom_a" sorts before "home_bottom_b", so the order runs 0x7f09039f,
   * 0x7f0903a0, 0x7f0903a1.
   */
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

  /**
   * ksad_home_root_container (0x7f0903af) is a different entry from ksad_root_container
   * (0x7f090583) and ksad_video_root_container (0x7f090631). Code that inflates one of these
   * layouts must look up the id that layout really uses, or findViewById returns null.
   */
  public static final int ksad_home_root_container = 0x7f0903af;

  public static final int ksad_home_stay_ad_container = 0x7f0903b0;

  public static final int ksad_horizontal_back_btn = 0x7f0903b1;

  public static final int ksad_horizontal_detail_bottom_bg = 0x7f0903b2;

  public static final int ksad_horizontal_detail_top_bg = 0x7f0903b3;

  public static final int ksad_horizontal_detail_total_bg = 0x7f0903b4;

  public static final int ksad_horizontal_detail_video_bottom_controller = 0x7f0903b5;

  public static final int ksad_horizontal_detail_video_bottom_controller_play = 0x7f0903b6;

  public static final int ksad_horizontal_detail_video_bottom_controller_play_time = 0x7f0903b7;

  /**
   * The controller progress view (0x7f0903b8) and ksad_horizontal_detail_video_bottom_progress
   * (0x7f0903ba) are two entries, not one. Updating the wrong one leaves the other untouched, and
   * nothing at compile time ties either name to a particular view type.
   */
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

  /**
   * The three numbered covers happen to be consecutive: 0x7f0903d4, 0x7f0903d5 and 0x7f0903d6.
   * Code that computed cover_2 as cover_1 + 1 would depend on the table numbering them in that
   * order. Reading each named field does not depend on that.
   */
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

  /**
   * ksad_horizontal_play_end_web_card (0x7f0903e6) and ksad_play_end_web_card (0x7f0904a0) are
   * separate entries 186 apart. Each lookup matches only the view carrying its own number.
   */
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
   * ksad_host_list comes just before ksad_hot_list_item_cover_img because "hos" sorts below "hot"
   * ('s' < 't'). That gives 0x7f0903f6 and then 0x7f0903f7, even though the two names belong to
   * unrelated groups.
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

  /**
   * The low half reaches 0x0400 (entry 1024) here, one past 0x03ff (1023) on ksad_info_container.
   * The step is still +1 and stays inside the 16-bit entry field, so the type byte 0x09 above it
   * does not change. The field holds up to 0xffff, which is 65535 entries, far above the 2056
   * reached by the last field.
   */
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

  /**
   * ksad_interstitial_count_down (0x7f09040a), ksad_video_count_down (0x7f090619) and
   * ksad_video_count_down_new (0x7f09061a) are three entries. A countdown view placed under one
   * name is not found by a lookup under either of the others.
   */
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
   * Like the other tag-style ids, this value is usable as a View.setTag key because its top byte
   * is 0x7f. Whatever a view stores under 0x7f09041a stays separate from its plain getTag() object
   * and from values stored under any other key.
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

  /**
   * ksad_landing_page_webview (0x7f09042c) sits right after ksad_landing_page_root (0x7f09042b).
   * In ASCII order "root" < "webview", and ksad_landing_page_container (0x7f09042a) comes before
   * both because 'c' sorts lowest of the three.
   */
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

  /**
   * ksad_normal_text (0x7f090459) and the plain id normal (2131298150, that is 0x7f090766) are
   * separate entries. The ksad_ prefix is part of the name, so the two ids differ by 781 entries.
   */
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

  /**
   * If this id is set on a ViewStub, that stub removes itself from the hierarchy once it is
   * inflated. The inflated view takes the stub's inflatedId when one is set, and keeps its own id
   * otherwise. After inflation, a lookup by 0x7f090463 finds something only if one of those views
   * carries that number.
   */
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

  /**
   * ksad_photo_more_text_origin (0x7f090489) directly follows ksad_photo_more_text (0x7f090488). A
   * name that extends another by a suffix sorts right after it, but lookups compare whole ints, so
   * neither id matches the other's view.
   */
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

  /**
   * Java identifiers are case-sensitive, so the capital V in ksad_play_web_card_webView must
   * appear exactly like this in the source and in the layout. This entry is 0x4a5, which is 1189.
   */
  public static final int ksad_play_web_card_webView = 0x7f0904a5;

  /**
   * The prefixes ksad_playabale_, ksad_playabel_ and ksad_playable_ differ after "playab" ('a' <
   * 'e' < 'l'), so they sort into three separate runs. Those runs are 0x7f0904a6–0x7f0904b0, then
   * 0x7f0904b1–0x7f0904b2, then 0x7f0904b3 onward.
   */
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

  /**
   * The same ViewStub rule applies here. If 0x7f0904b4 is on a stub, it refers to the stub only
   * until inflate() replaces it. A lookup afterwards needs the id of the inflated view.
   */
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

  /**
   * ksad_profile_back (0x7f0904c2) and ksad_profile_left_back (0x7f0904cb) are nine entries apart.
   * They are distinct views as far as any lookup is concerned, even though both names end in
   * "back".
   */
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

  /**
   * This field lies between ksad_profile_left_back (0x7f0904cb) and ksad_profile_left_back_shadow
   * (0x7f0904cd). "normal" sorts before "shadow", so the _normal view gets the lower number.
   */
  public static final int ksad_profile_left_back_normal = 0x7f0904cc;

  /**
   * The entries so far run from 0x7f09036b to 0x7f0904cd, which is entry 875 through entry 1229.
   * That gives 1229 - 875 + 1 = 355 consecutive ids, one per field, with no gaps; the run goes on
   * below.
   */
  public static final int ksad_profile_left_back_shadow = 0x7f0904cd;


    /**
     * The indented block resumes at 0x7f0904ce, entry 1230, one past the 1229 above. It ends at
     * 0x7f090639, entry 1593. That is 1593 − 1230 + 1 = 364 values, matching its 364 fields. The
     * new indentation has no effect on the constants.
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
    /**
     * ksad_progress_bar is 0x7f0904d9, entry 1241. The plain progress_bar further down is
     * 2131298227, which is 0x7f0907b3, entry 1971. Lookups for a progress view must use whichever
     * of the two the layout declares.
     */
    public static final int ksad_progress_bar = 0x7f0904d9;
    public static final int ksad_progress_bg = 0x7f0904da;
    public static final int ksad_progress_container = 0x7f0904db;
    public static final int ksad_progress_panel_progress = 0x7f0904dc;
    public static final int ksad_progress_panel_text = 0x7f0904dd;
    public static final int ksad_pull_to_refresh_animation_view = 0x7f0904de;
    public static final int ksad_pull_to_refresh_text = 0x7f0904df;
    public static final int ksad_recycler_container = 0x7f0904e0;
    /**
     * ksad_recycler_view (0x7f0904e1, entry 1249) differs from both recycler_view and
     * recyclerview, which come later. Three names that read alike resolve to three different ints.
     */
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
    public static final int ksad_related_panel_view_stub = 0x7f0904fb;
    public static final int ksad_related_recycler_view = 0x7f0904fc;
    public static final int ksad_related_space = 0x7f0904fd;
    public static final int ksad_related_title = 0x7f0904fe;
    public static final int ksad_related_video_cover = 0x7f0904ff;
    /**
     * Another carry happens here: 0x7f0904ff (entry 1279) is followed by 0x7f090500 (entry 1280).
     * Only the low 16 bits change.
     */
    public static final int ksad_related_video_item_root = 0x7f090500;
    public static final int ksad_retry_btn = 0x7f090501;
    public static final int ksad_reward_apk_info_card_h5 = 0x7f090502;
    public static final int ksad_reward_apk_info_card_native_container = 0x7f090503;
    public static final int ksad_reward_apk_info_card_root = 0x7f090504;
    public static final int ksad_reward_apk_info_desc = 0x7f090505;
    /**
     * The _2 suffix places this id at 0x7f090506, right after ksad_reward_apk_info_desc at
     * 0x7f090505. The digit sorts after end-of-name but before ksad_reward_apk_info_icon, since
     * "desc" < "icon".
     */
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
    /**
     * Here the digit follows without an underscore. ksad_reward_playable_desc (0x7f09056c) and
     * ksad_reward_playable_desc2 (0x7f09056d) are two entries, and the name must be written
     * exactly as desc2.
     */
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
    /**
     * ksad_root_container (0x7f090583) is the generic entry, distinct from
     * ksad_home_root_container, ksad_splash_root_container (0x7f0905b2) and
     * ksad_video_root_container. A root found with the wrong one of these is null, not some other
     * root.
     */
    public static final int ksad_root_container = 0x7f090583;
    public static final int ksad_rotate_action = 0x7f090584;
    public static final int ksad_rotate_layout = 0x7f090585;
    public static final int ksad_rotate_text = 0x7f090586;
    public static final int ksad_rotate_view = 0x7f090587;
    /**
     * Alphabetical numbering puts ksad_score_fifth (0x7f090588) before ksad_score_fourth
     * (0x7f090589), because "fi" < "fo". Code that assumed these ids increase with star position
     * would read them in reverse. Indexing views through the named fields avoids that.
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
    /**
     * ksad_space is 0x7f0905a6, entry 1446. Like every value in this class, it only names a view
     * for lookup. Using it as a dimension or a count would treat an arbitrary number near 2.13
     * billion as a size.
     */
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
     * Uppercase letters sort below the underscore in ASCII: 'T' is 0x54, 'V' is 0x56 and '_' is
     * 0x5f. That is why ksad_splash_slideTouchView (0x7f0905b4) and ksad_splash_slideView
     * (0x7f0905b5) precede ksad_splash_slide_actiontext (0x7f0905b6).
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
    /**
     * ksad_title (0x7f0905c4) is not a prefix match for ksad_title_bar (0x7f0905c5) or
     * ksad_title_look_related (0x7f0905c6). findViewById compares the whole int, so each name
     * finds only its own view.
     */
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
     * Digits sort below the underscore ('1' is 0x31, '_' is 0x5f). The order therefore runs name1
     * (0x7f0905da), then name2 (0x7f0905db), then ksad_trends_rolling_trend_name_layout
     * (0x7f0905dc).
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
    /**
     * The low half passes from 0x05ff to 0x0600 here, entry 1536, which is 6·256. As at 0x0400 and
     * 0x0500 above, the carry stays inside the entry bits.
     */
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
    /**
     * ksad_video_cover_image (0x7f09061c) sorts directly after ksad_video_cover (0x7f09061b). Two
     * views in one layout can carry these two ids at once without clashing.
     */
    public static final int ksad_video_cover_image = 0x7f09061c;
    public static final int ksad_video_duration = 0x7f09061d;
    public static final int ksad_video_error_container = 0x7f09061e;
    public static final int ksad_video_fail_tip = 0x7f09061f;
    public static final int ksad_video_first_frame = 0x7f090620;
    public static final int ksad_video_first_frame_container = 0x7f090621;
    public static final int ksad_video_h5_tail_frame = 0x7f090622;
    /**
     * These are view ids, not orientation values. Configuration.ORIENTATION_PORTRAIT is 1 and
     * ORIENTATION_LANDSCAPE is 2, so comparing a configuration's orientation against 0x7f090623 or
     * 0x7f090624 can never match.
     */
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
    /**
     * ksad_video_player (0x7f09062d), ksad_splash_video_player (0x7f0905bb) and
     * ksad_horizontal_video_player (0x7f0903f3) are three different ints. A player looked up under
     * one name cannot be reached under another.
     */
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
     * This is the last hexadecimal value, 0x7f090639, entry 1593. The next field, written in
     * decimal, takes entry 1594.
     */
    public static final int ksad_video_text_below = 0x7f090639;


    /**
     * To read a decimal id, subtract 2131296256, which is 0x7f090000. Here 2131297850 − 2131296256
     * = 1594 = 0x63a, so this field is 0x7f09063a and continues directly from the hex block.
     * Writing "final static" instead of "static final" changes nothing, because modifier order
     * carries no meaning.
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
     * ksad_video_webView (2131297861, 0x7f090645) and ksad_video_webview on the next line
     * (0x7f090646) differ only in the case of one letter. Java treats them as separate fields, and
     * so does the table. Code must use the name the layout declares, or the lookup returns null.
     */
    public final static int ksad_video_webView = 2131297861;

    public final static int ksad_video_webview = 2131297862;

    public final static int ksad_view_pager = 2131297863;

    public final static int ksad_wallpaper_dismiss_layout = 2131297864;

    public final static int ksad_web_card_container = 2131297865;

    public final static int ksad_web_card_frame = 2131297866;

    /**
     * ksad_web_card_webView (2131297867, 0x7f09064b) is a separate entry from
     * ksad_play_web_card_webView and ksad_splash_web_card_webView. The shared tail of the names
     * gives no shared id.
     */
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

    /**
     * The names leave the ksad_ prefix here: "ksad_web_view_container" sorts before
     * "kwai_default_loading_text_view" because 's' < 'w'. The ids continue from 2131297877 to
     * 2131297878, which is 0x7f090656.
     */
    public final static int kwai_default_loading_text_view = 2131297878;

    public final static int kwai_default_loading_view = 2131297879;

    /**
     * label is 2131297880, that is 0x7f090658, entry 1624. A short generic name like this is still
     * one specific entry. A layout in this package that declares an id named label gets exactly
     * this number.
     */
    public final static int label = 2131297880;

    public final static int labeled = 2131297881;

    public final static int layDown = 2131297882;

    public final static int lay_auto_bottom_line = 2131297883;

    /**
     * layout (0x7f09065c) precedes layoutRadius (0x7f09065d), layoutScanImage and
     * layout_about_app. A name that ends sorts first, and the uppercase letters 'R' and 'S' sort
     * below '_'.
     */
    public final static int layout = 2131297884;

    public final static int layoutRadius = 2131297885;

    public final static int layoutScanImage = 2131297886;

    public final static int layout_about_app = 2131297887;

    public final static int layout_account_manage = 2131297888;

    public final static int layout_base_info = 2131297889;

    public final static int layout_bottom = 2131297890;

    public final static int layout_btn = 2131297891;

    public final static int layout_cancel_like = 2131297892;

    public final static int layout_card_content = 2131297893;

    public final static int layout_card_root = 2131297894;

    public final static int layout_cash = 2131297895;

    public final static int layout_cash_root = 2131297896;

    public final static int layout_check_update = 2131297897;

    public final static int layout_comment_reply = 2131297898;

    public final static int layout_community = 2131297899;

    public final static int layout_content = 2131297900;

    public final static int layout_delete_tip = 2131297901;

    public final static int layout_earning = 2131297902;

    public final static int layout_edit_container = 2131297903;

    public final static int layout_empty_info = 2131297904;

    public final static int layout_eye_protection = 2131297905;

    public final static int layout_handle = 2131297906;

    public final static int layout_handle_video = 2131297907;

    public final static int layout_header = 2131297908;

    public final static int layout_incentive_task = 2131297909;

    public final static int layout_info = 2131297910;

    public final static int layout_item = 2131297911;

    public final static int layout_item_root = 2131297912;

    public final static int layout_ks_list = 2131297913;

    public final static int layout_login = 2131297914;

    public final static int layout_logout_account = 2131297915;

    public final static int layout_logout_user = 2131297916;

    public final static int layout_money_task = 2131297917;

    public final static int layout_my_coin = 2131297918;

    public final static int layout_normal = 2131297919;

    public final static int layout_open_camera = 2131297920;

    public final static int layout_phone = 2131297921;

    public final static int layout_player = 2131297922;

    public final static int layout_protocol = 2131297923;

    public final static int layout_rec = 2131297924;

    public final static int layout_record_mode = 2131297925;

    public final static int layout_remaining_coin = 2131297926;

    public final static int layout_root = 2131297927;

    public final static int layout_service_item = 2131297928;

    public final static int layout_shot = 2131297929;

    public final static int layout_task_layer = 2131297930;

    public final static int layout_task_new = 2131297931;

    public final static int layout_title = 2131297932;

    public final static int layout_video_info = 2131297933;

    public final static int layout_video_like = 2131297934;

    public final static int layout_watch_time = 2131297935;

    public final static int layout_watch_video = 2131297936;

    public final static int layout_wei_chat = 2131297937;

    public final static int layout_withdraw_tips = 2131297938;

    /**
     * left is the view id 2131297939, that is 0x7f090693. It is not Gravity.LEFT, whose value is
     * 3. Passing this field where a gravity is expected would supply bits that have nothing to do
     * with alignment.
     */
    public final static int left = 2131297939;

    public final static int leftToRight = 2131297940;

    public final static int left_bottom_view = 2131297941;

    public final static int left_icon = 2131297942;

    public final static int left_right = 2131297943;

    public final static int legacy = 2131297944;

    public final static int lin = 2131297945;

    /**
     * line (0x7f09069a), line1 (0x7f09069b) and line3 (0x7f09069c) are consecutive ints. There is
     * no line2 field, and the jump in the names leaves no hole in the numbering.
     */
    public final static int line = 2131297946;

    public final static int line1 = 2131297947;

    public final static int line3 = 2131297948;

    public final static int line_eye_protection = 2131297949;

    public final static int line_more_settings = 2131297950;

    public final static int linear = 2131297951;

    /**
     * listMode is 2131297952, that is 0x7f0906a0. Its capital M is part of the name, so a layout
     * must write listMode exactly as shown for this constant to refer to its view.
     */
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

    /**
     * ltr here is the view id 2131297963 (0x7f0906ab). It is not View.LAYOUT_DIRECTION_LTR, which
     * is 0, and rtl below is not LAYOUT_DIRECTION_RTL, which is 1. Neither field can stand in for
     * a layout direction.
     */
    public final static int ltr = 2131297963;

    public final static int masked = 2131297964;

    public final static int match_constraint = 2131297965;

    /**
     * match_parent is a view id with value 2131297966 (0x7f0906ae). It is not
     * ViewGroup.LayoutParams.MATCH_PARENT, which is -1. Used as a width or height, it would ask
     * for a huge fixed size instead of filling the parent.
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

    /**
     * The material_ run ends here at 2131297985, that is 0x7f0906c1. media_actions (2131297986)
     * follows because "mat" < "med" ('a' < 'e').
     */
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

    /**
     * mimo_banner_ad_next is 2131297998 − 2131296256 = 1742, that is 0x7f0906ce.
     */
    public final static int mimo_banner_ad_next = 2131297998;

    public final static int mimo_banner_border = 2131297999;

    /**
     * The round decimal 2131298000 marks no boundary in the table. Subtracting gives 1744 = 0x6d0,
     * so the value is 0x7f0906d0 and sits in the middle of the mimo_banner_ entries.
     */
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

    /**
     * mimo_intersitital_end_page_container (2131298016, 0x7f0906e0) comes before
     * mimo_interstitial_ad_image_layout (2131298017). After "inters", 'i' sorts below 't'. The two
     * prefixes must be written as they stand, or the field names do not resolve.
     */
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

    /**
     * mini is 2131298069 − 2131296256 = 1813 = 0x715, so its id is 0x7f090715. Names with no
     * prefix share the same package and type bytes as the ksad_ and mimo_ ids.
     */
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

    public final static int msv_channel = 2131298083;

    public final static int msv_coin = 2131298084;

    public final static int msv_focus = 2131298085;

    public final static int msv_index = 2131298086;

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

    /**
     * mtrl_internal_children_alpha_tag is 0x7f090732, entry 1842. Used as a View.setTag key, its
     * top byte 0x7f meets the platform's rule that keys be application resource ids.
     */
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

    public final static int multi_state_view = 2131298110;

    public final static int multi_state_view_comment = 2131298111;

    public final static int multi_state_view_fans = 2131298112;

    public final static int multi_state_view_followed = 2131298113;

    public final static int multi_state_view_inform = 2131298114;

    public final static int multi_state_view_interact = 2131298115;

    public final static int multiply = 2131298116;

    /**
     * myProgressBar (2131298117, 0x7f090745) follows multiply because "mu" < "my". The uppercase
     * letters inside the name do not move it ahead of lowercase names that differ earlier.
     */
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

    /**
     * never (0x7f090756), neverCompleteToEnd and neverCompleteToStart are three consecutive ids.
     * "End" sorts before "Start", so 2131298135 comes before 2131298136.
     */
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

    /**
     * none (2131298149, 0x7f090765) and normal (2131298150, 0x7f090766) are ordinary view ids.
     * Neither is a special marker, and neither equals 0 or View.NO_ID.
     */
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

    /**
     * off (2131298188, 0x7f09078c) and on (2131298189, 0x7f09078d) are ints, not booleans.
     * Treating them as states would compare two numbers that both stand for views.
     */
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

    /**
     * parent is the view id 2131298207 (0x7f09079f). It refers only to a view that declares the id
     * parent, never to a view's actual parent in the hierarchy.
     */
    public final static int parent = 2131298207;

    public final static int parentPanel = 2131298208;

    public final static int parentRelative = 2131298209;

    public final static int parent_matrix = 2131298210;

    public final static int password_toggle = 2131298211;

    public final static int path = 2131298212;

    public final static int pathRelative = 2131298213;

    public final static int pb_down_progress = 2131298214;

    public final static int pb_task_progress = 2131298215;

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

    /**
     * progress_bar is 0x7f0907b3, entry 1971, and differs from ksad_progress_bar at entry 1241.
     * The nearby progress_circular and progress_horizontal ids (0x7f0907b4, 0x7f0907b5) are
     * further separate entries.
     */
    public final static int progress_bar = 2131298227;

    public final static int progress_circular = 2131298228;

    public final static int progress_horizontal = 2131298229;

    public final static int progress_layout = 2131298230;

    public final static int publish_time = 2131298231;

    public final static int pullOut = 2131298232;

    public final static int pull_to_refresh_loading = 2131298233;

    /**
     * radio is 2131298234 − 2131296256 = 1978 = 0x7ba, that is 0x7f0907ba. Its neighbour
     * range_slider takes 0x7f0907bb.
     */
    public final static int radio = 2131298234;

    public final static int range_slider = 2131298235;

    public final static int ratio = 2131298236;

    public final static int rbg_cancel = 2131298237;

    public final static int rbg_check_flag = 2131298238;

    public final static int rbg_close = 2131298239;

    public final static int rbg_delete = 2131298240;

    public final static int rbg_exchange = 2131298241;

    public final static int rbg_get_new_register_task = 2131298242;

    public final static int rbg_jump_task = 2131298243;

    public final static int rbg_look_video = 2131298244;

    public final static int rbg_sure = 2131298245;

    public final static int rbg_task_video = 2131298246;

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

    /**
     * reader_lib_tag_bitmap (2131298257, 0x7f0907d1) and reader_lib_tag_bitmap_from_view
     * (0x7f0907d2) are distinct keys. Bitmaps stored under each through setTag do not overwrite
     * each other.
     */
    public final static int reader_lib_tag_bitmap = 2131298257;

    public final static int reader_lib_tag_bitmap_from_view = 2131298258;

    public final static int recommend_book_header_book_info = 2131298259;

    public final static int recommend_book_header_book_name = 2131298260;

    public final static int recommend_book_header_cover = 2131298261;

    public final static int recommend_book_header_line = 2131298262;

    public final static int record_mode_time = 2131298263;

    public final static int rectangles = 2131298264;

    /**
     * recycler_view (2131298265, 0x7f0907d9) and recyclerview on the next line (0x7f0907da) differ
     * only by the underscore. '_' sorts below 'v', so the underscored name takes the lower number.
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

    /**
     * riv_1, riv_2 and riv_3 are 0x7f0907e8, 0x7f0907e9 and 0x7f0907ea. As with the numbered
     * covers above, code that reads each named field stays correct even if the table ever numbered
     * them in another order.
     */
    public final static int riv_1 = 2131298280;

    public final static int riv_2 = 2131298281;

    public final static int riv_3 = 2131298282;

    public final static int riv_cover = 2131298283;

    public final static int rl_comment = 2131298284;

    public final static int rl_inputdlg_view = 2131298285;

    public final static int rl_outside_view = 2131298286;

    public final static int rl_splash_container = 2131298287;

    public final static int rll_encourage_button = 2131298288;

    /**
     * root (2131298289, 0x7f0907f1), root_layout and root_view are three separate ids. A layout
     * that tags its top view root is not found by a lookup for root_view.
     */
    public final static int root = 2131298289;

    public final static int root_layout = 2131298290;

    public final static int root_view = 2131298291;

    public final static int rounded = 2131298292;

    public final static int row = 2131298293;

    /**
     * row_index_key is 2131298294, that is 0x7f0907f6. If it is used as a View.setTag key, its
     * application package byte 0x7f satisfies the platform check, and the value stored under it
     * stays apart from the view's plain tag.
     */
    public final static int row_index_key = 2131298294;

    public final static int row_reverse = 2131298295;

    /**
     * rtl is the view id 2131298296, that is 0x7f0907f8. It is not the layout direction value 1,
     * and rtl_card_tab at 0x7f0907f9 follows it because "rtl" ends first.
     */
    public final static int rtl = 2131298296;

    public final static int rtl_card_tab = 2131298297;

    public final static int rtv_msg_tip = 2131298298;

    public final static int rv_card = 2131298299;

    public final static int rv_cash_earning = 2131298300;

    public final static int rv_coin_earning = 2131298301;

    public final static int rv_day_task = 2131298302;

    public final static int rv_exchange = 2131298303;

    public final static int rv_fans = 2131298304;

    public final static int rv_focus_product = 2131298305;

    public final static int rv_followed = 2131298306;

    public final static int rv_index_tab = 2131298307;

    public final static int rv_inform = 2131298308;

    public final static int rv_interact = 2131298309;

    /**
     * rv_my_List (2131298310, 0x7f090806) contains a capital L, and the name must match the layout
     * exactly. It still sorts by its first differing letter, so 'm' puts it after rv_interact and
     * before rv_person_service.
     */
    public final static int rv_my_List = 2131298310;

    public final static int rv_person_service = 2131298311;

    /**
     * rv_play_list is the last value: 2131298312 − 2131296256 = 2056, that is 0x7f090808. The
     * whole class therefore covers entries 875 to 2056, which is 355 + 364 + 463 = 1182 fields,
     * well inside the 65535 limit of the entry bits.
     */
    public final static int rv_play_list = 2131298312;
}
