/*
 * Assigns each layout resource name a unique int ID that inflation calls such as
 * LayoutInflater.inflate or Activity.setContentView turn into a view tree. The IDs start at
 * 0x7f040000 and rise by one per field in ascending character-code order of the names, ending at
 * 0x7f040197, so the low 16 bits of an ID give its position and the class holds 408 layouts. Every
 * field is a compile-time constant, so javac copies the number into each class that reads it, and
 * code built against an older copy keeps the old number until it is recompiled. The shared upper
 * bits 0x7f04 keep these IDs apart from the integer (0x7f0e), menu (0x7f0f) and raw (0x7f06) IDs.
 */
package app.cy.fufu;

public final class R$layout {

    /**
     * The activity_ block fills indices 0x00 through 0x75, 118 entries; an entry's index is its ID
     * minus 0x7f040000, so activity_login at 0x7f040030 is index 48, the 49th field.
     */
    public static final int activity_about = 0x7f040000;

    public static final int activity_account_security = 0x7f040001;

    public static final int activity_add_contact = 0x7f040002;

    public static final int activity_add_friend = 0x7f040003;

    public static final int activity_add_group = 0x7f040004;

    public static final int activity_add_new_group = 0x7f040005;

    public static final int activity_alipay_test = 0x7f040006;

    public static final int activity_appeal = 0x7f040007;

    public static final int activity_authentication = 0x7f040008;

    public static final int activity_baidumap = 0x7f040009;

    public static final int activity_bid_msg = 0x7f04000a;

    public static final int activity_bind_money = 0x7f04000b;

    public static final int activity_black_list = 0x7f04000c;

    public static final int activity_buddy_list = 0x7f04000d;

    public static final int activity_change_password = 0x7f04000e;

    public static final int activity_chat = 0x7f04000f;

    public static final int activity_choosevideoactivity = 0x7f040010;

    public static final int activity_complaint_detail = 0x7f040011;

    public static final int activity_connection_list = 0x7f040012;

    public static final int activity_connections_list_settings = 0x7f040013;

    public static final int activity_defriend = 0x7f040014;

    public static final int activity_demand_detail = 0x7f040015;

    public static final int activity_demand_list_settings = 0x7f040016;

    public static final int activity_detail = 0x7f040017;

    public static final int activity_detail_backup_20160122 = 0x7f040018;

    public static final int activity_detail_slidmenu = 0x7f040019;

    public static final int activity_developping = 0x7f04001a;

    public static final int activity_diagnose = 0x7f04001b;

    public static final int activity_do_buy = 0x7f04001c;

    public static final int activity_do_comment = 0x7f04001d;

    public static final int activity_do_compain = 0x7f04001e;

    public static final int activity_edit = 0x7f04001f;

    public static final int activity_employer = 0x7f040020;

    public static final int activity_feedback = 0x7f040021;

    public static final int activity_fiend_list = 0x7f040022;

    public static final int activity_gaode_map = 0x7f040023;

    public static final int activity_grab_demands = 0x7f040024;

    public static final int activity_grab_setting = 0x7f040025;

    public static final int activity_grab_setting_new = 0x7f040026;

    public static final int activity_group_blacklist = 0x7f040027;

    public static final int activity_group_detail = 0x7f040028;

    public static final int activity_group_details = 0x7f040029;

    public static final int activity_group_pick_contacts = 0x7f04002a;

    public static final int activity_group_simle_details = 0x7f04002b;

    public static final int activity_groups_list = 0x7f04002c;

    public static final int activity_guide_page = 0x7f04002d;

    public static final int activity_his_interset = 0x7f04002e;

    public static final int activity_identity = 0x7f04002f;

    public static final int activity_login = 0x7f040030;

    /**
     * activity_main, activity_main_copy and activity_main_tab take 0x31, 0x32 and 0x33; they are
     * three separate layouts, and since all are plain ints, passing one where another is meant
     * compiles without complaint yet inflates a different layout.
     */
    public static final int activity_main = 0x7f040031;

