/*
 * Gives fixed int identifiers to mipmap image resources, one public static final int per resource
 * name, with no methods, no changing state and no call order to keep. The values rise strictly in
 * declaration order, and the names mostly follow alphabetical order up to the last field. Each
 * value is a compile-time constant, so javac copies the literal into every class that reads it
 * rather than loading this class at run time. A changed value therefore reaches only callers that
 * are recompiled, and code built against an older copy keeps the old number.
 */
package callshow.common;

/**
 * Being final with a private constructor and only static members, the class works purely as a
 * namespace, and the dollar sign is an ordinary identifier character here, so source refers to it
 * as R$mipmap.
 */
public final class R$mipmap {
  /**
   * Every initializer is a plain positive int literal well below Integer.MAX_VALUE (2147483647),
   * so the constants can be stored, compared or used as map keys as ints with no widening or sign
   * issues.
   */
  public static final int btn_widget_guide = 2131492886;
  
  public static final int choice_widget_guide = 2131492887;
  
  public static final int commom_ic_white_back = 2131492888;
  
  public static final int common_bg_btn_setting = 2131492889;
  
  public static final int common_ic_setting_about_us = 2131492890;
  
  public static final int common_ic_setting_agreement = 2131492891;
  
  public static final int common_ic_setting_back = 2131492892;
  
  public static final int common_ic_setting_callshow = 2131492893;
  
  public static final int common_ic_setting_feedback = 2131492894;
  
  public static final int common_ic_setting_hot_word_notify = 2131492895;
  
  public static final int common_ic_setting_notification = 2131492896;
  
  public static final int common_ic_setting_privacy = 2131492897;
  
  public static final int common_ic_setting_question = 2131492898;
  
  public static final int common_ic_setting_setting = 2131492899;
  
  public static final int common_ic_setting_unsubscribe = 2131492900;
  
  public static final int common_ic_setting_version = 2131492901;
  
  public static final int common_ic_setting_voice = 2131492902;
  
  /**
   * Identifiers are not contiguous across the file: default_scene_tag_icon is 2131492903 and the
   * next field is 2131492907, a step of 4 rather than 1. Code must therefore look each resource up
   * by its field name and never reach one identifier by adding an offset to another.
   */
  public static final int default_scene_tag_icon = 2131492903;
  
  public static final int dialog_privacy_agreement_again_close = 2131492907;
  
  public static final int dialog_privacy_agreement_again_close2 = 2131492908;
  
  /**
   * The four energy_ fields sit on consecutive values 2131492911 to 2131492914, but that adjacency
   * holds only within this run. energy_close_tip + 1 is 2131492915, which no field here declares,
   * and gdt_ic_express_close is 2131492916.
   */
  public static final int energy_bottle = 2131492911;
  
  public static final int energy_close_hand = 2131492912;
  
  public static final int energy_close_icon = 2131492913;
  
  public static final int energy_close_tip = 2131492914;
  
  public static final int gdt_ic_express_close = 2131492916;
  
  /**
   * hy_ad_close at 2131492918 is followed by ic_launcher at 2131492953, a jump of 35, which is
   * another reason an index into these values cannot be computed from position in the file.
   */
  public static final int hy_ad_close = 2131492918;
  
  /**
   * ic_launcher and ic_launcher_round are adjacent values (2131492953 and 2131492954), and the
   * round variant is a separate constant, so choosing between them means referencing the other
   * field, not changing the number.
   */
  public static final int ic_launcher = 2131492953;
  
  public static final int ic_launcher_round = 2131492954;
  
  public static final int ic_loading_circle = 2131492955;
  
  public static final int ic_loading_dialer1 = 2131492956;
  
  public static final int ic_loading_dialer2 = 2131492957;
  
  /**
   * The step from ic_loading_dialer2 (2131492957) to ic_reward_ad_tip (2131493054) is 97, the
   * largest gap in the early part of the file. A switch over these constants cannot assume a dense
   * range of values.
   */
  public static final int ic_reward_ad_tip = 2131493054;
  
