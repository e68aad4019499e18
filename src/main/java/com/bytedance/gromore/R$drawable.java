/*
 * Maps drawable resource names to the int identifiers that Android resource APIs take, with one
 * public static int field per name, all set by static initializers when the class is first
 * initialized. Nothing here loads an image. A caller passes a field's value to a method such as
 * Resources.getDrawable(int) or ImageView.setImageResource(int), and the platform resolves it at
 * runtime. The class keeps no state beyond these fields and needs no call order, because reading
 * any one field initializes them all first. Every value lies in the 0x7f08xxxx range, and in the
 * order shown each value is greater than the one before, so no two names share an identifier.
 */
package com.bytedance.gromore;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated from outside. It is only a holder, reached through static field access such as
 * R$drawable.tt_close_btn.
 */
public final class R$drawable {
  /**
   * The fields are static but not final, so under Java rules none is a compile-time constant.
   * Javac does not copy the number into classes that read it, each read goes to this class at
   * runtime, and the fields cannot be case labels in a switch statement. They are also writable:
   * an assignment anywhere would change the id every later reader sees, and no code in this file
   * assigns after initialization.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080006;

  public static int abc_action_bar_item_background_material = 0x7f080007;

  public static int abc_btn_borderless_material = 0x7f080008;

  public static int abc_btn_check_material = 0x7f080009;

  /**
   * Values are not always consecutive. abc_btn_check_material is 0x7f080009 while this entry is
   * 0x7f08000b, a step of two, so code must never derive one id from another by adding an offset
   * and should read each from its own field.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;

  public static int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;

  public static int abc_btn_colored_material = 0x7f08000d;

  public static int abc_btn_default_mtrl_shape = 0x7f08000e;

  public static int abc_btn_radio_material = 0x7f08000f;

  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080011;

  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080012;

  /**
   * The numeric suffixes in names such as _00001 and _00012 are only part of the identifier text.
   * The values still follow the overall ordering: 0x7f080013 here and 0x7f080014 next.
   */
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080013;

  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080014;

  public static int abc_cab_background_internal_bg = 0x7f080015;

  public static int abc_cab_background_top_material = 0x7f080016;

  public static int abc_cab_background_top_mtrl_alpha = 0x7f080017;

  public static int abc_control_background_material = 0x7f080018;

  public static int abc_dialog_material_background = 0x7f080019;

  public static int abc_edit_text_material = 0x7f08001a;

  public static int abc_ic_ab_back_material = 0x7f08001b;

  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08001c;

  public static int abc_ic_clear_material = 0x7f08001d;

  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001e;

  public static int abc_ic_go_search_api_material = 0x7f08001f;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080020;

  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080021;

  public static int abc_ic_menu_overflow_material = 0x7f080022;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080023;

  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080024;

  public static int abc_ic_menu_share_mtrl_alpha = 0x7f080025;

  public static int abc_ic_search_api_material = 0x7f080026;

  public static int abc_ic_voice_search_api_material = 0x7f080027;

  public static int abc_item_background_holo_dark = 0x7f080028;

  public static int abc_item_background_holo_light = 0x7f080029;

  public static int abc_list_divider_material = 0x7f08002a;

  public static int abc_list_divider_mtrl_alpha = 0x7f08002b;

  public static int abc_list_focused_holo = 0x7f08002c;

  public static int abc_list_longpressed_holo = 0x7f08002d;

  public static int abc_list_pressed_holo_dark = 0x7f08002e;

  public static int abc_list_pressed_holo_light = 0x7f08002f;

  public static int abc_list_selector_background_transition_holo_dark = 0x7f080030;

  public static int abc_list_selector_background_transition_holo_light = 0x7f080031;

  public static int abc_list_selector_disabled_holo_dark = 0x7f080032;

  public static int abc_list_selector_disabled_holo_light = 0x7f080033;

  public static int abc_list_selector_holo_dark = 0x7f080034;

  public static int abc_list_selector_holo_light = 0x7f080035;

  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080036;

  public static int abc_popup_background_mtrl_mult = 0x7f080037;

  public static int abc_ratingbar_indicator_material = 0x7f080038;

  public static int abc_ratingbar_material = 0x7f080039;

  public static int abc_ratingbar_small_material = 0x7f08003a;

  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08003b;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003c;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003d;

  public static int abc_scrubber_primary_mtrl_alpha = 0x7f08003e;

  public static int abc_scrubber_track_mtrl_alpha = 0x7f08003f;

  public static int abc_seekbar_thumb_material = 0x7f080040;

  public static int abc_seekbar_tick_mark_material = 0x7f080041;

  public static int abc_seekbar_track_material = 0x7f080042;

  public static int abc_spinner_mtrl_am_alpha = 0x7f080043;