    public static final int activity_main_copy = 0x7f040032;

    public static final int activity_main_tab = 0x7f040033;

    /**
     * A name sorts directly before any longer name that extends it, and activity_main_tab sorts
     * before this one because '_' (0x5F) is lower than 't', so activity_maintenance_rights is 0x34
     * and activity_maintenance_rights_demands is 0x35.
     */
    public static final int activity_maintenance_rights = 0x7f040034;

    public static final int activity_maintenance_rights_demands = 0x7f040035;

    public static final int activity_map_picker = 0x7f040036;

    public static final int activity_maps = 0x7f040037;

    public static final int activity_modify_information = 0x7f040038;

    public static final int activity_my_demands = 0x7f040039;

    public static final int activity_my_favorite = 0x7f04003a;

    public static final int activity_my_interset = 0x7f04003b;

    public static final int activity_my_services = 0x7f04003c;

    public static final int activity_myorders = 0x7f04003d;

    public static final int activity_mypublish_files = 0x7f04003e;

    public static final int activity_new_friends_msg = 0x7f04003f;

    public static final int activity_new_group = 0x7f040040;

    public static final int activity_news_notice = 0x7f040041;

    public static final int activity_null = 0x7f040042;

    public static final int activity_offline_push = 0x7f040043;

    public static final int activity_order_demand_detail = 0x7f040044;

    public static final int activity_order_manager = 0x7f040045;

    public static final int activity_order_manager_viewpager = 0x7f040046;

    public static final int activity_order_service_detail = 0x7f040047;

    public static final int activity_pay_list = 0x7f040048;

    public static final int activity_pay_manager = 0x7f040049;

    public static final int activity_pay_password_findback = 0x7f04004a;

    public static final int activity_pay_password_update = 0x7f04004b;

    public static final int activity_person_bill = 0x7f04004c;

    public static final int activity_person_bill_last_month = 0x7f04004d;

    public static final int activity_personal_balance = 0x7f04004e;

    public static final int activity_personal_balance_embody = 0x7f04004f;

    public static final int activity_pick_contact_no_checkbox = 0x7f040050;

    public static final int activity_prepay_money = 0x7f040051;

    public static final int activity_public_groups = 0x7f040052;

    public static final int activity_public_groups_search = 0x7f040053;

    public static final int activity_publish_more = 0x7f040054;

    public static final int activity_publish_service = 0x7f040055;

    public static final int activity_publish_setting = 0x7f040056;

    public static final int activity_publish_type_selector = 0x7f040057;

    public static final int activity_recovery_password = 0x7f040058;

    public static final int activity_register = 0x7f040059;

    public static final int activity_register_data_binding = 0x7f04005a;

    public static final int activity_scolltest = 0x7f04005b;

    public static final int activity_select_group_clazz = 0x7f04005c;

    public static final int activity_selected_city_list = 0x7f04005d;

    public static final int activity_service_list = 0x7f04005e;

    public static final int activity_service_list_settings = 0x7f04005f;

    public static final int activity_service_money_fix = 0x7f040060;

    public static final int activity_service_pay = 0x7f040061;

    public static final int activity_service_start = 0x7f040062;

    public static final int activity_service_start_for_buyer = 0x7f040063;

    public static final int activity_service_time_setting = 0x7f040064;

    public static final int activity_settings = 0x7f040065;

    public static final int activity_shopping_cart = 0x7f040066;

    public static final int activity_show_big_image = 0x7f040067;

    public static final int activity_show_file = 0x7f040068;

    public static final int activity_splash = 0x7f040069;

    public static final int activity_system_message = 0x7f04006a;

    public static final int activity_unbind_code_zifb = 0x7f04006b;

    public static final int activity_unbind_zifb = 0x7f04006c;