  /**
   * From here the values pass 2131493120; all fields remain unique, so a switch statement over any
   * subset of these constants compiles without duplicate-label errors.
   */
  public static final int icon_close_gray = 2131493120;
  
  public static final int icon_common_back_black = 2131493121;
  
  public static final int icon_common_back_white = 2131493122;
  
  public static final int icon_default_widget_loading = 2131493124;
  
  public static final int icon_huyi_lottery_video_tip = 2131493140;
  
  public static final int icon_huyi_video_tip_redpacket = 2131493141;
  
  public static final int icon_jindou = 2131493146;
  
  public static final int icon_right_red = 2131493150;
  
  public static final int icon_small_right = 2131493154;
  
  public static final int icon_video = 2131493156;
  
  public static final int icon_widget_guide_dialog_close = 2131493157;
  
  public static final int img_lottery_loading_withdraw_decor = 2131493159;
  
  public static final int img_widget_dialog = 2131493160;
  
  public static final int noti_icon = 2131493165;
  
  public static final int scene_ad_sdk__back_arrow = 2131493184;
  
  public static final int scene_ad_sdk__coin_arrow = 2131493185;
  
  public static final int scene_ad_sdk__general_winning_arrow = 2131493186;
  
  public static final int scene_ad_sdk__general_winning_arrow2 = 2131493187;
  
  public static final int scene_ad_sdk__general_winning_bg = 2131493188;
  
  public static final int scene_ad_sdk__general_winning_close = 2131493189;
  
  public static final int scene_ad_sdk__general_winning_close2 = 2131493190;
  
  public static final int scene_ad_sdk__general_winning_coin = 2131493191;
  
  public static final int scene_ad_sdk__general_winning_dialog_btn_bg = 2131493192;
  
  public static final int scene_ad_sdk__general_winning_dialog_pic = 2131493193;
  
  public static final int scene_ad_sdk__general_winning_new_tag = 2131493194;
  
  public static final int scene_ad_sdk__zjtx_sign_in_arrow = 2131493195;
  
  public static final int scene_ad_sdk_ad_box_close_icon = 2131493196;
  
  public static final int scene_ad_sdk_background = 2131493197;
  
  public static final int scene_ad_sdk_checkbox = 2131493198;
  
  public static final int scene_ad_sdk_gift = 2131493199;
  
  public static final int scene_ad_sdk_left_big_coin = 2131493200;
  
  public static final int scene_ad_sdk_left_top_coin = 2131493201;
  
  public static final int scene_ad_sdk_right_top_coin = 2131493202;
  
  public static final int scene_ad_sdk_uncheckbox = 2131493203;
  
  public static final int sceneadsdk_ad_image = 2131493204;
  
  public static final int sceneadsdk_banner_ad_style_1_close = 2131493205;
  
  public static final int sceneadsdk_bg_button_style28 = 2131493206;
  
  public static final int sceneadsdk_coin_image = 2131493207;
  
  public static final int sceneadsdk_common_network_error_pic = 2131493208;
  
  public static final int sceneadsdk_common_network_reload_pic = 2131493209;
  
  public static final int sceneadsdk_csj_ad_tag = 2131493210;
  
  public static final int sceneadsdk_csj_ad_tag2 = 2131493211;
  
  public static final int sceneadsdk_cutoffrule = 2131493212;
  
  public static final int sceneadsdk_download_ad_close = 2131493213;
  
  public static final int sceneadsdk_ic_right = 2131493214;
  
  public static final int sceneadsdk_interction_style_2_img_bg = 2131493215;
  
  public static final int sceneadsdk_interction_style_3_img_bg = 2131493216;
  
  public static final int sceneadsdk_launch_ad_page_bg = 2131493217;
  
  /**
   * The six loading frames hold consecutive values: sceneadsdk_loading_n equals 2131493218 + (n −
   * 1), so sceneadsdk_loading_6 is 2131493218 + 5 = 2131493223. That formula depends on these six
   * happening to be adjacent, and an array of the named fields keeps frame lookup correct even if
   * the numbers change.
   */
  public static final int sceneadsdk_loading_1 = 2131493218;
  