  public static int abc_spinner_textfield_background_material = 0x7f080044;

  public static int abc_switch_thumb_material = 0x7f080047;

  public static int abc_switch_track_mtrl_alpha = 0x7f080048;

  public static int abc_tab_indicator_material = 0x7f080049;

  public static int abc_tab_indicator_mtrl_alpha = 0x7f08004a;

  public static int abc_text_cursor_material = 0x7f08004b;

  /**
   * Another step larger than one appears here, from 0x7f08004b on the entry above to 0x7f08004f.
   * Alphabetical order of names and numeric order of values still agree.
   */
  public static int abc_textfield_activated_mtrl_alpha = 0x7f08004f;

  public static int abc_textfield_default_mtrl_alpha = 0x7f080050;

  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080051;

  public static int abc_textfield_search_default_mtrl_alpha = 0x7f080052;

  public static int abc_textfield_search_material = 0x7f080053;

  public static int abc_vector_test = 0x7f080054;

  /**
   * Values jump here from 0x7f080054 to 0x7f0801af, so the numeric distance between two ids says
   * nothing about how many fields lie between them. ic_launcher_background and
   * ic_launcher_foreground, by contrast, differ by exactly one (0x7f0801b0 minus 0x7f0801af).
   */
  public static int ic_launcher_background = 0x7f0801af;

  public static int ic_launcher_foreground = 0x7f0801b0;

  /**
   * Comparing two ids with == is how code can tell which drawable a stored int refers to. Because
   * no two fields here are equal, such a comparison matches exactly one name; for example,
   * 0x7f0802cd matches only live_loading_anim.
   */
  public static int live_loading_anim = 0x7f0802cd;

  public static int live_loading_background = 0x7f0802ce;

  /**
   * Android's drawable lookups throw Resources.NotFoundException for an id the running package
   * does not define. If a field's value ever falls out of step with the packaged resources, the
   * failure therefore shows at the lookup call, not when the field is read.
   */
  public static int notification_action_background = 0x7f0802ee;

  public static int notification_bg = 0x7f0802ef;

  public static int notification_bg_low = 0x7f0802f0;

  public static int notification_bg_low_normal = 0x7f0802f1;

  public static int notification_bg_low_pressed = 0x7f0802f2;

  public static int notification_bg_normal = 0x7f0802f3;

  public static int notification_bg_normal_pressed = 0x7f0802f4;

  public static int notification_icon_background = 0x7f0802f5;

  public static int notification_template_icon_bg = 0x7f0802f7;

  public static int notification_template_icon_low_bg = 0x7f0802f8;

  public static int notification_tile_bg = 0x7f0802f9;

  public static int notify_panel_notification_icon_bg = 0x7f0802fa;

  /**
   * tooltip_frame_dark and tooltip_frame_light sit at 0x7f0803c1 and 0x7f0803c2, directly before
   * the tt_ fields. From here to the last field, every value is exactly one more than the
   * previous, so the tt_ names cover 0x7f0803c3 through 0x7f080453, which is 0x453 - 0x3c3 + 1 =
   * 145 fields.
   */
  public static int tooltip_frame_dark = 0x7f0803c1;

  public static int tooltip_frame_light = 0x7f0803c2;

  public static int tt_ad_download_progress_bar_horizontal = 0x7f0803c3;

  public static int tt_ad_logo = 0x7f0803c4;

  public static int tt_ad_logo_backup = 0x7f0803c5;

  public static int tt_ad_logo_new = 0x7f0803c6;

  public static int tt_ad_logo_small = 0x7f0803c7;

  public static int tt_ad_skip_btn_bg = 0x7f0803c8;

  public static int tt_adapter_baidu_logo = 0x7f0803c9;

  public static int tt_adapter_gdt_logo = 0x7f0803ca;

  public static int tt_adapter_ks_logo = 0x7f0803cb;

  public static int tt_adl_action_bg = 0x7f0803cc;

  public static int tt_adl_action_new_bg = 0x7f0803cd;

  public static int tt_adl_download_progress_bar_horizontal = 0x7f0803ce;

  public static int tt_adl_download_progress_bar_horizontal_new = 0x7f0803cf;

  public static int tt_adl_install_action_bg = 0x7f0803d0;

  public static int tt_app_detail_back_btn = 0x7f0803d1;

  public static int tt_app_detail_black = 0x7f0803d2;

  public static int tt_app_detail_info = 0x7f0803d3;

  public static int tt_appdownloader_action_bg = 0x7f0803d4;

  public static int tt_appdownloader_action_new_bg = 0x7f0803d5;

  public static int tt_appdownloader_ad_detail_download_progress = 0x7f0803d6;

  public static int tt_appdownloader_detail_download_success_bg = 0x7f0803d7;

