/*
 * Maps each color resource name used by the app to the int ID that the Android resource system
 * gives it, so code can name a color as a constant instead of looking it up by string. There is no
 * logic and no state that changes at run time. The single final class holds 472 public static
 * final int fields. Each value packs three parts: a package byte of 0x7f, a type byte of 0x0c that
 * every field here shares, and a 16-bit entry index. Callers pass a value to the platform
 * resources API to get the actual color. Because the fields are compile-time constants, javac
 * copies their values into every class that uses them.
 */
package app.cy.fufu;

/**
 * A holder of constants only, with no methods and no instance fields, and final so it cannot be
 * subclassed. Since every field is static final with a constant initializer, a class that reads
 * one gets the literal number built into its own bytecode. If a value here changes, for example
 * when the resource table is regenerated, every class that uses it must be recompiled. Otherwise
 * that class keeps the old number and resolves a different color or fails the lookup.
 */
public final class R$color {
    /**
     * The first entry, with index zero. Reading 0x7f0c0000 from the left: 0x7f is the package
     * byte, 0x0c is the type byte, and 0x0000 is the entry index. Every field in this class shares
     * the upper half 0x7f0c, so only the low 16 bits tell the entries apart.
     */
    public static final int activity_bg = 0x7f0c0000;
    public static final int add_bookmark = 0x7f0c0001;
    public static final int add_bookmark_disable = 0x7f0c0002;
    public static final int add_ding_text_color = 0x7f0c0003;
    public static final int add_friend_pager_tab_color = 0x7f0c0004;
    public static final int add_friend_pager_tab_indicator_color = 0x7f0c0005;
    public static final int add_friend_pager_tab_text_color = 0x7f0c0006;
    public static final int add_group_pager_tab_color = 0x7f0c0007;
    public static final int add_group_pager_tab_indicator_color = 0x7f0c0008;
    public static final int add_group_pager_tab_text_color = 0x7f0c0009;
    /**
     * From activity_bg at index 0, the entries in this part of the list step up by one in name
     * order. b_transparent reaches 0x000a, that is 10, because ten names come before it
     * alphabetically.
     */
    public static final int b_transparent = 0x7f0c000a;
    public static final int baiduservice_itemtxt = 0x7f0c000b;
    public static final int bg_common_btn_disable = 0x7f0c000c;
    public static final int bg_common_btn_one = 0x7f0c000d;
    public static final int bg_common_btn_second = 0x7f0c000e;
    public static final int bg_common_btn_second_pressed = 0x7f0c000f;
    public static final int bg_common_header_btns = 0x7f0c0010;
    public static final int bg_dialog_delete_confirm_btn = 0x7f0c0011;
    public static final int bg_dialog_publish_datetime_tab_selected = 0x7f0c0012;
    public static final int bg_dialog_publish_datetime_tab_unselected = 0x7f0c0013;
    public static final int bg_fans_search_all = 0x7f0c0014;
    public static final int bg_favorite_search_all = 0x7f0c0015;
    public static final int bg_item_favorite = 0x7f0c0016;
    public static final int bg_item_favorite_delete = 0x7f0c0017;
    public static final int bg_item_favorite_selected = 0x7f0c0018;
    public static final int bg_nearby_info_window_line = 0x7f0c0019;
    public static final int bg_pay_list_money_header = 0x7f0c001a;
    public static final int bg_publish_dialog_time_range_divider = 0x7f0c001b;
    public static final int bg_service_detail_btn_buy_now = 0x7f0c001c;
    public static final int bg_service_detail_btn_download_market = 0x7f0c001d;
    public static final int bg_service_detail_btn_join_market = 0x7f0c001e;
    public static final int bg_service_pay_time_money_ll = 0x7f0c001f;
    public static final int bg_share_cancell = 0x7f0c0020;
    public static final int bg_shopping_cart_tab_delete = 0x7f0c0021;
    public static final int bg_shopping_cart_tab_select = 0x7f0c0022;
    /**
     * The index here is 0x0023, or 35 in decimal. It follows brown directly at 0x0027 minus four,
     * because bg_shopping_cart_tab_select sits at 0x0022 and black_deep at 0x0024. Neighbouring
     * names in the main run differ by exactly one.
     */
    public static final int black = 0x7f0c0023;
    public static final int black_deep = 0x7f0c0024;
    public static final int bottom_bar_normal_bg = 0x7f0c0025;
    public static final int bottom_text_color_normal = 0x7f0c0026;
    public static final int brown = 0x7f0c0027;
    public static final int browser_error_page_button_color = 0x7f0c0028;
    public static final int browser_error_page_button_color_night = 0x7f0c0029;
    public static final int browser_error_page_button_text_color = 0x7f0c002a;
    public static final int browser_error_page_button_text_color_night = 0x7f0c002b;
    public static final int browser_error_page_text_color = 0x7f0c002c;
    public static final int browser_menu_separator_color = 0x7f0c002d;
    public static final int browser_menu_separator_color_night = 0x7f0c002e;
    public static final int btn_answer_normal = 0x7f0c002f;
    public static final int btn_answer_pressed = 0x7f0c0030;
    public static final int btn_blue_normal = 0x7f0c0031;
    public static final int btn_blue_pressed = 0x7f0c0032;
    public static final int btn_change_password_send_code = 0x7f0c0033;
    public static final int btn_change_password_switch = 0x7f0c0034;
    public static final int btn_common_btn = 0x7f0c0035;
    public static final int btn_common_btn_one = 0x7f0c0036;
    public static final int btn_common_save_pressed = 0x7f0c0037;
    public static final int btn_dialog_delete_confirm = 0x7f0c0038;
    public static final int btn_dialog_publish_datetime_cancell = 0x7f0c0039;
    public static final int btn_do_comment = 0x7f0c003a;
    public static final int btn_do_complain_type_select = 0x7f0c003b;
    public static final int btn_friends_item_focus = 0x7f0c003c;
    public static final int btn_gray_normal = 0x7f0c003d;
    public static final int btn_gray_pressed = 0x7f0c003e;
    public static final int btn_gray_pressed_status = 0x7f0c003f;
    /**
     * Field names are identifiers that other code and resource files refer to, so their spelling
     * has to stay as it is. Renaming one means changing every place that uses it in the same
     * change. Otherwise the build fails, or a resource name no longer matches its generated
     * constant.
     */
    public static final int btn_green_noraml = 0x7f0c0040;
    public static final int btn_green_pressed = 0x7f0c0041;
    public static final int btn_interest_item_talk = 0x7f0c0042;
    public static final int btn_item_maintainence_item_cancell = 0x7f0c0043;
    public static final int btn_login_normal = 0x7f0c0044;
    public static final int btn_login_pressed = 0x7f0c0045;
    public static final int btn_logout_normal = 0x7f0c0046;
    public static final int btn_logout_pressed = 0x7f0c0047;
    public static final int btn_pressed_green_solid = 0x7f0c0048;
    public static final int btn_pwd_keyboard = 0x7f0c0049;
    public static final int btn_register_normal = 0x7f0c004a;
    public static final int btn_register_pressed = 0x7f0c004b;
    public static final int btn_service_start_finish = 0x7f0c004c;
    public static final int btn_service_start_slide_btn_doFinish = 0x7f0c004d;
    public static final int btn_service_start_slide_btn_doFinish_desc = 0x7f0c004e;
    public static final int btn_service_start_talk = 0x7f0c004f;
    public static final int btn_share_cancell = 0x7f0c0050;
    public static final int btn_share_item_title = 0x7f0c0051;
    public static final int btn_validate_update_submit = 0x7f0c0052;
    public static final int btn_white_normal = 0x7f0c0053;
    public static final int btn_white_pressed = 0x7f0c0054;
    public static final int button_text_color = 0x7f0c0055;
    public static final int chat_bg = 0x7f0c0056;
    /**
     * This entry breaks the alphabetical numbering. Its index is 0x01c3, or 451, one past the last
     * index of the main alphabetical run, which ends at 0x01c2. The next field, color_black, goes
     * back to 0x0057 right after chat_bg at 0x0056. So adjacent lines do not always hold adjacent
     * IDs, and no code should find one ID by adding an offset to another.
     */
    public static final int city_txt_selected = 0x7f0c01c3;
    public static final int color_black = 0x7f0c0057;
    public static final int color_pics_bg = 0x7f0c0058;
    public static final int color_publish_disable = 0x7f0c0059;
    /**
     * This prefixed group fills the main run without a gap, from 0x005a to 0x0066, that is 13
     * consecutive indices. The prefix is only part of the name, and the numbering treats these
     * entries exactly like the app's own.
     */
    public static final int com_facebook_blue = 0x7f0c005a;
    public static final int com_facebook_button_background_color = 0x7f0c005b;
    public static final int com_facebook_button_background_color_disabled = 0x7f0c005c;
    public static final int com_facebook_button_background_color_pressed = 0x7f0c005d;
    public static final int com_facebook_button_like_background_color_selected = 0x7f0c005e;
    public static final int com_facebook_button_login_silver_background_color = 0x7f0c005f;
    public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f0c0060;
    public static final int com_facebook_button_send_background_color = 0x7f0c0061;
    public static final int com_facebook_button_send_background_color_pressed = 0x7f0c0062;
    public static final int com_facebook_likeboxcountview_border_color = 0x7f0c0063;
    public static final int com_facebook_likeboxcountview_text_color = 0x7f0c0064;
    public static final int com_facebook_likeview_text_color = 0x7f0c0065;
    public static final int com_facebook_share_button_text_color = 0x7f0c0066;
    public static final int common_action_bar_splitter = 0x7f0c0067;
    public static final int common_bg = 0x7f0c0068;
    public static final int common_bg_color = 0x7f0c0069;
    public static final int common_bg_transparent = 0x7f0c006a;
    public static final int common_bottom_bar_normal_bg = 0x7f0c006b;
    public static final int common_bottom_bar_selected_bg = 0x7f0c006c;
    public static final int common_botton_bar_blue = 0x7f0c006d;
    public static final int common_btn_bg_color = 0x7f0c006e;
    public static final int common_edit_hint = 0x7f0c006f;
    public static final int common_edit_hint_half = 0x7f0c0070;
    public static final int common_publish_line = 0x7f0c0071;
    public static final int common_publish_line_2 = 0x7f0c0072;
    public static final int common_publish_text_color = 0x7f0c0073;
    /**
     * The signin text fields that follow are numbered by the same rule as the rest, stepping from
     * 0x0074 to 0x007c. The two shorter-named entries after them take late indices instead.
     */
    public static final int common_signin_btn_dark_text_default = 0x7f0c0074;
    public static final int common_signin_btn_dark_text_disabled = 0x7f0c0075;
    public static final int common_signin_btn_dark_text_focused = 0x7f0c0076;
    public static final int common_signin_btn_dark_text_pressed = 0x7f0c0077;
    public static final int common_signin_btn_default_background = 0x7f0c0078;
    public static final int common_signin_btn_light_text_default = 0x7f0c0079;
    public static final int common_signin_btn_light_text_disabled = 0x7f0c007a;
    public static final int common_signin_btn_light_text_focused = 0x7f0c007b;
    public static final int common_signin_btn_light_text_pressed = 0x7f0c007c;
    /**
     * Like city_txt_selected, this entry and the next one sit outside the main run, at 0x01c4 and
     * 0x01c5. Their neighbours in name order are at 0x007c and 0x007d. Sorting this class by value
     * gives a different order from sorting it by name.
     */
    public static final int common_signin_btn_text_dark = 0x7f0c01c4;
    public static final int common_signin_btn_text_light = 0x7f0c01c5;
    public static final int common_top_bar_blue = 0x7f0c007d;
    public static final int dark_black = 0x7f0c007e;
    /**
     * The indicator fields are ordinary main-run entries, 0x007f through 0x0087, nine in a row.
     * The prefix "default" is part of the resource name, not a fallback that the resource system
     * applies on its own.
     */
    public static final int default_circle_indicator_fill_color = 0x7f0c007f;
    public static final int default_circle_indicator_page_color = 0x7f0c0080;
    public static final int default_circle_indicator_stroke_color = 0x7f0c0081;
    public static final int default_line_indicator_selected_color = 0x7f0c0082;
    public static final int default_line_indicator_unselected_color = 0x7f0c0083;
    public static final int default_title_indicator_footer_color = 0x7f0c0084;
    public static final int default_title_indicator_selected_color = 0x7f0c0085;
    public static final int default_title_indicator_text_color = 0x7f0c0086;
    public static final int default_underline_indicator_selected_color = 0x7f0c0087;
    public static final int demands_detail_bid_label = 0x7f0c0088;
    public static final int desc_item_my_service_order_status = 0x7f0c0089;
    /**
     * The third entry placed past the main run, at index 0x01c6, or 454. The fields just before
     * and after it, desc_item_my_service_order_status at 0x0089 and digital_clock_time_textcolor
     * at 0x008a, are consecutive even though this line sits between them.
     */
    public static final int dialog_text_color = 0x7f0c01c6;
    public static final int digital_clock_time_textcolor = 0x7f0c008a;
    public static final int disable = 0x7f0c008b;
    public static final int discovery_tab_indicator_text_shadow = 0x7f0c008c;
    public static final int divider_bill_last_list = 0x7f0c008d;
    public static final int divider_item_interest = 0x7f0c008e;
    public static final int divider_list = 0x7f0c008f;
    public static final int download_bg_color = 0x7f0c0090;
    public static final int download_delete_color = 0x7f0c0091;
    public static final int download_delete_color_disable = 0x7f0c0092;
    public static final int download_item_press_color = 0x7f0c0093;
    public static final int download_item_sub_left_color = 0x7f0c0094;
    public static final int download_item_sub_right_color = 0x7f0c0095;
    public static final int download_item_title_color = 0x7f0c0096;
    public static final int download_line1_color = 0x7f0c0097;
    public static final int download_line2_color = 0x7f0c0098;
    public static final int download_title_color = 0x7f0c0099;
    public static final int download_title_pressed = 0x7f0c009a;
    public static final int downloaded_pic_select_color = 0x7f0c009b;
    public static final int downloading_failed_progress_run = 0x7f0c009c;
    public static final int downloading_progress_bg = 0x7f0c009d;
    public static final int downloading_run_progress_run = 0x7f0c009e;
    public static final int edit_validate_udpate_sender = 0x7f0c009f;
    public static final int emphasize_demands_detail_text = 0x7f0c00a0;
    public static final int enable = 0x7f0c00a1;
    public static final int error_item_color = 0x7f0c00a2;
    public static final int font_color = 0x7f0c00a3;
    public static final int font_light_color = 0x7f0c00a4;
    public static final int geolocation_permissions_prompt_background = 0x7f0c00a5;
    public static final int grab_setting_prefer_gender_female_color = 0x7f0c00a6;
    public static final int gray = 0x7f0c00a7;
    public static final int gray_normal = 0x7f0c00a8;
    public static final int gray_pressed = 0x7f0c00a9;
    public static final int grid_bottom_edge = 0x7f0c00aa;
    public static final int grid_left_edge = 0x7f0c00ab;
    public static final int grid_right_edge = 0x7f0c00ac;
    public static final int grid_state_focused = 0x7f0c00ad;
    public static final int grid_state_pressed = 0x7f0c00ae;
    public static final int grid_top_edge = 0x7f0c00af;
    public static final int half_white = 0x7f0c00b0;
    public static final int hint_change_password_code = 0x7f0c00b1;
    public static final int hint_common_edit = 0x7f0c00b2;
    public static final int hint_service_end_fix_money = 0x7f0c00b3;
    public static final int hint_service_start = 0x7f0c00b4;
    public static final int hint_validate_udpate_sender = 0x7f0c00b5;
    public static final int home_entrance = 0x7f0c00b6;
    public static final int home_menu_separator_color = 0x7f0c00b7;
    public static final int home_zeus_install_pop_textcolor = 0x7f0c00b8;
    public static final int hotspot_border_dark = 0x7f0c00b9;
    public static final int hotspot_border_light = 0x7f0c00ba;
    public static final int inquiry_frame_bg = 0x7f0c00bb;
    public static final int introduction_enter_textcolor = 0x7f0c00bc;
    public static final int item_demands_detail_bid_cancel = 0x7f0c00bd;
    public static final int item_demands_detail_bid_time = 0x7f0c00be;
    public static final int item_dialog_service_end_reason_title = 0x7f0c00bf;
    public static final int item_grab_demand_class_color = 0x7f0c00c0;
    public static final int item_grab_demand_location_color = 0x7f0c00c1;
    public static final int item_grab_demand_price_number_color = 0x7f0c00c2;
    public static final int item_grab_demand_price_unit_color = 0x7f0c00c3;
    public static final int item_grab_demand_score_color = 0x7f0c00c4;
    public static final int item_grab_demand_title_color = 0x7f0c00c5;
    /**
     * Six status entries follow in a row, with indices 0x00c6 to 0x00cb. Their short suffixes are
     * kept exactly as written, since each suffix is part of the resource name that code and
     * resource files use.
     */
    public static final int item_my_service_status_all = 0x7f0c00c6;
    public static final int item_my_service_status_dfk = 0x7f0c00c7;
    public static final int item_my_service_status_dpj = 0x7f0c00c8;
    public static final int item_my_service_status_dqr = 0x7f0c00c9;
    public static final int item_my_service_status_dwc = 0x7f0c00ca;
    public static final int item_my_service_status_ywc = 0x7f0c00cb;
    public static final int item_pay_list_pay_balance = 0x7f0c00cc;
    public static final int item_pay_list_pay_bid_status = 0x7f0c00cd;
    public static final int item_pay_list_pay_title = 0x7f0c00ce;
    public static final int item_system_message_content_span_color = 0x7f0c00cf;
    public static final int item_system_message_user_span_color = 0x7f0c00d0;
    public static final int kernel_restart_color = 0x7f0c00d1;
    public static final int keyboard_line_bright = 0x7f0c00d2;
    public static final int keyboard_line_dark = 0x7f0c00d3;
    public static final int label_auth_item_bail_content = 0x7f0c00d4;
    public static final int label_auth_item_bail_status = 0x7f0c00d5;
    public static final int label_bill_last_detail = 0x7f0c00d6;
    public static final int label_bill_last_income = 0x7f0c00d7;
    public static final int label_common_title = 0x7f0c00d8;
    public static final int label_dialog_delete_confirm_msg = 0x7f0c00d9;
    public static final int label_do_comment_speed = 0x7f0c00da;
    public static final int label_do_complain_type = 0x7f0c00db;
    public static final int label_friends_item_focused = 0x7f0c00dc;
    public static final int label_grade_credibility = 0x7f0c00dd;
    public static final int label_service_pay_header_desc = 0x7f0c00de;
    public static final int label_service_pay_header_title = 0x7f0c00df;
    public static final int label_service_start_finish = 0x7f0c00e0;
    public static final int label_service_start_profile = 0x7f0c00e1;
    public static final int launcher_icon_pressed_color = 0x7f0c00e2;
    public static final int launcher_title_button_selected = 0x7f0c00e3;
    public static final int light_black = 0x7f0c00e4;
    public static final int light_gray = 0x7f0c00e5;
    public static final int lightgrey = 0x7f0c00e6;
    public static final int line_bill_last_graph = 0x7f0c00e7;
    public static final int line_bill_last_graph_down = 0x7f0c00e8;
    public static final int line_bill_last_graph_xy = 0x7f0c00e9;
    public static final int line_embody_confirm = 0x7f0c00ea;
    public static final int line_for_pop_menu = 0x7f0c00eb;
    public static final int line_pay_manager = 0x7f0c00ec;
    public static final int line_publish_divider = 0x7f0c00ed;
    public static final int line_pwd_keyboard_keys = 0x7f0c00ee;
    public static final int line_text_pwd_new = 0x7f0c00ef;
    public static final int list_add_friend_divider_color = 0x7f0c00f0;
    public static final int list_add_group_divider_color = 0x7f0c00f1;
    public static final int list_message_divider_color = 0x7f0c00f2;
    public static final int localsearch_lookall_color = 0x7f0c00f3;
    public static final int localsearch_lookall_color_night = 0x7f0c00f4;
    /**
     * Another late entry, at 0x01c7. The mm_ fields after it take 0x01c8 through 0x01d3. These
     * twelve indices are consecutive and in name order, so the late entries are numbered
     * alphabetically among themselves, in a separate range from the main run.
     */
    public static final int main_botton_text_color = 0x7f0c01c7;
    public static final int mm_actbtn_text = 0x7f0c01c8;
    public static final int mm_btn_text = 0x7f0c01c9;
    public static final int mm_choice_text_color = 0x7f0c01ca;
    public static final int mm_hyper_text = 0x7f0c01cb;
    public static final int mm_list_textcolor_one = 0x7f0c01cc;
    public static final int mm_list_textcolor_time = 0x7f0c01cd;
    public static final int mm_list_textcolor_two = 0x7f0c01ce;
    public static final int mm_pref_summary = 0x7f0c01cf;
    public static final int mm_pref_title = 0x7f0c01d0;
    public static final int mm_style_one_btn_text = 0x7f0c01d1;
    public static final int mm_style_two_btn_text = 0x7f0c01d2;
    public static final int mm_title_btn_text = 0x7f0c01d3;
    /**
     * Numbering returns to the main run here. 0x00f5 comes right after
     * localsearch_lookall_color_night at 0x00f4, which shows that the late entries listed between
     * them take no index from the main sequence.
     */
    public static final int more_bg_nor = 0x7f0c00f5;
    public static final int more_bg_p = 0x7f0c00f6;
    public static final int more_line_color = 0x7f0c00f7;
    public static final int msg_list_container_background_color = 0x7f0c00f8;
    public static final int msg_list_diver_color = 0x7f0c00f9;
    public static final int msg_system_message_content = 0x7f0c00fa;
    public static final int msg_system_message_list_container_background = 0x7f0c00fb;
    public static final int msg_system_message_source = 0x7f0c00fc;
    public static final int msg_widget_search_background_color = 0x7f0c00fd;
    public static final int navigator_category_dash_line = 0x7f0c00fe;
    public static final int navigator_category_header_text = 0x7f0c00ff;
    public static final int navigator_disable = 0x7f0c0100;
    public static final int navigator_input_hint = 0x7f0c0101;
    public static final int navigator_input_label = 0x7f0c0102;
    public static final int navigator_item_url = 0x7f0c0103;
    public static final int navigator_trans_hint = 0x7f0c0104;
    public static final int navpage = 0x7f0c0105;
    public static final int navy_blue = 0x7f0c0106;
    public static final int navy_blue1 = 0x7f0c0107;
    public static final int navy_blue2 = 0x7f0c0108;
    public static final int neighbourhood_border_dark = 0x7f0c0109;
    public static final int neighbourhood_border_light = 0x7f0c010a;
    public static final int novel_bottom_bar_deltext_color = 0x7f0c010b;
    public static final int novel_bottom_bar_deltext_disbale_color = 0x7f0c010c;
    public static final int novel_bottombar_background = 0x7f0c010d;
    public static final int novel_bottombar_textcolor = 0x7f0c010e;
    public static final int novel_list_item_background = 0x7f0c010f;
    public static final int novel_list_item_bookname_color = 0x7f0c0110;
    public static final int novel_list_item_readprocess_color = 0x7f0c0111;
    public static final int novel_newcount_text_color = 0x7f0c0112;
    public static final int novel_topbar_background = 0x7f0c0113;
    public static final int novel_topbar_edit_color = 0x7f0c0114;
    public static final int novel_topbar_shelf_color = 0x7f0c0115;
    /**
     * Despite its name, this field holds a real, nonzero ID, 0x7f0c0116. The platform treats an ID
     * of 0 as "no resource". Every value in this class is far from 0 because the top byte is 0x7f,
     * so none of these constants can stand for an absent resource.
     */
    public static final int null_color = 0x7f0c0116;
    public static final int orange = 0x7f0c0117;
    public static final int orange_red = 0x7f0c0118;
    /**
     * The pay_list entries take 0x0119, 0x011a and 0x011b, three consecutive indices. A lookup
     * with any of them returns whatever color the resource table defines for that name; the number
     * says nothing about the color itself.
     */
    public static final int pay_list_money = 0x7f0c0119;
    public static final int pay_list_money_label = 0x7f0c011a;
    public static final int pay_list_money_unit = 0x7f0c011b;
    public static final int picture_action_bar_background_color = 0x7f0c011c;
    public static final int picture_action_bar_item_pressed_color = 0x7f0c011d;
    public static final int picture_album_background_color = 0x7f0c011e;
    public static final int picture_album_pressed_background_color = 0x7f0c011f;
    public static final int picture_album_text_color = 0x7f0c0120;
    public static final int picture_loading_text_color = 0x7f0c0121;
    public static final int picture_pullrefresh_last_update_time_color = 0x7f0c0122;
    public static final int pink = 0x7f0c0123;
    public static final int plugin_download_progress = 0x7f0c0124;
    public static final int plugin_line = 0x7f0c0125;
    public static final int plugin_text_dark = 0x7f0c0126;
    public static final int plugin_text_light = 0x7f0c0127;
    public static final int plugin_text_middle = 0x7f0c0128;
    public static final int plugin_tip_frugal = 0x7f0c0129;
    public static final int popmenu_textcolor = 0x7f0c012a;
    public static final int province_line_border = 0x7f0c012b;
    public static final int publish_more_to_line = 0x7f0c012c;
    public static final int pwd_keyboard_line = 0x7f0c012d;
    public static final int quicksearch_highlight_color = 0x7f0c012e;
    public static final int quicksearch_hint_color = 0x7f0c012f;
    public static final int quicksearch_item_text1_color = 0x7f0c0130;
    public static final int quicksearch_item_text2_color = 0x7f0c0131;
    public static final int red = 0x7f0c0132;
    public static final int refurbish_button_color = 0x7f0c0133;
    /**
     * A late entry at 0x01d4. The sdl_separator on the next line belongs to the main run at
     * 0x0134. Two fields that share a prefix can still fall in different index ranges, so no code
     * should assume that a prefix maps to one block of IDs.
     */
    public static final int sdl_btn_text_selector = 0x7f0c01d4;
    public static final int sdl_separator = 0x7f0c0134;
    public static final int searchbox_text = 0x7f0c0135;
    public static final int searchbox_text_night = 0x7f0c0136;
    public static final int service_detail_author_desc_text = 0x7f0c0137;
    public static final int service_detail_author_fans_text = 0x7f0c0138;
    public static final int service_detail_author_spark_text = 0x7f0c0139;
    public static final int service_detail_author_title_text = 0x7f0c013a;
    public static final int service_detail_author_type_text = 0x7f0c013b;
    public static final int service_detail_comment_item_author_type_text = 0x7f0c013c;
    public static final int service_detail_sort_line = 0x7f0c013d;
    public static final int service_detail_text_desc = 0x7f0c013e;
    public static final int service_detail_text_light = 0x7f0c013f;
    public static final int service_detail_text_light_alpha = 0x7f0c0140;
    public static final int service_detail_text_title = 0x7f0c0141;
    public static final int service_detail_week = 0x7f0c0142;
    public static final int service_detail_week_disable = 0x7f0c0143;
    public static final int service_end_finish_slider_bg = 0x7f0c0144;
    public static final int service_end_money_total = 0x7f0c0145;
    public static final int service_end_slider_bg = 0x7f0c0146;
    public static final int service_pay_money_total = 0x7f0c0147;
    public static final int service_pay_now = 0x7f0c0148;
    public static final int service_publish_btn_text_color = 0x7f0c0149;
    public static final int service_publish_btn_text_color_2 = 0x7f0c014a;
    public static final int service_start_pause_slider_bg = 0x7f0c014b;
    public static final int service_start_slider_bg = 0x7f0c014c;
    public static final int service_start_talk_bg = 0x7f0c014d;
    public static final int service_start_timer_layout_money_value = 0x7f0c014e;
    public static final int service_start_timer_price = 0x7f0c014f;
    /**
     * The main run continues to step by one through this region, from 0x0150 here up to the text_
     * fields that start at 0x015f. Inserting a new color name in sorted order would shift every
     * later index in that run on the next regeneration. That is one reason compiled users of these
     * constants have to be rebuilt together with this class.
     */
    public static final int settings_quick_entry_bright = 0x7f0c0150;
    public static final int settings_quick_entry_dark = 0x7f0c0151;
    public static final int sky_blue = 0x7f0c0152;
    public static final int ssl_text_label = 0x7f0c0153;
    public static final int story_read = 0x7f0c0154;
    public static final int story_unread = 0x7f0c0155;
    public static final int sug_local_setting_text_color_normal = 0x7f0c0156;
    public static final int sug_local_setting_text_color_press = 0x7f0c0157;
    public static final int tab_main_normal = 0x7f0c0158;
    public static final int tab_main_selected = 0x7f0c0159;
    public static final int tab_nearby_selected = 0x7f0c015a;
    public static final int tab_nearby_unselected = 0x7f0c015b;
    public static final int tab_normal_color = 0x7f0c015c;
    public static final int tab_pressed_color = 0x7f0c015d;
    public static final int telephone_search_grid_divider = 0x7f0c015e;
    /**
     * The text_ group is the largest run of one prefix here, going from 0x015f through 0x0195,
     * that is 55 entries. Each is a separate resource name. No field in the class is derived from
     * another, so each value is independent of the ones next to it.
     */
    public static final int text_balance_money_title = 0x7f0c015f;
    public static final int text_balance_money_value = 0x7f0c0160;
    public static final int text_bill_last_income = 0x7f0c0161;
    public static final int text_common_edit = 0x7f0c0162;
    public static final int text_common_edit_2 = 0x7f0c0163;
    public static final int text_common_edit_half = 0x7f0c0164;
    public static final int text_common_title = 0x7f0c0165;
    public static final int text_creategroup_select_type = 0x7f0c0166;
    public static final int text_creategroup_type_normal = 0x7f0c0167;
    public static final int text_defriend_item_type = 0x7f0c0168;
    public static final int text_do_complain_price = 0x7f0c0169;
    public static final int text_do_complain_time = 0x7f0c016a;
    public static final int text_embody_color = 0x7f0c016b;
    public static final int text_embody_label = 0x7f0c016c;
    public static final int text_embody_next_color = 0x7f0c016d;
    public static final int text_empty_label = 0x7f0c016e;
    public static final int text_grade_comment_item_comment_date = 0x7f0c016f;
    public static final int text_grade_info_grade_count = 0x7f0c0170;
    public static final int text_grade_info_grade_label = 0x7f0c0171;
    public static final int text_grade_info_grade_total = 0x7f0c0172;
    public static final int text_grade_info_skill = 0x7f0c0173;
    public static final int text_item_bill_cost = 0x7f0c0174;
    public static final int text_item_bill_desc = 0x7f0c0175;
    public static final int text_item_bill_title = 0x7f0c0176;
    public static final int text_item_favorite_desc = 0x7f0c0177;
    public static final int text_item_favorite_grade = 0x7f0c0178;
    public static final int text_item_favorite_praise_count = 0x7f0c0179;
    public static final int text_item_favorite_price = 0x7f0c017a;
    public static final int text_item_favorite_title = 0x7f0c017b;
    public static final int text_item_interset_city = 0x7f0c017c;
    public static final int text_item_interset_nick = 0x7f0c017d;
    public static final int text_item_interset_type = 0x7f0c017e;
    public static final int text_item_maintainence_type = 0x7f0c017f;
    public static final int text_item_my_service_order_status_service_type = 0x7f0c0180;
    public static final int text_my_home_item_service_praise_count = 0x7f0c0181;
    public static final int text_my_home_item_service_type = 0x7f0c0182;
    public static final int text_my_home_pop_title = 0x7f0c0183;
    public static final int text_my_home_user_id = 0x7f0c0184;
    public static final int text_my_home_user_score = 0x7f0c0185;
    public static final int text_my_setting_my_publish = 0x7f0c0186;
    public static final int text_nearby_item_condition_title = 0x7f0c0187;
    public static final int text_publish_setting_age = 0x7f0c0188;
    public static final int text_publish_time_dialog_desc = 0x7f0c0189;
    public static final int text_publish_time_dialog_title = 0x7f0c018a;
    public static final int text_service_detail_item_bid_author_type = 0x7f0c018b;
    public static final int text_service_detail_praise_num = 0x7f0c018c;
    public static final int text_service_detail_soldoff = 0x7f0c018d;
    public static final int text_service_end_fix_label = 0x7f0c018e;
    public static final int text_service_pay_fix_title = 0x7f0c018f;
    public static final int text_service_pay_fix_value = 0x7f0c0190;
    public static final int text_shopping_cart_item_price = 0x7f0c0191;
    public static final int text_text_remain = 0x7f0c0192;
    public static final int text_usergroup_item_owner = 0x7f0c0193;
    public static final int text_usergroup_item_skill = 0x7f0c0194;
    public static final int text_usergroup_item_theme = 0x7f0c0195;
    /**
     * Values near the top of the main run. theme_bg is 0x0196, or 406, and they keep climbing
     * toward the run's end at 0x01c2.
     */
    public static final int theme_bg = 0x7f0c0196;
    public static final int theme_bg_header = 0x7f0c0197;
    public static final int title_app_header = 0x7f0c0198;
    public static final int title_bill_last_item_rank_no = 0x7f0c0199;
    public static final int title_color = 0x7f0c019a;
    public static final int title_color_night = 0x7f0c019b;
    public static final int title_do_comment = 0x7f0c019c;
    public static final int title_embody_dialog_confirm = 0x7f0c019d;
    public static final int title_friends_item_nick = 0x7f0c019e;
    public static final int title_hight_color = 0x7f0c019f;
    public static final int title_hight_color_night = 0x7f0c01a0;
    public static final int title_pwd_keyboard = 0x7f0c01a1;
    public static final int title_text_color = 0x7f0c01a2;
    public static final int toolbar_gradient_end_color = 0x7f0c01a3;
    public static final int toolbar_gradient_start_color = 0x7f0c01a4;
    public static final int top_bar_normal_bg = 0x7f0c01a5;
    /**
     * The constant is an ID, not a color. The int 0x7f0c01a6 has to be resolved through the
     * resources API to get the ARGB value it names. If the ID is passed straight to a method that
     * expects an ARGB int, the method gets the ID's bit pattern instead of the intended
     * transparent color.
     */
    public static final int transparent = 0x7f0c01a6;
    /**
     * The prefixed socialize block takes thirteen consecutive indices, 0x01a7 through 0x01b3. It
     * sits in the main run in ordinary alphabetical place, between transparent at 0x01a6 and
     * viewfinder_laser at 0x01b4.
     */
    public static final int umeng_socialize_color_group = 0x7f0c01a7;
    public static final int umeng_socialize_comments_bg = 0x7f0c01a8;
    public static final int umeng_socialize_divider = 0x7f0c01a9;
    public static final int umeng_socialize_edit_bg = 0x7f0c01aa;
    public static final int umeng_socialize_grid_divider_line = 0x7f0c01ab;
    public static final int umeng_socialize_list_item_bgcolor = 0x7f0c01ac;
    public static final int umeng_socialize_list_item_textcolor = 0x7f0c01ad;
    public static final int umeng_socialize_text_friends_list = 0x7f0c01ae;
    public static final int umeng_socialize_text_share_content = 0x7f0c01af;
    public static final int umeng_socialize_text_time = 0x7f0c01b0;
    public static final int umeng_socialize_text_title = 0x7f0c01b1;
    public static final int umeng_socialize_text_ucenter = 0x7f0c01b2;
    public static final int umeng_socialize_ucenter_bg = 0x7f0c01b3;
    public static final int viewfinder_laser = 0x7f0c01b4;
    public static final int viewfinder_mask = 0x7f0c01b5;
    public static final int voip_interface_text_color = 0x7f0c01b6;
    public static final int website_bg = 0x7f0c01b7;
    public static final int website_title_color = 0x7f0c01b8;
    /**
     * The main run's numbering keeps going at 0x01b9. Like every field here, this value can be a
     * case label in a switch statement, because it is a compile-time constant and no other field
     * in the class shares it.
     */
    public static final int white = 0x7f0c01b9;
    public static final int widget_clock_pressed = 0x7f0c01ba;
    public static final int widget_divider_color = 0x7f0c01bb;
    public static final int widget_help = 0x7f0c01bc;
    public static final int widget_introduction_1 = 0x7f0c01bd;
    public static final int widget_introduction_2 = 0x7f0c01be;
    public static final int widget_introduction_3 = 0x7f0c01bf;
    /**
     * A late entry at 0x01d5, placed between widget_tag_normal_background_color at 0x01c0 and
     * widget_introduction_3 at 0x01bf in name order. It shows again that these IDs cannot be
     * assumed to follow the order of the lines.
     */
    public static final int widget_pager_tab_indicator = 0x7f0c01d5;
    public static final int widget_tag_normal_background_color = 0x7f0c01c0;
    public static final int window_background_color = 0x7f0c01c1;
    /**
     * The last entry of the main alphabetical run. Its index is 0x01c2, or 450, so the run covers
     * indices 0 through 450, 451 fields in all. The 21 entries placed out of order fill 0x01c3
     * through 0x01d7 right after it.
     */
    public static final int xlabel_bill_last_graph = 0x7f0c01c2;
    /**
     * Second-to-last late entry, at 0x01d6. Together with the run that ends at 0x01c2, the late
     * range leaves no gap in the numbering.
     */
    public static final int xml_filter_item = 0x7f0c01d6;
    /**
     * The highest index in the class, 0x01d7, or 471. With 472 fields and indices from 0 to 471,
     * each index in that range belongs to exactly one field. No two constants here name the same
     * resource, and no index in the range is left unused.
     */
    public static final int xml_toggle_button_text_color = 0x7f0c01d7;
}