    public static final int activity_user_follows = 0x7f04006d;

    public static final int activity_user_grade_score = 0x7f04006e;

    public static final int activity_user_home = 0x7f04006f;

    public static final int activity_user_profile = 0x7f040070;

    public static final int activity_validate_update = 0x7f040071;

    public static final int activity_video_call = 0x7f040072;

    public static final int activity_voice_call = 0x7f040073;

    public static final int activity_webview = 0x7f040074;

    public static final int activity_welcome = 0x7f040075;

    /**
     * The six alert_dialog entries run 0x76 to 0x7b, with the bare alert_dialog first because it
     * is a prefix of the other five names.
     */
    public static final int alert_dialog = 0x7f040076;

    public static final int alert_dialog_menu_layout = 0x7f040077;

    public static final int alert_dialog_menu_list_layout = 0x7f040078;

    public static final int alert_dialog_menu_list_layout_cancel = 0x7f040079;

    public static final int alert_dialog_menu_list_layout_special = 0x7f04007a;

    public static final int alert_dialog_menu_list_layout_title = 0x7f04007b;

    public static final int app_common_header_search_layout = 0x7f04007c;

    public static final int chat_neterror_item = 0x7f04007d;

    public static final int choose_griditem = 0x7f04007e;

    /**
     * These com_ entries (0x7f to 0x81) sort ahead of commom_back_btn at 0x82 because the
     * underscore, character code 0x5F, is lower than the letter m at 0x6D.
     */
    public static final int com_facebook_activity_layout = 0x7f04007f;

    public static final int com_facebook_login_fragment = 0x7f040080;

    public static final int com_facebook_tooltip_bubble = 0x7f040081;

    public static final int commom_back_btn = 0x7f040082;

    public static final int common_slider_layout = 0x7f040083;

    /**
     * The five context_menu_for_ layouts take 0x84 through 0x88, ordered image, location, text,
     * video, voice by their suffixes.
     */
    public static final int context_menu_for_image = 0x7f040084;

    public static final int context_menu_for_location = 0x7f040085;

    public static final int context_menu_for_text = 0x7f040086;

    public static final int context_menu_for_video = 0x7f040087;

    public static final int context_menu_for_voice = 0x7f040088;

    public static final int control_digitpasswordkeypad = 0x7f040089;

    /**
     * The dialog_ layouts occupy 0x8a through 0x9f, 22 IDs in a row; dialog_time_picker (0x9c) and
     * dialog_time_range_picker (0x9d) precede dialog_timer_selector (0x9e) since '_' sorts below
     * 'r'.
     */
    public static final int dialog_date_pick = 0x7f04008a;

    public static final int dialog_embody_confirm = 0x7f04008b;

    public static final int dialog_go_to_my_service = 0x7f04008c;

    public static final int dialog_inquiry = 0x7f04008d;

    public static final int dialog_loading = 0x7f04008e;

    public static final int dialog_object_picker = 0x7f04008f;

    public static final int dialog_part_message = 0x7f040090;

    public static final int dialog_part_progress = 0x7f040091;

    public static final int dialog_personal_album = 0x7f040092;

    public static final int dialog_pic_view = 0x7f040093;

    public static final int dialog_pic_view_full = 0x7f040094;

    public static final int dialog_pubish_album = 0x7f040095;

    public static final int dialog_publish_demands_service_add = 0x7f040096;

    public static final int dialog_publish_time = 0x7f040097;

    public static final int dialog_screening = 0x7f040098;

    public static final int dialog_service_end_reason = 0x7f040099;

    public static final int dialog_simple = 0x7f04009a;

    public static final int dialog_system_loading = 0x7f04009b;

    public static final int dialog_time_picker = 0x7f04009c;

    public static final int dialog_time_range_picker = 0x7f04009d;

    public static final int dialog_timer_selector = 0x7f04009e;

    public static final int dialog_update_download = 0x7f04009f;

