package com.melrario.module_quizs;

/**
 * Each value packs a drawable resource ID as 0xPPTTEEEE. PP is the package byte, 0x7f here as for
 * all of an app's own resources. TT is the type byte, 0x07, shared by every field in this class.
 * EEEE is the entry index. The build assigns these numbers, so they are only valid against the
 * resources of the same build. The fields are static final int, so javac copies each value into
 * every class that reads it. Changing a number here without recompiling those callers leaves them
 * holding the old ID.
 */
public final class R$drawable {
  /**
   * Worked split: 0x7f070007 gives package 0x7f, type 0x07 and entry 0x0007. In this table, entry
   * numbers rise in the alphabetical order of the field names.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070007;

  public static final int abc_action_bar_item_background_material = 0x7f070008;

  public static final int abc_btn_borderless_material = 0x7f070009;

  public static final int abc_btn_check_material = 0x7f07000a;

  public static final int abc_btn_check_material_anim = 0x7f07000b;

  /**
   * The _000 and _015 endings are part of the resource names, not numeric values. Refer to them
   * exactly as spelled.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000d;

  public static final int abc_btn_colored_material = 0x7f07000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000f;

  public static final int abc_btn_radio_material = 0x7f070010;

  public static final int abc_btn_radio_material_anim = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070015;

  public static final int abc_cab_background_internal_bg = 0x7f070016;

  public static final int abc_cab_background_top_material = 0x7f070017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070018;

  public static final int abc_control_background_material = 0x7f070019;

  public static final int abc_dialog_material_background = 0x7f07001a;

  public static final int abc_edit_text_material = 0x7f07001b;

  public static final int abc_ic_ab_back_material = 0x7f07001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001d;

  public static final int abc_ic_clear_material = 0x7f07001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001f;

  public static final int abc_ic_go_search_api_material = 0x7f070020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070022;

  public static final int abc_ic_menu_overflow_material = 0x7f070023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070026;

  public static final int abc_ic_search_api_material = 0x7f070027;

  public static final int abc_ic_star_black_16dp = 0x7f070028;

  public static final int abc_ic_star_black_36dp = 0x7f070029;

  public static final int abc_ic_star_black_48dp = 0x7f07002a;

  public static final int abc_ic_star_half_black_16dp = 0x7f07002b;

  public static final int abc_ic_star_half_black_36dp = 0x7f07002c;

  public static final int abc_ic_star_half_black_48dp = 0x7f07002d;

  public static final int abc_ic_voice_search_api_material = 0x7f07002e;

  public static final int abc_item_background_holo_dark = 0x7f07002f;

  public static final int abc_item_background_holo_light = 0x7f070030;

  public static final int abc_list_divider_material = 0x7f070031;

  public static final int abc_list_divider_mtrl_alpha = 0x7f070032;

  public static final int abc_list_focused_holo = 0x7f070033;

  public static final int abc_list_longpressed_holo = 0x7f070034;

  public static final int abc_list_pressed_holo_dark = 0x7f070035;

  public static final int abc_list_pressed_holo_light = 0x7f070036;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070037;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070038;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070039;

  public static final int abc_list_selector_disabled_holo_light = 0x7f07003a;

  public static final int abc_list_selector_holo_dark = 0x7f07003b;

  public static final int abc_list_selector_holo_light = 0x7f07003c;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003d;

  public static final int abc_popup_background_mtrl_mult = 0x7f07003e;

  public static final int abc_ratingbar_indicator_material = 0x7f07003f;

  public static final int abc_ratingbar_material = 0x7f070040;

  public static final int abc_ratingbar_small_material = 0x7f070041;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070042;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070043;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070044;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070045;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070046;

  public static final int abc_seekbar_thumb_material = 0x7f070047;

  public static final int abc_seekbar_tick_mark_material = 0x7f070048;

  public static final int abc_seekbar_track_material = 0x7f070049;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f07004a;

  public static final int abc_spinner_textfield_background_material = 0x7f07004b;

  public static final int abc_switch_thumb_material = 0x7f07004c;

  public static final int abc_switch_track_mtrl_alpha = 0x7f07004d;

  public static final int abc_tab_indicator_material = 0x7f07004e;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004f;

  public static final int abc_text_cursor_material = 0x7f070050;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070051;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f070052;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070053;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070054;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070055;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070056;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070057;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070058;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070059;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f07005a;

  public static final int abc_textfield_search_material = 0x7f07005b;

  /**
   * The next field jumps from entry 0x5c to 0x65, so entry numbers here are not contiguous. Never
   * derive one ID by adding an offset to another; always read the named field.
   */
  public static final int abc_vector_test = 0x7f07005c;