  public static final int sceneadsdk_loading_2 = 2131493219;
  
  public static final int sceneadsdk_loading_3 = 2131493220;
  
  public static final int sceneadsdk_loading_4 = 2131493221;
  
  public static final int sceneadsdk_loading_5 = 2131493222;
  
  public static final int sceneadsdk_loading_6 = 2131493223;
  
  /**
   * From sceneadsdk_module_baidu_ad_logo onward, the values step by exactly 1 up to
   * sceneadsdk_zjtx_signin_title_sign_success at 2131493262. That is 39 values, and no field is
   * skipped in this run.
   */
  public static final int sceneadsdk_module_baidu_ad_logo = 2131493224;
  
  public static final int sceneadsdk_native_interction_bg = 2131493225;
  
  public static final int sceneadsdk_native_interction_close_img = 2131493226;
  
  public static final int sceneadsdk_native_interction_close_img_2 = 2131493227;
  
  public static final int sceneadsdk_native_interction_title_img = 2131493228;
  
  public static final int sceneadsdk_news_coin_icon = 2131493229;
  
  public static final int sceneadsdk_news_redpack_icon = 2131493230;
  
  public static final int sceneadsdk_news_redpack_light = 2131493231;
  
  public static final int sceneadsdk_news_reward_progress_bg = 2131493232;
  
  public static final int sceneadsdk_redbag = 2131493233;
  
  public static final int sceneadsdk_set_up_back = 2131493234;
  
  public static final int sceneadsdk_setting_arow = 2131493235;
  
  public static final int sceneadsdk_signin_bg = 2131493236;
  
  public static final int sceneadsdk_signin_dialogbg = 2131493237;
  
  public static final int sceneadsdk_signin_gift = 2131493238;
  
  public static final int sceneadsdk_signin_gift_open = 2131493239;
  
  public static final int sceneadsdk_signin_point = 2131493240;
  
  public static final int sceneadsdk_signin_point_light = 2131493241;
  
  public static final int sceneadsdk_signin_title_sign = 2131493242;
  
  public static final int sceneadsdk_signin_title_sign_success = 2131493243;
  
  public static final int sceneadsdk_title_image = 2131493244;
  
  /**
   * sceneadsdk_title_image and sceneadsdk_title_image1 are distinct constants one apart
   * (2131493244 and 2131493245), so the trailing digit names a different resource, not a variant
   * of the same one.
   */
  public static final int sceneadsdk_title_image1 = 2131493245;
  
  public static final int sceneadsdk_web_task_progress_bg = 2131493246;
  
  public static final int sceneadsdk_web_task_progress_end = 2131493247;
  
  public static final int sceneadsdk_winning_dialog_anim_img = 2131493248;
  
  public static final int sceneadsdk_winning_dialog_close_btn_img = 2131493249;
  
  public static final int sceneadsdk_zjtx_new_user_bg = 2131493250;
  
  public static final int sceneadsdk_zjtx_new_user_close = 2131493251;
  
  public static final int sceneadsdk_zjtx_new_user_open = 2131493252;
  
  public static final int sceneadsdk_zjtx_new_user_tag = 2131493253;
  
  public static final int sceneadsdk_zjtx_new_user_title = 2131493254;
  
  public static final int sceneadsdk_zjtx_signin_bg = 2131493255;
  
  public static final int sceneadsdk_zjtx_signin_dialogbg = 2131493256;
  
  public static final int sceneadsdk_zjtx_signin_gift = 2131493257;
  
  public static final int sceneadsdk_zjtx_signin_gift_open = 2131493258;
  
  public static final int sceneadsdk_zjtx_signin_point = 2131493259;
  
  public static final int sceneadsdk_zjtx_signin_point_light = 2131493260;
  
  public static final int sceneadsdk_zjtx_signin_title_sign = 2131493261;
  
  public static final int sceneadsdk_zjtx_signin_title_sign_success = 2131493262;
  