    public static final int entry_wx = 0x7f0400a0;

    public static final int expression_gridview = 0x7f0400a1;

    /**
     * The fragment_ layouts run 0xa2 to 0xc4, 35 entries, and a suffix separates variants of one
     * screen, such as fragment_demands, fragment_demands_gd and fragment_demands_google at 0xae,
     * 0xaf and 0xb0.
     */
    public static final int fragment_add_contacts_friend = 0x7f0400a2;

    public static final int fragment_add_nearby_friend = 0x7f0400a3;

    public static final int fragment_add_private_group = 0x7f0400a4;

    public static final int fragment_add_public_group = 0x7f0400a5;

    public static final int fragment_bill_last_list = 0x7f0400a6;

    public static final int fragment_bill_last_rank = 0x7f0400a7;

    public static final int fragment_chatroom = 0x7f0400a8;

    public static final int fragment_complaint = 0x7f0400a9;

    public static final int fragment_complaint_me = 0x7f0400aa;

    public static final int fragment_contact_list = 0x7f0400ab;

    public static final int fragment_conversation_history = 0x7f0400ac;

    public static final int fragment_conversation_settings = 0x7f0400ad;

    public static final int fragment_demands = 0x7f0400ae;

    public static final int fragment_demands_gd = 0x7f0400af;

    public static final int fragment_demands_google = 0x7f0400b0;

    public static final int fragment_emojicon = 0x7f0400b1;

    public static final int fragment_groups = 0x7f0400b2;

    public static final int fragment_message = 0x7f0400b3;

    public static final int fragment_my_demands = 0x7f0400b4;

    public static final int fragment_my_orders = 0x7f0400b5;

    /**
     * fragment_my_servcies (0xb6) and fragment_my_service (0xb7) are distinct constants whose
     * names differ by a few letters; the c in the first sorts before the i in the second, which
     * fixes their order.
     */
    public static final int fragment_my_servcies = 0x7f0400b6;

    public static final int fragment_my_service = 0x7f0400b7;

    public static final int fragment_mypublish_file = 0x7f0400b8;

    public static final int fragment_nearby_gd = 0x7f0400b9;

    public static final int fragment_nearby_gd_zxs = 0x7f0400ba;

    public static final int fragment_nearby_google = 0x7f0400bb;

    public static final int fragment_order_main = 0x7f0400bc;

    public static final int fragment_order_manager_main = 0x7f0400bd;

    public static final int fragment_personal_center = 0x7f0400be;

    public static final int fragment_personal_center_new = 0x7f0400bf;

    public static final int fragment_probe = 0x7f0400c0;

    public static final int fragment_robots = 0x7f0400c1;

    public static final int fragment_service = 0x7f0400c2;

    public static final int fragment_service_gd = 0x7f0400c3;

    public static final int fragment_service_google = 0x7f0400c4;

    public static final int get_from_wx = 0x7f0400c5;

    public static final int grid = 0x7f0400c6;

    public static final int grid_loadmore_pulltorefresh = 0x7f0400c7;

    public static final int image_grid_fragment = 0x7f0400c8;

    /**
     * The item_ block is the largest group, 0xc9 through 0x12b, which is 201 through 299 in
     * decimal and so 99 layouts.
     */
    public static final int item_add_friend = 0x7f0400c9;

    public static final int item_add_group = 0x7f0400ca;

    public static final int item_add_nearby_friend = 0x7f0400cb;

    public static final int item_app_report = 0x7f0400cc;

    public static final int item_app_share = 0x7f0400cd;

    public static final int item_bill = 0x7f0400ce;

    public static final int item_bill_last = 0x7f0400cf;

    public static final int item_bill_last_rank = 0x7f0400d0;

    public static final int item_buddy_list = 0x7f0400d1;

    public static final int item_chat_advertisement = 0x7f0400d2;

    public static final int item_city_list = 0x7f0400d3;

