/*
 * Holds the integer identifiers of the app's mipmap image resources as named constants, so code
 * can refer to an image by a field such as R$mipmap.add instead of by a raw number. There are no
 * methods, no mutable state and no call order to respect; the class is only a lookup table. Each
 * field is a static final int set from a literal, so Java treats it as a compile-time constant and
 * copies the value into every class that reads it, and a changed value reaches those classes only
 * after they are recompiled. Values start at 0x7f030000 and rise by one per field, 598 fields in
 * all.
 */
package app.cy.fufu;

/**
 * Declared final and holding only static members, so it cannot be subclassed and an instance would
 * carry no data. Because no constructor is written, Java still supplies an implicit public
 * no-argument one. The dollar sign is a legal identifier character, so callers must spell the
 * class name exactly as R$mipmap.
 */
public final class R$mipmap {
  /**
   * Lowest identifier in the table. Each later field equals this value plus its position counting
   * from zero: add is the fourth field, so it is 0x7f030000 + 3 = 0x7f030003. The highest value,
   * 0x7f030255, is still below 0x80000000, so every value is a positive int and none wraps to a
   * negative number. The two double-underscore names come first because the underscore character
   * (0x5F) sorts before lowercase letters.
   */
  public static final int __leak_canary_icon=0x7f030000;
  public static final int __leak_canary_notification=0x7f030001;
  public static final int actionbar_camera_icon=0x7f030002;
  /**
   * No two fields share a value, and all are compile-time constants, so any mix of them can serve
   * as case labels in one switch statement without a duplicate-label error.
   */
  public static final int add=0x7f030003;
  public static final int add_contacts=0x7f030004;
  public static final int add_public_group=0x7f030005;
  public static final int app_common_bill_list_def=0x7f030006;
  public static final int app_common_close=0x7f030007;
  /**
   * The four app_common_comment_anymos_ entries take 0x7f030008 through 0x7f03000b. They run man
   * before woman and suffix 1 before 2 purely because that is their name order, and
   * app_common_comment_def follows right after them at 0x7f03000c.
   */
  public static final int app_common_comment_anymos_man_1=0x7f030008;
  public static final int app_common_comment_anymos_man_2=0x7f030009;
  public static final int app_common_comment_anymos_woman_1=0x7f03000a;
  public static final int app_common_comment_anymos_woman_2=0x7f03000b;
  public static final int app_common_comment_def=0x7f03000c;
  /**
   * The gender entries are ordered by name as text, not by the size number inside the name, so the
   * sizes run 100, 160, 180, 200, 240, 288, 328 and then 88, because the character '8' sorts after
   * '3'. As a result app_common_gender_man_88_1 is 0x7f03001b, fourteen entries past
   * app_common_gender_man_100_1 at 0x7f03000d, instead of coming first. Arithmetic that assumes
   * numeric size order would therefore land on the wrong image.
   */
  public static final int app_common_gender_man_100_1=0x7f03000d;
  public static final int app_common_gender_man_100_2=0x7f03000e;
  public static final int app_common_gender_man_160_1=0x7f03000f;
  public static final int app_common_gender_man_160_2=0x7f030010;
  public static final int app_common_gender_man_180_1=0x7f030011;
  public static final int app_common_gender_man_180_2=0x7f030012;
  public static final int app_common_gender_man_200_1=0x7f030013;
  public static final int app_common_gender_man_200_2=0x7f030014;
  public static final int app_common_gender_man_240_1=0x7f030015;
  public static final int app_common_gender_man_240_2=0x7f030016;
  public static final int app_common_gender_man_288_1=0x7f030017;
  public static final int app_common_gender_man_288_2=0x7f030018;
  public static final int app_common_gender_man_328_1=0x7f030019;
  public static final int app_common_gender_man_328_2=0x7f03001a;
  public static final int app_common_gender_man_88_1=0x7f03001b;
  public static final int app_common_gender_man_88_2=0x7f03001c;
  /**
   * The woman block repeats the man block's 16-entry layout exactly 16 places later. For example,
   * app_common_gender_man_100_1 is 0x7f03000d and app_common_gender_woman_100_1 is 0x7f03001d;
   * likewise man_88_2 is 0x7f03001c and woman_88_2 is 0x7f03002c.
   */
  public static final int app_common_gender_woman_100_1=0x7f03001d;
  public static final int app_common_gender_woman_100_2=0x7f03001e;
  public static final int app_common_gender_woman_160_1=0x7f03001f;
  public static final int app_common_gender_woman_160_2=0x7f030020;
  public static final int app_common_gender_woman_180_1=0x7f030021;
  public static final int app_common_gender_woman_180_2=0x7f030022;
  public static final int app_common_gender_woman_200_1=0x7f030023;
  public static final int app_common_gender_woman_200_2=0x7f030024;
  public static final int app_common_gender_woman_240_1=0x7f030025;
  public static final int app_common_gender_woman_240_2=0x7f030026;
  public static final int app_common_gender_woman_288_1=0x7f030027;
  public static final int app_common_gender_woman_288_2=0x7f030028;
  public static final int app_common_gender_woman_328_1=0x7f030029;
  public static final int app_common_gender_woman_328_2=0x7f03002a;
  public static final int app_common_gender_woman_88_1=0x7f03002b;
  public static final int app_common_gender_woman_88_2=0x7f03002c;
  /**
   * Group images exist only in sizes 180, 200 and 240. There is no group constant for 88, 100,
   * 160, 288 or 328, so a size picked from the gender set has no group counterpart for those five
   * sizes.
   */
  public static final int app_common_group_180=0x7f03002d;
  public static final int app_common_group_200=0x7f03002e;
  public static final int app_common_group_240=0x7f03002f;
  public static final int app_common_menu=0x7f030030;
  public static final int app_common_more=0x7f030031;
  public static final int app_common_service_complaint_list_def=0x7f030032;
  public static final int app_common_service_detail=0x7f030033;
  public static final int app_common_service_list_def=0x7f030034;
  public static final int app_condition_selected=0x7f030035;
  public static final int app_header_back=0x7f030036;
  public static final int app_header_detail_back=0x7f030037;
  public static final int app_item_btn_icon=0x7f030038;
  public static final int app_shade_bottom=0x7f030039;
  public static final int app_shade_top=0x7f03003a;
  public static final int app_top_left_cancell=0x7f03003b;
  /**
   * appitem_ names sort after every app_ name, because '_' (0x5F) comes before 'i' (0x69). That
   * places appitem_del_btn_normal at 0x7f03003c, directly after app_top_left_cancell.
   */
  public static final int appitem_del_btn_normal=0x7f03003c;
  public static final int appitem_del_btn_pressed=0x7f03003d;
  public static final int back=0x7f03003e;
  public static final int balance_detail_list=0x7f03003f;
  public static final int bg_app_common_pay_pwd=0x7f030040;
  public static final int bg_detail_gray_imgbtns=0x7f030041;
  public static final int bg_my_home_page_edit_header=0x7f030042;
  public static final int bg_my_home_page_header=0x7f030043;
  public static final int bg_seekbar_do_comment=0x7f030044;
  public static final int blue_add=0x7f030045;
  /**
   * btn_black, btn_blue and btn_yellow each sit immediately before their _selected partner, since
   * the shorter name is a prefix of the longer one. btn_gray and btn_white have no _selected entry
   * here.
   */
  public static final int btn_black=0x7f030046;
  public static final int btn_black_selected=0x7f030047;
  public static final int btn_blue=0x7f030048;
  public static final int btn_blue_selected=0x7f030049;
  /**
   * The four check-box images cover both axes, off or on and disable or normal. In each half the
   * disable form precedes the normal form because 'd' sorts before 'n'.
   */
  public static final int btn_check_off_disable=0x7f03004a;
  public static final int btn_check_off_normal=0x7f03004b;
  public static final int btn_check_on_disable=0x7f03004c;
  public static final int btn_check_on_normal=0x7f03004d;
  public static final int btn_disable=0x7f03004e;
  public static final int btn_gray=0x7f03004f;
  public static final int btn_white=0x7f030050;
  public static final int btn_yellow=0x7f030051;
  public static final int btn_yellow_selected=0x7f030052;
  /**
   * In the plain normal/pressed pairs below, the pressed id is the normal id plus one, e.g.
   * chat_face_normal 0x7f030053 and chat_face_pressed 0x7f030054. The video-call and voice-call
   * groups break that pattern: each holds four entries, normal, pressed, receive and self.
   */
  public static final int chat_face_normal=0x7f030053;
  public static final int chat_face_pressed=0x7f030054;
  public static final int chat_file_normal=0x7f030055;
  public static final int chat_file_pressed=0x7f030056;
  public static final int chat_image_normal=0x7f030057;
  public static final int chat_image_pressed=0x7f030058;
  public static final int chat_item_file=0x7f030059;
  public static final int chat_location_normal=0x7f03005a;
  public static final int chat_location_pressed=0x7f03005b;
  public static final int chat_takepic_normal=0x7f03005c;
  public static final int chat_takepic_pressed=0x7f03005d;
  public static final int chat_video_call_normal=0x7f03005e;
  public static final int chat_video_call_pressed=0x7f03005f;
  public static final int chat_video_call_receive=0x7f030060;
  public static final int chat_video_call_self=0x7f030061;
  public static final int chat_video_normal=0x7f030062;
  public static final int chat_video_pressed=0x7f030063;
  public static final int chat_voice_call_normal=0x7f030064;
  public static final int chat_voice_call_pressed=0x7f030065;
  public static final int chat_voice_call_receive=0x7f030066;
  public static final int chat_voice_call_self=0x7f030067;
  /**
   * The three numbered variants follow the unnumbered chatfrom_voice_playing directly (0x7f030069
   * to 0x7f03006b). The chatto_ set mirrors this layout at 0x7f030073 to 0x7f030075. This
   * adjacency comes from name order alone, so naming each constant explicitly is the only way to
   * refer to a frame that does not depend on it.
   */
  public static final int chatfrom_voice_playing=0x7f030068;
  public static final int chatfrom_voice_playing_f1=0x7f030069;
  public static final int chatfrom_voice_playing_f2=0x7f03006a;
  public static final int chatfrom_voice_playing_f3=0x7f03006b;
  public static final int chatting_biaoqing_btn_enable=0x7f03006c;
  public static final int chatting_biaoqing_btn_normal=0x7f03006d;
  public static final int chatting_setmode_keyboard_btn_normal=0x7f03006e;
  public static final int chatting_setmode_keyboard_btn_pressed=0x7f03006f;
  public static final int chatting_setmode_voice_btn_normal=0x7f030070;
  public static final int chatting_setmode_voice_btn_pressed=0x7f030071;
  public static final int chatto_voice_playing=0x7f030072;
  public static final int chatto_voice_playing_f1=0x7f030073;
  public static final int chatto_voice_playing_f2=0x7f030074;
  public static final int chatto_voice_playing_f3=0x7f030075;
  public static final int close_icon=0x7f030076;
  /**
   * Fourteen com_-prefixed entries run from 0x7f030077 to 0x7f030084. The tooltip images form two
   * four-entry sets, black then blue, and each set lists background, bottomnub, topnub and xout in
   * name order.
   */
  public static final int com_facebook_button_icon=0x7f030077;
  public static final int com_facebook_button_like_icon_selected=0x7f030078;
  public static final int com_facebook_button_send_icon=0x7f030079;
  public static final int com_facebook_close=0x7f03007a;
  public static final int com_facebook_profile_picture_blank_portrait=0x7f03007b;
  public static final int com_facebook_profile_picture_blank_square=0x7f03007c;
  public static final int com_facebook_tooltip_black_background=0x7f03007d;
  public static final int com_facebook_tooltip_black_bottomnub=0x7f03007e;
  public static final int com_facebook_tooltip_black_topnub=0x7f03007f;
  public static final int com_facebook_tooltip_black_xout=0x7f030080;
  public static final int com_facebook_tooltip_blue_background=0x7f030081;
  public static final int com_facebook_tooltip_blue_bottomnub=0x7f030082;
  public static final int com_facebook_tooltip_blue_topnub=0x7f030083;
  public static final int com_facebook_tooltip_blue_xout=0x7f030084;
  /**
   * common_back_btn_normal sorts before common_back_normal because "btn" precedes "normal". The
   * plain back image's normal and selected variants still sit next to each other, at 0x7f030086
   * and 0x7f030087.
   */
  public static final int common_back_btn_normal=0x7f030085;
  public static final int common_back_normal=0x7f030086;
  public static final int common_back_selected=0x7f030087;
  public static final int contact_list_normal=0x7f030088;
  public static final int contact_list_selected=0x7f030089;
  public static final int contact_list_togroup=0x7f03008a;
  public static final int conversation_normal=0x7f03008b;
  public static final int conversation_selected=0x7f03008c;
  public static final int create_group=0x7f03008d;
  public static final int default_face=0x7f03008e;
  public static final int default_icon=0x7f03008f;
  public static final int default_image=0x7f030090;
  public static final int delete_expression=0x7f030091;
  public static final int demands_detail_open=0x7f030092;
  public static final int demands_search_icon_btn=0x7f030093;
  public static final int demands_search_input_bg=0x7f030094;
  public static final int developing_icon_hint=0x7f030095;
  public static final int dialog_embody_close=0x7f030096;
  public static final int dx_checkbox_gray_on=0x7f030097;
  public static final int dx_checkbox_off=0x7f030098;
  public static final int dx_checkbox_on=0x7f030099;
  public static final int dx_new_tips_small=0x7f03009a;
  /**
   * The ee_ entries are ordered as text, not by number, so ee_10 through ee_19 follow ee_1
   * directly, and ee_2 only comes at 0x7f0300a6, eleven places after ee_1 at 0x7f03009b. The 35
   * entries span 0x7f03009b to 0x7f0300bd. Because of this ordering, adding n - 1 to the ee_1
   * value does not give ee_n for n of 2 or more.
   */
  public static final int ee_1=0x7f03009b;
  public static final int ee_10=0x7f03009c;
  public static final int ee_11=0x7f03009d;
  public static final int ee_12=0x7f03009e;
  public static final int ee_13=0x7f03009f;
  public static final int ee_14=0x7f0300a0;
  public static final int ee_15=0x7f0300a1;
  public static final int ee_16=0x7f0300a2;
  public static final int ee_17=0x7f0300a3;
  public static final int ee_18=0x7f0300a4;
  public static final int ee_19=0x7f0300a5;
  public static final int ee_2=0x7f0300a6;
  public static final int ee_20=0x7f0300a7;
  public static final int ee_21=0x7f0300a8;
  public static final int ee_22=0x7f0300a9;
  public static final int ee_23=0x7f0300aa;
  public static final int ee_24=0x7f0300ab;
  public static final int ee_25=0x7f0300ac;
  public static final int ee_26=0x7f0300ad;
  public static final int ee_27=0x7f0300ae;
  public static final int ee_28=0x7f0300af;
  public static final int ee_29=0x7f0300b0;
  public static final int ee_3=0x7f0300b1;
  public static final int ee_30=0x7f0300b2;
  public static final int ee_31=0x7f0300b3;
  public static final int ee_32=0x7f0300b4;
  public static final int ee_33=0x7f0300b5;
  public static final int ee_34=0x7f0300b6;
  public static final int ee_35=0x7f0300b7;
  public static final int ee_4=0x7f0300b8;
  public static final int ee_5=0x7f0300b9;
  public static final int ee_6=0x7f0300ba;
  public static final int ee_7=0x7f0300bb;
  public static final int ee_8=0x7f0300bc;
  public static final int ee_9=0x7f0300bd;
  public static final int embody_back=0x7f0300be;
  public static final int empty_photo=0x7f0300bf;
  public static final int favorite_empty_icon=0x7f0300c0;
  public static final int friends_from_contact_icon=0x7f0300c1;
  public static final int friends_from_net_icon=0x7f0300c2;
  public static final int goicon=0x7f0300c3;
  /**
   * These six ids form two triads, frame logo and account text. Within each triad the order is
   * focused, normal, pressed, so pressed is always focused plus two; for example, 0x7f0300c4 and
   * 0x7f0300c6.
   */
  public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused=0x7f0300c4;
  public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal=0x7f0300c5;
  public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed=0x7f0300c6;
  public static final int ic_com_sina_weibo_sdk_login_with_account_text_focused=0x7f0300c7;
  public static final int ic_com_sina_weibo_sdk_login_with_account_text_normal=0x7f0300c8;
  public static final int ic_com_sina_weibo_sdk_login_with_account_text_pressed=0x7f0300c9;
  public static final int ic_dialog_alert=0x7f0300ca;
  public static final int ic_launcher=0x7f0300cb;
  public static final int ic_pulltorefresh_arrow=0x7f0300cc;
  public static final int ic_pulltorefresh_arrow_up=0x7f0300cd;
  public static final int ic_right_arrow=0x7f0300ce;
  public static final int ic_settings_update=0x7f0300cf;
  public static final int icon_account=0x7f0300d0;
  public static final int icon_add=0x7f0300d1;
  public static final int icon_add_friends=0x7f0300d2;
  public static final int icon_app_common_share_icon=0x7f0300d3;
  public static final int icon_arrow_back=0x7f0300d4;
  /**
   * The trailing underscore makes this a separate constant from icon_arrow_back, one value higher
   * (0x7f0300d5 versus 0x7f0300d4). Dropping or adding the underscore compiles cleanly but selects
   * the other image.
   */
  public static final int icon_arrow_back_=0x7f0300d5;
  public static final int icon_arrow_right=0x7f0300d6;
  public static final int icon_back=0x7f0300d7;
  public static final int icon_back_gray=0x7f0300d8;
  public static final int icon_back_gray_selected=0x7f0300d9;
  public static final int icon_banner_hide=0x7f0300da;
  public static final int icon_banner_show=0x7f0300db;
  public static final int icon_bill_last_rank_more=0x7f0300dc;
  public static final int icon_bill_list_type_recharge=0x7f0300dd;
  public static final int icon_bill_list_type_withdraw=0x7f0300de;
  public static final int icon_bottom=0x7f0300df;
  public static final int icon_chat_defriend=0x7f0300e0;
  public static final int icon_chat_empty=0x7f0300e1;
  public static final int icon_chat_homepage=0x7f0300e2;
  public static final int icon_chat_report=0x7f0300e3;
  public static final int icon_clear=0x7f0300e4;
  public static final int icon_close=0x7f0300e5;
  public static final int icon_delete=0x7f0300e6;
  public static final int icon_delete_confirm_alert=0x7f0300e7;
  public static final int icon_demand_bid_by_me=0x7f0300e8;
  public static final int icon_demands_mine=0x7f0300e9;
  public static final int icon_detail_desc_hide_more=0x7f0300ea;
  public static final int icon_detail_desc_show_more=0x7f0300eb;
  public static final int icon_do_buy_address=0x7f0300ec;
  public static final int icon_do_buy_msg=0x7f0300ed;
  public static final int icon_down_arrow=0x7f0300ee;
  public static final int icon_empty_search=0x7f0300ef;
  public static final int icon_fork=0x7f0300f0;
  public static final int icon_go_chat_room=0x7f0300f1;
  public static final int icon_grab_default=0x7f0300f2;
  public static final int icon_grab_demand=0x7f0300f3;
  public static final int icon_grab_demand_tip=0x7f0300f4;
  public static final int icon_grab_demand_unread_dot=0x7f0300f5;
  public static final int icon_grab_setting=0x7f0300f6;
  /**
   * References must use this exact spelling. A corrected spelling would name a field that does not
   * exist here, so the code would not compile.
   */
  public static final int icon_group_detaiols_add_friend=0x7f0300f7;
  public static final int icon_group_member=0x7f0300f8;
  public static final int icon_head_default=0x7f0300f9;
  public static final int icon_head_search=0x7f0300fa;
  public static final int icon_help=0x7f0300fb;
  public static final int icon_home_connection=0x7f0300fc;
  public static final int icon_home_demand=0x7f0300fd;
  public static final int icon_home_groups=0x7f0300fe;
  public static final int icon_home_service=0x7f0300ff;
  public static final int icon_hook=0x7f030100;
  public static final int icon_identifying=0x7f030101;
  public static final int icon_inquiry=0x7f030102;
  public static final int icon_item_order_bidder_icon_more=0x7f030103;
  public static final int icon_last_bill_select_icon=0x7f030104;
  public static final int icon_less=0x7f030105;
  public static final int icon_like=0x7f030106;
  public static final int icon_list_default=0x7f030107;
  public static final int icon_location=0x7f030108;
  public static final int icon_login_phone=0x7f030109;
  public static final int icon_login_psd=0x7f03010a;
  public static final int icon_main_item=0x7f03010b;
  public static final int icon_main_item_selected=0x7f03010c;
  public static final int icon_main_publish_demands=0x7f03010d;
  public static final int icon_main_publish_demands_new=0x7f03010e;
  public static final int icon_main_publish_demands_pressed=0x7f03010f;
  public static final int icon_main_publish_service=0x7f030110;
  public static final int icon_main_publish_service_new=0x7f030111;
  public static final int icon_main_publish_service_selected=0x7f030112;
  public static final int icon_marka=0x7f030113;
  public static final int icon_message_add_follow=0x7f030114;
  public static final int icon_message_add_friends=0x7f030115;
  public static final int icon_message_add_more=0x7f030116;
  public static final int icon_message_add_my_group=0x7f030117;
  public static final int icon_message_arrow_right=0x7f030118;
  public static final int icon_message_background=0x7f030119;
  public static final int icon_message_location=0x7f03011a;
  public static final int icon_message_location_reset=0x7f03011b;
  public static final int icon_message_search=0x7f03011c;
  public static final int icon_message_system_unread_dot=0x7f03011d;
  public static final int icon_message_upload_image=0x7f03011e;
  /**
   * As with the other trailing-underscore names, icon_mine_home_empty_ is distinct from the two
   * longer names after it. It sorts ahead of them because it is their common prefix.
   */
  public static final int icon_mine_home_empty_=0x7f03011f;
  public static final int icon_mine_home_empty_for_user_self=0x7f030120;
  public static final int icon_mine_home_empty_for_visitor=0x7f030121;
  public static final int icon_mine_home_grade=0x7f030122;
  /**
   * The single-digit suffixes sort in numeric order, so for the values shown each grade_n equals
   * icon_mine_home_grade plus n. For example, grade_3 is 0x7f030122 + 3 = 0x7f030125.
   */
  public static final int icon_mine_home_grade_1=0x7f030123;
  public static final int icon_mine_home_grade_2=0x7f030124;
  public static final int icon_mine_home_grade_3=0x7f030125;
  public static final int icon_mine_home_grade_4=0x7f030126;
  public static final int icon_mine_home_grade_5=0x7f030127;
  public static final int icon_modify_basiscs=0x7f030128;
  public static final int icon_modify_confirm=0x7f030129;
  public static final int icon_more=0x7f03012a;
  public static final int icon_more_click=0x7f03012b;
  public static final int icon_more_none=0x7f03012c;
  public static final int icon_mute_normal=0x7f03012d;
  public static final int icon_mute_on=0x7f03012e;
  public static final int icon_my=0x7f03012f;
  public static final int icon_my_all_order=0x7f030130;
  public static final int icon_my_certification=0x7f030131;
  public static final int icon_my_collection=0x7f030132;
  public static final int icon_my_complaint=0x7f030133;
  public static final int icon_my_demand=0x7f030134;
  public static final int icon_my_follow=0x7f030135;
  public static final int icon_my_home_fans=0x7f030136;
  public static final int icon_my_home_focas=0x7f030137;
  public static final int icon_my_home_pop_report=0x7f030138;
  public static final int icon_my_home_pop_talk=0x7f030139;
  /**
   * icon_my_home_ppop_talk and icon_my_home_pop_talk are two distinct constants, 0x7f03013a and
   * 0x7f030139. They differ by a single letter, so a typo between them silently picks the other
   * image.
   */
  public static final int icon_my_home_ppop_talk=0x7f03013a;
  public static final int icon_my_home_user_focus=0x7f03013b;
  public static final int icon_my_home_user_gender_man=0x7f03013c;
  public static final int icon_my_home_user_gender_woman=0x7f03013d;
  public static final int icon_my_home_userinfo_timer=0x7f03013e;
  public static final int icon_my_service=0x7f03013f;
  public static final int icon_my_service_time_setting=0x7f030140;
  public static final int icon_my_settings=0x7f030141;
  public static final int icon_my_shopping_cart=0x7f030142;
  public static final int icon_my_statistics=0x7f030143;
  public static final int icon_my_wallet=0x7f030144;
  public static final int icon_nearby_refresh=0x7f030145;
  public static final int icon_next=0x7f030146;
  public static final int icon_none_bg=0x7f030147;
  /**
   * Where a name has a _not_selected form, it sorts before the _selected form because 'n' precedes
   * 's'. Examples are icon_register_not_selected and icon_shopping_cart_not_selected further down.
   */
  public static final int icon_not_selected=0x7f030148;
  public static final int icon_page_none=0x7f030149;
  public static final int icon_page_selected=0x7f03014a;
  public static final int icon_probe_bottom=0x7f03014b;
  public static final int icon_probe_top=0x7f03014c;
  public static final int icon_publish_address_item_delete=0x7f03014d;
  public static final int icon_pwd=0x7f03014e;
  public static final int icon_pwd_keyboard_code_img=0x7f03014f;
  public static final int icon_query=0x7f030150;
  public static final int icon_register_not_selected=0x7f030151;
  public static final int icon_register_selected=0x7f030152;
  public static final int icon_right=0x7f030153;
  public static final int icon_search_white=0x7f030154;
  public static final int icon_secretary_default=0x7f030155;
  public static final int icon_selected=0x7f030156;
  public static final int icon_service_bought=0x7f030157;
  public static final int icon_service_mine=0x7f030158;
  public static final int icon_service_mine_sold=0x7f030159;
  public static final int icon_settings=0x7f03015a;
  public static final int icon_shield_message=0x7f03015b;
  public static final int icon_shopping_cart_not_selected=0x7f03015c;
  public static final int icon_shopping_cart_selected=0x7f03015d;
  public static final int icon_speaker_normal=0x7f03015e;
  public static final int icon_speaker_on=0x7f03015f;
  public static final int icon_stars_blue=0x7f030160;
  public static final int icon_stars_blue_home=0x7f030161;
  public static final int icon_stars_grey=0x7f030162;
  public static final int icon_stars_grey_home=0x7f030163;
  public static final int icon_sw_btn=0x7f030164;
  public static final int icon_system_admin=0x7f030165;
  public static final int icon_system_message=0x7f030166;
  public static final int icon_thumb_seek_bar_do_comment_normal=0x7f030167;
  public static final int icon_thumb_seek_bar_do_comment_selected=0x7f030168;
  public static final int icon_top=0x7f030169;
  public static final int icon_up_arrow=0x7f03016a;
  public static final int icon_update=0x7f03016b;
  public static final int icon_white_arrow=0x7f03016c;
  public static final int image=0x7f03016d;
  public static final int img_advertisement_loading=0x7f03016e;
  public static final int img_album_selection=0x7f03016f;
  public static final int img_banner=0x7f030170;
  public static final int img_banner_default=0x7f030171;
  public static final int img_bg_clock=0x7f030172;
  public static final int img_diet=0x7f030173;
  public static final int img_education=0x7f030174;
  public static final int img_entertainment=0x7f030175;
  public static final int img_group_is_null=0x7f030176;
  /**
   * The guide images use two-digit suffixes, so their text order matches their numeric order:
   * img_guide01 is 0x7f030177 and img_guide04 is 0x7f03017a.
   */
  public static final int img_guide01=0x7f030177;
  public static final int img_guide02=0x7f030178;
  public static final int img_guide03=0x7f030179;
  public static final int img_guide04=0x7f03017a;
  public static final int img_housework=0x7f03017b;
  public static final int img_leased=0x7f03017c;
  public static final int img_main_star=0x7f03017d;
  public static final int img_man_not_selected=0x7f03017e;
  public static final int img_man_selected=0x7f03017f;
  public static final int img_massage=0x7f030180;
  public static final int img_moon=0x7f030181;
  public static final int img_movement=0x7f030182;
  public static final int img_order_empty=0x7f030183;
  public static final int img_order_service_empty=0x7f030184;
  public static final int img_photograph=0x7f030185;
  public static final int img_probe_dial=0x7f030186;
  public static final int img_register_btn=0x7f030187;
  public static final int img_shopping_cart_empty=0x7f030188;
  public static final int img_sw_bg=0x7f030189;
  public static final int img_sw_frame=0x7f03018a;
  public static final int img_sw_mask=0x7f03018b;
  public static final int img_taiy=0x7f03018c;
  public static final int img_traffic=0x7f03018d;
  public static final int img_welcome=0x7f03018e;
  public static final int img_woman_not_selected=0x7f03018f;
  public static final int img_woman_selected=0x7f030190;
  public static final int imge_blacklist_hint=0x7f030191;
  public static final int imge_complains_hint=0x7f030192;
  public static final int info_window_bg=0x7f030193;
  public static final int input_bar_bg_active=0x7f030194;
  public static final int input_bar_bg_normal=0x7f030195;
  public static final int interset_empty_icon=0x7f030196;
  public static final int interset_talk_normal=0x7f030197;
  public static final int interset_talk_selected=0x7f030198;
  public static final int item_comment_dispraise=0x7f030199;
  public static final int item_comment_dispraise_selected=0x7f03019a;
  public static final int item_demands_detail_bind_bound=0x7f03019b;
  public static final int item_grab_demand_image=0x7f03019c;
  public static final int item_group_image=0x7f03019d;
  public static final int item_image_message=0x7f03019e;
  public static final int item_message=0x7f03019f;
  public static final int item_message_new_message_tips=0x7f0301a0;
  public static final int item_pay_list_pay_arrow=0x7f0301a1;
  public static final int item_system_message_icon=0x7f0301a2;
  public static final int item_user_focus=0x7f0301a3;
  /**
   * Zero-padded numbering keeps the twelve loading images in numeric order and contiguous, from
   * loading01 at 0x7f0301a4 to loading12 at 0x7f0301af, which is 0x7f0301a4 + 11.
   */
  public static final int loading01=0x7f0301a4;
  public static final int loading02=0x7f0301a5;
  public static final int loading03=0x7f0301a6;
  public static final int loading04=0x7f0301a7;
  public static final int loading05=0x7f0301a8;
  public static final int loading06=0x7f0301a9;
  public static final int loading07=0x7f0301aa;
  public static final int loading08=0x7f0301ab;
  public static final int loading09=0x7f0301ac;
  public static final int loading10=0x7f0301ad;
  public static final int loading11=0x7f0301ae;
  public static final int loading12=0x7f0301af;
  public static final int location_msg=0x7f0301b0;
  public static final int login_error_icon=0x7f0301b1;
  public static final int login_logo=0x7f0301b2;
  public static final int logo_uidemo=0x7f0301b3;
  public static final int map_location_marker=0x7f0301b4;
  public static final int map_my_location=0x7f0301b5;
  public static final int map_my_location_selected=0x7f0301b6;
  public static final int messenger_bubble_large_blue=0x7f0301b7;
  public static final int messenger_bubble_large_white=0x7f0301b8;
  public static final int messenger_bubble_small_blue=0x7f0301b9;
  public static final int messenger_bubble_small_white=0x7f0301ba;
  public static final int messenger_button_send_round_shadow=0x7f0301bb;
  public static final int mm_submenu_normal=0x7f0301bc;
  public static final int mm_submenu_pressed=0x7f0301bd;
  public static final int mm_title_back=0x7f0301be;
  public static final int mm_title_remove=0x7f0301bf;
  public static final int mm_trans=0x7f0301c0;
  public static final int msg_state_fail_resend=0x7f0301c1;
  public static final int msg_state_fail_resend_pressed=0x7f0301c2;
  public static final int my_order_empty_icon=0x7f0301c3;
  public static final int new_friends_icon=0x7f0301c4;
  public static final int open_icon=0x7f0301c5;
  /**
   * The four pay_type_paypal_ entries sort by their last word: account, icon, weixin, zfb.
   */
  public static final int pay_type_paypal_account=0x7f0301c6;
  public static final int pay_type_paypal_icon=0x7f0301c7;
  public static final int pay_type_paypal_weixin=0x7f0301c8;
  public static final int pay_type_paypal_zfb=0x7f0301c9;
  public static final int personal_balance_icon=0x7f0301ca;
  public static final int personal_bill_empty_icon=0x7f0301cb;
  public static final int personal_bill_empty_icon_pressed=0x7f0301cc;
  public static final int pop_menu_background=0x7f0301cd;
  public static final int pop_menu_background_home=0x7f0301ce;
  public static final int pop_menu_background_home_others=0x7f0301cf;
  public static final int pop_menu_bottom_selected=0x7f0301d0;
  public static final int pop_menu_message_add_more_split=0x7f0301d1;
  public static final int pop_menu_selected=0x7f0301d2;
  public static final int pop_menu_top_selected=0x7f0301d3;
  public static final int profile_headphoto_update_icon=0x7f0301d4;
  /**
   * The progress_ frames are zero-padded like the loading frames, so progress_01 to progress_12
   * are contiguous from 0x7f0301d5 to 0x7f0301e0. progress_seekbar_do_comment follows them because
   * 's' sorts after any digit.
   */
  public static final int progress_01=0x7f0301d5;
  public static final int progress_02=0x7f0301d6;
  public static final int progress_03=0x7f0301d7;
  public static final int progress_04=0x7f0301d8;
  public static final int progress_05=0x7f0301d9;
  public static final int progress_06=0x7f0301da;
  public static final int progress_07=0x7f0301db;
  public static final int progress_08=0x7f0301dc;
  public static final int progress_09=0x7f0301dd;
  public static final int progress_10=0x7f0301de;
  public static final int progress_11=0x7f0301df;
  public static final int progress_12=0x7f0301e0;
  public static final int progress_seekbar_do_comment=0x7f0301e1;
  public static final int ptr_default_ptr_flip=0x7f0301e2;
  public static final int ptr_default_ptr_rotate=0x7f0301e3;
  public static final int ptr_indicator_arrow=0x7f0301e4;
  public static final int publish_address_add=0x7f0301e5;
  public static final int publish_address_icon=0x7f0301e6;
  public static final int publish_pic_add_icon=0x7f0301e7;
  public static final int publish_relocation_icon=0x7f0301e8;
  public static final int publish_reset=0x7f0301e9;
  /**
   * The fourteen record_animate_ frames run contiguously from 0x7f0301ea (01) to 0x7f0301f7 (14),
   * and their order matches their numbers because of the two-digit suffixes.
   */
  public static final int record_animate_01=0x7f0301ea;
  public static final int record_animate_02=0x7f0301eb;
  public static final int record_animate_03=0x7f0301ec;
  public static final int record_animate_04=0x7f0301ed;
  public static final int record_animate_05=0x7f0301ee;
  public static final int record_animate_06=0x7f0301ef;
  public static final int record_animate_07=0x7f0301f0;
  public static final int record_animate_08=0x7f0301f1;
  public static final int record_animate_09=0x7f0301f2;
  public static final int record_animate_10=0x7f0301f3;
  public static final int record_animate_11=0x7f0301f4;
  public static final int record_animate_12=0x7f0301f5;
  public static final int record_animate_13=0x7f0301f6;
  public static final int record_animate_14=0x7f0301f7;
  public static final int right_arrow_icon=0x7f0301f8;
  public static final int roominfo_add_btn_normal=0x7f0301f9;
  public static final int roominfo_add_btn_pressed=0x7f0301fa;
  public static final int search_bar_icon_normal=0x7f0301fb;
  public static final int search_clear_normal=0x7f0301fc;
  public static final int search_clear_pressed=0x7f0301fd;
  public static final int send_img=0x7f0301fe;
  public static final int send_music_thumb=0x7f0301ff;
  public static final int service_detail_contact=0x7f030200;
  public static final int service_detail_favorite=0x7f030201;
  public static final int service_detail_favorited=0x7f030202;
  public static final int service_detail_market_account_bg=0x7f030203;
  public static final int service_detail_market_normal=0x7f030204;
  public static final int service_detail_market_selected=0x7f030205;
  public static final int service_detail_praise_normal=0x7f030206;
  public static final int service_detail_praise_selected=0x7f030207;
  public static final int service_detail_pro_disable=0x7f030208;
  public static final int service_detail_pro_enable=0x7f030209;
  public static final int service_detail_share_normal=0x7f03020a;
  public static final int service_detail_share_selected=0x7f03020b;
  /**
   * The three sort images sit in name order, asc, desc, praise, at 0x7f03020c through 0x7f03020e.
   */
  public static final int service_detail_sort_asc=0x7f03020c;
  public static final int service_detail_sort_desc=0x7f03020d;
  public static final int service_detail_sort_praise=0x7f03020e;
  public static final int service_detail_top_more=0x7f03020f;
  public static final int service_end_slider_icon=0x7f030210;
  public static final int service_pause_icon_normal=0x7f030211;
  public static final int service_publish_mine_normal=0x7f030212;
  public static final int service_publish_mine_selected=0x7f030213;
  public static final int service_publish_more_normal=0x7f030214;
  public static final int service_publish_more_selected=0x7f030215;
  public static final int service_start_icon_normal=0x7f030216;
  public static final int service_start_money_icon=0x7f030217;
  public static final int service_start_slider_icon=0x7f030218;
  public static final int service_start_talk_normal=0x7f030219;
  public static final int service_start_talk_selected=0x7f03021a;
  /**
   * Within the service_start_ group the order is icon_normal, money_icon, slider_icon,
   * talk_normal, talk_selected, timer_icon; "talk" precedes "timer" because 'a' sorts before 'i'.
   */
  public static final int service_start_timer_icon=0x7f03021b;
  public static final int settings_normal=0x7f03021c;
  public static final int settings_selected=0x7f03021d;
  /**
   * These two shake_ entries are a close image and its pressed variant, 0x7f03021e and 0x7f03021f.
   */
  public static final int shake_umeng_socialize_close=0x7f03021e;
  public static final int shake_umeng_socialize_close_pressed=0x7f03021f;
  public static final int share_item_copy=0x7f030220;
  public static final int share_item_report=0x7f030221;
  public static final int share_item_sina=0x7f030222;
  public static final int share_item_wechat=0x7f030223;
  public static final int share_item_wecircle=0x7f030224;
  public static final int signin_local_gallry=0x7f030225;
  public static final int smiley_add_btn_nor=0x7f030226;
  public static final int smiley_add_btn_pressed=0x7f030227;
  public static final int smiley_minus_btn_nor=0x7f030228;
  public static final int smiley_minus_btn_pressed=0x7f030229;
  public static final int splash=0x7f03022a;
  public static final int splash_logo=0x7f03022b;
  public static final int switch_background_off=0x7f03022c;
  public static final int switch_background_open=0x7f03022d;
  public static final int switch_button=0x7f03022e;
  public static final int tab_indicator_icon_normal=0x7f03022f;
  public static final int tab_indicator_icon_selected=0x7f030230;
  public static final int tab_main_msg_normal=0x7f030231;
  public static final int tab_main_msg_selected=0x7f030232;
  /**
   * Only the normal image of this pair carries a trailing underscore. Code must pair
   * tab_main_my_normal_ with tab_main_my_selected, unlike the other tab_main_ pairs, whose names
   * differ only in normal and selected.
   */
  public static final int tab_main_my_normal_=0x7f030233;
  public static final int tab_main_my_selected=0x7f030234;
  public static final int tab_main_nearby_normal=0x7f030235;
  public static final int tab_main_nearby_selected=0x7f030236;
  public static final int tab_main_publish_normal=0x7f030237;
  public static final int tab_main_publish_selected=0x7f030238;
  public static final int tab_main_scrab_normal=0x7f030239;
  public static final int tab_main_scrab_selected=0x7f03023a;
  public static final int to_group_details_normal=0x7f03023b;
  public static final int tooltip_icon_f=0x7f03023c;
  public static final int tooltip_icon_nf=0x7f03023d;
  public static final int tooltip_triangle=0x7f03023e;
  public static final int top_menu_save_normal=0x7f03023f;
  public static final int top_menu_save_selected=0x7f030240;
  public static final int type_select_btn_nor=0x7f030241;
  public static final int type_select_btn_pressed=0x7f030242;
  /**
   * The nine entries sharing this prefix run contiguously from 0x7f030243 to 0x7f03024b. Within
   * them, check_off precedes check_on and choose precedes unchoose.
   */
  public static final int umeng_socialize_light_bar_bg_pad=0x7f030243;
  public static final int umeng_socialize_nav_bar_bg_pad=0x7f030244;
  public static final int umeng_socialize_oauth_check_off=0x7f030245;
  public static final int umeng_socialize_oauth_check_on=0x7f030246;
  public static final int umeng_socialize_share_music=0x7f030247;
  public static final int umeng_socialize_share_pic=0x7f030248;
  public static final int umeng_socialize_share_video=0x7f030249;
  public static final int umeng_socialize_switchimage_choose=0x7f03024a;
  public static final int umeng_socialize_switchimage_unchoose=0x7f03024b;
  public static final int unread_count_bg=0x7f03024c;
  public static final int video_download_btn_nor=0x7f03024d;
  public static final int video_play_btn_small_nor=0x7f03024e;
  public static final int video_recorder_start_btn=0x7f03024f;
  public static final int video_recorder_stop_btn=0x7f030250;
  public static final int voice_unread=0x7f030251;
  public static final int welcom_logo=0x7f030252;
  /**
   * The two xsearch_ entries come after every w-name and before the single y-name, following plain
   * character order.
   */
  public static final int xsearch_loading=0x7f030253;
  public static final int xsearch_msg_pull_arrow_down=0x7f030254;
  /**
   * Last and highest identifier, 0x7f030255. Since the values count up from 0x7f030000, this low
   * part plus one, 0x255 + 1 = 598, is the number of fields in the table.
   */
  public static final int yw_1222=0x7f030255;
}