  public static int tt_appdownloader_download_progress_bar_horizontal = 0x7f0803d8;

  public static int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f0803d9;

  public static int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f0803da;

  public static int tt_arrow_down = 0x7f0803db;

  public static int tt_arrow_left = 0x7f0803dc;

  public static int tt_arrow_right = 0x7f0803dd;

  public static int tt_arrow_up = 0x7f0803de;

  public static int tt_back_video = 0x7f0803df;

  public static int tt_blue_hand = 0x7f0803e0;

  public static int tt_browser_progress_style = 0x7f0803e1;

  public static int tt_close_btn = 0x7f0803e2;

  public static int tt_close_move_details_normal = 0x7f0803e3;

  public static int tt_copy_privacy_url_btn = 0x7f0803e4;

  public static int tt_coupon_bg = 0x7f0803e5;

  public static int tt_dislike_icon = 0x7f0803e6;

  public static int tt_dislike_icon2 = 0x7f0803e7;

  public static int tt_dislike_icon_inter_night = 0x7f0803e8;

  public static int tt_dislike_icon_night = 0x7f0803e9;

  public static int tt_download_btn_bg = 0x7f0803ea;

  public static int tt_download_dialog_btn_bg = 0x7f0803eb;

  public static int tt_ecomm_page_backup_img = 0x7f0803ec;

  public static int tt_ecomm_page_btn_bg = 0x7f0803ed;

  public static int tt_ecomm_page_line = 0x7f0803ee;

  public static int tt_enlarge_video = 0x7f0803ef;

  public static int tt_forward_video = 0x7f0803f0;

  public static int tt_ic_back_light = 0x7f0803f1;

  public static int tt_ic_top_again_bg = 0x7f0803f2;

  public static int tt_ic_top_arrow_right = 0x7f0803f3;

  public static int tt_icon_live_video = 0x7f0803f4;

  public static int tt_im_fs_handle = 0x7f0803f5;

  public static int tt_im_fs_tip = 0x7f0803f6;

  public static int tt_live_ad_loading_btn_status = 0x7f0803f7;

  public static int tt_live_ad_status_icon = 0x7f0803f8;

  public static int tt_live_avatar_bg = 0x7f0803f9;

  public static int tt_live_feed_status_icon = 0x7f0803fa;

  public static int tt_live_icon_red = 0x7f0803fb;

  public static int tt_live_loading = 0x7f0803fc;

  public static int tt_live_video_loading_progress = 0x7f0803fd;

  public static int tt_lu_backup_img = 0x7f0803fe;

  public static int tt_mute = 0x7f0803ff;

  public static int tt_new_pause_video = 0x7f080400;

  public static int tt_new_play_video = 0x7f080401;

  public static int tt_normalscreen_loading = 0x7f080402;

  public static int tt_open_app_detail_download_btn_bg = 0x7f080403;

  public static int tt_open_app_detail_list_item = 0x7f080404;

  public static int tt_play_movebar_textpage = 0x7f080405;

  public static int tt_playable_btn_bk = 0x7f080406;

  public static int tt_playable_game_icon = 0x7f080407;

  /**
   * Names ending in 2, such as tt_ratingbar_empty_star2, are separate entries with their own ids
   * (0x7f080408 here). Nothing in this class derives them from a base name.
   */
  public static int tt_ratingbar_empty_star2 = 0x7f080408;

  public static int tt_ratingbar_full_star2 = 0x7f080409;

  public static int tt_refreshing_video_textpage = 0x7f08040a;

  public static int tt_refreshing_video_textpage_normal = 0x7f08040b;

  public static int tt_refreshing_video_textpage_pressed = 0x7f08040c;

  public static int tt_retain_gift = 0x7f08040d;

  public static int tt_reward_auth_gold_icon = 0x7f08040e;

  public static int tt_reward_box_time_bg = 0x7f08040f;

  public static int tt_reward_browse_multi_icon = 0x7f080410;

  public static int tt_reward_chest_box = 0x7f080411;

  public static int tt_reward_chest_btn_bg = 0x7f080412;

  public static int tt_reward_chest_gift2 = 0x7f080413;

  public static int tt_reward_chest_gift_open2 = 0x7f080414;

  public static int tt_reward_chest_tip = 0x7f080415;

  public static int tt_reward_coin = 0x7f080416;

  public static int tt_reward_dislike_icon = 0x7f080417;

  public static int tt_reward_full_feedback = 0x7f080418;

  public static int tt_reward_full_mute = 0x7f080419;

  public static int tt_reward_full_unmute = 0x7f08041a;

  public static int tt_right_arrow = 0x7f08041b;

  public static int tt_saas_close = 0x7f08041c;

  public static int tt_shadow_fullscreen_top = 0x7f08041d;