  public static final int bg_down = 0x7f070065;

  public static final int bg_star = 0x7f070067;

  public static final int bg_up = 0x7f070068;

  public static final int brvah_sample_footer_loading = 0x7f070069;

  public static final int brvah_sample_footer_loading_progress = 0x7f07006a;

  public static final int btn_checkbox_checked_mtrl = 0x7f07006b;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07006c;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f07006d;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07006e;

  public static final int btn_radio_off_mtrl = 0x7f07006f;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070070;

  public static final int btn_radio_on_mtrl = 0x7f070071;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070072;

  public static final int btn_save = 0x7f070073;

  public static final int btn_selected_gray = 0x7f070074;

  public static final int btn_selected_yellow = 0x7f070075;

  public static final int btn_share = 0x7f070076;

  public static final int btn_yellow = 0x7f070077;

  public static final int bv = 0x7f070078;

  public static final int bw = 0x7f070079;

  public static final int common_full_open_on_phone = 0x7f07007a;

  public static final int common_google_signin_btn_icon_dark = 0x7f07007b;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f07007c;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f07007d;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f07007e;

  public static final int common_google_signin_btn_icon_disabled = 0x7f07007f;

  public static final int common_google_signin_btn_icon_light = 0x7f070080;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f070081;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f070082;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f070083;

  public static final int common_google_signin_btn_text_dark = 0x7f070084;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f070085;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f070086;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f070087;

  public static final int common_google_signin_btn_text_disabled = 0x7f070088;

  public static final int common_google_signin_btn_text_light = 0x7f070089;

  public static final int common_google_signin_btn_text_light_focused = 0x7f07008a;

  public static final int common_google_signin_btn_text_light_normal = 0x7f07008b;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f07008c;

  public static final int customactivityoncrash_error_image = 0x7f07008d;

  public static final int dialog_background = 0x7f070094;

  public static final int dialog_error_angel = 0x7f070095;

  public static final int dialog_zodiac_error_bg = 0x7f070096;

  public static final int googleg_disabled_color_18 = 0x7f070097;

  public static final int googleg_standard_color_18 = 0x7f070098;

  public static final int gray_circle = 0x7f070099;

  public static final int gw = 0x7f07009a;

  public static final int i1 = 0x7f07009b;

  /**
   * Another gap, from 0x9b to 0x9e. Code that walks a range of IDs would land on entries that have
   * no field in this class.
   */
  public static final int ic_back_white = 0x7f07009e;

  public static final int ic_select = 0x7f0700b1;

  public static final int ic_select_ruand = 0x7f0700b2;

  public static final int im_hand_scan = 0x7f0700b3;

  public static final int img_album = 0x7f0700b7;

  public static final int img_confirm = 0x7f0700b8;

  public static final int img_face = 0x7f0700b9;

  public static final int img_face_frame = 0x7f0700ba;

  public static final int img_free_text = 0x7f0700bc;

  public static final int img_rate_free_text = 0x7f0700bd;

  public static final int img_shutter = 0x7f0700c0;

  public static final int img_switch = 0x7f0700c1;

  public static final int md_btn_selected = 0x7f0700c5;

  public static final int md_btn_selected_dark = 0x7f0700c6;

  public static final int md_btn_selector = 0x7f0700c7;

  public static final int md_btn_selector_dark = 0x7f0700c8;

  public static final int md_btn_selector_ripple = 0x7f0700c9;

  public static final int md_btn_selector_ripple_dark = 0x7f0700ca;

  public static final int md_btn_shape = 0x7f0700cb;

  public static final int md_item_selected = 0x7f0700cc;

  public static final int md_item_selected_dark = 0x7f0700cd;

