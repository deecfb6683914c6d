/*
 * Holds the integer identifiers of the application's mipmap resources as public static final int
 * fields, one per named image, so other code can pass a number to Android resource lookups instead
 * of a name. Every field except app_icon has a constant initializer, so the Java compiler copies
 * its value into each class that reads it. app_icon is assigned in the static initializer instead,
 * so readers load it from this class at runtime. The class is final and its only constructor is
 * private, so it cannot be subclassed or instantiated from outside and serves only as a table of
 * values.
 */
package com.xm.push;

/**
 * All values share the upper 16 bits 0x7f0c. The inline initializers rise strictly in the order
 * the fields are declared, from 0x7f0c0016 up to 0x7f0c01ee, and app_icon's 0x7f0c0000 lies below
 * them all. No two fields therefore share a value, so comparing ints with == identifies exactly
 * one field.
 */
public final class R$mipmap {

	/**
	 * This is a blank final with no initializer, so it must be assigned exactly once in the static
	 * block below. Because of that it is not a constant variable: it cannot be used as a switch
	 * case label, and a changed value reaches readers without recompiling them, unlike every other
	 * field here.
	 */
	public static final int app_icon;
	/**
	 * This is the first inline value. The values 0x7f0c0001 through 0x7f0c0015 between app_icon
	 * and this field have no field in this class.
	 */
	public static final int btn_widget_guide = 0x7f0c0016;
	public static final int choice_widget_guide = 0x7f0c0017;
	public static final int commom_ic_white_back = 0x7f0c0018;
	public static final int common_bg_btn_setting = 0x7f0c0019;
	public static final int common_ic_setting_about_us = 0x7f0c001a;
	public static final int common_ic_setting_agreement = 0x7f0c001b;
	public static final int common_ic_setting_back = 0x7f0c001c;
	public static final int common_ic_setting_callshow = 0x7f0c001d;
	public static final int common_ic_setting_feedback = 0x7f0c001e;
	public static final int common_ic_setting_hot_word_notify = 0x7f0c001f;
	public static final int common_ic_setting_notification = 0x7f0c0020;
	public static final int common_ic_setting_privacy = 0x7f0c0021;
	public static final int common_ic_setting_question = 0x7f0c0022;
	public static final int common_ic_setting_setting = 0x7f0c0023;
	public static final int common_ic_setting_unsubscribe = 0x7f0c0024;
	public static final int common_ic_setting_version = 0x7f0c0025;
	public static final int common_ic_setting_voice = 0x7f0c0026;
	public static final int default_scene_tag_icon = 0x7f0c0027;
	/**
	 * The values jump from 0x7f0c0027 to 0x7f0c002b, leaving 0x28 to 0x2a unused here. Adding an
	 * offset to a neighbouring field can therefore produce a number that names no field.
	 */
	public static final int dialog_privacy_agreement_again_close = 0x7f0c002b;
	public static final int dialog_privacy_agreement_again_close2 = 0x7f0c002c;
	/**
	 * The value 0x7f0c002f follows 0x7f0c002c, so 0x2d and 0x2e have no field.
	 */
	public static final int energy_bottle = 0x7f0c002f;
	public static final int energy_close_hand = 0x7f0c0030;
	public static final int energy_close_icon = 0x7f0c0031;
	public static final int energy_close_tip = 0x7f0c0032;
	public static final int gdt_ic_express_close = 0x7f0c0034;
	public static final int hy_ad_close = 0x7f0c0036;
	/**
	 * hy_ad_close ends at 0x7f0c0036 and this field starts at 0x7f0c0059, so the 34 values from
	 * 0x37 to 0x58 have no field.
	 */
	public static final int ic_launcher = 0x7f0c0059;
	public static final int ic_launcher_round = 0x7f0c005a;
	public static final int ic_loading_circle = 0x7f0c005b;
	/**
	 * dialer1 and dialer2 are consecutive, 0x7f0c005c and 0x7f0c005d.
	 */
	public static final int ic_loading_dialer1 = 0x7f0c005c;
	public static final int ic_loading_dialer2 = 0x7f0c005d;
	/**
	 * The next value is 0x7f0c00be, after 0x7f0c005d, so the 96 values from 0x5e to 0xbd are
	 * unused in this class.
	 */
	public static final int ic_reward_ad_tip = 0x7f0c00be;
	/**
	 * The values resume at 0x7f0c0100, after 0x7f0c00be.
	 */
	public static final int icon_close_gray = 0x7f0c0100;
	public static final int icon_common_back_black = 0x7f0c0101;
	public static final int icon_common_back_white = 0x7f0c0102;
	public static final int icon_default_widget_loading = 0x7f0c0104;
	public static final int icon_huyi_lottery_video_tip = 0x7f0c0114;
	public static final int icon_huyi_video_tip_redpacket = 0x7f0c0115;
	public static final int icon_jindou = 0x7f0c011a;
	public static final int icon_right_red = 0x7f0c011e;
	public static final int icon_small_right = 0x7f0c0122;
	public static final int icon_video = 0x7f0c0124;
	public static final int icon_widget_guide_dialog_close = 0x7f0c0125;
	public static final int img_lottery_loading_withdraw_decor = 0x7f0c0127;
	public static final int img_widget_dialog = 0x7f0c0128;
	public static final int noti_icon = 0x7f0c012d;
	/**
	 * noti_icon is 0x7f0c012d and this field is 0x7f0c0140, so 0x12e to 0x13f (18 values) have no
	 * field. From here the values follow the ASCII order of the names. '_' (0x5F) sorts before 'a'
	 * (0x61), so the scene_ad_sdk__ names come before the scene_ad_sdk_a names, and all
	 * scene_ad_sdk names come before sceneadsdk.
	 */
	public static final int scene_ad_sdk__back_arrow = 0x7f0c0140;
	public static final int scene_ad_sdk__coin_arrow = 0x7f0c0141;
	public static final int scene_ad_sdk__general_winning_arrow = 0x7f0c0142;
	public static final int scene_ad_sdk__general_winning_arrow2 = 0x7f0c0143;
	public static final int scene_ad_sdk__general_winning_bg = 0x7f0c0144;
	public static final int scene_ad_sdk__general_winning_close = 0x7f0c0145;
	public static final int scene_ad_sdk__general_winning_close2 = 0x7f0c0146;
	public static final int scene_ad_sdk__general_winning_coin = 0x7f0c0147;
	public static final int scene_ad_sdk__general_winning_dialog_btn_bg = 0x7f0c0148;
	public static final int scene_ad_sdk__general_winning_dialog_pic = 0x7f0c0149;
	public static final int scene_ad_sdk__general_winning_new_tag = 0x7f0c014a;
	public static final int scene_ad_sdk__zjtx_sign_in_arrow = 0x7f0c014b;
	public static final int scene_ad_sdk_ad_box_close_icon = 0x7f0c014c;
	public static final int scene_ad_sdk_background = 0x7f0c014d;
	public static final int scene_ad_sdk_checkbox = 0x7f0c014e;
	public static final int scene_ad_sdk_gift = 0x7f0c014f;
	public static final int scene_ad_sdk_left_big_coin = 0x7f0c0150;
	public static final int scene_ad_sdk_left_top_coin = 0x7f0c0151;
	public static final int scene_ad_sdk_right_top_coin = 0x7f0c0152;
	public static final int scene_ad_sdk_uncheckbox = 0x7f0c0153;
	/**
	 * sceneadsdk_ad_image is 0x7f0c0154, directly after scene_ad_sdk_uncheckbox at 0x153, with no
	 * gap. This matches the name order, since "scene_" sorts before "scenea".
	 */
	public static final int sceneadsdk_ad_image = 0x7f0c0154;
	public static final int sceneadsdk_banner_ad_style_1_close = 0x7f0c0155;
	public static final int sceneadsdk_bg_button_style28 = 0x7f0c0156;
	public static final int sceneadsdk_coin_image = 0x7f0c0157;
	public static final int sceneadsdk_common_network_error_pic = 0x7f0c0158;
	public static final int sceneadsdk_common_network_reload_pic = 0x7f0c0159;
	public static final int sceneadsdk_csj_ad_tag = 0x7f0c015a;
	public static final int sceneadsdk_csj_ad_tag2 = 0x7f0c015b;
	public static final int sceneadsdk_cutoffrule = 0x7f0c015c;
	public static final int sceneadsdk_download_ad_close = 0x7f0c015d;
	public static final int sceneadsdk_ic_right = 0x7f0c015e;
	public static final int sceneadsdk_interction_style_2_img_bg = 0x7f0c015f;
	public static final int sceneadsdk_interction_style_3_img_bg = 0x7f0c0160;
	public static final int sceneadsdk_launch_ad_page_bg = 0x7f0c0161;
	/**
	 * The six loading fields are consecutive, 0x7f0c0162 to 0x7f0c0167. Here loading_n equals
	 * loading_1 plus n minus 1; for example, loading_4 is 0x162 + 3 = 0x165.
	 */
	public static final int sceneadsdk_loading_1 = 0x7f0c0162;
	public static final int sceneadsdk_loading_2 = 0x7f0c0163;
	public static final int sceneadsdk_loading_3 = 0x7f0c0164;
	public static final int sceneadsdk_loading_4 = 0x7f0c0165;
	public static final int sceneadsdk_loading_5 = 0x7f0c0166;
	public static final int sceneadsdk_loading_6 = 0x7f0c0167;
	public static final int sceneadsdk_module_baidu_ad_logo = 0x7f0c0168;
	public static final int sceneadsdk_native_interction_bg = 0x7f0c0169;
	public static final int sceneadsdk_native_interction_close_img = 0x7f0c016a;
	public static final int sceneadsdk_native_interction_close_img_2 = 0x7f0c016b;
	public static final int sceneadsdk_native_interction_title_img = 0x7f0c016c;
	public static final int sceneadsdk_news_coin_icon = 0x7f0c016d;
	public static final int sceneadsdk_news_redpack_icon = 0x7f0c016e;
	public static final int sceneadsdk_news_redpack_light = 0x7f0c016f;
	public static final int sceneadsdk_news_reward_progress_bg = 0x7f0c0170;
	public static final int sceneadsdk_redbag = 0x7f0c0171;
	public static final int sceneadsdk_set_up_back = 0x7f0c0172;
	public static final int sceneadsdk_setting_arow = 0x7f0c0173;
	public static final int sceneadsdk_signin_bg = 0x7f0c0174;
	public static final int sceneadsdk_signin_dialogbg = 0x7f0c0175;
	public static final int sceneadsdk_signin_gift = 0x7f0c0176;
	public static final int sceneadsdk_signin_gift_open = 0x7f0c0177;
	public static final int sceneadsdk_signin_point = 0x7f0c0178;
	public static final int sceneadsdk_signin_point_light = 0x7f0c0179;
	public static final int sceneadsdk_signin_title_sign = 0x7f0c017a;
	public static final int sceneadsdk_signin_title_sign_success = 0x7f0c017b;
	public static final int sceneadsdk_title_image = 0x7f0c017c;
	public static final int sceneadsdk_title_image1 = 0x7f0c017d;
	public static final int sceneadsdk_web_task_progress_bg = 0x7f0c017e;
	public static final int sceneadsdk_web_task_progress_end = 0x7f0c017f;
	public static final int sceneadsdk_winning_dialog_anim_img = 0x7f0c0180;
	public static final int sceneadsdk_winning_dialog_close_btn_img = 0x7f0c0181;
	public static final int sceneadsdk_zjtx_new_user_bg = 0x7f0c0182;
	public static final int sceneadsdk_zjtx_new_user_close = 0x7f0c0183;
	public static final int sceneadsdk_zjtx_new_user_open = 0x7f0c0184;
	public static final int sceneadsdk_zjtx_new_user_tag = 0x7f0c0185;
	public static final int sceneadsdk_zjtx_new_user_title = 0x7f0c0186;
	public static final int sceneadsdk_zjtx_signin_bg = 0x7f0c0187;
	public static final int sceneadsdk_zjtx_signin_dialogbg = 0x7f0c0188;
	public static final int sceneadsdk_zjtx_signin_gift = 0x7f0c0189;
	public static final int sceneadsdk_zjtx_signin_gift_open = 0x7f0c018a;
	public static final int sceneadsdk_zjtx_signin_point = 0x7f0c018b;
	public static final int sceneadsdk_zjtx_signin_point_light = 0x7f0c018c;
	public static final int sceneadsdk_zjtx_signin_title_sign = 0x7f0c018d;
	public static final int sceneadsdk_zjtx_signin_title_sign_success = 0x7f0c018e;
	/**
	 * The scenesdk block starts at 0x7f0c018f, one past the last sceneadsdk value 0x7f0c018e,
	 * because "sceneadsdk" sorts before "scenesdk".
	 */
	public static final int scenesdk_add_coin_dialog_gift = 0x7f0c018f;
	public static final int scenesdk_common_dialog2_top_coin = 0x7f0c0190;
	public static final int scenesdk_common_dialog_ad_click_tag = 0x7f0c0191;
	public static final int scenesdk_common_dialog_little_coin_btn = 0x7f0c0192;
	public static final int scenesdk_common_dialog_middle_close_btn = 0x7f0c0193;
	public static final int scenesdk_common_dialog_top_close_btn_2 = 0x7f0c0194;
	public static final int scenesdk_day_rewad_progress_text_bg = 0x7f0c0195;
	public static final int scenesdk_day_reward_complete_layout_2_close_btn = 0x7f0c0196;
	public static final int scenesdk_day_reward_complete_layout_2_to_bg = 0x7f0c0197;
	public static final int scenesdk_day_reward_detail_coin = 0x7f0c0198;
	public static final int scenesdk_day_reward_dialog_bg = 0x7f0c0199;
	public static final int scenesdk_day_reward_dialog_close_btn = 0x7f0c019a;
	public static final int scenesdk_day_reward_dialog_coin = 0x7f0c019b;
	public static final int scenesdk_day_reward_dialog_little_icon = 0x7f0c019c;
	public static final int scenesdk_day_reward_icon = 0x7f0c019d;
	public static final int scenesdk_day_reward_icon_bottom = 0x7f0c019e;
	public static final int scenesdk_extra_reward_detail_count_bg = 0x7f0c019f;
	public static final int scenesdk_feed_ad_close_btn = 0x7f0c01a0;
	public static final int scenesdk_full_reward_download_coin1 = 0x7f0c01a1;
	public static final int scenesdk_full_reward_download_coin2 = 0x7f0c01a2;
	public static final int scenesdk_full_reward_download_hand = 0x7f0c01a3;
	public static final int scenesdk_full_reward_download_layout_bg_2 = 0x7f0c01a4;
	public static final int scenesdk_full_reward_download_redpack = 0x7f0c01a5;
	public static final int scenesdk_full_reward_download_xuanfu = 0x7f0c01a6;
	public static final int scenesdk_interaction_style_11_close_btn = 0x7f0c01a7;
	public static final int scenesdk_interaction_style_12_bg = 0x7f0c01a8;
	public static final int scenesdk_interaction_style_12_button = 0x7f0c01a9;
	public static final int scenesdk_interaction_style_12_close = 0x7f0c01aa;
	public static final int scenesdk_interaction_style_12_title = 0x7f0c01ab;
	public static final int scenesdk_interction_style_5_bg = 0x7f0c01ac;
	public static final int scenesdk_interction_style_5_bg_light = 0x7f0c01ad;
	public static final int scenesdk_interction_style_5_btn = 0x7f0c01ae;
	public static final int scenesdk_interction_style_5_close_btn = 0x7f0c01af;
	public static final int scenesdk_interction_style_7_bg = 0x7f0c01b0;
	public static final int scenesdk_interction_style_7_btn_bg = 0x7f0c01b1;
	public static final int scenesdk_interction_style_7_close_btn = 0x7f0c01b2;
	public static final int scenesdk_interction_style_8_bg = 0x7f0c01b3;
	public static final int scenesdk_interction_style_8_close_btn = 0x7f0c01b4;
	public static final int scenesdk_interction_style_9_bg = 0x7f0c01b5;
	public static final int scenesdk_interction_style_9_btn_bg = 0x7f0c01b6;
	public static final int scenesdk_interction_style_9_close_btn = 0x7f0c01b7;
	public static final int scenesdk_interction_style_9_light = 0x7f0c01b8;
	public static final int scenesdk_jindou_float_img = 0x7f0c01b9;
	public static final int scenesdk_jindou_reward_delegate_coin = 0x7f0c01ba;
	public static final int scenesdk_jindou_reward_delegate_fo_light = 0x7f0c01bb;
	public static final int scenesdk_little_download_fo_light = 0x7f0c01bc;
	public static final int scenesdk_open_5rmb_redpack = 0x7f0c01bd;
	public static final int scenesdk_reward_download_close_btn = 0x7f0c01be;
	public static final int scenesdk_reward_download_progress_img = 0x7f0c01bf;
	public static final int scenesdk_reward_download_title_tag = 0x7f0c01c0;
	public static final int scenesdk_setting_arrow = 0x7f0c01c1;
	public static final int scenesdk_setting_feedback = 0x7f0c01c2;
	public static final int scenesdk_setting_notification = 0x7f0c01c3;
	public static final int scenesdk_setting_permission = 0x7f0c01c4;
	public static final int scenesdk_setting_pop_window_bg = 0x7f0c01c5;
	public static final int scenesdk_setting_privacy = 0x7f0c01c6;
	public static final int scenesdk_setting_rollback = 0x7f0c01c7;
	public static final int scenesdk_setting_sdklist = 0x7f0c01c8;
	/**
	 * switch_off and switch_on are adjacent values, 0x7f0c01c9 and 0x7f0c01ca. Code that tells
	 * them apart must compare against each field, because nothing in the values themselves marks
	 * which state is which.
	 */
	public static final int scenesdk_setting_switch_off = 0x7f0c01c9;
	public static final int scenesdk_setting_switch_on = 0x7f0c01ca;
	public static final int scenesdk_setting_user_data = 0x7f0c01cb;
	public static final int scenesdk_setting_user_term = 0x7f0c01cc;
	public static final int scenesdk_signin_3day_no_signin_icon = 0x7f0c01cd;
	public static final int scenesdk_signin_3day_signin_icon = 0x7f0c01ce;
	/**
	 * signin_5yuan_award at 0x1cf sorts before singin_3day_line_bg at 0x1d0, because 'g' comes
	 * before 'n' in the fourth letter. The values keep following the exact spelling of the names.
	 */
	public static final int scenesdk_signin_5yuan_award = 0x7f0c01cf;
	public static final int scenesdk_singin_3day_line_bg = 0x7f0c01d0;
	public static final int scenesdk_splash_style_default_icon = 0x7f0c01d1;
	public static final int scenesdk_video_home_list_item_ad_tag = 0x7f0c01d2;
	public static final int scenesdk_webview_action_bar_back = 0x7f0c01d3;
	public static final int scenesdk_webview_action_bar_cancel = 0x7f0c01d4;
	public static final int scenesdk_webview_action_bar_more = 0x7f0c01d5;
	public static final int scenesdk_webview_button_more = 0x7f0c01d6;
	public static final int scenesdk_webview_button_redpoint = 0x7f0c01d7;
	public static final int scenesdk_webview_task_red_envelope_big = 0x7f0c01d8;
	public static final int scenesdk_webview_task_red_envelope_small = 0x7f0c01d9;
	public static final int scenesdk_webview_task_view_star = 0x7f0c01da;
	public static final int scenesdk_zhike_reward_ad_tag_1 = 0x7f0c01db;
	public static final int scenesdk_zhike_reward_ad_tag_2 = 0x7f0c01dc;
	public static final int scenesdk_zhike_reward_ad_tag_3 = 0x7f0c01dd;
	public static final int scenesdk_zhike_reward_ad_top_info_bg = 0x7f0c01de;
	public static final int scenesdk_zhike_reward_feed_ad_top_shade = 0x7f0c01df;
	public static final int scenesdk_zhike_reward_video_close_icon = 0x7f0c01e0;
	public static final int scenesdk_zhike_reward_video_open = 0x7f0c01e1;
	public static final int scenesdk_zhike_reward_video_redpacket = 0x7f0c01e2;
	public static final int scenesdk_zhike_reward_video_star = 0x7f0c01e3;
	public static final int ssdk_privacy_blue_style_icon = 0x7f0c01e4;
	/**
	 * toast_ic_forbid is 0x7f0c01e6, so 0x1e5 between it and ssdk_privacy_blue_style_icon has no
	 * field.
	 */
	public static final int toast_ic_forbid = 0x7f0c01e6;
	/**
	 * This field holds the largest value, 0x7f0c01ee, although its name would sort before every s
	 * name. The name-order pattern above therefore does not hold for it. The seven values 0x1e7 to
	 * 0x1ed have no field.
	 */
	public static final int obraren_adsdk_icon = 0x7f0c01ee;

	static {
		app_icon = 0x7f0c0000;
	}

	/**
	 * The private constructor blocks instantiation from outside the class, so the fields are only
	 * read statically.
	 */
	private R$mipmap() {}
}