    public static final int item_complaint_detail_complaint_pic = 0x7f0400d4;

    public static final int item_complaints = 0x7f0400d5;

    /**
     * item_complaints (0xd5), item_complaints_copy (0xd6) and item_complaintsed (0xd7) show the
     * ordering rule: '_' (0x5F) sorts below 'e' (0x65), so the _copy name comes before the ed
     * name.
     */
    public static final int item_complaints_copy = 0x7f0400d6;

    public static final int item_complaintsed = 0x7f0400d7;

    public static final int item_connection_list = 0x7f0400d8;

    public static final int item_date_picker_date_unit = 0x7f0400d9;

    public static final int item_defriend = 0x7f0400da;

    public static final int item_delete = 0x7f0400db;

    public static final int item_demands_detail_area = 0x7f0400dc;

    public static final int item_demands_detail_bid = 0x7f0400dd;

    public static final int item_dialog_service_end_reason = 0x7f0400de;

    public static final int item_embody_paytype_info = 0x7f0400df;

    public static final int item_favorite = 0x7f0400e0;

    public static final int item_filter = 0x7f0400e1;

    public static final int item_grab_demand = 0x7f0400e2;

    public static final int item_grab_mands_new = 0x7f0400e3;

    public static final int item_grade_comment = 0x7f0400e4;

    public static final int item_grade_comment_header = 0x7f0400e5;

    public static final int item_group_members = 0x7f0400e6;

    public static final int item_groups_list = 0x7f0400e7;

    public static final int item_his_interset = 0x7f0400e8;

    public static final int item_home_service = 0x7f0400e9;

    public static final int item_hot_city = 0x7f0400ea;

    public static final int item_hot_city_list = 0x7f0400eb;

    public static final int item_interset = 0x7f0400ec;

    public static final int item_location_city = 0x7f0400ed;

    public static final int item_main_publish_btn = 0x7f0400ee;

    public static final int item_main_tab = 0x7f0400ef;

    public static final int item_message = 0x7f0400f0;

    public static final int item_message_grab_demands = 0x7f0400f1;

    public static final int item_message_list_footer = 0x7f0400f2;

    public static final int item_message_list_header = 0x7f0400f3;

    public static final int item_message_system = 0x7f0400f4;

    public static final int item_message_system_admin = 0x7f0400f5;

    public static final int item_mine_home_service = 0x7f0400f6;

    public static final int item_my_complaint = 0x7f0400f7;

    public static final int item_my_demand_order = 0x7f0400f8;

    public static final int item_my_service_order = 0x7f0400f9;

    public static final int item_nearby_left_condition = 0x7f0400fa;

    public static final int item_nearby_marker = 0x7f0400fb;

    public static final int item_nearby_marker_selected = 0x7f0400fc;

    /**
     * The item_orders_ layouts span 0xfd to 0x11a, 30 entries; every demand_ name precedes every
     * demands_ name, which in turn precede all service_ names, so layouts for the same status are
     * not always adjacent.
     */
    public static final int item_orders_demand_common = 0x7f0400fd;

    public static final int item_orders_demand_detail_pubished_dfk = 0x7f0400fe;

    public static final int item_orders_demand_detail_published_dfw = 0x7f0400ff;

    public static final int item_orders_demand_detail_published_ywc = 0x7f040100;

    public static final int item_orders_demand_published_dfw = 0x7f040101;

    public static final int item_orders_demands_bid_dqr = 0x7f040102;

    public static final int item_orders_demands_bid_pic = 0x7f040103;

    public static final int item_orders_demands_bid_wzb = 0x7f040104;

    public static final int item_orders_demands_detail_published_ygq = 0x7f040105;

    public static final int item_orders_demands_published_dqr = 0x7f040106;

    public static final int item_orders_demands_published_dtb = 0x7f040107;