  /**
   * The scenesdk_ run continues without gaps from 2131493263 to 2131493348. That makes
   * ssdk_privacy_blue_style_icon the value directly after scenesdk_zhike_reward_video_star
   * (2131493347).
   */
  public static final int scenesdk_add_coin_dialog_gift = 2131493263;
  
  public static final int scenesdk_common_dialog2_top_coin = 2131493264;
  
  public static final int scenesdk_common_dialog_ad_click_tag = 2131493265;
  
  public static final int scenesdk_common_dialog_little_coin_btn = 2131493266;
  
  public static final int scenesdk_common_dialog_middle_close_btn = 2131493267;
  
  public static final int scenesdk_common_dialog_top_close_btn_2 = 2131493268;
  
  public static final int scenesdk_day_rewad_progress_text_bg = 2131493269;
  
  public static final int scenesdk_day_reward_complete_layout_2_close_btn = 2131493270;
  
  public static final int scenesdk_day_reward_complete_layout_2_to_bg = 2131493271;
  
  public static final int scenesdk_day_reward_detail_coin = 2131493272;
  
  public static final int scenesdk_day_reward_dialog_bg = 2131493273;
  
  public static final int scenesdk_day_reward_dialog_close_btn = 2131493274;
  
  public static final int scenesdk_day_reward_dialog_coin = 2131493275;
  
  public static final int scenesdk_day_reward_dialog_little_icon = 2131493276;
  
  public static final int scenesdk_day_reward_icon = 2131493277;
  
  public static final int scenesdk_day_reward_icon_bottom = 2131493278;
  
  public static final int scenesdk_extra_reward_detail_count_bg = 2131493279;
  
  public static final int scenesdk_feed_ad_close_btn = 2131493280;
  
  public static final int scenesdk_full_reward_download_coin1 = 2131493281;
  
  public static final int scenesdk_full_reward_download_coin2 = 2131493282;
  
  public static final int scenesdk_full_reward_download_hand = 2131493283;
  
  public static final int scenesdk_full_reward_download_layout_bg_2 = 2131493284;
  
  public static final int scenesdk_full_reward_download_redpack = 2131493285;
  
  public static final int scenesdk_full_reward_download_xuanfu = 2131493286;
  
  /**
   * Interaction style entries are grouped by the number in their name, and each style declares its
   * own close-button constant. Code that shows one style must pick the matching field, because the
   * numbers of different styles do not line up, for example style 5 close is 2131493295 and style
   * 7 close is 2131493298.
   */
  public static final int scenesdk_interaction_style_11_close_btn = 2131493287;
  
  public static final int scenesdk_interaction_style_12_bg = 2131493288;
  
  public static final int scenesdk_interaction_style_12_button = 2131493289;
  
  public static final int scenesdk_interaction_style_12_close = 2131493290;
  
  public static final int scenesdk_interaction_style_12_title = 2131493291;
  
  public static final int scenesdk_interction_style_5_bg = 2131493292;
  
  public static final int scenesdk_interction_style_5_bg_light = 2131493293;
  
  public static final int scenesdk_interction_style_5_btn = 2131493294;
  
  public static final int scenesdk_interction_style_5_close_btn = 2131493295;
  
  public static final int scenesdk_interction_style_7_bg = 2131493296;
  
  public static final int scenesdk_interction_style_7_btn_bg = 2131493297;
  
  public static final int scenesdk_interction_style_7_close_btn = 2131493298;
  
  public static final int scenesdk_interction_style_8_bg = 2131493299;
  
  public static final int scenesdk_interction_style_8_close_btn = 2131493300;
  
  public static final int scenesdk_interction_style_9_bg = 2131493301;
  
  public static final int scenesdk_interction_style_9_btn_bg = 2131493302;
  
  public static final int scenesdk_interction_style_9_close_btn = 2131493303;
  
  public static final int scenesdk_interction_style_9_light = 2131493304;
  
  public static final int scenesdk_jindou_float_img = 2131493305;
  
  public static final int scenesdk_jindou_reward_delegate_coin = 2131493306;
  
