/*
 * Gives 415 drawing-related names fixed int values, one public static final field each, so that
 * other code can refer to a value by its name instead of writing the number. The class has no
 * methods and no state that changes, so there is no call order to keep. The values form two runs
 * of consecutive numbers. Most fields count up one at a time from 2130837504 in the order they are
 * declared. Forty-seven of them, starting with SettingsActivityBackGround, count up from
 * 2130837872, which is where the first run stops. Each initializer is a literal, so every field is
 * a compile-time constant that Java copies into any class using it.
 */
package app.cy.fufu;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one. No
 * instance is needed, since every member is static. Because the fields are compile-time constants,
 * changing a number here does not reach classes that were already compiled against the old value
 * until those classes are compiled again. The same fact lets any of these fields be used as a case
 * label in a switch.
 */
public final class R$drawable {
  /**
   * Declared first because the fields follow character-code order of their names, where an
   * upper-case S comes before every lower-case letter. Its value 2130837872 opens the second run,
   * so the first field declared is not the smallest number in the class.
   */
  public static final int SettingsActivityBackGround = 2130837872;
  /**
   * Holds 2130837504, the smallest value in the class, which is 0x7F020000 in hex. The largest, on
   * white_drawable, is 2130837918, that is 414 higher, or 0x7F02019E. The two runs together fill
   * that range of 415 numbers with no gap and no repeat, so each field holds a distinct value.
   */
  public static final int app_panel_video_icon = 2130837504;
  /**
   * Continues the first run one step up from app_panel_video_icon. Every value here is positive
   * and far below Integer.MAX_VALUE, 2147483647, so none of them can turn negative when stored in
   * an int.
   */
  public static final int app_pref_bg = 2130837505;
  public static final int appitem_del_btn = 2130837506;
  public static final int background = 2130837507;
  public static final int bg_list_bottom_normal = 2130837508;
  public static final int bg_list_bottom_pressed = 2130837509;
  public static final int bg_list_top_normal = 2130837510;
  public static final int bg_list_top_pressed = 2130837511;
  /**
   * Takes 2130837873, one above SettingsActivityBackGround, although the field declared just
   * before it, bg_list_top_pressed, holds 2130837511 in the first run. Across the two runs,
   * numeric order therefore does not match declaration order, and a field's position in the list
   * does not tell its number.
   */
  public static final int bg_nearby_tab_selected = 2130837873;
  public static final int bg_nearby_tab_unselected = 2130837874;
  public static final int bg_publish_radio_selected = 2130837875;
  public static final int bg_publish_radio_unselected = 2130837876;
  public static final int bg_pwd_keyboard_btn = 2130837877;
  public static final int bookmarkdir_item_bg_normal = 2130837878;
  public static final int bookmarkdir_item_bg_pressed = 2130837879;
  /**
   * Picks the first run back up at 2130837512, right after bg_list_top_pressed at 2130837511. The
   * seven fields declared between them, bg_nearby_tab_selected through
   * bookmarkdir_item_bg_pressed, take 2130837873 to 2130837879 from the second run instead.
   */
  public static final int btn_blue_normal_shape = 2130837512;
  public static final int btn_blue_pressed_shape = 2130837513;
  public static final int btn_blue_selector = 2130837514;
  public static final int btn_bottom_selector = 2130837515;
  public static final int btn_cancel_bj = 2130837516;
  public static final int btn_cancel_normal_shape = 2130837517;
  public static final int btn_cancel_pressed_shape = 2130837518;
  public static final int btn_disable = 2130837519;
  public static final int btn_gray_normal_shape = 2130837520;
  public static final int btn_gray_pressed_shape = 2130837521;
  public static final int btn_gray_selector = 2130837522;
  public static final int btn_green_normal_shape = 2130837523;
  public static final int btn_green_pressed_shape = 2130837524;
  public static final int btn_green_selector = 2130837525;
  public static final int btn_home_selector = 2130837526;
  public static final int btn_login_back = 2130837527;
  public static final int btn_login_blue = 2130837528;
  public static final int btn_logout_normal_shape = 2130837529;
  public static final int btn_logout_pressed_shape = 2130837530;
  public static final int btn_register_white = 2130837531;
  public static final int btn_round_hot_city_gray = 2130837532;
  public static final int btn_style_alert_dialog_background = 2130837533;
  public static final int btn_style_alert_dialog_button = 2130837534;
  public static final int btn_style_alert_dialog_button_normal = 2130837535;
  public static final int btn_style_alert_dialog_button_pressed = 2130837536;
  public static final int btn_style_alert_dialog_cancel = 2130837537;
  public static final int btn_style_alert_dialog_cancel_normal = 2130837538;
  public static final int btn_style_alert_dialog_special = 2130837539;
  public static final int btn_style_alert_dialog_special_normal = 2130837540;
  public static final int btn_style_alert_dialog_special_pressed = 2130837541;
  public static final int btn_style_one = 2130837542;
  public static final int btn_style_one_disabled = 2130837543;
  public static final int btn_style_one_focused = 2130837544;
  public static final int btn_style_one_normal = 2130837545;
  public static final int btn_style_one_pressed = 2130837546;
  public static final int btn_white_normal_shape = 2130837547;
  public static final int btn_white_pressed_shape = 2130837548;
  public static final int btn_white_selector = 2130837549;
  public static final int button_bg = 2130837550;
  public static final int button_login_bg = 2130837551;
  public static final int button_myprofile_selector = 2130837552;
  public static final int button_normal_shape = 2130837553;
  public static final int button_register_bg = 2130837554;
  public static final int button_selector_shape = 2130837555;
  public static final int call_answer_bg = 2130837556;
  public static final int call_hangup_bg = 2130837557;
  public static final int camera_switch_normal = 2130837558;
  public static final int camera_switch_pressed = 2130837559;
  public static final int camera_switch_selector = 2130837560;
  public static final int chat_edit = 2130837561;
  public static final int chat_edit_normal = 2130837562;
  public static final int chat_error_item_bg = 2130837563;
  public static final int chat_face_selector = 2130837564;
  public static final int chat_file_selector = 2130837565;
  public static final int chat_image_selector = 2130837566;
  public static final int chat_location_selector = 2130837567;
  public static final int chat_press_speak_btn = 2130837568;
  public static final int chat_press_speak_btn_normal = 2130837569;
  public static final int chat_press_speak_btn_pressed = 2130837570;
  public static final int chat_send_btn_normal = 2130837571;
  public static final int chat_send_btn_pressed = 2130837572;
  public static final int chat_send_btn_selector = 2130837573;
  public static final int chat_takepic_selector = 2130837574;
  public static final int chat_video_call_selector = 2130837575;
  public static final int chat_video_mask_to = 2130837576;
  public static final int chat_video_selector = 2130837577;
  public static final int chat_voice_call_selector = 2130837578;
  public static final int chatfrom_bg = 2130837579;
  public static final int chatfrom_bg_focused = 2130837580;
  public static final int chatfrom_bg_normal = 2130837581;
  public static final int chatting_setmode_keyboard_btn = 2130837582;
  public static final int chatting_setmode_voice_btn = 2130837583;
  public static final int chatto_bg = 2130837584;
  public static final int chatto_bg_focused = 2130837585;
  public static final int chatto_bg_normal = 2130837586;
  public static final int checkbox_bg_gray_selector = 2130837587;
  public static final int checkbox_bg_selector = 2130837588;
  public static final int city_list_selected_item = 2130837589;
  public static final int color_ed_frame_grey = 2130837590;
  public static final int color_ed_frame_white = 2130837591;
  public static final int color_frame_grey = 2130837592;
  public static final int color_frame_navy_blue = 2130837593;
  public static final int color_frame_orange = 2130837594;
  public static final int color_frame_sky_blue = 2130837595;
  public static final int color_frame_transparent = 2130837596;
  public static final int color_frame_white = 2130837597;
  public static final int color_gray_round = 2130837598;
  public static final int color_guarantee_transparent = 2130837599;
  public static final int color_light_blue_bg = 2130837600;
  public static final int color_navy_blue_bg = 2130837601;
  public static final int color_orange_red_round = 2130837602;
  public static final int color_orange_round = 2130837603;
  public static final int color_service_guarantee_black = 2130837604;
  public static final int color_service_guarantee_blue = 2130837605;
  public static final int color_service_guarantee_grey = 2130837606;
  public static final int color_service_guarantee_pink = 2130837607;
  public static final int color_service_guarantee_white = 2130837608;
  public static final int color_square_grey = 2130837609;
  public static final int color_square_white = 2130837610;
  public static final int color_white_bg = 2130837611;
  public static final int com_facebook_button_background = 2130837612;
  public static final int com_facebook_button_like_background = 2130837613;
  public static final int com_facebook_button_login_silver_background = 2130837614;
  public static final int com_facebook_button_send_background = 2130837615;
  public static final int com_facebook_tooltip_black_background = 2130837616;
  public static final int com_facebook_tooltip_blue_background = 2130837617;
  public static final int common_back_selector = 2130837618;
  /**
   * Takes 2130837880, continuing the second run straight on from bookmarkdir_item_bg_pressed at
   * 2130837879. Its neighbours common_back_selector and common_full_open_on_phone hold 2130837618
   * and 2130837619, back to back in the first run, because common_bg is not counted there.
   */
  public static final int common_bg = 2130837880;
  public static final int common_full_open_on_phone = 2130837619;
  public static final int common_ic_googleplayservices = 2130837620;
  public static final int common_signin_btn_icon_dark = 2130837621;
  public static final int common_signin_btn_icon_disabled_dark = 2130837622;
  public static final int common_signin_btn_icon_disabled_focus_dark = 2130837623;
  public static final int common_signin_btn_icon_disabled_focus_light = 2130837624;
  public static final int common_signin_btn_icon_disabled_light = 2130837625;
  public static final int common_signin_btn_icon_focus_dark = 2130837626;
  public static final int common_signin_btn_icon_focus_light = 2130837627;
  public static final int common_signin_btn_icon_light = 2130837628;
  public static final int common_signin_btn_icon_normal_dark = 2130837629;
  public static final int common_signin_btn_icon_normal_light = 2130837630;
  public static final int common_signin_btn_icon_pressed_dark = 2130837631;
  public static final int common_signin_btn_icon_pressed_light = 2130837632;
  public static final int common_signin_btn_text_dark = 2130837633;
  public static final int common_signin_btn_text_disabled_dark = 2130837634;
  public static final int common_signin_btn_text_disabled_focus_dark = 2130837635;
  public static final int common_signin_btn_text_disabled_focus_light = 2130837636;
  public static final int common_signin_btn_text_disabled_light = 2130837637;
  public static final int common_signin_btn_text_focus_dark = 2130837638;
  public static final int common_signin_btn_text_focus_light = 2130837639;
  public static final int common_signin_btn_text_light = 2130837640;
  public static final int common_signin_btn_text_normal_dark = 2130837641;
  public static final int common_signin_btn_text_normal_light = 2130837642;
  public static final int common_signin_btn_text_pressed_dark = 2130837643;
  public static final int common_signin_btn_text_pressed_light = 2130837644;
  public static final int common_tab_bg = 2130837645;
  public static final int confirm_dialog_bg2 = 2130837646;
  public static final int confirm_dialog_bottom_bg = 2130837647;
  public static final int confirm_dialog_top_bg = 2130837648;
  public static final int context_menu_item_bg = 2130837649;
  public static final int default_face = 2130837650;
  public static final int default_ptr_rotate = 2130837651;
  public static final int dialog_item_background = 2130837652;
  public static final int dialog_textview_background = 2130837653;
  public static final int dx_new_bkg = 2130837654;
  public static final int edit_text_bg = 2130837655;
  public static final int ic_com_sina_weibo_sdk_button_blue_focused = 2130837656;
  public static final int ic_com_sina_weibo_sdk_button_blue_normal = 2130837657;
  public static final int ic_com_sina_weibo_sdk_button_blue_pressed = 2130837658;
  public static final int ic_com_sina_weibo_sdk_button_grey_focused = 2130837659;
  public static final int ic_com_sina_weibo_sdk_button_grey_normal = 2130837660;
  public static final int ic_com_sina_weibo_sdk_button_grey_pressed = 2130837661;
  public static final int ic_preference_normal = 2130837662;
  public static final int ic_preference_pressed = 2130837663;
  public static final int input_bar_bg_active = 2130837664;
  public static final int input_bar_bg_normal = 2130837665;
  /**
   * Starts a group of three second-run fields, 2130837881 to 2130837883, that ends with
   * kernel_installing_bg. Meanwhile the first run steps only from input_bar_bg_normal at
   * 2130837665 to list_item_bg_normal at 2130837666 around them.
   */
  public static final int item_my_service_btn_bg_normal = 2130837881;
  public static final int item_my_service_btn_bg_pressed = 2130837882;
  public static final int kernel_installing_bg = 2130837883;
  public static final int list_item_bg_normal = 2130837666;
  public static final int list_item_bg_pressed = 2130837667;
  public static final int list_selector_background = 2130837668;
  public static final int main_bottom_item_bg = 2130837669;
  public static final int menu_msg_text_color = 2130837670;
  public static final int messenger_button_blue_bg_round = 2130837671;
  public static final int messenger_button_blue_bg_selector = 2130837672;
  public static final int messenger_button_white_bg_round = 2130837673;
  public static final int messenger_button_white_bg_selector = 2130837674;
  public static final int mm_checkbox_btn = 2130837675;
  public static final int mm_listitem = 2130837676;
  public static final int mm_listitem_disable = 2130837677;
  public static final int mm_listitem_grey = 2130837678;
  public static final int mm_listitem_grey_normal = 2130837679;
  public static final int mm_listitem_normal = 2130837680;
  public static final int mm_listitem_pressed = 2130837681;
  public static final int mm_listitem_simple = 2130837682;
  public static final int mm_submenu = 2130837683;
  public static final int mm_title_act_btn = 2130837684;
  public static final int mm_title_act_btn_normal = 2130837685;
  public static final int mm_title_act_btn_pressed = 2130837686;
  public static final int msg_state_failed_resend = 2130837687;
  /**
   * Takes 2130837884 from the second run, while nickename_input_bg just below continues the first
   * run at 2130837688. From here to plugin_download_paused the two runs alternate. The novel
   * fields and null_drawable take 2130837885 to 2130837889, photogrid_list_selector takes
   * 2130837689, and plugin_download_paused takes 2130837890.
   */
  public static final int navigation_menu_item_bg_press = 2130837884;
  public static final int nickename_input_bg = 2130837688;
  public static final int novel_list_item_bg = 2130837885;
  public static final int novel_list_item_click_bg = 2130837886;
  public static final int novel_story_read = 2130837887;
  public static final int novel_topbar_righttext_cliclbg = 2130837888;
  public static final int null_drawable = 2130837889;
  public static final int photogrid_list_selector = 2130837689;
  public static final int plugin_download_paused = 2130837890;
  public static final int pop_menu_background = 2130837690;
  public static final int preference_item = 2130837691;
  public static final int progressbar_color = 2130837692;
  public static final int ptr_indicator_bg_bottom = 2130837693;
  public static final int ptr_indicator_bg_top = 2130837694;
  public static final int publish_time_type_shape_copy = 2130837695;
  /**
   * Takes 2130837891, the next second-run number after plugin_download_paused.
   * publish_time_type_shape_copy above and recording_hint_bg below hold 2130837695 and 2130837696,
   * one apart in the first run.
   */
  public static final int quicksearch_list_divider_color = 2130837891;
  public static final int recording_hint_bg = 2130837696;
  public static final int recording_text_hint_bg = 2130837697;
  public static final int red_circle = 2130837698;
  public static final int room_rating_bar = 2130837699;
  public static final int room_rating_bar_home = 2130837700;
  public static final int roominfo_add_btn = 2130837701;
  public static final int sdl_background = 2130837702;
  public static final int sdl_btn_selector = 2130837703;
  public static final int seabar_input = 2130837704;
  /**
   * Opens a stretch of search-named fields whose values come from both runs. Fields in the second
   * run take 2130837892 to 2130837899 in declaration order, through searchbox_webview_night_bg.
   * Only search_clear, at 2130837705, stays in the first run, between seabar_input at 2130837704
   * and seekbar_horizontal at 2130837706.
   */
  public static final int search_bg_night_color = 2130837892;
  public static final int search_bg_normal = 2130837893;
  public static final int search_bg_normal_color = 2130837894;
  public static final int search_bg_press = 2130837895;
  /**
   * Sits at 2130837705 in the first run even though it is declared among second-run fields. For
   * example, search_bg_press just above holds 2130837895 and search_widget_pressed just below
   * holds 2130837896.
   */
  public static final int search_clear = 2130837705;
  public static final int search_widget_pressed = 2130837896;
  public static final int searchbox_bg = 2130837897;
  public static final int searchbox_bg_night = 2130837898;
  public static final int searchbox_webview_night_bg = 2130837899;
  public static final int seekbar_horizontal = 2130837706;
  public static final int selected_hot_city_item = 2130837707;
  public static final int selector_bg_condition_item = 2130837708;
  public static final int selector_bg_demand_detail_open = 2130837709;
  public static final int selector_bg_item_bill_last_rank = 2130837710;
  public static final int selector_bg_item_btn_normal = 2130837711;
  public static final int selector_bg_item_btn_save = 2130837712;
  public static final int selector_bg_item_btn_save_right = 2130837713;
  public static final int selector_bg_item_btn_selected = 2130837714;
  public static final int selector_bg_item_btn_style_second_shape = 2130837715;
  public static final int selector_bg_item_btn_style_third_shape = 2130837716;
  public static final int selector_bg_item_favorite_1 = 2130837717;
  public static final int selector_bg_item_favorite_2 = 2130837718;
  public static final int selector_bg_item_publish_save = 2130837719;
  public static final int selector_bg_item_shape_white = 2130837720;
  public static final int selector_bg_item_transparent = 2130837721;
  public static final int selector_bg_item_white = 2130837722;
  public static final int selector_bg_main_publish_demands = 2130837723;
  public static final int selector_bg_main_publish_service = 2130837724;
  public static final int selector_bg_nearby_item_marker = 2130837725;
  public static final int selector_bg_nearby_tab_left = 2130837726;
  public static final int selector_bg_nearby_tab_right = 2130837727;
  public static final int selector_bg_pservice_status = 2130837728;
  public static final int selector_bg_publish_radio = 2130837729;
  public static final int selector_bg_pwd_keyboard_btn = 2130837730;
  public static final int selector_color_creategroup_type = 2130837731;
  public static final int selector_color_item_my_service_btn = 2130837732;
  public static final int selector_creategroup_type = 2130837733;
  public static final int selector_embody_cancel = 2130837734;
  public static final int selector_embody_pay_type = 2130837735;
  public static final int selector_icon_tab_indicator = 2130837736;
  public static final int selector_icon_thumb_seek_bar_do_comment = 2130837737;
  public static final int selector_item_interset_talk = 2130837738;
  public static final int selector_list_item = 2130837739;
  public static final int selector_list_item_bg = 2130837740;
  public static final int selector_publish_more_checker = 2130837741;
  public static final int selector_publish_more_pros = 2130837742;
  public static final int selector_service_detail__item_pros_icon = 2130837743;
  public static final int selector_service_detail_favorite = 2130837744;
  public static final int selector_service_detail_item_pros_text_color = 2130837745;
  public static final int selector_service_detail_market = 2130837746;
  public static final int selector_service_detail_share = 2130837747;
  public static final int selector_service_start_pause = 2130837748;
  public static final int selector_service_start_start = 2130837749;
  public static final int selector_service_start_talk = 2130837750;
  public static final int selector_service_top_more = 2130837751;
  public static final int selector_tab_font_color = 2130837752;
  public static final int selector_tab_main_msg = 2130837753;
  public static final int selector_tab_main_my = 2130837754;
  public static final int selector_tab_main_nearby = 2130837755;
  public static final int selector_tab_main_publish = 2130837756;
  public static final int selector_tab_main_scrop = 2130837757;
  public static final int selector_text_main_tab = 2130837758;
  public static final int selector_text_nearby_tabs = 2130837759;
  public static final int selector_text_order_manage_tabs = 2130837760;
  public static final int selector_text_publish_more_week = 2130837761;
  public static final int selector_text_publish_type = 2130837762;
  public static final int selector_top_menu_save = 2130837763;
  public static final int service_list_edit_style = 2130837764;
  public static final int service_list_settings_selected = 2130837765;
  public static final int service_publish_btn_selector = 2130837766;
  /**
   * Takes 2130837900 and service_publish_ll_bg takes 2130837901. Because of that,
   * service_publish_btn_selector at 2130837766 and service_publish_mine_selector at 2130837767
   * stay adjacent in the first run.
   */
  public static final int service_publish_btn_text_color = 2130837900;
  public static final int service_publish_ll_bg = 2130837901;
  public static final int service_publish_mine_selector = 2130837767;
  public static final int service_publish_more_selector = 2130837768;
  public static final int service_publish_type_selector = 2130837769;
  public static final int setting_single_normal = 2130837770;
  public static final int setting_single_pressed = 2130837771;
  /**
   * settings_quick_entry_enable, share_type_normal and share_type_pressed take 2130837902 to
   * 2130837904. Around them the first run goes straight from setting_single_pressed at 2130837771
   * to shake_umeng_socialize_close_button_style at 2130837772.
   */
  public static final int settings_quick_entry_enable = 2130837902;
  public static final int share_type_normal = 2130837903;
  public static final int share_type_pressed = 2130837904;
  public static final int shake_umeng_socialize_close_button_style = 2130837772;
  public static final int shake_umeng_socialize_edittext_corner = 2130837773;
  public static final int shake_umeng_socialize_imgview_border = 2130837774;
  public static final int shake_umeng_socialize_preview_edit_corners_style = 2130837775;
  public static final int shake_umeng_socialize_shake_layout_corner = 2130837776;
  public static final int shake_umeng_socialize_share_btn_style = 2130837777;
  public static final int shape_balance_embody = 2130837778;
  public static final int shape_balance_encharge = 2130837779;
  public static final int shape_bg_pwd_new_layout_normal = 2130837780;
  public static final int shape_bg_pwd_new_layout_press = 2130837781;
  public static final int shape_bg_style_circle_one = 2130837782;
  public static final int shape_bg_style_circle_three = 2130837783;
  public static final int shape_bg_style_circle_three_pressed = 2130837784;
  public static final int shape_bg_style_circle_two = 2130837785;
  public static final int shape_bg_style_circle_two_pressed = 2130837786;
  public static final int shape_btn_style = 2130837787;
  public static final int shape_btn_style_disable = 2130837788;
  public static final int shape_btn_style_enable = 2130837789;
  public static final int shape_btn_style_pressed = 2130837790;
  public static final int shape_btn_style_right = 2130837791;
  public static final int shape_btn_style_right_pressed = 2130837792;
  public static final int shape_btn_style_second = 2130837793;
  public static final int shape_btn_style_second_pressed = 2130837794;
  public static final int shape_btn_style_third = 2130837795;
  public static final int shape_btn_style_third_pressed = 2130837796;
  public static final int shape_btn_style_type = 2130837797;
  public static final int shape_btn_style_type_embody_disable = 2130837798;
  public static final int shape_btn_style_type_embody_disable_right = 2130837799;
  public static final int shape_btn_switch_ll = 2130837800;
  public static final int shape_demands_detail_bid = 2130837801;
  public static final int shape_frame_pie_user_edit = 2130837802;
  public static final int shape_frame_pie_user_info = 2130837803;
  public static final int shape_friend_focus = 2130837804;
  public static final int shape_friend_focused = 2130837805;
  public static final int shape_item_demands_detail_bid_btn_cancel = 2130837806;
  public static final int shape_item_pay_list_pay = 2130837807;
  public static final int shape_nearby_tab_left_normal = 2130837808;
  public static final int shape_nearby_tab_left_selected = 2130837809;
  public static final int shape_nearby_tab_right_normal = 2130837810;
  public static final int shape_nearby_tab_right_selected = 2130837811;
  public static final int shape_publish_disable = 2130837812;
  public static final int shape_publish_input = 2130837813;
  public static final int shape_publish_time_dialog = 2130837814;
  public static final int shape_service_finish_input = 2130837815;
  public static final int show_head_toast_bg = 2130837816;
  public static final int sidebar_background_pressed = 2130837817;
  public static final int slidetab_bg_press = 2130837818;
  public static final int smiley_add_btn = 2130837819;
  public static final int smiley_minus_btn = 2130837820;
  /**
   * The two spinner fields take 2130837905 and 2130837906. splash_gradient then resumes the first
   * run at 2130837821, one above smiley_minus_btn at 2130837820.
   */
  public static final int spinner_dropdown_item_bg_normal = 2130837905;
  public static final int spinner_dropdown_item_bg_pressed = 2130837906;
  public static final int splash_gradient = 2130837821;
  public static final int tab_chat_bg = 2130837822;
  public static final int tab_contact_list_bg = 2130837823;
  public static final int tab_setting_bg = 2130837824;
  /**
   * Starts the longest mixed stretch of the second run. The telephone fields take 2130837907 to
   * 2130837909, and the title, titlebar, trans and transparent fields take 2130837910 to
   * 2130837916. Only timestampe_bg, at 2130837825, keeps to the first run inside it.
   */
  public static final int telephone_search_grid_item_normal = 2130837907;
  public static final int telephone_search_selector_cancel_normal = 2130837908;
  public static final int telephone_search_selector_cancel_pressed = 2130837909;
  /**
   * Holds 2130837825 in the first run, right after tab_setting_bg at 2130837824, even though both
   * of its neighbours belong to the second run. telephone_search_selector_cancel_pressed just
   * above holds 2130837909 and title_color_bg just below holds 2130837910.
   */
  public static final int timestampe_bg = 2130837825;
  public static final int title_color_bg = 2130837910;
  public static final int title_color_bg_night = 2130837911;
  public static final int titlebar_normal_click_background = 2130837912;
  public static final int titlebar_xsearch_click_background = 2130837913;
  public static final int trans_search_widget_pressed = 2130837914;
  public static final int transparent = 2130837915;
  public static final int transparent_drawable = 2130837916;
  /**
   * Returns to the first run at 2130837826 after transparent_drawable at 2130837916. From here
   * every field to the end belongs to the first run, except white_divider and white_drawable.
   */
  public static final int type_select_btn = 2130837826;
  public static final int unread_count_bg = 2130837827;
  public static final int unread_dot = 2130837828;
  public static final int wheel_bg = 2130837829;
  public static final int wheel_val = 2130837830;
  /**
   * white_divider takes 2130837917 and white_drawable takes 2130837918, the last and highest value
   * in the class. The second run therefore holds 47 numbers, 2130837872 through 2130837918.
   */
  public static final int white_divider = 2130837917;
  public static final int white_drawable = 2130837918;
  /**
   * Continues the first run at 2130837831, one above wheel_val at 2130837830. The two white fields
   * between them belong to the second run and take no number from it.
   */
  public static final int white_round_frame = 2130837831;
  /**
   * All fields from here to the end carry the xml_ prefix and take consecutive first-run values,
   * from 2130837832 up to 2130837871, 40 numbers for 40 fields.
   */
  public static final int xml_add_contacts_friend_request_privilege = 2130837832;
  public static final int xml_add_new_group_edit_background = 2130837833;
  public static final int xml_date_picker_drawing_background = 2130837834;
  public static final int xml_date_picker_drawing_bottom = 2130837835;
  public static final int xml_date_picker_drawing_center = 2130837836;
  public static final int xml_date_picker_drawing_top = 2130837837;
  public static final int xml_edit_text_bg = 2130837838;
  public static final int xml_filter_bacground = 2130837839;
  public static final int xml_gender_female = 2130837840;
  public static final int xml_gender_female_natural = 2130837841;
  public static final int xml_gender_female_selected = 2130837842;
  public static final int xml_gender_male = 2130837843;
  public static final int xml_gender_male_natural = 2130837844;
  public static final int xml_gender_male_selected = 2130837845;
  public static final int xml_grab_setting_range_item = 2130837846;
  public static final int xml_grid_view_selector = 2130837847;
  public static final int xml_group_type = 2130837848;
  public static final int xml_group_type_natural = 2130837849;
  public static final int xml_group_type_selected = 2130837850;
  public static final int xml_item_filter_background = 2130837851;
  public static final int xml_item_system_message_background = 2130837852;
  public static final int xml_modify_information_edit_text_style = 2130837853;
  public static final int xml_modify_my_information_edit_text_background = 2130837854;
  public static final int xml_pop_menu_circular_rectangle = 2130837855;
  public static final int xml_pop_window_message_add_more_item_bottom = 2130837856;
  public static final int xml_pop_window_message_add_more_item_center = 2130837857;
  public static final int xml_pop_window_message_add_more_item_top = 2130837858;
  public static final int xml_split_line_filter_list = 2130837859;
  public static final int xml_tag_bg = 2130837860;
  public static final int xml_tag_status_checked = 2130837861;
  public static final int xml_tag_status_natural = 2130837862;
  public static final int xml_tag_status_normal = 2130837863;
  public static final int xml_tag_status_selected = 2130837864;
  public static final int xml_user_home_focus_button_style = 2130837865;
  public static final int xml_widget_score_oval_background = 2130837866;
  public static final int xml_widget_score_oval_cover = 2130837867;
  public static final int xml_widget_search_background = 2130837868;
  public static final int xml_widget_setting_item_split_line = 2130837869;
  public static final int xml_widget_setting_range_split_line = 2130837870;
  /**
   * Holds 2130837871, the top of the first run and exactly one below SettingsActivityBackGround at
   * 2130837872. Counting from app_panel_video_icon, 2130837871 minus 2130837504 is 367, so the
   * first run covers 368 fields. Added to the 47 in the second run, that gives the 415 fields
   * declared here.
   */
  public static final int xml_widget_top_nav_search = 2130837871;
}