    /**
     * The service_bought_ layouts take 0x108 to 0x10d, and service_common at 0x10e sits between
     * them and the service_detail_ ones because c sorts after b and before d.
     */
    public static final int item_orders_service_bought_dfk = 0x7f040108;

    public static final int item_orders_service_bought_dfw = 0x7f040109;

    public static final int item_orders_service_bought_djd = 0x7f04010a;

    public static final int item_orders_service_bought_fwz = 0x7f04010b;

    public static final int item_orders_service_bought_yqx = 0x7f04010c;

    public static final int item_orders_service_bought_ywc = 0x7f04010d;

    public static final int item_orders_service_common = 0x7f04010e;

    /**
     * The eight service_detail_ layouts occupy 0x10f to 0x116, with each bought_ entry ahead of
     * each sold_ entry, and the _cancelled extension directly after its base name at 0x113.
     */
    public static final int item_orders_service_detail_bought_dfk = 0x7f04010f;

    public static final int item_orders_service_detail_bought_dfw = 0x7f040110;

    public static final int item_orders_service_detail_bought_tsclz = 0x7f040111;

    public static final int item_orders_service_detail_bought_tsycl = 0x7f040112;

    public static final int item_orders_service_detail_bought_tsycl_cancelled = 0x7f040113;

    public static final int item_orders_service_detail_sold_dfk = 0x7f040114;

    public static final int item_orders_service_detail_sold_dfk_tsclz = 0x7f040115;

    public static final int item_orders_service_detail_sold_dfw = 0x7f040116;

    /**
     * The four service_sold_ list layouts close the item_orders_ range at 0x117 to 0x11a.
     */
    public static final int item_orders_service_sold_dfk = 0x7f040117;

    public static final int item_orders_service_sold_dfw = 0x7f040118;

    public static final int item_orders_service_sold_djd = 0x7f040119;

    public static final int item_orders_service_sold_ywc = 0x7f04011a;

    public static final int item_pay_list_pay = 0x7f04011b;

    public static final int item_probe_dial = 0x7f04011c;

    public static final int item_publish_address = 0x7f04011d;

    public static final int item_publish_more_pros = 0x7f04011e;

    public static final int item_publish_pic = 0x7f04011f;

    public static final int item_publish_service_favorite = 0x7f040120;

    public static final int item_publish_type = 0x7f040121;

    public static final int item_service_detail_comment = 0x7f040122;

    public static final int item_service_detail_comment_pic = 0x7f040123;

    public static final int item_service_detail_pro_grid = 0x7f040124;

    public static final int item_service_detail_pros = 0x7f040125;

    public static final int item_service_list = 0x7f040126;

    public static final int item_shopping_cart = 0x7f040127;

    public static final int item_system_message = 0x7f040128;

    public static final int item_system_message_add_friends = 0x7f040129;

    public static final int item_system_message_add_group = 0x7f04012a;

    public static final int item_user_focus = 0x7f04012b;

    /**
     * This name contains two underscores in a row after service, and because '_' sorts below 'g'
     * it takes 0x12c, just before linearlayout_service_guarantee at 0x12d.
     */
    public static final int linearlayout_service__list_settings_location = 0x7f04012c;

    public static final int linearlayout_service_guarantee = 0x7f04012d;

    public static final int listview_footer_view = 0x7f04012e;

    public static final int logout_actionsheet = 0x7f04012f;

    public static final int main_botton_tab = 0x7f040130;

    public static final int main_init_view = 0x7f040131;

    /**
     * The six messenger_button_send_ layouts take 0x132 to 0x137, blue before white, and large,
     * round, small within each colour.
     */
    public static final int messenger_button_send_blue_large = 0x7f040132;

    public static final int messenger_button_send_blue_round = 0x7f040133;

    public static final int messenger_button_send_blue_small = 0x7f040134;

    public static final int messenger_button_send_white_large = 0x7f040135;

    public static final int messenger_button_send_white_round = 0x7f040136;