  public static final int scenesdk_jindou_reward_delegate_fo_light = 2131493307;
  
  public static final int scenesdk_little_download_fo_light = 2131493308;
  
  public static final int scenesdk_open_5rmb_redpack = 2131493309;
  
  public static final int scenesdk_reward_download_close_btn = 2131493310;
  
  public static final int scenesdk_reward_download_progress_img = 2131493311;
  
  public static final int scenesdk_reward_download_title_tag = 2131493312;
  
  public static final int scenesdk_setting_arrow = 2131493313;
  
  public static final int scenesdk_setting_feedback = 2131493314;
  
  public static final int scenesdk_setting_notification = 2131493315;
  
  public static final int scenesdk_setting_permission = 2131493316;
  
  public static final int scenesdk_setting_pop_window_bg = 2131493317;
  
  public static final int scenesdk_setting_privacy = 2131493318;
  
  public static final int scenesdk_setting_rollback = 2131493319;
  
  public static final int scenesdk_setting_sdklist = 2131493320;
  
  public static final int scenesdk_setting_switch_off = 2131493321;
  
  public static final int scenesdk_setting_switch_on = 2131493322;
  
  public static final int scenesdk_setting_user_data = 2131493323;
  
  public static final int scenesdk_setting_user_term = 2131493324;
  
  /**
   * These signin icons have neighbouring values (2131493325 and 2131493326), which lets code
   * switching between the two states refer to two separate fields rather than test one id.
   */
  public static final int scenesdk_signin_3day_no_signin_icon = 2131493325;
  
  public static final int scenesdk_signin_3day_signin_icon = 2131493326;
  
  public static final int scenesdk_signin_5yuan_award = 2131493327;
  
  public static final int scenesdk_singin_3day_line_bg = 2131493328;
  
  public static final int scenesdk_splash_style_default_icon = 2131493329;
  
  public static final int scenesdk_video_home_list_item_ad_tag = 2131493330;
  
  public static final int scenesdk_webview_action_bar_back = 2131493331;
  
  public static final int scenesdk_webview_action_bar_cancel = 2131493332;
  
  public static final int scenesdk_webview_action_bar_more = 2131493333;
  
  public static final int scenesdk_webview_button_more = 2131493334;
  
  public static final int scenesdk_webview_button_redpoint = 2131493335;
  
  public static final int scenesdk_webview_task_red_envelope_big = 2131493336;
  
  public static final int scenesdk_webview_task_red_envelope_small = 2131493337;
  
  public static final int scenesdk_webview_task_view_star = 2131493338;
  
  public static final int scenesdk_zhike_reward_ad_tag_1 = 2131493339;
  
  public static final int scenesdk_zhike_reward_ad_tag_2 = 2131493340;
  
  public static final int scenesdk_zhike_reward_ad_tag_3 = 2131493341;
  
  public static final int scenesdk_zhike_reward_ad_top_info_bg = 2131493342;
  
  public static final int scenesdk_zhike_reward_feed_ad_top_shade = 2131493343;
  
  public static final int scenesdk_zhike_reward_video_close_icon = 2131493344;
  
  public static final int scenesdk_zhike_reward_video_open = 2131493345;
  
  public static final int scenesdk_zhike_reward_video_redpacket = 2131493346;
  
  public static final int scenesdk_zhike_reward_video_star = 2131493347;
  
  public static final int ssdk_privacy_blue_style_icon = 2131493348;
  
  /**
   * toast_ic_forbid is 2131493350, two above the preceding field, so 2131493349 is not declared
   * here.
   */
  public static final int toast_ic_forbid = 2131493350;
  
  /**
   * obraren_adsdk_icon breaks the name ordering of the rest of the file but still holds the
   * largest value, 2131493358, eight above toast_ic_forbid. Ordering by value and ordering by name
   * therefore differ for this field.
   */
  public static final int obraren_adsdk_icon = 2131493358;
  
  /**
   * No instance is ever needed because every member is static, and making the only constructor
   * private stops code outside the class from creating one.
   */
  private R$mipmap() {}
}
