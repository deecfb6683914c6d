/*
 * Maps drawable resource names to int IDs, following Android's R-class convention for referring to
 * resources from code. Callers read a constant and pass its value wherever a drawable resource ID
 * is expected. Nothing here holds state or runs logic: the class has only compile-time constant
 * fields and a private constructor, so no instance can be created. The values rise down the list
 * and skip numbers in places, so no ID can be worked out from its neighbours.
 */
package com.test.rommatch;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated. Every member
 * is a static final int initialised with a literal, so the Java compiler copies each value into
 * any class that reads it. If a value here changes, classes built against the old value keep using
 * it until they are recompiled.
 */
public final class R$drawable {
    /**
     * Entries with the abc_ prefix are the largest run of the list and share one naming scheme.
     * Their values climb one by one from 2131165190, except where the sequence skips.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    /**
     * The sequence skips here: 2131165193 is followed by 2131165195, so 2131165194 belongs to no
     * constant in this class. A new entry must not be given a value by counting from its
     * neighbour.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    /**
     * The same kind of gap appears again (2131165199, then 2131165201). This shows that the
     * position of a constant in the list is no guide to its value.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_voice_search_api_material = 2131165223;
    public static final int abc_item_background_holo_dark = 2131165224;
    public static final int abc_item_background_holo_light = 2131165225;
    public static final int abc_list_divider_material = 2131165226;
    public static final int abc_list_divider_mtrl_alpha = 2131165227;
    public static final int abc_list_focused_holo = 2131165228;
    public static final int abc_list_longpressed_holo = 2131165229;
    public static final int abc_list_pressed_holo_dark = 2131165230;
    public static final int abc_list_pressed_holo_light = 2131165231;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
    public static final int abc_list_selector_background_transition_holo_light = 2131165233;
    public static final int abc_list_selector_disabled_holo_dark = 2131165234;
    public static final int abc_list_selector_disabled_holo_light = 2131165235;
    public static final int abc_list_selector_holo_dark = 2131165236;
    public static final int abc_list_selector_holo_light = 2131165237;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
    public static final int abc_popup_background_mtrl_mult = 2131165239;
    public static final int abc_ratingbar_indicator_material = 2131165240;
    public static final int abc_ratingbar_material = 2131165241;
    public static final int abc_ratingbar_small_material = 2131165242;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
    public static final int abc_seekbar_thumb_material = 2131165248;
    public static final int abc_seekbar_tick_mark_material = 2131165249;
    public static final int abc_seekbar_track_material = 2131165250;
    public static final int abc_spinner_mtrl_am_alpha = 2131165251;
    public static final int abc_spinner_textfield_background_material = 2131165252;
    /**
     * Another skip: 2131165252 jumps to 2131165255. Further on, 2131165259 jumps to 2131165263.
     */
    public static final int abc_switch_thumb_material = 2131165255;
    public static final int abc_switch_track_mtrl_alpha = 2131165256;
    public static final int abc_tab_indicator_material = 2131165257;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165258;
    public static final int abc_text_cursor_material = 2131165259;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165263;
    public static final int abc_textfield_default_mtrl_alpha = 2131165264;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;
    public static final int abc_textfield_search_material = 2131165267;
    public static final int abc_vector_test = 2131165268;
    /**
     * After the abc_ entries, the values jump from 2131165268 to 2131165271. The remaining
     * prefixes each sit in their own bands, with wider gaps between them.
     */
    public static final int avd_hide_password = 2131165271;
    public static final int avd_show_password = 2131165272;
    /**
     * Entries with the bg_ prefix. The suffix 88000000 on one of them is part of the resource name
     * as it stands; it is not a value read by this code.
     */
    public static final int bg_dialog_floating_window_permission_tips = 2131165290;
    public static final int bg_dialog_permissiontps = 2131165294;
    public static final int bg_dialog_permissiontps_88000000 = 2131165295;
    public static final int bg_dialog_permissiontps_repair = 2131165296;
    public static final int bg_fragment_permission_list_repair = 2131165302;
    public static final int bg_fragment_permission_list_repair6 = 2131165303;
    public static final int bg_toast = 2131165334;
    public static final int bg_vivo_toast = 2131165342;
    /**
     * The two brvah_ entries take consecutive values, 2131165362 and 2131165363.
     */
    public static final int brvah_sample_footer_loading = 2131165362;
    public static final int brvah_sample_footer_loading_progress = 2131165363;
    public static final int color_app_bg = 2131165386;
    public static final int complete = 2131165391;
    /**
     * The design_ entries take six consecutive values, from 2131165400 to 2131165405.
     */
    public static final int design_bottom_navigation_item_background = 2131165400;
    public static final int design_fab_background = 2131165401;
    public static final int design_ic_visibility = 2131165402;
    public static final int design_ic_visibility_off = 2131165403;
    public static final int design_password_eye = 2131165404;
    public static final int design_snackbar_background = 2131165405;
    public static final int guide_toast_bg = 2131165452;
    /**
     * The three ic_mtrl_chip_ entries run consecutively from 2131165470. Between this band and
     * main_bg at 2131165780, the list has no constants.
     */
    public static final int ic_mtrl_chip_checked_black = 2131165470;
    public static final int ic_mtrl_chip_checked_circle = 2131165471;
    public static final int ic_mtrl_chip_close_circle = 2131165472;
    public static final int main_bg = 2131165780;
    public static final int mi_style_btn_bg = 2131165788;
    public static final int mtrl_tabs_default_indicator = 2131165818;
    public static final int nav_close_bg = 2131165820;
    public static final int nav_close_black = 2131165821;
    public static final int nav_close_white = 2131165822;
    public static final int navigation_empty_icon = 2131165823;
    /**
     * The notification_ and notify_ entries form one unbroken run, from 2131165824 to 2131165835.
     * Plain and _pressed names sit side by side, because the values follow the list order.
     */
    public static final int notification_action_background = 2131165824;
    public static final int notification_bg = 2131165825;
    public static final int notification_bg_low = 2131165826;
    public static final int notification_bg_low_normal = 2131165827;
    public static final int notification_bg_low_pressed = 2131165828;
    public static final int notification_bg_normal = 2131165829;
    public static final int notification_bg_normal_pressed = 2131165830;
    public static final int notification_icon_background = 2131165831;
    public static final int notification_template_icon_bg = 2131165832;
    public static final int notification_template_icon_low_bg = 2131165833;
    public static final int notification_tile_bg = 2131165834;
    public static final int notify_panel_notification_icon_bg = 2131165835;
    /**
     * The qmui_ entries run unbroken from 2131165855 to 2131165908. This makes them the longest
     * gap-free stretch in the class.
     */
    public static final int qmui_dialog_bg = 2131165855;
    public static final int qmui_divider = 2131165856;
    public static final int qmui_divider_bottom_bitmap = 2131165857;
    public static final int qmui_divider_top_bitmap = 2131165858;
    public static final int qmui_edittext_bg_border_bottom = 2131165859;
    public static final int qmui_icon_checkbox_checked = 2131165860;
    public static final int qmui_icon_checkbox_normal = 2131165861;
    public static final int qmui_icon_checkmark = 2131165862;
    public static final int qmui_icon_chevron = 2131165863;
    public static final int qmui_icon_notify_done = 2131165864;
    public static final int qmui_icon_notify_error = 2131165865;
    public static final int qmui_icon_notify_info = 2131165866;
    public static final int qmui_icon_scroll_bar = 2131165867;
    public static final int qmui_icon_switch_checked = 2131165868;
    public static final int qmui_icon_switch_normal = 2131165869;
    public static final int qmui_icon_tip_new = 2131165870;
    public static final int qmui_icon_topbar_back = 2131165871;
    /**
     * The qmui_list_item_bg_with_border_ names come in base and _pressed variants for top, bottom,
     * inset and double borders. Each variant is a separate constant with its own ID.
     */
    public static final int qmui_list_item_bg_with_border_bottom = 2131165872;
    public static final int qmui_list_item_bg_with_border_bottom_inset = 2131165873;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left = 2131165874;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 2131165875;
    public static final int qmui_list_item_bg_with_border_bottom_inset_pressed = 2131165876;
    public static final int qmui_list_item_bg_with_border_bottom_pressed = 2131165877;
    public static final int qmui_list_item_bg_with_border_top = 2131165878;
    public static final int qmui_list_item_bg_with_border_top_inset = 2131165879;
    public static final int qmui_list_item_bg_with_border_top_inset_left = 2131165880;
    public static final int qmui_list_item_bg_with_border_top_inset_left_pressed = 2131165881;
    public static final int qmui_list_item_bg_with_border_top_inset_pressed = 2131165882;
    public static final int qmui_list_item_bg_with_border_top_pressed = 2131165883;
    public static final int qmui_list_item_bg_with_double_border = 2131165884;
    public static final int qmui_list_item_bg_with_double_border_pressed = 2131165885;
    public static final int qmui_popup_arrow_down = 2131165886;
    public static final int qmui_popup_arrow_up = 2131165887;
    public static final int qmui_popup_bg = 2131165888;
    /**
     * The qmui_s_ names form their own group, inside the same consecutive run as the other qmui_
     * entries.
     */
    public static final int qmui_s_checkbox = 2131165889;
    public static final int qmui_s_dialog_check_mark = 2131165890;
    public static final int qmui_s_icon_switch = 2131165891;
    public static final int qmui_s_list_item_bg_with_border_bottom = 2131165892;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset = 2131165893;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset_left = 2131165894;
    public static final int qmui_s_list_item_bg_with_border_double = 2131165895;
    public static final int qmui_s_list_item_bg_with_border_none = 2131165896;
    public static final int qmui_s_list_item_bg_with_border_top = 2131165897;
    public static final int qmui_s_list_item_bg_with_border_top_inset = 2131165898;
    public static final int qmui_s_list_item_bg_with_border_top_inset_left = 2131165899;
    public static final int qmui_s_switch_thumb = 2131165900;
    public static final int qmui_s_switch_track = 2131165901;
    public static final int qmui_sign_count_view_bg = 2131165902;
    public static final int qmui_switch_thumb = 2131165903;
    public static final int qmui_switch_thumb_checked = 2131165904;
    public static final int qmui_switch_track = 2131165905;
    public static final int qmui_switch_track_checked = 2131165906;
    public static final int qmui_tip_dialog_bg = 2131165907;
    public static final int qmui_tips_point = 2131165908;
    /**
     * The repair_ entries mostly come in pairs: a base name and a _done name with the next value.
     * For example, repair_call is 2131165909 and repair_call_done is 2131165910. Code that
     * switches between the two states uses two separate IDs.
     */
    public static final int repair_call = 2131165909;
    public static final int repair_call_done = 2131165910;
    public static final int repair_caution = 2131165911;
    public static final int repair_exchange = 2131165912;
    public static final int repair_exchange_done = 2131165913;
    public static final int repair_keep = 2131165914;
    public static final int repair_keep_done = 2131165915;
    public static final int repair_loading = 2131165916;
    public static final int repair_locking = 2131165917;
    public static final int repair_locking_done = 2131165918;
    public static final int repair_notice = 2131165919;
    public static final int repair_notice_done = 2131165920;
    public static final int repair_ring = 2131165921;
    public static final int repair_ring_done = 2131165922;
    public static final int repair_start_btn_bg = 2131165923;
    /**
     * The last entries come after a large jump from 2131165923 to 2131166113.
     * vivo_guide_count_down_bg, at 2131166140, is the highest value in the class.
     */
    public static final int tips_item_circle_bg = 2131166113;
    public static final int toast_bg = 2131166114;
    public static final int tooltip_frame_dark = 2131166118;
    public static final int tooltip_frame_light = 2131166119;
    public static final int vivo_guide_count_down_bg = 2131166140;

    /**
     * An empty private constructor, so the class serves only as a namespace for the constants
     * above.
     */
    private R$drawable() {
    }
}