    public static final int messenger_button_send_white_small = 0x7f040137;

    /**
     * The six mm_preference layouts take 0x138 to 0x13d, the bare name first since it is a prefix
     * of the rest.
     */
    public static final int mm_preference = 0x7f040138;

    public static final int mm_preference_catalog = 0x7f040139;

    public static final int mm_preference_checkbox = 0x7f04013a;

    public static final int mm_preference_child = 0x7f04013b;

    public static final int mm_preference_dialog_edittext = 0x7f04013c;

    public static final int mm_preference_screen = 0x7f04013d;

    public static final int nearby_left_drawer_layout = 0x7f04013e;

    public static final int notification_view = 0x7f04013f;

    /**
     * The seven parts_activity_ layouts take 0x140 to 0x146; each _zxs variant directly follows
     * its base name, for example parts_activity_head_all at 0x140 and parts_activity_head_all_zxs
     * at 0x141.
     */
    public static final int parts_activity_head_all = 0x7f040140;

    public static final int parts_activity_head_all_zxs = 0x7f040141;

    public static final int parts_activity_head_list_all = 0x7f040142;

    public static final int parts_activity_head_list_all_zxs = 0x7f040143;

    public static final int parts_activity_head_title_right = 0x7f040144;

    public static final int parts_activity_head_tm_all = 0x7f040145;

    public static final int parts_activity_list_head_all = 0x7f040146;

    public static final int pay_result = 0x7f040147;

    /**
     * The six pop_ layouts run 0x148 to 0x14d; pop_menu_message_add_more and
     * pop_menu_message_add_more_ui differ only by suffix and hold 0x149 and 0x14a.
     */
    public static final int pop_menu_home_others = 0x7f040148;

    public static final int pop_menu_message_add_more = 0x7f040149;

    public static final int pop_menu_message_add_more_ui = 0x7f04014a;

    public static final int pop_menu_message_chat_more = 0x7f04014b;

    public static final int pop_menu_message_group_chat_more = 0x7f04014c;

    public static final int pop_window_filter = 0x7f04014d;

    /**
     * ptr_ (0x14e, 0x14f) comes before pull_ (0x150 to 0x152) because the second letter t sorts
     * below u.
     */
    public static final int ptr_header_horizontal = 0x7f04014e;

    public static final int ptr_header_vertical = 0x7f04014f;

    public static final int pull_to_load_footer = 0x7f040150;

    public static final int pull_to_refresh_header = 0x7f040151;

    public static final int pull_to_refresh_header2 = 0x7f040152;

    public static final int recorder_activity = 0x7f040153;

    public static final int refresh_footer = 0x7f040154;

    public static final int refresh_header = 0x7f040155;

    /**
     * The row_ layouts run 0x156 to 0x16e, 25 entries: nine row_received_ IDs (0x15d to 0x165),
     * then row_robots at 0x166, then eight row_sent_ IDs (0x167 to 0x16e).
     */
    public static final int row_add_group = 0x7f040156;

    public static final int row_chat_history = 0x7f040157;

    public static final int row_contact = 0x7f040158;

    public static final int row_contact_with_checkbox = 0x7f040159;

    public static final int row_expression = 0x7f04015a;

    public static final int row_group = 0x7f04015b;

    public static final int row_invite_msg = 0x7f04015c;

    public static final int row_received_file = 0x7f04015d;

    public static final int row_received_location = 0x7f04015e;

    /**
     * Received and sent rows are not a fixed distance apart: row_received_file (0x15d) and
     * row_sent_file (0x167) differ by 10, but row_received_message (0x160) and row_sent_message
     * (0x169) differ by 9, because row_received_menu has no sent counterpart, so no ID can be
     * derived from another by arithmetic.
     */
    public static final int row_received_menu = 0x7f04015f;

    public static final int row_received_message = 0x7f040160;

    public static final int row_received_picture = 0x7f040161;

