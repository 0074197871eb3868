package com.melrario.module_protrait;

/**
 * Drawable resource IDs for this module, one constant per drawable name. Each value packs three
 * parts as 0xPPTTEEEE: package, type and entry. For example, the first field, 2131230727, is
 * 0x7F080007: package 0x7F, type 0x08 and entry 7. Every drawable here shares the 0x7F08 prefix.
 * The values stay positive as Java ints because the top byte is below 0x80.
 */
public final class R$drawable {
    /**
     * These fields are compile-time constants, so Java copies each value into every class that
     * reads it. Changing a number here does not reach code already compiled against the old one,
     * so every user must be rebuilt together. Each value must also match the resource table packed
     * with the app. Otherwise a lookup by this ID returns a different drawable or throws
     * Resources.NotFoundException.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    public static final int abc_vector_test = 2131230812;
    /**
     * The numbers jump here from entry 0x5C (2131230812) to 0x65 (2131230821), so the IDs are not
     * dense. Names run in alphabetical order with rising IDs, but one ID can never be derived from
     * a neighbour by adding an offset.
     */
    public static final int bg_down = 2131230821;
    public static final int bg_up = 2131230824;
    public static final int brvah_sample_footer_loading = 2131230825;
    public static final int brvah_sample_footer_loading_progress = 2131230826;
    public static final int btn_checkbox_checked_mtrl = 2131230827;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230828;
    public static final int btn_checkbox_unchecked_mtrl = 2131230829;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230830;
    public static final int btn_radio_off_mtrl = 2131230831;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230832;
    public static final int btn_radio_on_mtrl = 2131230833;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230834;
    public static final int btn_save = 2131230835;
    public static final int btn_selected_gray = 2131230836;
    public static final int btn_selected_yellow = 2131230837;
    public static final int btn_share = 2131230838;
    /**
     * Each constant name is the drawable's resource name taken as it stands, short ones included.
     * Renaming a field without renaming the resource breaks every reference to it.
     */
    public static final int bv = 2131230840;
    public static final int bw = 2131230841;
    public static final int common_full_open_on_phone = 2131230842;
    public static final int common_google_signin_btn_icon_dark = 2131230843;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230844;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230845;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230846;
    public static final int common_google_signin_btn_icon_disabled = 2131230847;
    public static final int common_google_signin_btn_icon_light = 2131230848;
    public static final int common_google_signin_btn_icon_light_focused = 2131230849;
    public static final int common_google_signin_btn_icon_light_normal = 2131230850;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230851;
    public static final int common_google_signin_btn_text_dark = 2131230852;
    public static final int common_google_signin_btn_text_dark_focused = 2131230853;
    public static final int common_google_signin_btn_text_dark_normal = 2131230854;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230855;
    public static final int common_google_signin_btn_text_disabled = 2131230856;
    public static final int common_google_signin_btn_text_light = 2131230857;
    public static final int common_google_signin_btn_text_light_focused = 2131230858;
    public static final int common_google_signin_btn_text_light_normal = 2131230859;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230860;
    public static final int customactivityoncrash_error_image = 2131230861;
    /**
     * Another gap here: 2131230861 is followed by 2131230868, so six entry numbers are skipped
     * between these two names.
     */
    public static final int dialog_background = 2131230868;
    public static final int dialog_error_angel = 2131230869;
    public static final int dialog_zodiac_error_bg = 2131230870;
    public static final int googleg_disabled_color_18 = 2131230871;
    public static final int googleg_standard_color_18 = 2131230872;
    public static final int gray_circle = 2131230873;
    public static final int gw = 2131230874;
    public static final int i1 = 2131230875;
    public static final int ic_back_white = 2131230878;
    public static final int ic_select = 2131230897;
    public static final int ic_select_ruand = 2131230898;
    public static final int im_hand_scan = 2131230899;
    public static final int im_scan_protrait = 2131230900;
    public static final int img_album = 2131230903;
    public static final int img_confirm = 2131230904;
    public static final int img_face = 2131230905;
    public static final int img_face_frame = 2131230906;
    public static final int img_free_text = 2131230908;
    public static final int img_rate_free_text = 2131230909;
    public static final int img_shutter = 2131230912;
    public static final int img_switch = 2131230913;
    public static final int md_btn_selected = 2131230917;
    public static final int md_btn_selected_dark = 2131230918;
    public static final int md_btn_selector = 2131230919;
    public static final int md_btn_selector_dark = 2131230920;
    public static final int md_btn_selector_ripple = 2131230921;
    public static final int md_btn_selector_ripple_dark = 2131230922;
    public static final int md_btn_shape = 2131230923;
    public static final int md_item_selected = 2131230924;
    public static final int md_item_selected_dark = 2131230925;
    public static final int md_nav_back = 2131230926;
    public static final int md_selector = 2131230927;
    public static final int md_selector_dark = 2131230928;
    public static final int md_transparent = 2131230929;
    public static final int mt = 2131230930;
    public static final int notification_action_background = 2131230934;
    public static final int notification_bg = 2131230935;
    public static final int notification_bg_low = 2131230936;
    public static final int notification_bg_low_normal = 2131230937;
    public static final int notification_bg_low_pressed = 2131230938;
    public static final int notification_bg_normal = 2131230939;
    public static final int notification_bg_normal_pressed = 2131230940;
    public static final int notification_icon_background = 2131230941;
    public static final int notification_template_icon_bg = 2131230942;
    public static final int notification_template_icon_low_bg = 2131230943;
    public static final int notification_tile_bg = 2131230944;
    public static final int notify_panel_notification_icon_bg = 2131230945;
    public static final int protrait_bg_mod = 2131230946;
    public static final int protrait_ic_bottle = 2131230947;
    public static final int protrait_ic_broken_heart = 2131230948;
    public static final int protrait_ic_calm = 2131230949;
    public static final int protrait_ic_calmheart = 2131230950;
    public static final int protrait_ic_cloud = 2131230951;
    public static final int protrait_ic_happy = 2131230952;
    public static final int protrait_ic_love = 2131230953;
    public static final int protrait_ic_moeny = 2131230954;
    public static final int protrait_ic_sad = 2131230955;
    public static final int protrait_im_halo_b = 2131230956;
    public static final int protrait_im_halo_p = 2131230957;
    public static final int protrait_im_halo_y = 2131230958;
    public static final int protrait_number_bg_1 = 2131230959;
    public static final int protrait_number_bg_2 = 2131230960;
    public static final int protrait_number_bg_3 = 2131230961;
    public static final int protrait_page_bg = 2131230962;
    public static final int protrait_star = 2131230963;
    public static final int protrait_star_default = 2131230964;
    /**
     * This is the largest jump in the class, from entry 0xF4 (2131230964) to 0x115 (2131230997), a
     * step of 33. Code that iterates or range-checks drawable IDs cannot assume a contiguous
     * block.
     */
    public static final int selector_first_vip_btn = 2131230997;
    public static final int selector_first_vip_btn_text = 2131230998;
    public static final int shape_vip_upgrade_btn_bg = 2131230999;
    public static final int tooltip_frame_dark = 2131231001;
    public static final int tooltip_frame_light = 2131231002;

    /**
     * The constructor is private so the class is never instantiated. It exists only to hold the
     * constants above.
     */
    private R$drawable() {
    }
}