  public static int tt_shop_page_red_bag = 0x7f08041e;

  public static int tt_shop_page_return = 0x7f08041f;

  public static int tt_shrink_fullscreen = 0x7f080420;

  public static int tt_shrink_video = 0x7f080421;

  public static int tt_skip_btn = 0x7f080422;

  public static int tt_splash_ad_backup_bg = 0x7f080423;

  public static int tt_splash_ad_backup_btn_bg = 0x7f080424;

  public static int tt_splash_arrow = 0x7f080425;

  public static int tt_splash_card_btn_bg = 0x7f080426;

  public static int tt_splash_card_close = 0x7f080427;

  public static int tt_splash_card_feedback_bg = 0x7f080428;

  public static int tt_splash_card_shake = 0x7f080429;

  public static int tt_splash_click_bar_go = 0x7f08042a;

  public static int tt_splash_hand = 0x7f08042b;

  public static int tt_splash_hand2 = 0x7f08042c;

  public static int tt_splash_hand3 = 0x7f08042d;

  public static int tt_splash_mute = 0x7f08042e;

  public static int tt_splash_rock = 0x7f08042f;

  public static int tt_splash_shake_hand = 0x7f080430;

  public static int tt_splash_slide_right_bg = 0x7f080431;

  public static int tt_splash_slide_right_circle = 0x7f080432;

  public static int tt_splash_slide_up_10 = 0x7f080433;

  public static int tt_splash_slide_up_arrow = 0x7f080434;

  public static int tt_splash_slide_up_bg = 0x7f080435;

  public static int tt_splash_slide_up_circle = 0x7f080436;

  public static int tt_splash_slide_up_finger = 0x7f080437;

  public static int tt_splash_twist = 0x7f080438;

  public static int tt_splash_unlock_btn_bg = 0x7f080439;

  public static int tt_splash_unlock_icon_empty = 0x7f08043a;

  public static int tt_splash_unlock_image_arrow = 0x7f08043b;

  public static int tt_splash_unlock_image_go = 0x7f08043c;

  public static int tt_splash_unmute = 0x7f08043d;

  public static int tt_star = 0x7f08043e;

  public static int tt_star_empty_bg = 0x7f08043f;

  public static int tt_star_full_bg = 0x7f080440;

  public static int tt_star_thick = 0x7f080441;

  public static int tt_stop_movebar_textpage = 0x7f080442;

  public static int tt_suggestion_logo = 0x7f080443;

  public static int tt_tooltip_people = 0x7f080444;

  public static int tt_ugen_back = 0x7f080445;

  public static int tt_ugen_close = 0x7f080446;

  public static int tt_ugen_logo = 0x7f080447;

  public static int tt_ugen_muted = 0x7f080448;

  public static int tt_ugen_rating_star = 0x7f080449;

  public static int tt_ugen_unmuted = 0x7f08044a;

  public static int tt_unmute = 0x7f08044b;

  public static int tt_user = 0x7f08044c;

  public static int tt_video_close_drawable = 0x7f08044d;

  public static int tt_video_loading_progress_bar = 0x7f08044e;

  public static int tt_white_hand = 0x7f08044f;

  public static int tt_white_righterbackicon_titlebar = 0x7f080450;

  public static int tt_white_slide_up = 0x7f080451;

  public static int tt_wriggle_union = 0x7f080452;

  public static int tt_wriggle_union_white = 0x7f080453;

  /**
   * The ttdownloader_ fields continue the run straight after tt_wriggle_union_white at 0x7f080453.
   * They run from 0x7f080454 to 0x7f08045e, which is 0x45e - 0x454 + 1 = 11 fields.
   */
  public static int ttdownloader_bg_appinfo_btn = 0x7f080454;

  public static int ttdownloader_bg_appinfo_dialog = 0x7f080455;

  public static int ttdownloader_bg_button_blue_corner = 0x7f080456;

  public static int ttdownloader_bg_kllk_btn1 = 0x7f080457;

  public static int ttdownloader_bg_kllk_btn2 = 0x7f080458;

  public static int ttdownloader_bg_transparent = 0x7f080459;

  public static int ttdownloader_bg_white_corner = 0x7f08045a;

  public static int ttdownloader_dash_line = 0x7f08045b;

  public static int ttdownloader_icon_back_arrow = 0x7f08045c;

  public static int ttdownloader_icon_download = 0x7f08045d;

  /**
   * This is the largest value in the class, 0x7f08045e. Any added field needs a value distinct
   * from every one above; otherwise lookups and == checks through either name would reach the same
   * resource.
   */
  public static int ttdownloader_icon_yes = 0x7f08045e;

  /**
   * The empty private constructor exists only to block instantiation. It runs no code and is never
   * called here, so every field is reached statically.
   */
  private R$drawable() {}
}