    public static final int row_received_video = 0x7f040162;

    public static final int row_received_video_call = 0x7f040163;

    public static final int row_received_voice = 0x7f040164;

    public static final int row_received_voice_call = 0x7f040165;

    public static final int row_robots = 0x7f040166;

    public static final int row_sent_file = 0x7f040167;

    public static final int row_sent_location = 0x7f040168;

    public static final int row_sent_message = 0x7f040169;

    public static final int row_sent_picture = 0x7f04016a;

    public static final int row_sent_video = 0x7f04016b;

    public static final int row_sent_video_call = 0x7f04016c;

    public static final int row_sent_voice = 0x7f04016d;

    public static final int row_sent_voice_call = 0x7f04016e;

    public static final int search_bar = 0x7f04016f;

    public static final int search_bar_with_padding = 0x7f040170;

    /**
     * The four segment_ layouts take 0x171 to 0x174.
     */
    public static final int segment_grab_setting_ranges = 0x7f040171;

    public static final int segment_grab_setting_switches = 0x7f040172;

    public static final int segment_mine_home_basics = 0x7f040173;

    public static final int segment_mine_home_userinfo = 0x7f040174;

    public static final int shake_umeng_socialize_scrshot_snapshot = 0x7f040175;

    public static final int shake_umeng_socialize_share_dlg = 0x7f040176;

    public static final int show_from_wx = 0x7f040177;

    public static final int showvideo_activity = 0x7f040178;

    public static final int webalert = 0x7f040179;

    /**
     * The widget_ block runs 0x17a to 0x193, 26 entries, and every widget_ name precedes every
     * widgets_ name since '_' sorts below 's'.
     */
    public static final int widget_date_picker = 0x7f04017a;

    public static final int widget_date_picker_wheel = 0x7f04017b;

    public static final int widget_delete_confirm_ll = 0x7f04017c;

    public static final int widget_full_screen_search_dialog = 0x7f04017d;

    public static final int widget_object_picker_wheel = 0x7f04017e;

    public static final int widget_pager_tab = 0x7f04017f;

    public static final int widget_pop_window_filter = 0x7f040180;

    public static final int widget_pwd_layout_new = 0x7f040181;

    public static final int widget_report_confirm_ll = 0x7f040182;

    public static final int widget_score_bar = 0x7f040183;

    public static final int widget_search = 0x7f040184;

    public static final int widget_setting_range = 0x7f040185;

    public static final int widget_setting_switch = 0x7f040186;

    public static final int widget_share_all = 0x7f040187;

    public static final int widget_star_score = 0x7f040188;

    public static final int widget_stateful_list = 0x7f040189;

    public static final int widget_tag_class = 0x7f04018a;

    public static final int widget_tag_sex = 0x7f04018b;

    public static final int widget_tag_work_day = 0x7f04018c;

    public static final int widget_time_picker_wheel = 0x7f04018d;

    public static final int widget_time_point = 0x7f04018e;

    public static final int widget_time_range_picker_wheel = 0x7f04018f;

    public static final int widget_time_selector = 0x7f040190;

    public static final int widget_top_nav = 0x7f040191;

    public static final int widget_top_nav_search = 0x7f040192;

    public static final int widget_ui_controllable_listview = 0x7f040193;

    /**
     * widgets_search (0x194) and widgets_star_score (0x195) are separate layouts from
     * widget_search (0x184) and widget_star_score (0x188); the names differ by one letter, so a
     * slip compiles and loads the other layout.
     */
    public static final int widgets_search = 0x7f040194;

    public static final int widgets_star_score = 0x7f040195;

    /**
     * xlistview_footer and xlistview_header close the table at 0x196 and 0x197; no value repeats,
     * so any set of these constants can serve as distinct case labels in one switch.
     */
    public static final int xlistview_footer = 0x7f040196;

    public static final int xlistview_header = 0x7f040197;
}
