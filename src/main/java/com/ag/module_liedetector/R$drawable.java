package com.ag.module_liedetector;

/**
 * Drawable resource IDs for this module. Each value follows the Android 0xPPTTEEEE layout. The
 * package byte is 0x7f and the type byte is 0x08 for every field here. The last 16 bits are the
 * entry index. The type byte depends on which resource types the build contains, so never
 * hard-code 0x08 elsewhere. The build tools assign these numbers. Change the resources and
 * regenerate rather than editing a value by hand. Otherwise a lookup resolves to a different
 * drawable or throws Resources.NotFoundException.
 */
public final class R$drawable {
  /**
   * Every field is a static final int compile-time constant. Javac therefore copies the number
   * into each class that reads it. When IDs change, every referencing class must be recompiled, or
   * it keeps the stale number. Because they are constants, these fields may also appear as switch
   * case labels.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  public static final int abc_ic_star_black_16dp = 0x7f080028;

  public static final int abc_ic_star_black_36dp = 0x7f080029;

  public static final int abc_ic_star_black_48dp = 0x7f08002a;

  public static final int abc_ic_star_half_black_16dp = 0x7f08002b;

  public static final int abc_ic_star_half_black_36dp = 0x7f08002c;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002d;

  public static final int abc_ic_voice_search_api_material = 0x7f08002e;

  public static final int abc_item_background_holo_dark = 0x7f08002f;

  public static final int abc_item_background_holo_light = 0x7f080030;

  public static final int abc_list_divider_material = 0x7f080031;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080032;

  public static final int abc_list_focused_holo = 0x7f080033;

  public static final int abc_list_longpressed_holo = 0x7f080034;

  public static final int abc_list_pressed_holo_dark = 0x7f080035;

  public static final int abc_list_pressed_holo_light = 0x7f080036;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;

  public static final int abc_list_selector_holo_dark = 0x7f08003b;

  public static final int abc_list_selector_holo_light = 0x7f08003c;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003e;

  public static final int abc_ratingbar_indicator_material = 0x7f08003f;

  public static final int abc_ratingbar_material = 0x7f080040;

  public static final int abc_ratingbar_small_material = 0x7f080041;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;

  public static final int abc_seekbar_thumb_material = 0x7f080047;

  public static final int abc_seekbar_tick_mark_material = 0x7f080048;

  public static final int abc_seekbar_track_material = 0x7f080049;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;

  public static final int abc_spinner_textfield_background_material = 0x7f08004b;

  public static final int abc_switch_thumb_material = 0x7f08004c;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;

  public static final int abc_tab_indicator_material = 0x7f08004e;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;

  public static final int abc_text_cursor_material = 0x7f080050;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;

  public static final int abc_textfield_search_material = 0x7f08005b;

  public static final int abc_vector_test = 0x7f08005c;

  /**
   * Entry indices are not contiguous: the previous field is entry 0x5c and this one is 0x69. Never
   * derive an ID by adding an offset to a neighbouring field; always refer to the field by name.
   */
  public static final int brvah_sample_footer_loading = 0x7f080069;

  public static final int brvah_sample_footer_loading_progress = 0x7f08006a;

  public static final int btn_checkbox_checked_mtrl = 0x7f08006b;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08006c;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f08006d;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08006e;

  public static final int btn_radio_off_mtrl = 0x7f08006f;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080070;

  public static final int btn_radio_on_mtrl = 0x7f080071;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080072;

  public static final int btn_save = 0x7f080073;

  public static final int btn_selected_gray = 0x7f080074;

  public static final int btn_selected_yellow = 0x7f080075;

  public static final int btn_share = 0x7f080076;

  /**
   * The numbering jumps again here, from 0x76 to 0x7a, so order in this file says nothing about
   * adjacent IDs.
   */
  public static final int common_full_open_on_phone = 0x7f08007a;

  public static final int common_google_signin_btn_icon_dark = 0x7f08007b;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f08007c;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f08007d;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08007e;

  public static final int common_google_signin_btn_icon_disabled = 0x7f08007f;

  public static final int common_google_signin_btn_icon_light = 0x7f080080;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f080081;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f080082;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080083;

  public static final int common_google_signin_btn_text_dark = 0x7f080084;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f080085;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f080086;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080087;

  public static final int common_google_signin_btn_text_disabled = 0x7f080088;

  public static final int common_google_signin_btn_text_light = 0x7f080089;

  public static final int common_google_signin_btn_text_light_focused = 0x7f08008a;

  public static final int common_google_signin_btn_text_light_normal = 0x7f08008b;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f08008c;

  /**
   * Fields are sorted by name, and within this class the values rise in the same order. Lookups
   * never depend on that ordering.
   */
  public static final int customactivityoncrash_error_image = 0x7f08008d;

  public static final int dialog_background = 0x7f080094;

  public static final int dialog_error_angel = 0x7f080095;

  public static final int dialog_zodiac_error_bg = 0x7f080096;

  public static final int googleg_disabled_color_18 = 0x7f080097;

  public static final int googleg_standard_color_18 = 0x7f080098;

  public static final int gray_circle = 0x7f080099;

  public static final int ic_back_white = 0x7f08009e;

  public static final int im_hand_scan = 0x7f0800b3;

  public static final int img_album = 0x7f0800b7;

  public static final int img_confirm = 0x7f0800b8;

  public static final int img_face = 0x7f0800b9;

  public static final int img_face_frame = 0x7f0800ba;

  public static final int img_shutter = 0x7f0800c0;

  public static final int img_switch = 0x7f0800c1;

  public static final int md_btn_selected = 0x7f0800c5;

  public static final int md_btn_selected_dark = 0x7f0800c6;

  public static final int md_btn_selector = 0x7f0800c7;

  public static final int md_btn_selector_dark = 0x7f0800c8;

  public static final int md_btn_selector_ripple = 0x7f0800c9;

  public static final int md_btn_selector_ripple_dark = 0x7f0800ca;

  public static final int md_btn_shape = 0x7f0800cb;

  public static final int md_item_selected = 0x7f0800cc;

  public static final int md_item_selected_dark = 0x7f0800cd;

  public static final int md_nav_back = 0x7f0800ce;

  public static final int md_selector = 0x7f0800cf;

  public static final int md_selector_dark = 0x7f0800d0;

  public static final int md_transparent = 0x7f0800d1;

  public static final int notification_action_background = 0x7f0800d6;

  public static final int notification_bg = 0x7f0800d7;

  public static final int notification_bg_low = 0x7f0800d8;

  public static final int notification_bg_low_normal = 0x7f0800d9;

  public static final int notification_bg_low_pressed = 0x7f0800da;

  public static final int notification_bg_normal = 0x7f0800db;

  public static final int notification_bg_normal_pressed = 0x7f0800dc;

  public static final int notification_icon_background = 0x7f0800dd;

  public static final int notification_template_icon_bg = 0x7f0800de;

  public static final int notification_template_icon_low_bg = 0x7f0800df;

  public static final int notification_tile_bg = 0x7f0800e0;

  public static final int notify_panel_notification_icon_bg = 0x7f0800e1;

  /**
   * This highest entry, 0x11a, is far below the 0xffff limit of the entry field. The package byte
   * 0x7f keeps the sign bit clear, so every ID here is a positive int.
   */
  public static final int tooltip_frame_dark = 0x7f080119;

  public static final int tooltip_frame_light = 0x7f08011a;

  /**
   * The class only holds constants, and the private constructor keeps it from being instantiated.
   */
  private R$drawable() {}
}