  public static final int md_nav_back = 0x7f0700ce;

  public static final int md_selector = 0x7f0700cf;

  public static final int md_selector_dark = 0x7f0700d0;

  public static final int md_transparent = 0x7f0700d1;

  public static final int mt = 0x7f0700d2;

  public static final int notification_action_background = 0x7f0700d6;

  public static final int notification_bg = 0x7f0700d7;

  public static final int notification_bg_low = 0x7f0700d8;

  public static final int notification_bg_low_normal = 0x7f0700d9;

  public static final int notification_bg_low_pressed = 0x7f0700da;

  public static final int notification_bg_normal = 0x7f0700db;

  public static final int notification_bg_normal_pressed = 0x7f0700dc;

  public static final int notification_icon_background = 0x7f0700dd;

  public static final int notification_template_icon_bg = 0x7f0700de;

  public static final int notification_template_icon_low_bg = 0x7f0700df;

  public static final int notification_tile_bg = 0x7f0700e0;

  public static final int notify_panel_notification_icon_bg = 0x7f0700e1;

  /**
   * The quizs_ fields are the drawables this module names for itself. They sit in the same 0x07
   * type space as the toolkit drawables above, so their IDs cannot collide with those.
   */
  public static final int quizs_anim = 0x7f0700f5;

  public static final int quizs_answer_item_bg = 0x7f0700f6;

  public static final int quizs_answer_item_bg_normal = 0x7f0700f7;

  public static final int quizs_answer_item_bg_select = 0x7f0700f8;

  public static final int quizs_btn_go_b = 0x7f0700f9;

  public static final int quizs_btn_go_p = 0x7f0700fa;

  public static final int quizs_btn_go_pink = 0x7f0700fb;

  public static final int quizs_btn_go_y = 0x7f0700fc;

  public static final int quizs_btn_refresh = 0x7f0700fd;

  public static final int quizs_empty_loading = 0x7f0700fe;

  public static final int quizs_footer_loading = 0x7f0700ff;

  public static final int quizs_ic_angel = 0x7f070100;

  public static final int quizs_ic_diamond = 0x7f070101;

  public static final int quizs_ic_go = 0x7f070102;

  /**
   * These six run 0x103 to 0x108 in a row. A lookup by offset from quizs_im_q1 holds only while no
   * other name sorts between them. For example, a name ending in q10 would sort after q1 and shift
   * q2 through q6 up by one.
   */
  public static final int quizs_im_q1 = 0x7f070103;

  public static final int quizs_im_q2 = 0x7f070104;

  public static final int quizs_im_q3 = 0x7f070105;

  public static final int quizs_im_q4 = 0x7f070106;

  public static final int quizs_im_q5 = 0x7f070107;

  public static final int quizs_im_q6 = 0x7f070108;

  public static final int quizs_list_refresh = 0x7f070109;

  /**
   * A field name must match its resource name exactly, spelling included. Renaming this field
   * alone breaks the link to the resource.
   */
  public static final int quizs_loding = 0x7f07010a;

  public static final int quizs_no_net = 0x7f07010b;

  public static final int quizs_page_bg = 0x7f07010c;

  public static final int quizs_question_item_bg = 0x7f07010d;

  public static final int quizs_question_title_bg_normal = 0x7f07010e;

  public static final int quizs_question_title_bg_select = 0x7f07010f;

  /**
   * Same rule as above: this name is used as it stands. Callers must spell it the same way, or the
   * lookup fails at compile time.
   */
  public static final int quizs_result_iitem_bg = 0x7f070110;

  public static final int quizs_result_unlock_item_fg = 0x7f070111;

  public static final int quizs_selector_tab_background = 0x7f070112;

  public static final int quizs_white_circle = 0x7f070113;

  public static final int selector_first_vip_btn = 0x7f070115;

  public static final int selector_first_vip_btn_text = 0x7f070116;

  public static final int shape_vip_upgrade_btn_bg = 0x7f070117;

  public static final int tooltip_frame_dark = 0x7f070119;

  public static final int tooltip_frame_light = 0x7f07011a;

  /**
   * The private constructor keeps the class from being instantiated, since it only carries
   * constants.
   */
  private R$drawable() {}
}
