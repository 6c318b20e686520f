/*
 * Holds one public static final int per name, each set from a hexadecimal literal, so every member
 * is a compile-time constant that javac copies into each class that reads it rather than loading
 * it from this class at run time. Nothing is computed, no member refers to another and no state is
 * shared, so there is no call order to keep. Every literal here begins with 0x7f0d, which puts the
 * values between 2131558400 (0x7f0d0000) and 2131560145 (0x7f0d06d1); they are all positive
 * because the top byte 0x7f is below 0x80. Declaration order does not follow value order, so
 * neighbouring lines can hold far-apart numbers.
 */
package app.cy.fufu;

/**
 * Being final, the class cannot be extended. It declares no constructor, so Java gives it a public
 * no-argument one, and an instance made that way has no instance fields. Because the members are
 * constant variables, changing any literal reaches other classes only after they are recompiled,
 * since their compiled code already holds the old number. The same property lets every name serve
 * as a case label in a switch on an int, where two labels with the same value are rejected at
 * compile time.
 */
public final class R$id {
    /**
     * action_settings is declared first but holds 0x7f0d06d0, which in decimal is 2131558400 +
     * 1744 = 2131560144; only remove, at 0x7f0d06d1, is higher. Code that needs these ids in
     * numeric order has to sort them itself instead of relying on declaration order, as the next
     * line already drops to 0x7f0d004b.
     */
    public static final int action_settings = 0x7f0d06d0;
    /**
     * The four add_friend names fall in two runs: the top navigation pair takes 0x7f0d0043 and
     * 0x7f0d0044, the pager pair 0x7f0d004a and 0x7f0d004b. Within each pair the container or
     * indicator has the lower value, so the pager, declared first, is the largest of the four. The
     * values between the runs, 0045 to 0049, belong to ll_my_service_search, my_service and the
     * three widget_top_nav_search_* names declared near the end.
     */
    public static final int activity_add_friend_pager = 0x7f0d004b;
    public static final int activity_add_friend_pager_tab_indicator = 0x7f0d004a;
    public static final int activity_add_friend_top_nav = 0x7f0d0044;
    public static final int activity_add_friend_top_nav_container = 0x7f0d0043;
    /**
     * The add_group names are three consecutive values that count down in declaration order: pager
     * 0x7f0d004f, its tab indicator 004e and the top navigation 004d. The value just below them,
     * 004c, is add_nearby_friend_list, so stepping one below the top navigation reaches a list id
     * instead of failing.
     */
    public static final int activity_add_group_pager = 0x7f0d004f;
    public static final int activity_add_group_pager_tab_indicator = 0x7f0d004e;
    public static final int activity_add_group_top_nav = 0x7f0d004d;
    /**
     * The basics name and subject inputs sit at 0x7f0d005a and 005b, right after the class hint at
     * 0059, while the image icon declared three lines later is lower, at 0054. The values 0055 to
     * 0058 go to llt_private_is_public, tv_private_hint, llt_select_group_members and
     * ll_creategroup_select_type, and 005c to tv_create_group, so the add_new_group names share
     * their numeric stretch with names that carry other prefixes.
     */
    public static final int activity_add_new_group_basics_name_input = 0x7f0d005a;
    public static final int activity_add_new_group_basics_subject_input = 0x7f0d005b;
    public static final int activity_add_new_group_class_hint = 0x7f0d0059;
    public static final int activity_add_new_group_image_icon = 0x7f0d0054;
    /**
     * The seven split_line constants are numbered 0 to 6, but their values are not evenly spaced:
     * 0x7f0d01f1, 01f5, 01fb, 01ff, 0206, 020a and 020e, gaps of 4, 6, 4, 7, 4 and 4. They lie
     * inside the activity_modify_information_* run, so split_line_0 + 1 gives 0x7f0d01f2, which is
     * activity_modify_information_account_name, not split_line_1. A loop over these lines has to
     * name all seven constants.
     */
    public static final int activity_add_new_group_split_line_0 = 0x7f0d01f1;
    public static final int activity_add_new_group_split_line_1 = 0x7f0d01f5;
    public static final int activity_add_new_group_split_line_2 = 0x7f0d01fb;
    public static final int activity_add_new_group_split_line_3 = 0x7f0d01ff;
    public static final int activity_add_new_group_split_line_4 = 0x7f0d0206;
    public static final int activity_add_new_group_split_line_5 = 0x7f0d020a;
    public static final int activity_add_new_group_split_line_6 = 0x7f0d020e;
    /**
     * Top navigation, type description, private and public run consecutively from 0x7f0d0050 to
     * 0053, directly after the last add_group value at 004f. The two screens' top navigation ids
     * therefore differ by exactly 3 (0x50 − 0x4d).
     */
    public static final int activity_add_new_group_top_nav = 0x7f0d0050;
    public static final int activity_add_new_group_type_description = 0x7f0d0051;
    public static final int activity_add_new_group_type_private = 0x7f0d0052;
    public static final int activity_add_new_group_type_public = 0x7f0d0053;
    public static final int activity_grab_setting_accept_instants = 0x7f0d062c;
    public static final int activity_grab_setting_accept_quake_notify = 0x7f0d0632;
    public static final int activity_grab_setting_accept_sounds_notify = 0x7f0d0630;
    public static final int activity_grab_setting_accept_subscribes = 0x7f0d062e;
    public static final int activity_grab_setting_accept_type = 0x7f0d062b;
    /**
     * The other grab_setting names form an unbroken lower block from top_nav at 0x7f0d017b to
     * prefer_classes_list at 0188: more_settings_container 017c, switches 017d, the description
     * container and description 017e and 017f, the work-day trio 0180 to 0182, ranges 0183 and the
     * prefer_classes group 0184 to 0188. The value right after the block, 0189, is
     * switch_grab_setting_item_now.
     */
    public static final int activity_grab_setting_more_setting_description = 0x7f0d017f;
    public static final int activity_grab_setting_more_setting_description_container = 0x7f0d017e;
    public static final int activity_grab_setting_more_settings_container = 0x7f0d017c;
    public static final int activity_grab_setting_notify_type = 0x7f0d062f;
    public static final int activity_grab_setting_notify_type_split_line = 0x7f0d0631;
    /**
     * Numerically the prefer_classes group runs prefer_classes 0184, description 0185, title 0186,
     * max_tips 0187, list 0188, while the declarations list max_tips before title. Alphabetical
     * and numeric order give different sequences here, so neither can be derived from the other.
     */
    public static final int activity_grab_setting_prefer_classes = 0x7f0d0184;
    public static final int activity_grab_setting_prefer_classes_description = 0x7f0d0185;
    public static final int activity_grab_setting_prefer_classes_description_max_tips = 0x7f0d0187;
    public static final int activity_grab_setting_prefer_classes_description_title = 0x7f0d0186;
    public static final int activity_grab_setting_prefer_classes_list = 0x7f0d0188;
    public static final int activity_grab_setting_prefer_work_day_description = 0x7f0d0181;
    public static final int activity_grab_setting_prefer_work_days = 0x7f0d0180;
    public static final int activity_grab_setting_prefer_work_days_list = 0x7f0d0182;
    public static final int activity_grab_setting_ranges = 0x7f0d0183;
    public static final int activity_grab_setting_switches = 0x7f0d017d;
    public static final int activity_grab_setting_top_nav = 0x7f0d017b;
    /**
     * account_info at 0x7f0d0649 and account_name at 064a continue straight on from
     * total_scores_text at 0648. After them come the marriage, gender and age fields at 064b to
     * 064d, mine_description and its text at 064e and 064f, education at 0650 to 0652 and favors
     * at 0653 to 0655, with add_focus closing the run at 0656.
     */
    public static final int activity_mine_home_account_info = 0x7f0d0649;
    public static final int activity_mine_home_account_name = 0x7f0d064a;
    public static final int activity_mine_home_add_focus = 0x7f0d0656;
    public static final int activity_mine_home_basic_information = 0x7f0d0633;
    /**
     * basics and services, at 0x7f0d0349 and 034a, start a second mine_home block far below the
     * statistics block that begins at 0633. Between 034b and 0353 other prefixes share it:
     * filter_container_ and filter_container at 034b and 034c, activity_user_home_filter_clazz at
     * 034d, the channel selection views at 034e and 034f, activity_user_home_filter_rank at 0350,
     * the comprehensive selection views at 0351 and 0352, and label_my_home_his_service at 0353.
     */
    public static final int activity_mine_home_basics = 0x7f0d0349;
    public static final int activity_mine_home_education = 0x7f0d0650;
    public static final int activity_mine_home_education_description = 0x7f0d0651;
    public static final int activity_mine_home_education_start = 0x7f0d0652;
    /**
     * The user-self empty tip, its icon and its text are consecutive at 0x7f0d0354 to 0356, and
     * the visitor tip repeats the same three-part layout at 0358 to 035a. The value between them,
     * 0357, is btn_user_home_do_publish, so adding 4 to a user-self id reaches the matching
     * visitor id (0354 + 4 = 0358), while adding 3 reaches that button.
     */
    public static final int activity_mine_home_empty_tip_for_user_self = 0x7f0d0354;
    public static final int activity_mine_home_empty_tip_for_user_self_icon = 0x7f0d0355;
    public static final int activity_mine_home_empty_tip_for_user_self_text = 0x7f0d0356;
    public static final int activity_mine_home_empty_tip_for_visitor = 0x7f0d0358;
    public static final int activity_mine_home_empty_tip_for_visitor_icon = 0x7f0d0359;
    public static final int activity_mine_home_empty_tip_for_visitor_text = 0x7f0d035a;
    public static final int activity_mine_home_favor_description = 0x7f0d0654;
    public static final int activity_mine_home_favor_texts = 0x7f0d0655;
    public static final int activity_mine_home_favors = 0x7f0d0653;
    public static final int activity_mine_home_filter_container = 0x7f0d034c;
    /**
     * filter_container_, with the trailing underscore, and filter_container are two separate
     * constants one apart, 0x7f0d034b and 034c. The underscore is part of the Java identifier, so
     * a reference that drops it compiles and quietly selects the other value.
     */
    public static final int activity_mine_home_filter_container_ = 0x7f0d034b;
    /**
     * The statistics section repeats a triple of container, count (or image) and description:
     * total_services 0637, service_counts 0638, service_description 0639; total_focus 063a,
     * focus_count 063b, focus_description 063c; total_follows 063d, follows_count 063e,
     * follows_description 063f; account_grade 0640, grade_image 0641, grade_description 0642. Each
     * child is its container plus 1 or plus 2, e.g. 0x063d + 2 = 0x063f. basic_information 0633,
     * statistics 0634, mine_photo 0635 and mine_statistics 0636 come before the first triple.
     */
    public static final int activity_mine_home_focus_count = 0x7f0d063b;
    public static final int activity_mine_home_focus_description = 0x7f0d063c;
    public static final int activity_mine_home_follows_count = 0x7f0d063e;
    public static final int activity_mine_home_follows_description = 0x7f0d063f;
    public static final int activity_mine_home_grade_description = 0x7f0d0642;
    public static final int activity_mine_home_grade_image = 0x7f0d0641;
    public static final int activity_mine_home_list_container = 0x7f0d035b;
    public static final int activity_mine_home_mine_description = 0x7f0d064e;
    public static final int activity_mine_home_mine_description_text = 0x7f0d064f;
    /**
     * nick_name holds 0x7f0d0644, one above profession at 0643 even though profession is declared
     * two lines later; services_profession follows at 0645.
     */
    public static final int activity_mine_home_mine_nick_name = 0x7f0d0644;
    public static final int activity_mine_home_mine_photo = 0x7f0d0635;
    public static final int activity_mine_home_mine_profession = 0x7f0d0643;
    public static final int activity_mine_home_mine_services_profession = 0x7f0d0645;
    public static final int activity_mine_home_mine_statistics = 0x7f0d0636;
    public static final int activity_mine_home_mine_statistics_account_grade = 0x7f0d0640;
    public static final int activity_mine_home_mine_statistics_total_focus = 0x7f0d063a;
    public static final int activity_mine_home_mine_statistics_total_follows = 0x7f0d063d;
    public static final int activity_mine_home_mine_statistics_total_services = 0x7f0d0637;
    /**
     * total_scores, its image and its text are consecutive at 0x7f0d0646, 0647 and 0648, the same
     * container-then-children layout as the statistics triples.
     */
    public static final int activity_mine_home_mine_total_scores = 0x7f0d0646;
    public static final int activity_mine_home_mine_total_scores_image = 0x7f0d0647;
    public static final int activity_mine_home_mine_total_scores_text = 0x7f0d0648;
    /**
     * age, gender and marriage_status are declared in that order but numbered in reverse:
     * marriage_status 0x7f0d064b, gender 064c, age 064d.
     */
    public static final int activity_mine_home_private_age = 0x7f0d064d;
    public static final int activity_mine_home_private_gender = 0x7f0d064c;
    public static final int activity_mine_home_private_marriage_status = 0x7f0d064b;
    public static final int activity_mine_home_service_counts = 0x7f0d0638;
    public static final int activity_mine_home_service_description = 0x7f0d0639;
    public static final int activity_mine_home_service_list = 0x7f0d035c;
    public static final int activity_mine_home_services = 0x7f0d034a;
    public static final int activity_mine_home_statistics = 0x7f0d0634;
    public static final int activity_mine_home_statistics_base_line = 0x7f0d062d;
    /**
     * Most modify_information fields use three consecutive values for a container, a description
     * and an input or text: nick_name 01ee to 01f0, account_name 01f2 to 01f4, age 01fc to 01fe,
     * profession 0207 to 0209, favor 020b to 020d, education 020f to 0211. description is the
     * exception, taking 0212 for itself and then container 0213, input 0214 and text_count 0215.
     * The add_new_group split lines fill the single value after each group, e.g. 01f1 after
     * nick_name and 01f5 after account_name.
     */
    public static final int activity_modify_information_account_name = 0x7f0d01f2;
    public static final int activity_modify_information_account_name_description = 0x7f0d01f3;
    public static final int activity_modify_information_account_name_input = 0x7f0d01f4;
    public static final int activity_modify_information_age = 0x7f0d01fc;
    public static final int activity_modify_information_age_description = 0x7f0d01fd;
    public static final int activity_modify_information_age_text = 0x7f0d01fe;
    /**
     * container at 0x7f0d01e8 opens the run, followed by top_nav 01e9, photo_container 01ea,
     * mine_photo 01eb, photo_update_description 01ec and settings 01ed, after which the field
     * groups start with nick_name at 01ee.
     */
    public static final int activity_modify_information_container = 0x7f0d01e8;
    public static final int activity_modify_information_description = 0x7f0d0212;
    public static final int activity_modify_information_description_container = 0x7f0d0213;
    public static final int activity_modify_information_description_input = 0x7f0d0214;
    public static final int activity_modify_information_description_text_count = 0x7f0d0215;
    public static final int activity_modify_information_education = 0x7f0d020f;
    public static final int activity_modify_information_education_description = 0x7f0d0210;
    public static final int activity_modify_information_education_input = 0x7f0d0211;
    public static final int activity_modify_information_favor = 0x7f0d020b;
    public static final int activity_modify_information_favor_description = 0x7f0d020c;
    public static final int activity_modify_information_favor_input = 0x7f0d020d;
    /**
     * The gender group takes five consecutive values: gender 0x7f0d01f6, its description 01f7, the
     * radio group 01f8 and the male and female choices 01f9 and 01fa. The radio group name is
     * spelled gener_radio_group, and only that exact spelling reaches 01f8. A choice's position
     * follows from value − 0x7f0d01f9, giving 0 for male and 1 for female.
     */
    public static final int activity_modify_information_gender = 0x7f0d01f6;
    public static final int activity_modify_information_gender_description = 0x7f0d01f7;
    public static final int activity_modify_information_gender_female = 0x7f0d01fa;
    public static final int activity_modify_information_gender_male = 0x7f0d01f9;
    public static final int activity_modify_information_gener_radio_group = 0x7f0d01f8;
    /**
     * The marriage group uses six consecutive values, 0x7f0d0200 to 0205: container, description,
     * radio group, then single, status_falling and status_marriaged. Choices in the same radio
     * group differ by one, so value − 0x7f0d0203 gives 0, 1 and 2 for the three choices, and 0206
     * just past them is an add_new_group split line.
     */
    public static final int activity_modify_information_marriage = 0x7f0d0200;
    public static final int activity_modify_information_marriage_description = 0x7f0d0201;
    public static final int activity_modify_information_marriage_radio_group = 0x7f0d0202;
    public static final int activity_modify_information_marriage_single = 0x7f0d0203;
    public static final int activity_modify_information_marriage_status_falling = 0x7f0d0204;
    public static final int activity_modify_information_marriage_status_marriaged = 0x7f0d0205;
    public static final int activity_modify_information_mine_photo = 0x7f0d01eb;
    public static final int activity_modify_information_nick_name = 0x7f0d01ee;
    public static final int activity_modify_information_nick_name_description = 0x7f0d01ef;
    public static final int activity_modify_information_nick_name_input = 0x7f0d01f0;
    public static final int activity_modify_information_photo_container = 0x7f0d01ea;
    public static final int activity_modify_information_photo_update_description = 0x7f0d01ec;
    public static final int activity_modify_information_profession = 0x7f0d0207;
    public static final int activity_modify_information_profession_description = 0x7f0d0208;
    public static final int activity_modify_information_profession_input = 0x7f0d0209;
    public static final int activity_modify_information_settings = 0x7f0d01ed;
    public static final int activity_modify_information_top_nav = 0x7f0d01e9;
    /**
     * my_demands and my_services each put an indicator directly before its pager: 0x7f0d0218/0219
     * and 021a/021b. The my_services top navigation is at 0216, the value 0217 between it and the
     * demands indicator is widget_top_nav_search_container, and 021c and 021d after the pagers are
     * rl_my_orders and rl_mypublish_files.
     */
    public static final int activity_my_demands_page_indicator = 0x7f0d0218;
    public static final int activity_my_demands_pager = 0x7f0d0219;
    public static final int activity_my_services_page_indicator = 0x7f0d021a;
    public static final int activity_my_services_pager = 0x7f0d021b;
    public static final int activity_my_services_top_nav = 0x7f0d0216;
    /**
     * The clazz top navigation at 0x7f0d02e1 and this list at 02e3 bracket 02e2, which is
     * scrollView with a capital V, a different constant from scrollview at 0x7f0d0003.
     */
    public static final int activity_select_group_clazz_list = 0x7f0d02e3;
    public static final int activity_select_group_clazz_top_nav = 0x7f0d02e1;
    /**
     * Both groups count upward with navigation first even though they are declared list-first:
     * system_message top_nav 0x7f0d032a then pl 032b, and user_follows top_nav 0331, search 0332,
     * list 0333.
     */
    public static final int activity_system_message_pl = 0x7f0d032b;
    public static final int activity_system_message_top_nav = 0x7f0d032a;
    public static final int activity_user_follows_list = 0x7f0d0333;
    public static final int activity_user_follows_search = 0x7f0d0332;
    public static final int activity_user_follows_top_nav = 0x7f0d0331;
    /**
     * The grade-score containers are not consecutive: basic 0x7f0d0334, main 033a, main_score
     * 033b, main_detail 033f and appraise 0346. The values between them belong to grade info,
     * score and bar names with other prefixes, e.g. 0335 is img_grade_info_icon and 0340 is
     * pb_grade_grade_credibility, so a range check from 0334 to 0346 matches far more than these
     * five.
     */
    public static final int activity_user_grade_score_appraise = 0x7f0d0346;
    public static final int activity_user_grade_score_basic_container = 0x7f0d0334;
    public static final int activity_user_grade_score_main_container = 0x7f0d033a;
    public static final int activity_user_grade_score_main_detail_container = 0x7f0d033f;
    public static final int activity_user_grade_score_main_score_container = 0x7f0d033b;
    /**
     * filter_clazz at 0x7f0d034d and filter_rank at 0350 are three apart. The two channel
     * selection views take 034e and 034f after clazz, and the two comprehensive selection views
     * take 0351 and 0352 after rank, so each filter id is followed by a text id and then an image
     * id.
     */
    public static final int activity_user_home_filter_clazz = 0x7f0d034d;
    public static final int activity_user_home_filter_rank = 0x7f0d0350;
    public static final int add_list_friends = 0x7f0d003c;
    public static final int add_nearby_friend_list = 0x7f0d004c;
    public static final int add_to_blacklist = 0x7f0d06ca;
    /**
     * adjust_height and adjust_width are 0x7f0d0007 and 0008, part of the low stretch that in this
     * list holds short names without a screen prefix; none follows at 0009.
     */
    public static final int adjust_height = 0x7f0d0007;
    public static final int adjust_width = 0x7f0d0008;
    public static final int alert_message = 0x7f0d0379;
    public static final int app_common_header = 0x7f0d0246;
    public static final int app_scrollView = 0x7f0d00d6;
    public static final int automatic = 0x7f0d0027;
    public static final int avatar = 0x7f0d0040;
    public static final int avatar_container = 0x7f0d05df;
    /**
     * background holds 0x7f0d0000, the smallest value here, equal to 2131558400 in decimal. From
     * 0000 up to 002b the values go to short names such as gridview 0001, progress 0002, webview
     * 0006, left 0017, top 001c, button 0023 and small 002b, and the first name with a
     * screen-style prefix, tv_account_id, takes 002c.
     */
    public static final int background = 0x7f0d0000;
    public static final int badge_delete = 0x7f0d0470;
    public static final int bar_bottom = 0x7f0d0084;
    public static final int bill_item_icon = 0x7f0d0487;
    public static final int bill_item_value = 0x7f0d0488;
    public static final int bmapView = 0x7f0d006d;
    public static final int both = 0x7f0d000e;
    public static final int bottom = 0x7f0d001b;
    public static final int box_count = 0x7f0d0022;
    public static final int button = 0x7f0d0023;
    public static final int button_avatar = 0x7f0d046d;
    public static final int button_uploadlog = 0x7f0d014b;
    public static final int btn_add_to_group = 0x7f0d01b7;
    public static final int btn_alipay_now = 0x7f0d005d;
    public static final int btn_answer_call = 0x7f0d0375;
    public static final int btn_app_common_search_cancell = 0x7f0d0380;
    public static final int btn_bid_msg_submit = 0x7f0d006f;
    public static final int btn_cancel = 0x7f0d037b;
    /**
     * The change-password ids form one stretch: btn_change_password_switch 0x7f0d0078,
     * tv_change_password_switch 0079, imageView 007a, edit_change_password_code 007b,
     * v_get_validate 007c, the old, new and confirm inputs 007d, 007e and 007f, and this save
     * button at 0080. The three password inputs are consecutive but declared confirm, new, old,
     * the reverse of their values.
     */
    public static final int btn_change_password_save = 0x7f0d0080;
    public static final int btn_change_password_switch = 0x7f0d0078;
    public static final int btn_delete_confirm_cancell = 0x7f0d067e;
    public static final int btn_delete_confirm_confirm = 0x7f0d067d;
    public static final int btn_dialog_time_confirm = 0x7f0d03d2;
    public static final int btn_do_buy_msg = 0x7f0d0159;
    public static final int btn_do_buy_submit = 0x7f0d015a;
    public static final int btn_do_buy_time = 0x7f0d0157;
    public static final int btn_do_complain_type_select = 0x7f0d016f;
    public static final int btn_embody = 0x7f0d027f;
    public static final int btn_exit = 0x7f0d05a0;
    public static final int btn_exit_grp = 0x7f0d01af;
    public static final int btn_exitdel_grp = 0x7f0d01b0;
    public static final int btn_file = 0x7f0d0098;
    public static final int btn_grab_setting_reset = 0x7f0d01a0;
    public static final int btn_grab_setting_time_range = 0x7f0d0195;
    public static final int btn_hangup_call = 0x7f0d0372;
    public static final int btn_item_demands_detail_bid_cancel = 0x7f0d04ac;
    public static final int btn_item_demands_detail_bid_select = 0x7f0d04ab;
    public static final int btn_item_my_complaint_cancel = 0x7f0d00bb;
    public static final int btn_item_my_complaint_contact = 0x7f0d00ba;
    /**
     * The btn_item_my_* buttons share the block from 0x7f0d0515 with the ll_item_my_service_btns_*
     * containers, and each container comes just before buttons carrying its own suffix: btns_dqr
     * 0515 before share, cancel and select at 0516 to 0518; btns_dwc 0519 before complain, cancel
     * and contact at 051a to 051c; btns_dfk 051d before complain, contact and pay at 051e to 0520;
     * btns_dpj 0521 before 0522 to 0524; btns_ywc 0525 before 0526 to 0528. Demand and service
     * buttons mix inside one group, e.g. 0516 is a my_demands id and 0517 a my_service id.
     */
    public static final int btn_item_my_demands_delete_dpj = 0x7f0d0523;
    public static final int btn_item_my_demands_pay_dfk = 0x7f0d0520;
    public static final int btn_item_my_demands_select_dqr = 0x7f0d0518;
    public static final int btn_item_my_demands_share_dqr = 0x7f0d0516;
    public static final int btn_item_my_service_cancel_dqr = 0x7f0d0517;
    public static final int btn_item_my_service_cancel_dwc = 0x7f0d051b;
    public static final int btn_item_my_service_complain_dfk = 0x7f0d051e;
    public static final int btn_item_my_service_complain_dpj = 0x7f0d0522;
    /**
     * A second pass from 0x7f0d0529 to 052e adds one more button per suffix after the containers:
     * complain_dqr 0529, contact_dqr 052a, start_dwc 052b, dunning_dfk 052c, delete_dpj 052d and
     * complain_ywc 052e. A suffix's buttons are thus split across two ranges, and scanning up from
     * its container does not reach all of them.
     */
    public static final int btn_item_my_service_complain_dqr = 0x7f0d0529;
    public static final int btn_item_my_service_complain_dwc = 0x7f0d051a;
    public static final int btn_item_my_service_complain_ywc = 0x7f0d052e;
    public static final int btn_item_my_service_contact_dfk = 0x7f0d051f;
    public static final int btn_item_my_service_contact_dqr = 0x7f0d052a;
    public static final int btn_item_my_service_contact_dwc = 0x7f0d051c;
    public static final int btn_item_my_service_copy_ywc = 0x7f0d0527;
    public static final int btn_item_my_service_delete_dpj = 0x7f0d052d;
    public static final int btn_item_my_service_delete_ywc = 0x7f0d0526;
    public static final int btn_item_my_service_dunning_dfk = 0x7f0d052c;
    public static final int btn_item_my_service_evaluate_dpj = 0x7f0d0524;
    public static final int btn_item_my_service_reevaluate_ywc = 0x7f0d0528;
    public static final int btn_item_my_service_start_dwc = 0x7f0d052b;
    /**
     * The order buttons and the tv_item_orders_service_common_*_label texts fill 0x7f0d0535 to
     * 0564 with no other prefix in between. The dfk label at 0535 is followed by dfk contact,
     * complaint and pay at 0536 to 0538, and the ywc label at 053d by ywc copy, refund and
     * evaluation at 053e to 0540. Several names spell serivce, cancell or orders and only those
     * exact spellings reach their values.
     */
    public static final int btn_item_order_demand_publish_ywc_copy = 0x7f0d053e;
    public static final int btn_item_order_demand_publish_ywc_evaluation = 0x7f0d0540;
    public static final int btn_item_order_demand_publish_ywc_refund = 0x7f0d053f;
    public static final int btn_item_order_demand_published_dfw_contact = 0x7f0d0541;
    public static final int btn_item_order_demand_published_dfw_prepay = 0x7f0d0542;
    public static final int btn_item_order_demand_published_dqr_cancel = 0x7f0d053b;
    public static final int btn_item_order_demand_published_dqr_contact = 0x7f0d053a;
    public static final int btn_item_order_demand_published_dqr_prepay = 0x7f0d053c;
    public static final int btn_item_order_demands_bid_wzb_delete = 0x7f0d0546;
    public static final int btn_item_order_demands_publish_dqr_cancel = 0x7f0d054b;
    public static final int btn_item_order_demands_publish_dtb_cancel = 0x7f0d054d;
    public static final int btn_item_order_demands_publish_ygq_cancel = 0x7f0d0549;
    public static final int btn_item_order_demands_publish_ygq_copy = 0x7f0d0548;
    /**
     * This dfw cancell button is declared before the other bought dfw buttons but numbered after
     * them: 0x7f0d0558 against contact at 054f and prepay at 0550, nine and eight lower.
     */
    public static final int btn_item_order_serivce_bought_dfw_cancell = 0x7f0d0558;
    public static final int btn_item_order_serivce_bought_dfw_contact = 0x7f0d054f;
    public static final int btn_item_order_serivce_bought_dfw_prepay = 0x7f0d0550;
    public static final int btn_item_order_service_bid_dqr_cancel = 0x7f0d0544;
    public static final int btn_item_order_service_bid_dqr_contact = 0x7f0d0543;
    public static final int btn_item_order_service_bid_dqr_detail = 0x7f0d0545;
    public static final int btn_item_order_service_bid_wzb_detail = 0x7f0d0547;
    public static final int btn_item_order_service_bought_dfk_comment = 0x7f0d0559;
    public static final int btn_item_order_service_bought_dfk_complaint = 0x7f0d0537;
    public static final int btn_item_order_service_bought_dfk_contact = 0x7f0d0536;
    public static final int btn_item_order_service_bought_dfk_pay = 0x7f0d0538;
    public static final int btn_item_order_service_bought_ywc_evaluation = 0x7f0d0557;
    public static final int btn_item_order_service_bought_ywc_refund = 0x7f0d0556;
    public static final int btn_item_order_service_publish_dqr_select = 0x7f0d054c;
    public static final int btn_item_order_service_published_dtb_detail = 0x7f0d054e;
    public static final int btn_item_order_service_published_ygq_detail = 0x7f0d054a;
    public static final int btn_item_order_service_sold_dfk_contact = 0x7f0d055a;
    public static final int btn_item_order_service_sold_dfk_evaluation = 0x7f0d055c;
    public static final int btn_item_order_service_sold_dfk_modify = 0x7f0d055b;
    public static final int btn_item_order_service_sold_dfw_cancell = 0x7f0d055f;
    public static final int btn_item_order_service_sold_dfw_contact = 0x7f0d055e;
    public static final int btn_item_order_service_sold_dfw_prepay_hint = 0x7f0d055d;
    public static final int btn_item_order_service_sold_dfw_start = 0x7f0d0560;
    public static final int btn_item_order_service_sold_djd_accept = 0x7f0d0563;
    public static final int btn_item_order_service_sold_djd_cancel = 0x7f0d0562;
    public static final int btn_item_order_service_sold_djd_contact = 0x7f0d0561;
    public static final int btn_item_order_service_sold_ywc_evaluation = 0x7f0d0564;
    public static final int btn_item_orders_service_bought_djd_cancel = 0x7f0d0551;
    public static final int btn_item_orders_service_bought_djd_contact = 0x7f0d0553;
    public static final int btn_item_orders_service_bought_djd_modify = 0x7f0d0552;
    public static final int btn_item_orders_service_bought_yqx_delete = 0x7f0d0555;
    public static final int btn_item_service_favorite = 0x7f0d04e1;
    public static final int btn_location = 0x7f0d0096;
    public static final int btn_location_send = 0x7f0d006c;
    public static final int btn_login = 0x7f0d01d4;
    public static final int btn_logout = 0x7f0d0417;
    public static final int btn_more = 0x7f0d008d;
    public static final int btn_my_home_others_report = 0x7f0d05b4;
    public static final int btn_my_home_others_talk = 0x7f0d05b3;
    public static final int btn_pay_mananger_findback = 0x7f0d0260;
    public static final int btn_pay_mananger_update = 0x7f0d025f;
    public static final int btn_picture = 0x7f0d0094;
    public static final int btn_prepay_money_save = 0x7f0d0286;
    public static final int btn_press_to_speak = 0x7f0d0088;
    public static final int btn_publish_publish = 0x7f0d02bf;
    public static final int btn_publish_relocation = 0x7f0d019d;
    public static final int btn_publish_setting_age = 0x7f0d02c1;
    public static final int btn_publish_setting_grade = 0x7f0d02c5;
    public static final int btn_publish_setting_range = 0x7f0d02c3;
    public static final int btn_publish_setting_save = 0x7f0d02c8;
    public static final int btn_refuse_call = 0x7f0d0374;
    public static final int btn_register = 0x7f0d01d5;
    public static final int btn_register_complete = 0x7f0d02df;
    public static final int btn_save = 0x7f0d0227;
    public static final int btn_search = 0x7f0d0288;
    public static final int btn_send = 0x7f0d008e;
    public static final int btn_service_detail_desc_show_more = 0x7f0d00f1;
    /**
     * Each sort button is followed by its icon: lastest 0x7f0d0128 and img_icon_lastest 0129,
     * credibility 012a and 012b, attidude 012c and 012d, speed 012e and 012f, praise 0130 and
     * 0131. A button's icon id is its own value plus one, e.g. 0x012e + 1 = 0x012f for speed; the
     * spellings lastest and attidude are the actual identifiers.
     */
    public static final int btn_service_detail_sort_attidude = 0x7f0d012c;
    public static final int btn_service_detail_sort_credibility = 0x7f0d012a;
    public static final int btn_service_detail_sort_lastest = 0x7f0d0128;
    public static final int btn_service_detail_sort_praise = 0x7f0d0130;
    public static final int btn_service_detail_sort_speed = 0x7f0d012e;
    public static final int btn_service_end_submit = 0x7f0d02f8;
    public static final int btn_service_start_talk = 0x7f0d0306;
    public static final int btn_set_mode_keyboard = 0x7f0d0087;
    public static final int btn_set_mode_voice = 0x7f0d0086;
    public static final int btn_share_cancell = 0x7f0d069e;
    public static final int btn_take_picture = 0x7f0d0093;
    public static final int btn_time_setting_save = 0x7f0d0314;
    public static final int btn_user_home_do_publish = 0x7f0d0357;
    public static final int btn_validate_update_sender = 0x7f0d0364;
    public static final int btn_validate_update_submit = 0x7f0d0072;
    public static final int btn_video_call = 0x7f0d009a;
    public static final int cancelBtn = 0x7f0d0664;
    /**
     * cb_public at 0x7f0d0220 and cb_member_inviter at 0222 bracket ll_open_invite at 0221.
     * edit_group_name and edit_group_introduction come directly before them at 021e and 021f, and
     * switch_news_notice_all, voice and vibrate continue at 0223, 0224 and 0225.
     */
    public static final int cb_member_inviter = 0x7f0d0222;
    public static final int cb_public = 0x7f0d0220;
    public static final int center = 0x7f0d0026;
    public static final int chat_swipe_layout = 0x7f0d009c;
    public static final int chatting_click_area = 0x7f0d05f8;
    public static final int chatting_content_iv = 0x7f0d05f9;
    public static final int chatting_length_iv = 0x7f0d0386;
    public static final int chatting_size_iv = 0x7f0d0385;
    public static final int chatting_status_btn = 0x7f0d05fc;
    public static final int chatting_video_data_area = 0x7f0d05fa;
    public static final int checkbox = 0x7f0d05e3;
    public static final int chronometer = 0x7f0d0369;
    public static final int clear_all_history = 0x7f0d01a9;
    public static final int com_facebook_body_frame = 0x7f0d0389;
    public static final int com_facebook_button_xout = 0x7f0d038b;
    public static final int com_facebook_fragment_container = 0x7f0d0387;
    public static final int com_facebook_login_activity_progress_bar = 0x7f0d0388;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0d038d;
    public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0d038c;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0d038a;
    public static final int common_scollview_pageone = 0x7f0d0144;
    public static final int container_remove = 0x7f0d0082;
    public static final int container_status_btn = 0x7f0d05fb;
    public static final int container_to_group = 0x7f0d0074;
    public static final int container_video_call = 0x7f0d0099;
    public static final int content = 0x7f0d05a5;
    public static final int contentBtnLayout = 0x7f0d0663;
    public static final int contentEdit = 0x7f0d066b;
    public static final int contentLayout = 0x7f0d0662;
    public static final int content_list = 0x7f0d037c;
    public static final int delete_contact = 0x7f0d06c9;
    public static final int delete_conversation = 0x7f0d06ce;
    public static final int delete_message = 0x7f0d06cf;
    public static final int demands_detail_bind = 0x7f0d00f7;
    public static final int demands_detail_city = 0x7f0d00e2;
    public static final int demands_edit_text = 0x7f0d01c0;
    public static final int demands_ll_search = 0x7f0d01bf;
    public static final int demands_ll_search_btn = 0x7f0d01c2;
    public static final int demands_marker_desc = 0x7f0d041b;
    public static final int demands_marker_detail = 0x7f0d041c;
    public static final int demands_marker_price_title = 0x7f0d0419;
    public static final int demands_marker_price_type_title = 0x7f0d041a;
    public static final int demands_top_menu = 0x7f0d0418;
    public static final int dialog_object_picker = 0x7f0d03b8;
    public static final int dialog_pick_date_cancel = 0x7f0d03a7;
    public static final int dialog_pick_date_confirm = 0x7f0d03a9;
    public static final int dialog_pick_date_picker = 0x7f0d03aa;
    public static final int dialog_pick_date_title = 0x7f0d03a8;
    public static final int dialog_pick_date_title_container = 0x7f0d03a6;
    public static final int dialog_pick_time_picker = 0x7f0d03d9;
    public static final int dialog_time_selector_list = 0x7f0d03da;
    /**
     * digitkeypad_1 to digitkeypad_9 hold the consecutive values 0x7f0d0399 to 03a1, so for n from
     * 1 to 9 the value is 0x7f0d0398 + n. digitkeypad_0 breaks that rule: 0398 + 0 is
     * ll_keyPad_all, while digitkeypad_0 is 03a3, placed after digitkeypad_cancell at 03a2 and
     * before digitkeypad_delete at 03a4. Turning a key id back into its digit therefore needs a
     * separate case for 03a3, and 03a2 and 03a4 are not digits.
     */
    public static final int digitkeypad_0 = 0x7f0d03a3;
    public static final int digitkeypad_1 = 0x7f0d0399;
    public static final int digitkeypad_2 = 0x7f0d039a;
    public static final int digitkeypad_3 = 0x7f0d039b;
    public static final int digitkeypad_4 = 0x7f0d039c;
    public static final int digitkeypad_5 = 0x7f0d039d;
    public static final int digitkeypad_6 = 0x7f0d039e;
    public static final int digitkeypad_7 = 0x7f0d039f;
    public static final int digitkeypad_8 = 0x7f0d03a0;
    public static final int digitkeypad_9 = 0x7f0d03a1;
    public static final int digitkeypad_cancell = 0x7f0d03a2;
    public static final int digitkeypad_delete = 0x7f0d03a4;
    /**
     * digitkeypadrootlayout at 0x7f0d038e opens an unbroken run up to pb_pwd_pad at 03a5 that also
     * holds transpwdpdpanel 038f, tv_pwd_keyboard 0390, ll_password_edit 0391, the six
     * edit_embody_pwd boxes 0392 to 0397, ll_keyPad_all 0398, and the digit, cancell and delete
     * keys.
     */
    public static final int digitkeypadrootlayout = 0x7f0d038e;
    public static final int disabled = 0x7f0d000f;
    public static final int display_always = 0x7f0d0028;
    public static final int dl_nearby = 0x7f0d0165;
    public static final int dlt_sideslip = 0x7f0d00c8;
    public static final int ed_loading = 0x7f0d02cc;
    public static final int ed_login_account = 0x7f0d01d1;
    public static final int ed_login_psd = 0x7f0d01d2;
    public static final int ed_login_identifying = 0x7f0d02ce;
    public static final int ed_nickname = 0x7f0d02d6;
    public static final int ed_profile = 0x7f0d02d8;
    public static final int ed_skill = 0x7f0d02d7;
    public static final int edit = 0x7f0d037a;
    public static final int edit_bid_msg = 0x7f0d006e;
    public static final int edit_buyout_max = 0x7f0d0199;
    public static final int edit_buyout_min = 0x7f0d0198;
    public static final int edit_change_password_code = 0x7f0d007b;
    public static final int edit_change_password_password_confirm = 0x7f0d007f;
    public static final int edit_change_password_password_new = 0x7f0d007e;
    public static final int edit_change_password_password_old = 0x7f0d007d;
    public static final int edit_dialog_publish_demands_address = 0x7f0d03c9;
    public static final int edit_dialog_publish_demands_city = 0x7f0d03c8;
    public static final int edit_distance_max = 0x7f0d019a;
    public static final int edit_do_buy_address = 0x7f0d0158;
    public static final int edit_do_comment_content = 0x7f0d0161;
    public static final int edit_do_complain_result_expected = 0x7f0d0170;
    public static final int edit_embody_money = 0x7f0d027e;
    /**
     * The six edit_embody_pwd boxes are consecutive, 0x7f0d0392 for box 1 up to 0397 for box 6, so
     * box k is 0x7f0d0391 + k; for k = 6 that gives 0x0391 + 6 = 0x0397. The value for k = 0,
     * 0391, is ll_password_edit, so an index counted from zero lands on a layout, and k = 7 lands
     * on ll_keyPad_all at 0398.
     */
    public static final int edit_embody_pwd_1 = 0x7f0d0392;
    public static final int edit_embody_pwd_2 = 0x7f0d0393;
    public static final int edit_embody_pwd_3 = 0x7f0d0394;
    public static final int edit_embody_pwd_4 = 0x7f0d0395;
    public static final int edit_embody_pwd_5 = 0x7f0d0396;
    public static final int edit_embody_pwd_6 = 0x7f0d0397;
    public static final int edit_group_introduction = 0x7f0d021f;
    public static final int edit_group_name = 0x7f0d021e;
    public static final int edit_note = 0x7f0d003e;
    public static final int edit_prepay_money_prepay = 0x7f0d0285;
    public static final int edit_price_max = 0x7f0d0197;
    public static final int edit_price_min = 0x7f0d0196;
    /**
     * For each publish_more rating the min input sits one below the max: grade 0x7f0d0295 and
     * 0296, credibility 029a and 029b, attidude 029f and 02a0, speed 02a4 and 02a5, time 02a7 and
     * 02a8. The pairs switch between edit_publish_more_* and publish_more_* names, so the common
     * pattern lies in the numbers, not the prefixes.
     */
    public static final int edit_publish_more_attidude_max = 0x7f0d02a0;
    public static final int edit_publish_more_attidude_min = 0x7f0d029f;
    public static final int edit_publish_more_attidude_value = 0x7f0d029d;
    public static final int edit_publish_more_credibility_max = 0x7f0d029b;
    public static final int edit_publish_more_credibility_min = 0x7f0d029a;
    public static final int edit_publish_more_grade_max = 0x7f0d0296;
    public static final int edit_publish_more_grade_min = 0x7f0d0295;
    public static final int edit_publish_title = 0x7f0d02aa;
    public static final int edit_service_end_fix = 0x7f0d02f4;
    public static final int edit_service_end_fix_reason = 0x7f0d02f5;
    public static final int edit_service_pay_fee = 0x7f0d0300;
    public static final int edit_service_publish_desc = 0x7f0d02b9;
    public static final int edit_validate_update_code = 0x7f0d032f;
    public static final int edit_validate_update_name = 0x7f0d032d;
    public static final int edit_validate_update_source = 0x7f0d0363;
    public static final int edit_validate_user_account = 0x7f0d0070;
    public static final int edit_validate_user_name = 0x7f0d0071;
    public static final int edittext = 0x7f0d0172;
    public static final int edittext_container = 0x7f0d05a6;
    public static final int edittext_layout = 0x7f0d0089;
    public static final int email_contanier = 0x7f0d01b4;
    public static final int embody_dialog_confirm_money = 0x7f0d03ac;
    public static final int et_address = 0x7f0d01cf;
    public static final int et_content = 0x7f0d0060;
    public static final int et_demand_a_price_end = 0x7f0d010e;
    public static final int et_demand_a_price_start = 0x7f0d010d;
    public static final int et_dialog_publish_date = 0x7f0d03ce;
    public static final int et_dialog_publish_date_range = 0x7f0d03d1;
    public static final int et_dialog_publish_time = 0x7f0d03cf;
    public static final int et_id_number = 0x7f0d01c7;
    public static final int et_input_nickname = 0x7f0d0226;
    public static final int et_job = 0x7f0d01cd;
    public static final int et_name = 0x7f0d01c6;
    public static final int et_phone = 0x7f0d01ce;
    public static final int et_price_end = 0x7f0d010c;
    public static final int et_price_start = 0x7f0d010b;
    public static final int et_school = 0x7f0d00d1;
    public static final int et_search = 0x7f0d0076;
    public static final int et_search_id = 0x7f0d0289;
    public static final int et_search_txt = 0x7f0d03b4;
    public static final int et_sendmessage = 0x7f0d008a;
    public static final int et_service_a_price_end = 0x7f0d02ed;
    public static final int et_service_a_price_start = 0x7f0d02ec;
    public static final int expanded_menu = 0x7f0d02e0;
    public static final int fl_inner = 0x7f0d05c5;
    public static final int flip = 0x7f0d0015;
    public static final int floating_header = 0x7f0d01b2;
    public static final int fragment_add_contacts_friend_background_image = 0x7f0d03dd;
    public static final int fragment_add_contacts_friend_list = 0x7f0d03e0;
    public static final int fragment_add_contacts_friend_request_privilege = 0x7f0d03de;
    public static final int fragment_add_contacts_friend_tip_container = 0x7f0d03dc;
    public static final int fragment_add_contacts_friend_tips = 0x7f0d03df;
    public static final int fragment_add_nearby_friend_list = 0x7f0d03e1;
    public static final int fragment_add_private_group_list = 0x7f0d03e6;
    public static final int fragment_add_public_group_list = 0x7f0d03e7;
    public static final int fragment_google_map = 0x7f0d041d;
    public static final int fragment_message_list = 0x7f0d0421;
    public static final int fragment_message_search = 0x7f0d0420;
    public static final int fragment_message_top_nav = 0x7f0d041f;
    public static final int fragment_my_demands_list = 0x7f0d0422;
    public static final int fragment_my_services_list = 0x7f0d0426;
    public static final int fragment_order_demands = 0x7f0d024c;
    public static final int fragment_order_service = 0x7f0d024b;
    public static final int fragment_personal_center_my_demands = 0x7f0d0443;
    public static final int fragment_personal_center_my_home = 0x7f0d0437;
    public static final int fragment_personal_center_my_services = 0x7f0d0444;
    public static final int get_appdata = 0x7f0d046c;
    public static final int get_img = 0x7f0d0468;
    public static final int get_music = 0x7f0d0469;
    public static final int get_text = 0x7f0d0467;
    public static final int get_video = 0x7f0d046a;
    public static final int get_webpage = 0x7f0d046b;
    public static final int graph_bill_last = 0x7f0d03e8;
    /**
     * gridView (0x7f0d00a0) and gridview (0x7f0d0001) differ only in the case of one letter but
     * are separate constants. Java names are case-sensitive, so a slip in case compiles and
     * quietly yields the other value; the same holds for scrollView and scrollview, viewPager and
     * viewpager, imageView and imageview, textView and textview, and tv_nickName and tv_nickname.
     */
    public static final int gridView = 0x7f0d00a0;
    public static final int grid_grab_setting_service_type = 0x7f0d019f;
    public static final int grid_publish_type = 0x7f0d02c9;
    public static final int gridview = 0x7f0d0001;
    public static final int group_name = 0x7f0d01a5;
    public static final int gvIndexData = 0x7f0d0472;
    public static final int gv_embody = 0x7f0d027c;
    public static final int gv_group_members = 0x7f0d01a2;
    public static final int gv_share_btns = 0x7f0d069d;
    public static final int half_textview = 0x7f0d0661;
    public static final int header = 0x7f0d05dd;
    public static final int hybrid = 0x7f0d000a;
    public static final int ic_right_arrow = 0x7f0d0362;
    public static final int icon = 0x7f0d001d;
    public static final int icon_my_home_userinfo_timer = 0x7f0d0658;
    public static final int icon_rz_next = 0x7f0d01cb;
    public static final int icon_tab_indicator_1 = 0x7f0d0269;
    public static final int icon_tab_indicator_2 = 0x7f0d026a;
    public static final int image = 0x7f0d0324;
    public static final int imageView = 0x7f0d007a;
    public static final int imageView2 = 0x7f0d05b9;
    public static final int imageView3 = 0x7f0d05ba;
    public static final int imageView4 = 0x7f0d05bb;
    public static final int imageview = 0x7f0d05a1;
    public static final int img_account_status_icon_email = 0x7f0d0032;
    public static final int img_account_status_icon_phone = 0x7f0d002f;
    public static final int img_authentication_bail_next = 0x7f0d006b;
    public static final int img_authentication_rz_next = 0x7f0d0068;
    public static final int img_demands_address_add = 0x7f0d02be;
    public static final int img_demands_search = 0x7f0d01c1;
    public static final int img_detail_desc_show_more = 0x7f0d00f2;
    public static final int img_dilaog_pic_view = 0x7f0d03c2;
    public static final int img_empty_icon = 0x7f0d0424;
    public static final int img_friends_item_icon = 0x7f0d0474;
    public static final int img_grade_info_grade_icon_1 = 0x7f0d0338;
    public static final int img_grade_info_icon = 0x7f0d0335;
    public static final int img_icon_attidude = 0x7f0d012d;
    public static final int img_icon_credibility = 0x7f0d012b;
    public static final int img_icon_lastest = 0x7f0d0129;
    public static final int img_icon_nearby_refresh = 0x7f0d042b;
    public static final int img_icon_praise = 0x7f0d0131;
    public static final int img_icon_speed = 0x7f0d012f;
    public static final int img_interset_empty = 0x7f0d0149;
    public static final int img_interset_empty_all = 0x7f0d0268;
    public static final int img_item_bill_icon = 0x7f0d0482;
    public static final int img_item_comment_dispraise = 0x7f0d04d4;
    public static final int img_item_comment_praise = 0x7f0d04d6;
    public static final int img_item_demands_detail_bid_icon = 0x7f0d04a7;
    public static final int img_item_demands_detail_bound_icon = 0x7f0d04ad;
    public static final int img_item_embody_pay_type = 0x7f0d04b4;
    public static final int img_item_favorite_icon = 0x7f0d014e;
    public static final int img_item_favorite_praise = 0x7f0d0152;
    public static final int img_item_interset_talk = 0x7f0d04e4;
    public static final int img_item_main_publish_btn_icon = 0x7f0d04e7;
    public static final int img_item_nearby_item_marker_bg = 0x7f0d0532;
    public static final int img_item_nearby_item_marker_icon = 0x7f0d0533;
    public static final int img_item_orders_service_common_header_gender_icon = 0x7f0d00ab;
    public static final int img_item_orders_service_common_header_icon = 0x7f0d00a9;
    public static final int img_item_orders_service_common_order_icon = 0x7f0d00ad;
    public static final int img_item_pay_list_pay_icon = 0x7f0d0565;
    public static final int img_item_service_detail_comment_pic = 0x7f0d0493;
    /**
     * The gender selection widgets come in two triples of image, view and text: img_man_selected
     * 0x7f0d02d9, v_man_selected 02da, tv_man_selected 02db, and the woman triple at 02dc, 02dd
     * and 02de. Matching ids differ by exactly 3, e.g. 02db + 3 = 02de for the two texts.
     */
    public static final int img_man_selected = 0x7f0d02d9;
    public static final int img_my_home_fans_icon = 0x7f0d065b;
    public static final int img_nearby_item_condition_selected_icon = 0x7f0d0530;
    public static final int img_order_service_detail_author_gender_icon = 0x7f0d0236;
    public static final int img_order_service_detail_author_icon = 0x7f0d0234;
    public static final int img_order_service_detail_buyer_gender_icon = 0x7f0d0256;
    public static final int img_order_service_detail_buyer_icon = 0x7f0d0254;
    public static final int img_relocation_icon = 0x7f0d019e;
    public static final int img_service_detail_author_icon = 0x7f0d00e5;
    public static final int img_service_start_btn = 0x7f0d030d;
    public static final int img_service_start_slide_icon = 0x7f0d0311;
    public static final int img_share_item_app_icon = 0x7f0d0480;
    public static final int img_usergroup_item_icon = 0x7f0d0477;
    public static final int img_woman_selected = 0x7f0d02dc;
    public static final int include = 0x7f0d031e;
    public static final int include2 = 0x7f0d02e4;
    public static final int indicator = 0x7f0d0042;
    public static final int info_wv = 0x7f0d066c;
    public static final int inline = 0x7f0d0025;
    public static final int item_add_friend_action = 0x7f0d0476;
    public static final int item_add_friend_user = 0x7f0d0475;
    public static final int item_date_picker_text = 0x7f0d049f;
    public static final int item_dialog_service_end_reason_title = 0x7f0d047f;
    public static final int item_filter_text = 0x7f0d04b9;
    public static final int item_grab_demand_city = 0x7f0d04c5;
    public static final int item_grab_demand_class = 0x7f0d04bf;
    public static final int item_grab_demand_description = 0x7f0d04bc;
    public static final int item_grab_demand_distance = 0x7f0d04c7;
    public static final int item_grab_demand_image = 0x7f0d04ba;
    public static final int item_grab_demand_intents = 0x7f0d04c6;
    public static final int item_grab_demand_price_number = 0x7f0d04c1;
    public static final int item_grab_demand_price_score = 0x7f0d04c3;
    public static final int item_grab_demand_price_unit = 0x7f0d04c2;
    public static final int item_grab_demand_type = 0x7f0d04be;
    public static final int item_grab_order_location_sold_distance = 0x7f0d04c4;
    public static final int item_grab_order_price = 0x7f0d04c0;
    public static final int item_grab_order_title = 0x7f0d04bb;
    public static final int item_grab_order_type_class_score = 0x7f0d04bd;
    public static final int item_left = 0x7f0d014d;
    public static final int item_message_grab_demand_datetime = 0x7f0d04fe;
    public static final int item_message_grab_demand_description = 0x7f0d04f3;
    public static final int item_message_grab_demand_icon_count_tip = 0x7f0d04f2;
    public static final int item_message_grab_demand_image = 0x7f0d04f1;
    public static final int item_message_image = 0x7f0d04ea;
    public static final int item_message_list_footer_status = 0x7f0d04f4;
    public static final int item_message_list_header_status = 0x7f0d04f5;
    public static final int item_message_system_admin_counts_tip = 0x7f0d04fa;
    public static final int item_message_system_admin_datetime = 0x7f0d04fb;
    public static final int item_message_system_admin_description = 0x7f0d04fd;
    /**
     * The identifier is spelled iocn, and only that spelling reaches 0x7f0d04f9. The system row
     * uses icon 04f6, counts_tip 04f7 and description 04f8; the admin row continues with iocn
     * 04f9, counts_tip 04fa, datetime 04fb and description 04fd, with msg_state at 04fc between
     * them, while the admin title sits apart at 04ee.
     */
    public static final int item_message_system_admin_iocn = 0x7f0d04f9;
    public static final int item_message_system_admin_title = 0x7f0d04ee;
    public static final int item_message_system_counts_tip = 0x7f0d04f7;
    public static final int item_message_system_description = 0x7f0d04f8;
    public static final int item_message_system_icon = 0x7f0d04f6;
    public static final int item_message_title = 0x7f0d04f0;
    public static final int item_mine_home_service_city = 0x7f0d0503;
    public static final int item_mine_home_service_description = 0x7f0d04ff;
    public static final int item_mine_home_service_distance = 0x7f0d0504;
    public static final int item_mine_home_service_image = 0x7f0d04df;
    public static final int item_mine_home_service_praise = 0x7f0d04e0;
    public static final int item_mine_home_service_price = 0x7f0d0501;
    public static final int item_mine_home_service_score = 0x7f0d0502;
    public static final int item_mine_home_service_type = 0x7f0d0500;
    public static final int item_my_demand_basic = 0x7f0d0507;
    public static final int item_my_demand_basic_image = 0x7f0d0508;
    public static final int item_my_demand_basic_information_price_container = 0x7f0d050c;
    public static final int item_my_demand_basic_information_price_number = 0x7f0d050f;
    public static final int item_my_demand_basic_information_type = 0x7f0d050d;
    public static final int item_my_demand_status = 0x7f0d0511;
    public static final int item_my_service_basic_information = 0x7f0d0509;
    public static final int item_my_service_basic_information_clazz = 0x7f0d050e;
    public static final int item_my_service_basic_information_description = 0x7f0d050a;
    public static final int item_my_service_basic_information_price_unit = 0x7f0d0510;
    public static final int item_my_service_basic_information_type_clazz_container = 0x7f0d050b;
    public static final int item_my_service_menu = 0x7f0d0514;
    public static final int item_my_service_status_description = 0x7f0d0513;
    public static final int item_my_service_status_text = 0x7f0d0512;
    public static final int item_publish_pic = 0x7f0d0573;
    public static final int item_service_detail_mark = 0x7f0d04cc;
    public static final int item_service_detail_pro_icon = 0x7f0d0577;
    public static final int item_service_detail_pro_title = 0x7f0d0578;
    public static final int item_service_detail_pros = 0x7f0d0579;
    public static final int item_system_message_container = 0x7f0d0583;
    public static final int item_system_message_datetime = 0x7f0d0581;
    public static final int item_system_message_description = 0x7f0d0589;
    public static final int item_system_message_icon = 0x7f0d0584;
    public static final int item_system_message_source = 0x7f0d0586;
    public static final int item_user_focus_action = 0x7f0d058f;
    public static final int item_user_focus_city = 0x7f0d0594;
    public static final int item_user_focus_city_gender = 0x7f0d0593;
    public static final int item_user_focus_gender = 0x7f0d0595;
    public static final int item_user_focus_image = 0x7f0d058d;
    public static final int item_user_focus_name = 0x7f0d0591;
    public static final int item_user_focus_name_profession = 0x7f0d0590;
    public static final int item_user_focus_profession = 0x7f0d0592;
    public static final int item_user_focus_text_container = 0x7f0d058e;
    public static final int iv_avatar = 0x7f0d046e;
    public static final int iv_buddy_list_image = 0x7f0d048b;
    public static final int iv_buddy_list_select = 0x7f0d048a;
    public static final int iv_call_icon = 0x7f0d05fd;
    public static final int iv_channel_arrow = 0x7f0d01ba;
    public static final int iv_clear_data = 0x7f0d03b5;
    public static final int iv_clear_ok = 0x7f0d03d7;
    public static final int iv_components1 = 0x7f0d0100;
    public static final int iv_components2 = 0x7f0d0104;
    public static final int iv_comprehensive_arrow = 0x7f0d00c2;
    public static final int iv_distance_arrow = 0x7f0d00bf;
    public static final int iv_emoticons_checked = 0x7f0d008c;
    public static final int iv_emoticons_normal = 0x7f0d008b;
    public static final int iv_expression = 0x7f0d05e4;
    public static final int iv_handsfree = 0x7f0d0371;
    public static final int iv_head = 0x7f0d0438;
    public static final int iv_icon = 0x7f0d04e9;
    public static final int iv_image = 0x7f0d047d;
    public static final int iv_item_channel_selected = 0x7f0d034f;
    public static final int iv_item_comprehensive_selected = 0x7f0d0352;
    public static final int iv_location = 0x7f0d0598;
    public static final int iv_market = 0x7f0d0143;
    public static final int iv_more = 0x7f0d0083;
    public static final int iv_mute = 0x7f0d0370;
    public static final int iv_neterror = 0x7f0d0381;
    public static final int iv_new_contact = 0x7f0d03fa;
    public static final int iv_position = 0x7f0d01e0;
    public static final int iv_preview_img = 0x7f0d048d;
    public static final int iv_protocol = 0x7f0d02d2;
    public static final int iv_screening_arrow = 0x7f0d00c5;
    public static final int iv_sendPicture = 0x7f0d05f5;
    public static final int iv_shopping_cart_image = 0x7f0d0580;
    public static final int iv_shopping_cart_select = 0x7f0d057f;
    public static final int iv_shopping_image = 0x7f0d057a;
    public static final int iv_splash_logo = 0x7f0d0329;
    public static final int iv_state = 0x7f0d0279;
    public static final int iv_state_account = 0x7f0d02cd;
    /**
     * rl_switch_block_groupmsg at 0x7f0d01ac is followed by the block and unblock images at 01ad
     * and 01ae, the same container-then-two-images layout the notice switches use, and then by
     * btn_exit_grp and btn_exitdel_grp at 01af and 01b0.
     */
    public static final int iv_switch_block_groupmsg = 0x7f0d01ad;
    public static final int iv_switch_chatroom_owner_leave_allow = 0x7f0d0415;
    public static final int iv_switch_chatroom_owner_leave_not_allow = 0x7f0d0416;
    /**
     * Each notice switch has a row container followed by its open and close images: notification
     * 0x7f0d0401, 0402, 0403; sound 0405, 0406, 0407; vibrate 0409, 040a, 040b; speaker 040c,
     * 040d, 040e. textview1 at 0404 and textview2 at 0408 separate the first three groups, but
     * speaker starts right after vibrate, so the stride between rows is 4, 4 and then 3.
     */
    public static final int iv_switch_close_notification = 0x7f0d0403;
    public static final int iv_switch_close_sound = 0x7f0d0407;
    public static final int iv_switch_close_speaker = 0x7f0d040e;
    public static final int iv_switch_close_vibrate = 0x7f0d040b;
    public static final int iv_switch_open_notification = 0x7f0d0402;
    public static final int iv_switch_open_sound = 0x7f0d0406;
    public static final int iv_switch_open_speaker = 0x7f0d040d;
    public static final int iv_switch_open_vibrate = 0x7f0d040a;
    public static final int iv_switch_unblock_groupmsg = 0x7f0d01ae;
    public static final int iv_unread_voice = 0x7f0d0600;
    public static final int iv_userhead = 0x7f0d05ea;
    public static final int iv_voice = 0x7f0d05fe;
    public static final int label_demands_detail_bid_label = 0x7f0d00f8;
    public static final int label_do_complain_type = 0x7f0d016d;
    public static final int label_embody_select_type = 0x7f0d027b;
    public static final int label_money_not_enough = 0x7f0d0280;
    public static final int label_my_home_his_service = 0x7f0d0353;
    public static final int label_my_setting_my_publish_demands_count = 0x7f0d044e;
    public static final int label_my_setting_my_publish_service_count = 0x7f0d044d;
    public static final int large = 0x7f0d002a;
    public static final int layout_message_item_data_time = 0x7f0d04ef;
    public static final int layout_message_item_image = 0x7f0d04eb;
    public static final int layout_message_item_tips_counts = 0x7f0d04ed;
    public static final int layout_message_item_tips_image = 0x7f0d04ec;
    public static final int left = 0x7f0d0017;
    public static final int left_drawer = 0x7f0d00d3;
    public static final int line_complaint_detail_appeal_hint_top = 0x7f0d00a3;
    public static final int line_demands_bid_top = 0x7f0d00fa;
    public static final int line_demands_detail_area_bottom = 0x7f0d00f5;
    public static final int line_demands_detail_area_top = 0x7f0d00f3;
    public static final int line_divider = 0x7f0d04a1;
    public static final int line_embody_code = 0x7f0d027a;
    public static final int line_embody_code_top = 0x7f0d0277;
    public static final int line_item_grade_comment = 0x7f0d04ca;
    public static final int line_item_service_detail_comment_divider = 0x7f0d0576;
    public static final int line_of_mode_range = 0x7f0d06ac;
    public static final int line_of_mode_time = 0x7f0d06ad;
    public static final int line_order_service_detail_bill = 0x7f0d0232;
    public static final int line_order_service_detail_prepay_money = 0x7f0d0241;
    public static final int line_order_service_detail_prepay_money_bottom = 0x7f0d0245;
    public static final int line_publish_setting_service_pro = 0x7f0d02c6;
    public static final int line_publish_time_type_pre = 0x7f0d02b0;
    public static final int linearLayout = 0x7f0d03e4;
    public static final int list = 0x7f0d0075;
    public static final int listView2 = 0x7f0d066d;
    public static final int listView3 = 0x7f0d066e;
    public static final int listView4 = 0x7f0d066f;
    public static final int listView_my_order = 0x7f0d0423;
    public static final int list_item_layout = 0x7f0d05de;
    /**
     * The account security rows interleave layout and text ids starting from tv_account_id at
     * 0x7f0d002c. The phone row is ll 002d, tv 002e and status icon 002f; the email row is ll
     * 0030, tv 0031 and status icon 0032; the later rows take a layout then a text id each
     * (0033/0034, 0035/0036, 0037/0038). v_change_psd 0039, v_account_money_manager 003a and title
     * 003b close the run.
     */
    public static final int ll_account_security_alipay = 0x7f0d0033;
    public static final int ll_account_security_email = 0x7f0d0030;
    public static final int ll_account_security_palpay = 0x7f0d0037;
    public static final int ll_account_security_phone = 0x7f0d002d;
    public static final int ll_account_security_wxpay = 0x7f0d0035;
    public static final int ll_address_picker_all_layout = 0x7f0d01e5;
    public static final int ll_all_item = 0x7f0d014c;
    public static final int ll_app_common_header_search = 0x7f0d037f;
    public static final int ll_author_from_detail = 0x7f0d00e4;
    public static final int ll_biding = 0x7f0d00f6;
    public static final int ll_bill_empty = 0x7f0d0266;
    public static final int ll_bill_empty_all = 0x7f0d0267;
    public static final int ll_bill_last_month_income = 0x7f0d026c;
    public static final int ll_bill_last_month_rank = 0x7f0d0270;
    public static final int ll_bill_last_rank_more = 0x7f0d03eb;
    public static final int ll_black_list = 0x7f0d040f;
    public static final int ll_bottom_container = 0x7f0d036e;
    public static final int ll_btn_container = 0x7f0d0092;
    public static final int ll_btns = 0x7f0d0366;
    public static final int ll_chatcontent = 0x7f0d05f0;
    public static final int ll_click_area = 0x7f0d05f7;
    public static final int ll_coming_call = 0x7f0d0373;
    public static final int ll_comment_pics = 0x7f0d04cf;
    public static final int ll_comment_pics_line_2 = 0x7f0d04d0;
    public static final int ll_common_empty = 0x7f0d0147;
    public static final int ll_complaint_detail_appeal_hint = 0x7f0d00a1;
    public static final int ll_complaint_detail_pics = 0x7f0d00b7;
    public static final int ll_complaint_detail_result = 0x7f0d00a5;
    public static final int ll_creategroup_select_type = 0x7f0d0058;
    public static final int ll_demands_address_add = 0x7f0d02bd;
    public static final int ll_demands_detail_area_open = 0x7f0d04a4;
    public static final int ll_demands_detail_bid = 0x7f0d04a5;
    public static final int ll_demands_detail_pre_time = 0x7f0d00de;
    public static final int ll_detail_show_more = 0x7f0d00f0;
    public static final int ll_diagnose = 0x7f0d0411;
    public static final int ll_dialog_publish_datetime_disfixed = 0x7f0d03d0;
    public static final int ll_dialog_publish_datetime_fixed = 0x7f0d03cd;
    public static final int ll_dialog_publish_demands_servcie_add_address = 0x7f0d03c6;
    public static final int ll_do_complain_type_select = 0x7f0d016e;
    public static final int ll_embody_code = 0x7f0d0278;
    public static final int ll_face_container = 0x7f0d0090;
    public static final int ll_favorite_empty = 0x7f0d0148;
    public static final int ll_file_container = 0x7f0d05eb;
    public static final int ll_first_step = 0x7f0d032c;
    public static final int ll_grade_comment_author = 0x7f0d04cb;
    public static final int ll_grade_layout = 0x7f0d0291;
    public static final int ll_group = 0x7f0d05e6;
    public static final int ll_interset_empty = 0x7f0d01c4;
    public static final int ll_item_dialog_service_end_reason_wrap = 0x7f0d04b2;
    public static final int ll_item_my_service_btns_dfk = 0x7f0d051d;
    public static final int ll_item_my_service_btns_dpj = 0x7f0d0521;
    public static final int ll_item_my_service_btns_dqr = 0x7f0d0515;
    public static final int ll_item_my_service_btns_dwc = 0x7f0d0519;
    public static final int ll_item_my_service_btns_ywc = 0x7f0d0525;
    public static final int ll_item_orders_service_common_header_other = 0x7f0d00a8;
    public static final int ll_item_pay_list_pay = 0x7f0d0566;
    public static final int ll_item_pay_list_pay_no_money = 0x7f0d0569;
    public static final int ll_keyPad_all = 0x7f0d0398;
    public static final int ll_layout = 0x7f0d05f2;
    public static final int ll_loading = 0x7f0d03fc;
    public static final int ll_location = 0x7f0d0604;
    public static final int ll_main_publish_demands = 0x7f0d04e6;
    public static final int ll_main_tab_msg = 0x7f0d01da;
    public static final int ll_main_tab_my = 0x7f0d01dc;
    public static final int ll_main_tab_nearby = 0x7f0d01d8;
    public static final int ll_main_tab_publish = 0x7f0d01d9;
    public static final int ll_main_tab_scrop = 0x7f0d01d7;
    public static final int ll_my_home_last_time = 0x7f0d0657;
    public static final int ll_my_service_search = 0x7f0d0045;
    public static final int ll_open_invite = 0x7f0d0221;
    public static final int ll_order_demand_detail = 0x7f0d0237;
    public static final int ll_order_demand_detail_bidder_bid_all_layout = 0x7f0d023a;
    public static final int ll_order_demand_detail_bidder_bid_layout = 0x7f0d023d;
    public static final int ll_order_demand_detail_bidder_list_layout = 0x7f0d0238;
    public static final int ll_order_demand_detail_bidder_order_code_all_layout = 0x7f0d023c;
    public static final int ll_order_demand_detail_bidder_order_code_layout = 0x7f0d023e;
    public static final int ll_order_service_btn_layout = 0x7f0d00b9;
    public static final int ll_order_service_detail_author = 0x7f0d0233;
    public static final int ll_order_service_detail_bill = 0x7f0d0229;
    public static final int ll_order_service_detail_bill_fee = 0x7f0d022f;
    public static final int ll_order_service_detail_btn_layout_all = 0x7f0d00b8;
    public static final int ll_order_service_detail_buyer = 0x7f0d0253;
    public static final int ll_order_service_detail_prepay_money = 0x7f0d0242;
    public static final int ll_order_service_detail_service_info = 0x7f0d024e;
    public static final int ll_orders_demand_header_other_pics = 0x7f0d0239;
    public static final int ll_password_edit = 0x7f0d0391;
    public static final int ll_pay_manager_first_pwd = 0x7f0d0262;
    public static final int ll_pay_manager_first_pwd_layout = 0x7f0d0261;
    public static final int ll_personal_bill = 0x7f0d0264;
    public static final int ll_pic = 0x7f0d0062;
    public static final int ll_publish_demands_pre_time_all = 0x7f0d02b1;
    public static final int ll_publish_more = 0x7f0d02a9;
    public static final int ll_publish_setting_age = 0x7f0d02c0;
    public static final int ll_publish_setting_grade = 0x7f0d02c4;
    public static final int ll_publish_setting_range = 0x7f0d02c2;
    public static final int ll_publish_setting_service_pro = 0x7f0d02c7;
    public static final int ll_publish_type_label = 0x7f0d02ab;
    public static final int ll_pwd_mananger_pwds = 0x7f0d025e;
    public static final int ll_rank_all = 0x7f0d03e9;
    public static final int ll_recovery_password_account_exists = 0x7f0d02ca;
    public static final int ll_service_detail_author = 0x7f0d0120;
    public static final int ll_service_detail_bottom = 0x7f0d00d7;
    public static final int ll_service_detail_btns_for_others = 0x7f0d0137;
    public static final int ll_service_detail_btns_for_others_soldoff = 0x7f0d013e;
    public static final int ll_service_detail_btns_for_self = 0x7f0d0134;
    public static final int ll_service_detail_contact = 0x7f0d0138;
    public static final int ll_service_detail_favorite = 0x7f0d013a;
    public static final int ll_service_detail_pros = 0x7f0d0117;
    public static final int ll_service_detail_share = 0x7f0d0139;
    public static final int ll_service_end = 0x7f0d02f0;
    public static final int ll_service_end_slidder = 0x7f0d0312;
    public static final int ll_service_pay = 0x7f0d02f9;
    public static final int ll_service_pay_now = 0x7f0d0308;
    public static final int ll_service_start = 0x7f0d0309;
    public static final int ll_service_start_slidder = 0x7f0d030f;
    public static final int ll_set_push_nick = 0x7f0d0412;
    public static final int ll_srcoll_float_header = 0x7f0d0123;
    public static final int ll_surface_baseline = 0x7f0d036d;
    public static final int ll_time_setting_range = 0x7f0d0194;
    public static final int ll_top_container = 0x7f0d0367;
    public static final int ll_unbind_code = 0x7f0d0330;
    public static final int ll_unbind_zfb = 0x7f0d032e;
    public static final int ll_user = 0x7f0d003f;
    public static final int ll_user_profile = 0x7f0d0410;
    public static final int ll_voice_control = 0x7f0d036f;
    public static final int llt_cancel = 0x7f0d03c0;
    public static final int llt_components2 = 0x7f0d05b2;
    public static final int llt_content = 0x7f0d01d0;
    public static final int llt_context = 0x7f0d00c7;
    public static final int llt_file = 0x7f0d0097;
    public static final int llt_go_details = 0x7f0d048f;
    public static final int llt_hot = 0x7f0d0466;
    public static final int llt_hot_city = 0x7f0d04e2;
    public static final int llt_hot_city_list = 0x7f0d04e3;
    public static final int llt_isNull = 0x7f0d00d4;
    public static final int llt_isNull_nearby = 0x7f0d03e2;
    public static final int llt_is_null = 0x7f0d03e3;
    public static final int llt_local_album = 0x7f0d03be;
    public static final int llt_location = 0x7f0d0095;
    public static final int llt_navigation_content = 0x7f0d045d;
    public static final int llt_navigation_head_view = 0x7f0d045e;
    public static final int llt_navigation_service = 0x7f0d0463;
    public static final int llt_page_img = 0x7f0d01bc;
    public static final int llt_phone_photograph = 0x7f0d03bc;
    public static final int llt_pop_menu_message_chat_more_defriend = 0x7f0d05be;
    public static final int llt_pop_menu_message_chat_more_empty_message = 0x7f0d05c0;
    public static final int llt_pop_menu_message_chat_more_homepage = 0x7f0d05bc;
    public static final int llt_pop_menu_message_chat_more_report = 0x7f0d05bd;
    public static final int llt_private_is_public = 0x7f0d0055;
    public static final int llt_relocation = 0x7f0d0597;
    public static final int llt_screening = 0x7f0d03d3;
    public static final int llt_search = 0x7f0d0695;
    public static final int llt_select_group_members = 0x7f0d0057;
    public static final int llt_show_btn = 0x7f0d058a;
    public static final int llt_state_in = 0x7f0d0498;
    public static final int llt_state_success = 0x7f0d049b;
    public static final int llt_to_inquiry = 0x7f0d00bc;
    public static final int llv_components1 = 0x7f0d045a;
    public static final int loading = 0x7f0d01b3;
    public static final int loading_bar = 0x7f0d059d;
    public static final int loading_layout = 0x7f0d0326;
    public static final int loading_text = 0x7f0d059e;
    public static final int local_surface = 0x7f0d036c;
    public static final int lv_app_repoort_listview = 0x7f0d0690;
    public static final int lv_city = 0x7f0d02e5;
    public static final int lv_commodity = 0x7f0d00d5;
    public static final int lv_complaint = 0x7f0d03f8;
    public static final int lv_components1 = 0x7f0d05ab;
    public static final int lv_content = 0x7f0d0077;
    public static final int lv_demands_detail_bid = 0x7f0d00fb;
    public static final int lv_dialog_service_end_season = 0x7f0d03d4;
    public static final int lv_favorite = 0x7f0d017a;
    public static final int lv_grade_comment = 0x7f0d0347;
    public static final int lv_interset = 0x7f0d01c3;
    public static final int lv_nearby = 0x7f0d05a7;
    public static final int lv_personal_bill = 0x7f0d0265;
    public static final int lv_service_detail_comment = 0x7f0d0133;
    public static final int mVideoView = 0x7f0d05d3;
    public static final int main_content_frame_parent = 0x7f0d042c;
    public static final int main_left_drawer_layout = 0x7f0d0171;
    public static final int main_pull_refresh_view = 0x7f0d0471;
    public static final int manualOnly = 0x7f0d0010;
    public static final int map = 0x7f0d0177;
    public static final int message = 0x7f0d05e1;
    public static final int message_title = 0x7f0d03f9;
    public static final int messenger_send_button = 0x7f0d05a4;
    public static final int mic_image = 0x7f0d009e;
    public static final int more = 0x7f0d008f;
    public static final int msg_state = 0x7f0d04fc;
    public static final int msg_status = 0x7f0d0601;
    public static final int my_service = 0x7f0d0046;
    public static final int name = 0x7f0d0041;
    public static final int never_display = 0x7f0d0029;
    public static final int none = 0x7f0d0009;
    public static final int normal = 0x7f0d000b;
    public static final int notification_large_icon = 0x7f0d05a8;
    public static final int notification_text = 0x7f0d05aa;
    public static final int notification_title = 0x7f0d05a9;
    public static final int open_graph = 0x7f0d001f;
    public static final int opposite_surface = 0x7f0d0365;
    public static final int order_service_detail_order_icon = 0x7f0d024f;
    public static final int page = 0x7f0d0020;
    public static final int pay_list_listView = 0x7f0d025d;
    /**
     * Each grade bar is followed by its text: credibility bar 0x7f0d0340 and tv_grade_grade_cre
     * 0341, attitude bar 0342 and tv_grade_grade_att 0343, speed bar 0344 and tv_grade_grade_speed
     * 0345. The text names shorten two of the words, so bars and texts cannot be paired by
     * matching suffixes, yet text = bar + 1 holds for all three.
     */
    public static final int pb_grade_grade_attitude = 0x7f0d0342;
    public static final int pb_grade_grade_credibility = 0x7f0d0340;
    public static final int pb_grade_grade_speed = 0x7f0d0344;
    public static final int pb_load_local = 0x7f0d0325;
    public static final int pb_load_more = 0x7f0d009b;
    public static final int pb_loading = 0x7f0d03b7;
    public static final int pb_pwd_pad = 0x7f0d03a5;
    public static final int pb_sending = 0x7f0d05ec;
    public static final int pdv_dial_view = 0x7f0d0465;
    public static final int percentage = 0x7f0d05f6;
    /**
     * platform_btn1 to platform_btn5 are consecutive, 0x7f0d0665 to 0669, so button n is
     * 0x7f0d0664 + n. The value for n = 0, 0664, is cancelBtn and the value for n = 6, 066a, is
     * sendBtn, so an index outside 1 to 5 picks one of those buttons instead of failing;
     * contentLayout and contentBtnLayout sit just below at 0662 and 0663.
     */
    public static final int platform_btn1 = 0x7f0d0665;
    public static final int platform_btn2 = 0x7f0d0666;
    public static final int platform_btn3 = 0x7f0d0667;
    public static final int platform_btn4 = 0x7f0d0668;
    public static final int platform_btn5 = 0x7f0d0669;
    public static final int pop_menu_message_add_more_add_new_friend = 0x7f0d05b8;
    public static final int pop_menu_message_add_more_mine_focus = 0x7f0d05b7;
    public static final int pop_menu_message_add_more_private_group = 0x7f0d05b5;
    public static final int pop_menu_message_add_more_public_group = 0x7f0d05b6;
    public static final int pop_window_filter_list = 0x7f0d05c4;
    public static final int popup_layout = 0x7f0d037d;
    public static final int popup_text = 0x7f0d037e;
    public static final int prefer_distance_container = 0x7f0d061e;
    public static final int prefer_distance_location = 0x7f0d0626;
    public static final int prefer_distance_location_address = 0x7f0d0627;
    public static final int prefer_distance_location_address_icon = 0x7f0d019b;
    public static final int prefer_distance_location_address_value = 0x7f0d019c;
    public static final int prefer_distance_location_reset = 0x7f0d0628;
    public static final int prefer_distance_location_reset_description = 0x7f0d062a;
    public static final int prefer_distance_location_reset_icon = 0x7f0d0629;
    public static final int prefer_distance_range = 0x7f0d061f;
    public static final int prefer_distance_range_description = 0x7f0d0620;
    public static final int prefer_distance_range_empty = 0x7f0d0624;
    public static final int prefer_distance_range_split_line = 0x7f0d0623;
    public static final int prefer_distance_range_unit = 0x7f0d0622;
    public static final int prefer_distance_range_value = 0x7f0d0621;
    public static final int prefer_distance_split_line = 0x7f0d0625;
    public static final int prefer_gender_container = 0x7f0d060d;
    public static final int prefer_gender_description = 0x7f0d060e;
    public static final int prefer_gender_female = 0x7f0d0611;
    public static final int prefer_gender_male = 0x7f0d060f;
    public static final int prefer_gender_split_line = 0x7f0d0610;
    public static final int prefer_price_base_count = 0x7f0d0619;
    public static final int prefer_price_base_count_description = 0x7f0d061a;
    public static final int prefer_price_base_count_max = 0x7f0d061d;
    public static final int prefer_price_base_count_min = 0x7f0d061b;
    public static final int prefer_price_base_count_split_line = 0x7f0d061c;
    public static final int prefer_price_base_hour = 0x7f0d0613;
    public static final int prefer_price_base_hour_description = 0x7f0d0614;
    public static final int prefer_price_base_hour_max = 0x7f0d0617;
    public static final int prefer_price_base_hour_min = 0x7f0d0615;
    public static final int prefer_price_base_hour_split_line = 0x7f0d0616;
    public static final int prefer_price_container = 0x7f0d0612;
    public static final int prefer_price_split_line = 0x7f0d0618;
    public static final int prefer_time_container = 0x7f0d0608;
    public static final int prefer_time_description = 0x7f0d0609;
    public static final int prefer_time_end = 0x7f0d060c;
    public static final int prefer_time_split_line = 0x7f0d060b;
    public static final int prefer_time_start = 0x7f0d060a;
    public static final int progress = 0x7f0d0002;
    public static final int progressBar = 0x7f0d01a1;
    public static final int progress_bar = 0x7f0d03ff;
    public static final int prsv_scrollView = 0x7f0d045c;
    public static final int ptrvp_content = 0x7f0d01e1;
    public static final int public_more_detail_title = 0x7f0d028b;
    public static final int publish_more_age_max = 0x7f0d028f;
    public static final int publish_more_age_min = 0x7f0d028e;
    public static final int publish_more_attidude_demands = 0x7f0d029e;
    public static final int publish_more_attidude_service = 0x7f0d029c;
    public static final int publish_more_credibility_demands = 0x7f0d0299;
    public static final int publish_more_credibility_service = 0x7f0d0297;
    public static final int publish_more_credibility_value = 0x7f0d0298;
    public static final int publish_more_distance = 0x7f0d0290;
    public static final int publish_more_gender_man_btn = 0x7f0d028c;
    public static final int publish_more_gender_woman_btn = 0x7f0d028d;
    public static final int publish_more_grade_demands = 0x7f0d0294;
    public static final int publish_more_grade_service = 0x7f0d0292;
    public static final int publish_more_grade_value = 0x7f0d0293;
    public static final int publish_more_speed_demands = 0x7f0d02a3;
    public static final int publish_more_speed_max = 0x7f0d02a5;
    public static final int publish_more_speed_min = 0x7f0d02a4;
    public static final int publish_more_speed_service = 0x7f0d02a1;
    public static final int publish_more_speed_value = 0x7f0d02a2;
    public static final int publish_more_time_max = 0x7f0d02a8;
    public static final int publish_more_time_min = 0x7f0d02a7;
    public static final int publish_more_time_setting = 0x7f0d02a6;
    /**
     * pullDownFromTop, pullFromEnd, pullFromStart and pullUpFromBottom take 0x7f0d0011 to 0014,
     * directly after both, disabled and manualOnly at 000e to 0010, so these seven names form one
     * consecutive stretch of low values, followed by flip and rotate at 0015 and 0016.
     */
    public static final int pullDownFromTop = 0x7f0d0011;
    public static final int pullFromEnd = 0x7f0d0012;
    public static final int pullFromStart = 0x7f0d0013;
    public static final int pullUpFromBottom = 0x7f0d0014;
    /**
     * pull_to_load_footer_content sits far from its siblings at 0x7f0d010f, while the footer
     * progress bar and hint are 05ca and 05cb. The pull_to_refresh_header_* views run from 05cc to
     * 05d2, and pull_to_refresh_header, the pull_to_load progress, image and text, and
     * pull_to_refresh_updated_at follow at 05d7 to 05db, so grouping by name prefix does not give
     * one numeric range.
     */
    public static final int pull_to_load_footer_content = 0x7f0d010f;
    public static final int pull_to_load_footer_hint_textview = 0x7f0d05cb;
    public static final int pull_to_load_footer_progressbar = 0x7f0d05ca;
    public static final int pull_to_load_image = 0x7f0d05d9;
    public static final int pull_to_load_progress = 0x7f0d05d8;
    public static final int pull_to_load_text = 0x7f0d05da;
    public static final int pull_to_refresh_header = 0x7f0d05d7;
    public static final int pull_to_refresh_header_arrow = 0x7f0d05d1;
    public static final int pull_to_refresh_header_content = 0x7f0d05cc;
    public static final int pull_to_refresh_header_hint_textview = 0x7f0d05ce;
    public static final int pull_to_refresh_header_progressbar = 0x7f0d05d2;
    public static final int pull_to_refresh_header_text = 0x7f0d05cd;
    public static final int pull_to_refresh_header_time = 0x7f0d05d0;
    public static final int pull_to_refresh_image = 0x7f0d05c6;
    public static final int pull_to_refresh_last_update_time_text = 0x7f0d05cf;
    public static final int pull_to_refresh_progress = 0x7f0d05c7;
    public static final int pull_to_refresh_sub_text = 0x7f0d05c9;
    public static final int pull_to_refresh_text = 0x7f0d05c8;
    public static final int pull_to_refresh_updated_at = 0x7f0d05db;
    public static final int pwd_init_layout = 0x7f0d0263;
    public static final int query = 0x7f0d0606;
    public static final int ratingBar = 0x7f0d01a4;
    public static final int rb_grade_grade_score = 0x7f0d033e;
    public static final int rb_item_demands_detail_bid_mark = 0x7f0d04b0;
    public static final int rb_item_service_detail_comment_mark = 0x7f0d04cd;
    public static final int rb_service_detail_author_score = 0x7f0d0122;
    public static final int rb_service_detail_author_spark_text = 0x7f0d00eb;
    public static final int recorder_start = 0x7f0d05d5;
    public static final int recorder_stop = 0x7f0d05d6;
    public static final int recording_container = 0x7f0d009d;
    public static final int recording_hint = 0x7f0d009f;
    /**
     * remove holds 0x7f0d06d1, the largest value in the list (2131560145 in decimal). It ends a
     * run that begins with delete_contact at 06c9 and goes through add_to_blacklist, the three
     * update_* names, delete_conversation, delete_message and action_settings.
     */
    public static final int remove = 0x7f0d06d1;
    public static final int result_tv = 0x7f0d03db;
    public static final int right = 0x7f0d0018;
    public static final int rl_activity_detail_market = 0x7f0d0141;
    public static final int rl_address_delete = 0x7f0d056e;
    public static final int rl_address_picker_save = 0x7f0d01e7;
    /**
     * The seven ranking rows are not evenly spaced: rl_bill_last_no_1 is 0x7f0d03ea and rows 2 to
     * 7 are 03ed, 03ef, 03f1, 03f3, 03f5 and 03f7. After row 1 comes ll_bill_last_rank_more at
     * 03eb, and from row 2 on each row sits one above the divider with the same number, e.g.
     * view_bill_last_rank_line_4 at 03f0 and row 4 at 03f1, so for n ≥ 2 row n is line n + 1.
     */
    public static final int rl_bill_last_no_1 = 0x7f0d03ea;
    public static final int rl_bill_last_no_2 = 0x7f0d03ed;
    public static final int rl_bill_last_no_3 = 0x7f0d03ef;
    public static final int rl_bill_last_no_4 = 0x7f0d03f1;
    public static final int rl_bill_last_no_5 = 0x7f0d03f3;
    public static final int rl_bill_last_no_6 = 0x7f0d03f5;
    public static final int rl_bill_last_no_7 = 0x7f0d03f7;
    public static final int rl_blacklist = 0x7f0d01ab;
    public static final int rl_bottom = 0x7f0d0085;
    public static final int rl_change_group_name = 0x7f0d01aa;
    public static final int rl_components1 = 0x7f0d0247;
    public static final int rl_components2 = 0x7f0d024a;
    public static final int rl_context = 0x7f0d03d6;
    public static final int rl_demands_detail_header = 0x7f0d00fc;
    public static final int rl_detail_top_back = 0x7f0d00fe;
    public static final int rl_detail_top_share = 0x7f0d0102;
    public static final int rl_error_item = 0x7f0d0400;
    public static final int rl_group = 0x7f0d05dc;
    public static final int rl_group_id = 0x7f0d01a6;
    public static final int rl_header_all = 0x7f0d0459;
    public static final int rl_item_embody_paytype = 0x7f0d04b3;
    public static final int rl_item_nearby_item_marker_bg = 0x7f0d0531;
    public static final int rl_item_orders_serivce_common_btn = 0x7f0d0505;
    public static final int rl_list = 0x7f0d03fb;
    public static final int rl_main_container = 0x7f0d01d6;
    public static final int rl_main_publish_bg = 0x7f0d01dd;
    public static final int rl_map = 0x7f0d042a;
    public static final int rl_my_home_fans = 0x7f0d065a;
    public static final int rl_my_home_focas = 0x7f0d065c;
    public static final int rl_my_home_grade = 0x7f0d065d;
    public static final int rl_my_orders = 0x7f0d021c;
    public static final int rl_mypublish_files = 0x7f0d021d;
    public static final int rl_nickname = 0x7f0d0360;
    public static final int rl_picture = 0x7f0d0605;
    public static final int rl_scrolltest_pagetwo = 0x7f0d0145;
    public static final int rl_searched_group = 0x7f0d028a;
    public static final int rl_send = 0x7f0d0178;
    public static final int rl_service_detail_header = 0x7f0d013f;
    public static final int rl_service_end_slide_icon = 0x7f0d0313;
    public static final int rl_service_start_slide_icon = 0x7f0d0310;
    public static final int rl_switch_block_groupmsg = 0x7f0d01ac;
    /**
     * The chatroom switch follows the same row-then-images layout: rl_switch_chatroom_owner_leave
     * at 0x7f0d0414, then the allow and not_allow images at 0415 and 0416, with textview4 at 0413
     * just before and btn_logout at 0417 just after.
     */
    public static final int rl_switch_chatroom_owner_leave = 0x7f0d0414;
    public static final int rl_switch_notification = 0x7f0d0401;
    public static final int rl_switch_sound = 0x7f0d0405;
    public static final int rl_switch_speaker = 0x7f0d040c;
    public static final int rl_switch_vibrate = 0x7f0d0409;
    public static final int rl_title_bar = 0x7f0d0281;
    public static final int rlt_context = 0x7f0d005f;
    public static final int rlt_selected_age = 0x7f0d00cb;
    public static final int rlt_selected_face_totle = 0x7f0d00cf;
    public static final int rlt_selected_score = 0x7f0d00cd;
    public static final int room_ratingbar = 0x7f0d043d;
    public static final int root_layout = 0x7f0d0081;
    public static final int rotate = 0x7f0d0016;
    public static final int row_rec_location = 0x7f0d05ef;
    public static final int row_recv_pic = 0x7f0d05f4;
    public static final int rv_img = 0x7f0d04d7;
    public static final int satellite = 0x7f0d000c;
    public static final int sbCity = 0x7f0d02e7;
    /**
     * Each comment rating has a seek bar followed by its value: credibility 0x7f0d015b and
     * value_do_comment_credibility 015c, attitude 015d and 015e, speed 015f and 0160. A value id
     * is its seek bar id plus one, and edit_do_comment_content follows the last pair at 0161.
     */
    public static final int sb_do_comment_attitude = 0x7f0d015d;
    public static final int sb_do_comment_credibility = 0x7f0d015b;
    public static final int sb_do_comment_speed = 0x7f0d015f;
    public static final int screen_snapshot_imageview = 0x7f0d065e;
    public static final int scrollView = 0x7f0d02e2;
    public static final int scrollview = 0x7f0d0003;
    public static final int scrshot_previewImg = 0x7f0d065f;
    public static final int search = 0x7f0d003d;
    public static final int search_bar_view = 0x7f0d03fe;
    public static final int search_clear = 0x7f0d0607;
    public static final int secondaryProgress = 0x7f0d0004;
    public static final int sendBtn = 0x7f0d066a;
    public static final int service_address_list = 0x7f0d02bc;
    public static final int service_detail_author_nick = 0x7f0d00e6;
    public static final int service_detail_author_score = 0x7f0d0121;
    public static final int service_detail_author_type = 0x7f0d00e7;
    public static final int service_detail_city = 0x7f0d0114;
    public static final int service_detail_city_text = 0x7f0d00ee;
    public static final int service_detail_code_text = 0x7f0d00e9;
    public static final int service_detail_comment_count = 0x7f0d0124;
    public static final int service_detail_distance = 0x7f0d0115;
    public static final int service_detail_fans_text = 0x7f0d00e8;
    public static final int service_detail_gender_text = 0x7f0d00ec;
    public static final int service_detail_give_praise = 0x7f0d0113;
    public static final int service_detail_price = 0x7f0d00dc;
    public static final int service_detail_price_type = 0x7f0d00dd;
    public static final int service_detail_service_time_area = 0x7f0d0118;
    public static final int service_detail_service_type = 0x7f0d00db;
    public static final int service_detail_status_text = 0x7f0d00ed;
    public static final int service_detail_title = 0x7f0d0110;
    public static final int service_detail_type = 0x7f0d0111;
    /**
     * service_detail_week_1 to _7 are consecutive, 0x7f0d0119 to 011f, so day n is 0x7f0d0118 + n.
     * The value for n = 0, 0118, is service_detail_service_time_area, and 0120, one past day 7, is
     * ll_service_detail_author.
     */
    public static final int service_detail_week_1 = 0x7f0d0119;
    public static final int service_detail_week_2 = 0x7f0d011a;
    public static final int service_detail_week_3 = 0x7f0d011b;
    public static final int service_detail_week_4 = 0x7f0d011c;
    public static final int service_detail_week_5 = 0x7f0d011d;
    public static final int service_detail_week_6 = 0x7f0d011e;
    public static final int service_detail_week_7 = 0x7f0d011f;
    public static final int service_praise_count_text = 0x7f0d0112;
    public static final int service_publish_price = 0x7f0d02b6;
    public static final int service_publish_time = 0x7f0d02b8;
    public static final int service_publish_time_type_delay_btn = 0x7f0d02af;
    public static final int service_publish_time_type_now_btn = 0x7f0d02ae;
    public static final int service_start_label = 0x7f0d030e;
    public static final int service_time_type_text = 0x7f0d00da;
    public static final int sidebar = 0x7f0d01b1;
    public static final int signature = 0x7f0d05e2;
    public static final int slider_layout = 0x7f0d0307;
    public static final int slv_demands_detail_area = 0x7f0d00f4;
    public static final int small = 0x7f0d002b;
    public static final int splash_root = 0x7f0d0328;
    public static final int standard = 0x7f0d0024;
    public static final int submit_with_name = 0x7f0d0164;
    public static final int submit_without_name = 0x7f0d0163;
    public static final int sv_child_scroll = 0x7f0d0132;
    public static final int sv_context = 0x7f0d0348;
    public static final int swing_card = 0x7f0d0378;
    public static final int swipe_layout = 0x7f0d041e;
    public static final int switch_auth_item_maintan = 0x7f0d0065;
    public static final int switch_auth_item_tradeoff = 0x7f0d0064;
    public static final int switch_btn = 0x7f0d05d4;
    public static final int switch_grab_list_notice = 0x7f0d0179;
    /**
     * The four grab setting switches are consecutive: now 0x7f0d0189, delay 018a, voice 018b and
     * vibrate 018c, directly after prefer_classes_list at 0188 and directly before
     * tv_public_more_weeks_1 at 018d.
     */
    public static final int switch_grab_setting_item_delay = 0x7f0d018a;
    public static final int switch_grab_setting_item_now = 0x7f0d0189;
    public static final int switch_grab_setting_item_vibrate = 0x7f0d018c;
    public static final int switch_grab_setting_item_voice = 0x7f0d018b;
    public static final int switch_news_notice_all = 0x7f0d0223;
    public static final int switch_news_notice_vibrate = 0x7f0d0225;
    public static final int switch_news_notice_voice = 0x7f0d0224;
    public static final int tab_dialog_publish_datetime_disfixed = 0x7f0d03cc;
    public static final int tab_dialog_publish_datetime_fixed = 0x7f0d03cb;
    public static final int tab_friend_list_contact = 0x7f0d0175;
    public static final int tab_friend_list_nearby = 0x7f0d0176;
    public static final int tab_nearby_demands = 0x7f0d0429;
    public static final int tab_nearby_service = 0x7f0d0428;
    public static final int tab_order_manager_demands = 0x7f0d0249;
    public static final int tab_order_manager_service = 0x7f0d0248;
    /**
     * The numbered tabs status_0 to status_4 take 0x7f0d042d to 0431, and the named tabs all,
     * confirming, finishing, paying and commenting continue from 0432 to 0436, giving ten
     * consecutive values. The suffix n maps to 0x7f0d042d + n only for n from 0 to 4; the
     * identifiers spell manger, and only that spelling reaches these values.
     */
    public static final int tab_order_manger_status_0 = 0x7f0d042d;
    public static final int tab_order_manger_status_1 = 0x7f0d042e;
    public static final int tab_order_manger_status_2 = 0x7f0d042f;
    public static final int tab_order_manger_status_3 = 0x7f0d0430;
    public static final int tab_order_manger_status_4 = 0x7f0d0431;
    public static final int tab_order_manger_status_all = 0x7f0d0432;
    public static final int tab_order_manger_status_commenting = 0x7f0d0436;
    public static final int tab_order_manger_status_confirming = 0x7f0d0433;
    public static final int tab_order_manger_status_finishing = 0x7f0d0434;
    public static final int tab_order_manger_status_paying = 0x7f0d0435;
    public static final int tab_title = 0x7f0d0686;
    public static final int terrain = 0x7f0d000d;
    public static final int text = 0x7f0d001e;
    public static final int textView = 0x7f0d0327;
    /**
     * textView2, textView3 and textView4 are consecutive at 0x7f0d0670 to 0672 and follow
     * listView2 to listView4 at 066d to 066f, but textView itself is far away at 0327, so the
     * unnumbered name does not start the numbered sequence.
     */
    public static final int textView2 = 0x7f0d0670;
    public static final int textView3 = 0x7f0d0671;
    public static final int textView4 = 0x7f0d0672;
    public static final int text_his_interset_empty = 0x7f0d01c5;
    public static final int text_nearby_item_condition_title = 0x7f0d052f;
    public static final int text_publish_address = 0x7f0d02bb;
    public static final int text_publish_type_label = 0x7f0d02ac;
    public static final int textview = 0x7f0d05a3;
    /**
     * textview1, textview2 and textview4 are lowercase names with no numeric link to textView2 to
     * textView4: they sit among the notice switch rows at 0x7f0d0404 and 0408 and just before the
     * chatroom switch row at 0413.
     */
    public static final int textview1 = 0x7f0d0404;
    public static final int textview2 = 0x7f0d0408;
    public static final int textview4 = 0x7f0d0413;
    public static final int time = 0x7f0d05e0;
    public static final int timestamp = 0x7f0d05e8;
    public static final int title = 0x7f0d003b;
    public static final int toolbar_layout = 0x7f0d0660;
    public static final int top = 0x7f0d001c;
    public static final int topLayout = 0x7f0d0376;
    public static final int top_bar = 0x7f0d0073;
    public static final int transpwdpdpanel = 0x7f0d038f;
    public static final int triangle = 0x7f0d0019;
    public static final int tvName = 0x7f0d0491;
    public static final int tvSection = 0x7f0d0490;
    public static final int tvTitle = 0x7f0d05f1;
    public static final int tv_accept = 0x7f0d058b;
    public static final int tv_account_alipay = 0x7f0d0034;
    public static final int tv_account_email = 0x7f0d0031;
    public static final int tv_account_id = 0x7f0d002c;
    public static final int tv_account_palpay = 0x7f0d0038;
    public static final int tv_account_phone = 0x7f0d002e;
    public static final int tv_account_tenpay = 0x7f0d0036;
    public static final int tv_ack = 0x7f0d0602;
    public static final int tv_admin = 0x7f0d01b5;
    public static final int tv_age = 0x7f0d00cc;
    public static final int tv_alipay_result = 0x7f0d005e;
    public static final int tv_apply_join = 0x7f0d049a;
    public static final int tv_area = 0x7f0d0442;
    public static final int tv_area_and_distance = 0x7f0d057b;
    public static final int tv_authentication_bail_status = 0x7f0d006a;
    public static final int tv_authentication_rz_status = 0x7f0d0067;
    public static final int tv_balance_balance = 0x7f0d0273;
    public static final int tv_balance_balance_useful = 0x7f0d0274;
    public static final int tv_balance_embody = 0x7f0d0275;
    public static final int tv_balance_encharge = 0x7f0d0276;
    public static final int tv_bill_last_month_income = 0x7f0d026e;
    public static final int tv_bill_last_month_income_label = 0x7f0d026d;
    public static final int tv_bill_last_month_income_unit = 0x7f0d026f;
    public static final int tv_bill_last_month_rank = 0x7f0d0272;
    public static final int tv_bill_last_month_rank_label = 0x7f0d0271;
    public static final int tv_bill_last_rank_no = 0x7f0d0489;
    public static final int tv_brief = 0x7f0d049e;
    public static final int tv_call_state = 0x7f0d0368;
    public static final int tv_calling_duration = 0x7f0d0377;
    public static final int tv_cancel = 0x7f0d03b6;
    public static final int tv_change_password_switch = 0x7f0d0079;
    public static final int tv_channel = 0x7f0d01b9;
    public static final int tv_chatcontent = 0x7f0d05f3;
    public static final int tv_city = 0x7f0d045b;
    public static final int tv_complaint = 0x7f0d01de;
    /**
     * tv_complaint_0 to _2 are consecutive, 0x7f0d01e2 to 01e4, so tab n is 0x7f0d01e2 + n for n =
     * 0, 1 and 2. tv_complaint and tv_complaint_me, at 01de and 01df, are separate values four and
     * three below the first numbered one, with iv_position and ptrvp_content at 01e0 and 01e1
     * between them.
     */
    public static final int tv_complaint_0 = 0x7f0d01e2;
    public static final int tv_complaint_1 = 0x7f0d01e3;
    public static final int tv_complaint_2 = 0x7f0d01e4;
    public static final int tv_complaint_detail_result_content = 0x7f0d00a7;
    public static final int tv_complaint_detail_result_time = 0x7f0d00a6;
    public static final int tv_complaint_me = 0x7f0d01df;
    public static final int tv_comprehensive = 0x7f0d00c1;
    public static final int tv_connect_errormsg = 0x7f0d0382;
    public static final int tv_connections_sex_man = 0x7f0d00c9;
    public static final int tv_connections_sex_woman = 0x7f0d00ca;
    public static final int tv_contact_details = 0x7f0d0282;
    public static final int tv_create_group = 0x7f0d005c;
    public static final int tv_deal_amount = 0x7f0d049c;
    public static final int tv_delivered = 0x7f0d0603;
    /**
     * The demand filter values run consecutively from tv_demand_state_all at 0x7f0d0105 to
     * et_demand_a_price_end at 010e: state all and in, type now and appointment, sex man and
     * woman, then et_price_start and et_price_end at 010b and 010c before the et_demand_a_price
     * pair at 010d and 010e. tv_demand_state_all comes directly after iv_components2 at 0104.
     */
    public static final int tv_demand_sex_man = 0x7f0d0109;
    public static final int tv_demand_sex_woman = 0x7f0d010a;
    public static final int tv_demand_state_all = 0x7f0d0105;
    public static final int tv_demand_state_in = 0x7f0d0106;
    public static final int tv_demand_type_appointment = 0x7f0d0108;
    public static final int tv_demand_type_now = 0x7f0d0107;
    public static final int tv_demands_detail_bid_counts = 0x7f0d00f9;
    public static final int tv_demands_detail_title = 0x7f0d00d9;
    public static final int tv_demands_time_appointment = 0x7f0d00df;
    public static final int tv_described = 0x7f0d056d;
    public static final int tv_dialog_delete_confirm_msg = 0x7f0d067c;
    public static final int tv_distance = 0x7f0d00be;
    public static final int tv_embody_money = 0x7f0d027d;
    public static final int tv_empty_label = 0x7f0d0425;
    public static final int tv_face_totle = 0x7f0d00d0;
    public static final int tv_fans_total = 0x7f0d0439;
    public static final int tv_file_name = 0x7f0d05ed;
    public static final int tv_file_size = 0x7f0d0319;
    public static final int tv_file_state = 0x7f0d05ee;
    public static final int tv_follow = 0x7f0d047e;
    public static final int tv_fufu_id = 0x7f0d043e;
    public static final int tv_get_identifying = 0x7f0d02cf;
    public static final int tv_grab_demands_city = 0x7f0d04c8;
    public static final int tv_grade_grade_att = 0x7f0d0343;
    public static final int tv_grade_grade_cre = 0x7f0d0341;
    public static final int tv_grade_grade_speed = 0x7f0d0345;
    public static final int tv_grade_info_grade_total = 0x7f0d033c;
    public static final int tv_grade_info_nick = 0x7f0d0336;
    public static final int tv_grade_info_skill = 0x7f0d0337;
    public static final int tv_grade_info_time = 0x7f0d0339;
    public static final int tv_groupName = 0x7f0d05e7;
    public static final int tv_group_id = 0x7f0d01a7;
    public static final int tv_group_id_value = 0x7f0d01a8;
    public static final int tv_header_friend_item = 0x7f0d0473;
    public static final int tv_hint = 0x7f0d0061;
    public static final int tv_hint_txt = 0x7f0d03d8;
    public static final int tv_identity_card_expired = 0x7f0d01cc;
    public static final int tv_introduction = 0x7f0d01b6;
    public static final int tv_is_p2p = 0x7f0d036a;
    public static final int tv_item_bill_cost = 0x7f0d0485;
    public static final int tv_item_bill_cost_unit = 0x7f0d0486;
    public static final int tv_item_bill_date = 0x7f0d0484;
    public static final int tv_item_bill_title = 0x7f0d0483;
    public static final int tv_item_channel_selected = 0x7f0d034e;
    public static final int tv_item_comprehensive_selected = 0x7f0d0351;
    public static final int tv_item_demands_area = 0x7f0d04a3;
    public static final int tv_item_demands_area_label = 0x7f0d04a2;
    public static final int tv_item_demands_detail_bid_date = 0x7f0d04a8;
    public static final int tv_item_demands_detail_bid_mark = 0x7f0d04af;
    public static final int tv_item_demands_detail_bid_msg = 0x7f0d04ae;
    public static final int tv_item_demands_detail_bid_nick = 0x7f0d04a9;
    public static final int tv_item_demands_detail_bid_type = 0x7f0d04aa;
    public static final int tv_item_demands_detail_gender = 0x7f0d04b1;
    public static final int tv_item_distance = 0x7f0d04c9;
    public static final int tv_item_embody_pay_type_title = 0x7f0d04b5;
    public static final int tv_item_favorite_city = 0x7f0d04b6;
    public static final int tv_item_favorite_delete = 0x7f0d04b8;
    public static final int tv_item_favorite_distance = 0x7f0d04b7;
    public static final int tv_item_favorite_grade = 0x7f0d0156;
    public static final int tv_item_favorite_praise_count = 0x7f0d0151;
    public static final int tv_item_favorite_price = 0x7f0d0154;
    public static final int tv_item_favorite_price_type = 0x7f0d0155;
    public static final int tv_item_favorite_service_type = 0x7f0d0150;
    public static final int tv_item_favorite_title = 0x7f0d0153;
    public static final int tv_item_focus = 0x7f0d04de;
    public static final int tv_item_interset_city = 0x7f0d04dc;
    public static final int tv_item_interset_gender = 0x7f0d04dd;
    public static final int tv_item_interset_nick = 0x7f0d04da;
    public static final int tv_item_interset_type = 0x7f0d04db;
    public static final int tv_item_main_publish_btn_icon_name = 0x7f0d04e8;
    public static final int tv_item_my_complaint_complaint_expected = 0x7f0d00b4;
    public static final int tv_item_my_complaint_complaint_expected_label = 0x7f0d00b3;
    public static final int tv_item_my_complaint_complaint_reason = 0x7f0d00b6;
    public static final int tv_item_my_complaint_complaint_reason_label = 0x7f0d00b5;
    public static final int tv_item_my_complaint_complaint_type = 0x7f0d00b2;
    public static final int tv_item_my_complaint_complaint_type_label = 0x7f0d00b1;
    public static final int tv_item_my_complaint_result = 0x7f0d0506;
    public static final int tv_item_my_complaint_title = 0x7f0d00af;
    public static final int tv_item_my_complaint_title_label = 0x7f0d00ae;
    public static final int tv_item_orders_service_common_address = 0x7f0d016b;
    public static final int tv_item_orders_service_common_dfk_label = 0x7f0d0535;
    public static final int tv_item_orders_service_common_dfw_label = 0x7f0d0539;
    public static final int tv_item_orders_service_common_fwz_label = 0x7f0d0554;
    public static final int tv_item_orders_service_common_header_code = 0x7f0d00ac;
    public static final int tv_item_orders_service_common_header_nick = 0x7f0d00aa;
    public static final int tv_item_orders_service_common_header_status = 0x7f0d0534;
    public static final int tv_item_orders_service_common_money = 0x7f0d00b0;
    public static final int tv_item_orders_service_common_msg = 0x7f0d016c;
    public static final int tv_item_orders_service_common_price = 0x7f0d0168;
    public static final int tv_item_orders_service_common_price_type = 0x7f0d0169;
    public static final int tv_item_orders_service_common_time = 0x7f0d016a;
    public static final int tv_item_orders_service_common_title = 0x7f0d0167;
    public static final int tv_item_orders_service_common_title_label = 0x7f0d0166;
    public static final int tv_item_orders_service_common_ywc_label = 0x7f0d053d;
    public static final int tv_item_pay_list_pay_bid_status = 0x7f0d0568;
    public static final int tv_item_pay_list_pay_money_balance = 0x7f0d056b;
    public static final int tv_item_pay_list_pay_title = 0x7f0d0567;
    public static final int tv_item_pay_list_pay_title_self = 0x7f0d056a;
    public static final int tv_item_pay_money_sufficient = 0x7f0d056c;
    public static final int tv_item_service_detail_author_type = 0x7f0d04d2;
    public static final int tv_item_service_detail_comment_date = 0x7f0d04d1;
    public static final int tv_item_service_detail_comment_desc = 0x7f0d04ce;
    public static final int tv_item_service_detail_dispraise_count = 0x7f0d04d3;
    public static final int tv_item_service_detail_praise_count = 0x7f0d04d5;
    public static final int tv_item_time_type = 0x7f0d014f;
    public static final int tv_length = 0x7f0d05ff;
    public static final int tv_like = 0x7f0d057d;
    public static final int tv_loaing = 0x7f0d03fd;
    public static final int tv_location = 0x7f0d0596;
    public static final int tv_location_city = 0x7f0d04e5;
    public static final int tv_main_group = 0x7f0d04d8;
    public static final int tv_man_selected = 0x7f0d02db;
    public static final int tv_map_picker_address = 0x7f0d01e6;
    public static final int tv_menu_message_chat_more_defriend = 0x7f0d05bf;
    public static final int tv_message = 0x7f0d03ba;
    public static final int tv_my_home_userinfo_timer = 0x7f0d0659;
    public static final int tv_my_setting_auth = 0x7f0d0458;
    public static final int tv_my_setting_income = 0x7f0d0456;
    public static final int tv_my_setting_wallet = 0x7f0d0455;
    public static final int tv_name = 0x7f0d046f;
    public static final int tv_next = 0x7f0d0174;
    public static final int tv_nick = 0x7f0d036b;
    public static final int tv_nickName = 0x7f0d0588;
    public static final int tv_nickname = 0x7f0d048c;
    public static final int tv_nickname_description = 0x7f0d0228;
    public static final int tv_one = 0x7f0d03bd;
    public static final int tv_order_demand_detail_bidder_bid_label = 0x7f0d023b;
    public static final int tv_order_service_detail_author_nick = 0x7f0d0235;
    public static final int tv_order_service_detail_bill_address = 0x7f0d0257;
    public static final int tv_order_service_detail_bill_ask_money = 0x7f0d022e;
    public static final int tv_order_service_detail_bill_buy_time = 0x7f0d0259;
    public static final int tv_order_service_detail_bill_code = 0x7f0d023f;
    public static final int tv_order_service_detail_bill_end_time = 0x7f0d022b;
    public static final int tv_order_service_detail_bill_fee_money = 0x7f0d0230;
    public static final int tv_order_service_detail_bill_fix_money = 0x7f0d022c;
    public static final int tv_order_service_detail_bill_msg = 0x7f0d0258;
    public static final int tv_order_service_detail_bill_pay_money = 0x7f0d0231;
    public static final int tv_order_service_detail_bill_service_time = 0x7f0d022d;
    public static final int tv_order_service_detail_bill_start_time = 0x7f0d022a;
    public static final int tv_order_service_detail_bill_time = 0x7f0d0240;
    public static final int tv_order_service_detail_buyer_nick = 0x7f0d0255;
    public static final int tv_order_service_detail_label = 0x7f0d00a2;
    public static final int tv_order_service_detail_prepay_money = 0x7f0d0243;
    public static final int tv_order_service_detail_prepay_money_time = 0x7f0d0244;
    public static final int tv_order_service_detail_service_price = 0x7f0d0251;
    public static final int tv_order_service_detail_service_price_type = 0x7f0d0252;
    public static final int tv_order_service_detail_service_title = 0x7f0d0250;
    public static final int tv_order_service_detail_status = 0x7f0d00a4;
    public static final int tv_out_login = 0x7f0d031d;
    public static final int tv_pay_list_money = 0x7f0d025a;
    public static final int tv_pay_list_money_dot = 0x7f0d025b;
    public static final int tv_pay_list_money_unit = 0x7f0d025c;
    public static final int tv_play = 0x7f0d0323;
    public static final int tv_pop_menu_message_chat_group_more_empty_message = 0x7f0d05c3;
    public static final int tv_pop_menu_message_chat_group_more_member = 0x7f0d05c1;
    public static final int tv_pop_menu_message_chat_group_more_shield_message = 0x7f0d05c2;
    public static final int tv_prepay_money_hint = 0x7f0d0287;
    public static final int tv_prepay_money_price = 0x7f0d0283;
    public static final int tv_prepay_money_time = 0x7f0d0284;
    public static final int tv_price = 0x7f0d0496;
    public static final int tv_price_type = 0x7f0d0497;
    public static final int tv_private_hint = 0x7f0d0056;
    public static final int tv_progress_size_remain = 0x7f0d0162;
    public static final int tv_protocol = 0x7f0d02d3;
    public static final int tv_pservice_item_status = 0x7f0d0574;
    public static final int tv_public_more_pro_1 = 0x7f0d056f;
    public static final int tv_public_more_pro_2 = 0x7f0d0570;
    public static final int tv_public_more_pro_3 = 0x7f0d0571;
    public static final int tv_public_more_pro_4 = 0x7f0d0572;
    /**
     * tv_public_more_weeks_1 to _7 run consecutively, 0x7f0d018d to 0193, right after the grab
     * setting switches, so day n is 0x7f0d018c + n. The value for n = 8, 0194, is
     * ll_time_setting_range, and the one for n = 0, 018c, is the vibrate switch.
     */
    public static final int tv_public_more_weeks_1 = 0x7f0d018d;
    public static final int tv_public_more_weeks_2 = 0x7f0d018e;
    public static final int tv_public_more_weeks_3 = 0x7f0d018f;
    public static final int tv_public_more_weeks_4 = 0x7f0d0190;
    public static final int tv_public_more_weeks_5 = 0x7f0d0191;
    public static final int tv_public_more_weeks_6 = 0x7f0d0192;
    public static final int tv_public_more_weeks_7 = 0x7f0d0193;
    public static final int tv_publish_demands_pre_date = 0x7f0d02b2;
    public static final int tv_publish_demands_pre_time = 0x7f0d02b3;
    public static final int tv_publish_dialog_address_cancell = 0x7f0d03c7;
    public static final int tv_publish_dialog_address_confirm = 0x7f0d03ca;
    public static final int tv_publish_dialog_pic_cancell = 0x7f0d03c1;
    public static final int tv_publish_dialog_pic_close = 0x7f0d03c3;
    public static final int tv_publish_dialog_pic_delete = 0x7f0d03c5;
    public static final int tv_publish_dialog_time_cancell = 0x7f0d03ab;
    public static final int tv_publish_empty = 0x7f0d0427;
    public static final int tv_publish_price_type_btn_cost = 0x7f0d02b5;
    public static final int tv_publish_price_type_btn_price = 0x7f0d02b4;
    public static final int tv_publish_price_type_label = 0x7f0d02b7;
    public static final int tv_publish_type_title = 0x7f0d0575;
    public static final int tv_pwd_keyboard = 0x7f0d0390;
    /**
     * tv_pwd_new_1 to _6 are consecutive, 0x7f0d068a to 068f, so position k is 0x7f0d0689 + k. The
     * value for k = 0, 0689, is widget_pop_window_filter_status_icon, and the value for k = 7,
     * 0690, is lv_app_repoort_listview, so a position counted outside 1 to 6 reaches an unrelated
     * widget.
     */
    public static final int tv_pwd_new_1 = 0x7f0d068a;
    public static final int tv_pwd_new_2 = 0x7f0d068b;
    public static final int tv_pwd_new_3 = 0x7f0d068c;
    public static final int tv_pwd_new_4 = 0x7f0d068d;
    public static final int tv_pwd_new_5 = 0x7f0d068e;
    public static final int tv_pwd_new_6 = 0x7f0d068f;
    public static final int tv_quit_group = 0x7f0d01a3;
    public static final int tv_recovery_password_account_exists = 0x7f0d02cb;
    public static final int tv_refund_amount = 0x7f0d049d;
    public static final int tv_refuse = 0x7f0d058c;
    public static final int tv_save_ok = 0x7f0d00d2;
    public static final int tv_score = 0x7f0d00ce;
    public static final int tv_score_and_sold = 0x7f0d057c;
    public static final int tv_score_txt = 0x7f0d043f;
    public static final int tv_screening = 0x7f0d00c4;
    public static final int tv_service_detail_attidude = 0x7f0d0126;
    public static final int tv_service_detail_author_spark_text = 0x7f0d00ea;
    public static final int tv_service_detail_buy_now = 0x7f0d013d;
    public static final int tv_service_detail_credibility = 0x7f0d0125;
    public static final int tv_service_detail_desc = 0x7f0d00ef;
    public static final int tv_service_detail_done_times = 0x7f0d00e1;
    public static final int tv_service_detail_edit = 0x7f0d0136;
    public static final int tv_service_detail_favorite_label = 0x7f0d013b;
    public static final int tv_service_detail_join_market = 0x7f0d013c;
    public static final int tv_service_detail_pre_time = 0x7f0d00e0;
    public static final int tv_service_detail_service_area = 0x7f0d0116;
    public static final int tv_service_detail_service_distance = 0x7f0d00e3;
    public static final int tv_service_detail_speed = 0x7f0d0127;
    public static final int tv_service_detail_undercarriage = 0x7f0d0135;
    public static final int tv_service_end_fix_money = 0x7f0d02f6;
    public static final int tv_service_end_fix_money_unit = 0x7f0d02f7;
    /**
     * ll_service_end at 0x7f0d02f0, ll_service_pay at 02f9 and ll_service_start at 0309 are each
     * followed by the same three ids, a price value, its unit and a timer: 02f1 to 02f3, 02fa to
     * 02fc and 030a to 030c. The start group's value and unit are named tv_service_timer_price_*
     * without the word start, so only their offset from ll_service_start links them to it.
     */
    public static final int tv_service_end_timer = 0x7f0d02f3;
    public static final int tv_service_end_timer_price_unit = 0x7f0d02f2;
    public static final int tv_service_end_timer_price_value = 0x7f0d02f1;
    public static final int tv_service_name = 0x7f0d03af;
    public static final int tv_service_pay_fix = 0x7f0d02fd;
    public static final int tv_service_pay_fix_reason = 0x7f0d02fe;
    public static final int tv_service_pay_fix_result = 0x7f0d02ff;
    public static final int tv_service_pay_result_label = 0x7f0d0303;
    public static final int tv_service_pay_result_money = 0x7f0d0304;
    public static final int tv_service_pay_result_money_unit = 0x7f0d0305;
    public static final int tv_service_pay_timer = 0x7f0d02fc;
    public static final int tv_service_pay_timer_price_unit = 0x7f0d02fb;
    public static final int tv_service_pay_timer_price_value = 0x7f0d02fa;
    public static final int tv_service_prepay_result_money = 0x7f0d0301;
    public static final int tv_service_prepay_result_money_unit = 0x7f0d0302;
    public static final int tv_service_publish_desc_remain = 0x7f0d02ba;
    public static final int tv_service_publish_time_type = 0x7f0d02ad;
    public static final int tv_service_start_price = 0x7f0d02ef;
    public static final int tv_service_start_timer = 0x7f0d030c;
    public static final int tv_service_timer_price_unit = 0x7f0d030b;
    public static final int tv_service_timer_price_value = 0x7f0d030a;
    public static final int tv_service_type_appointment = 0x7f0d02e8;
    public static final int tv_service_type_now = 0x7f0d02e9;
    public static final int tv_sex = 0x7f0d0440;
    public static final int tv_sex_man = 0x7f0d02ea;
    public static final int tv_sex_woman = 0x7f0d02eb;
    public static final int tv_share_item_app_title = 0x7f0d0481;
    public static final int tv_sign = 0x7f0d0441;
    public static final int tv_skip = 0x7f0d01bd;
    public static final int tv_status = 0x7f0d0499;
    public static final int tv_suspension_hint = 0x7f0d02e6;
    public static final int tv_synopsis = 0x7f0d048e;
    public static final int tv_system_message_description = 0x7f0d0585;
    public static final int tv_text = 0x7f0d059f;
    public static final int tv_text_bill_last_month_this = 0x7f0d026b;
    public static final int tv_theme = 0x7f0d04d9;
    public static final int tv_time_type = 0x7f0d0495;
    public static final int tv_title = 0x7f0d0101;
    public static final int tv_title_type = 0x7f0d04a0;
    public static final int tv_to_create = 0x7f0d03e5;
    public static final int tv_to_main = 0x7f0d01be;
    public static final int tv_two = 0x7f0d03bf;
    public static final int tv_type = 0x7f0d043b;
    public static final int tv_user_name = 0x7f0d043a;
    public static final int tv_usergroup_item_city = 0x7f0d047c;
    public static final int tv_usergroup_item_name = 0x7f0d0478;
    public static final int tv_usergroup_item_owner = 0x7f0d047b;
    public static final int tv_usergroup_item_skill = 0x7f0d0479;
    public static final int tv_usergroup_item_theme = 0x7f0d047a;
    public static final int tv_userid = 0x7f0d05e9;
    public static final int tv_version = 0x7f0d014a;
    public static final int tv_woman_selected = 0x7f0d02de;
    public static final int tvgrade_info_comment_size = 0x7f0d033d;
    public static final int underline = 0x7f0d001a;
    public static final int unknown = 0x7f0d0021;
    public static final int unread_address_number = 0x7f0d01db;
    public static final int unread_msg_number = 0x7f0d05a2;
    public static final int update_blacklist = 0x7f0d06cc;
    public static final int update_contacts = 0x7f0d06cb;
    public static final int update_groups = 0x7f0d06cd;
    public static final int user_head_avatar = 0x7f0d035d;
    public static final int user_head_headphoto_update = 0x7f0d035e;
    public static final int user_nickname = 0x7f0d0361;
    public static final int user_state = 0x7f0d05e5;
    public static final int user_username = 0x7f0d035f;
    public static final int vPager = 0x7f0d0091;
    public static final int v_about = 0x7f0d031b;
    public static final int v_account_money_manager = 0x7f0d003a;
    public static final int v_account_security = 0x7f0d0315;
    public static final int v_add_group = 0x7f0d0587;
    public static final int v_all_select = 0x7f0d031f;
    public static final int v_back = 0x7f0d05b1;
    public static final int v_balance = 0x7f0d0449;
    public static final int v_banner = 0x7f0d00d8;
    public static final int v_button = 0x7f0d03b2;
    public static final int v_cache = 0x7f0d0318;
    public static final int v_certification = 0x7f0d044a;
    public static final int v_change_psd = 0x7f0d0039;
    public static final int v_channel = 0x7f0d01b8;
    public static final int v_components1 = 0x7f0d05ac;
    public static final int v_components2 = 0x7f0d05ad;
    public static final int v_comprehensive = 0x7f0d00c0;
    public static final int v_connection = 0x7f0d0461;
    public static final int v_content_separator = 0x7f0d03b1;
    public static final int v_defriend = 0x7f0d0317;
    public static final int v_delete = 0x7f0d0321;
    public static final int v_demand = 0x7f0d0460;
    public static final int v_demands_bid_by_me = 0x7f0d0452;
    public static final int v_demands_published_by_me = 0x7f0d0451;
    public static final int v_distance = 0x7f0d00bd;
    public static final int v_employer = 0x7f0d0069;
    public static final int v_favorite = 0x7f0d0446;
    public static final int v_feedback = 0x7f0d031a;
    public static final int v_forget_password = 0x7f0d01d3;
    public static final int v_get_validate = 0x7f0d007c;
    public static final int v_go_to_service = 0x7f0d03b0;
    public static final int v_groups = 0x7f0d0462;
    public static final int v_identity = 0x7f0d0066;
    public static final int v_image = 0x7f0d0494;
    public static final int v_inquiry = 0x7f0d03b3;
    public static final int v_interest = 0x7f0d0447;
    public static final int v_last_month_billList = 0x7f0d0448;
    public static final int v_login = 0x7f0d02d4;
    public static final int v_maintenance_rights = 0x7f0d044b;
    public static final int v_man_selected = 0x7f0d02da;
    public static final int v_mark_app = 0x7f0d031c;
    public static final int v_my_service_bought = 0x7f0d044f;
    public static final int v_my_services_sold = 0x7f0d0450;
    public static final int v_my_setting_service_time_setting = 0x7f0d0457;
    public static final int v_my_shopping_all_order = 0x7f0d0454;
    public static final int v_my_shopping_cart = 0x7f0d0445;
    public static final int v_news_notice = 0x7f0d0316;
    /**
     * v_photograph_01, _02 and _03 are consecutive at 0x7f0d01c8, 01c9 and 01ca, right after
     * et_id_number at 01c7 and before icon_rz_next at 01cb; the zero-padded suffix belongs to each
     * name and has to be written with the zero.
     */
    public static final int v_photograph_01 = 0x7f0d01c8;
    public static final int v_photograph_02 = 0x7f0d01c9;
    public static final int v_photograph_03 = 0x7f0d01ca;
    public static final int v_praise = 0x7f0d057e;
    public static final int v_progress = 0x7f0d03bb;
    public static final int v_protocol = 0x7f0d02d1;
    public static final int v_purchase = 0x7f0d0322;
    public static final int v_register_next = 0x7f0d02d0;
    public static final int v_screening = 0x7f0d00c3;
    public static final int v_search_service = 0x7f0d045f;
    /**
     * v_security1 to v_security4 are 0x7f0d0599 to 059c, so item n is 0x7f0d0598 + n. The value
     * for n = 0, 0598, is iv_location and the one just past the end, 059d, is loading_bar.
     */
    public static final int v_security1 = 0x7f0d0599;
    public static final int v_security2 = 0x7f0d059a;
    public static final int v_security3 = 0x7f0d059b;
    public static final int v_security4 = 0x7f0d059c;
    public static final int v_selected_photo = 0x7f0d02d5;
    public static final int v_selected_view = 0x7f0d0320;
    public static final int v_send = 0x7f0d0063;
    public static final int v_serviceGuarantee = 0x7f0d02ee;
    public static final int v_service_published_by_me = 0x7f0d0453;
    public static final int v_settings = 0x7f0d044c;
    public static final int v_sunshine = 0x7f0d0464;
    public static final int v_title_separator = 0x7f0d03ad;
    public static final int v_tv_score = 0x7f0d043c;
    public static final int v_txt_message = 0x7f0d0582;
    public static final int v_woman_selected = 0x7f0d02dd;
    public static final int value_do_comment_attitude = 0x7f0d015e;
    public static final int value_do_comment_credibility = 0x7f0d015c;
    public static final int value_do_comment_speed = 0x7f0d0160;
    public static final int vg_buttons = 0x7f0d03d5;
    public static final int vg_content = 0x7f0d03ae;
    public static final int vg_message = 0x7f0d03b9;
    public static final int video_data_area = 0x7f0d0384;
    public static final int video_icon = 0x7f0d0383;
    public static final int viewPager = 0x7f0d01bb;
    public static final int view_bill_last_rank_line_2 = 0x7f0d03ec;
    public static final int view_bill_last_rank_line_3 = 0x7f0d03ee;
    public static final int view_bill_last_rank_line_4 = 0x7f0d03f0;
    public static final int view_bill_last_rank_line_5 = 0x7f0d03f2;
    public static final int view_bill_last_rank_line_6 = 0x7f0d03f4;
    public static final int view_bill_last_rank_line_7 = 0x7f0d03f6;
    public static final int view_demands_detail_header = 0x7f0d00fd;
    public static final int view_detail_market = 0x7f0d0142;
    public static final int view_detail_top_back = 0x7f0d00ff;
    public static final int view_detail_top_share = 0x7f0d0103;
    public static final int view_divider_right = 0x7f0d03c4;
    public static final int view_item_demands_detail_line = 0x7f0d04a6;
    /**
     * The five stars are consecutive, 0x7f0d069f to 06a3, and view_score_star_text follows at
     * 06a4. Star i from 1 to 5 is 0x7f0d069e + i, so i = 6 reaches the text view rather than a
     * sixth star, and i = 0 reaches btn_share_cancell at 069e.
     */
    public static final int view_score_star_1 = 0x7f0d069f;
    public static final int view_score_star_2 = 0x7f0d06a0;
    public static final int view_score_star_3 = 0x7f0d06a1;
    public static final int view_score_star_4 = 0x7f0d06a2;
    public static final int view_score_star_5 = 0x7f0d06a3;
    public static final int view_score_star_text = 0x7f0d06a4;
    public static final int view_service_detail_header = 0x7f0d0140;
    public static final int view_service_detail_item_comment_pic_margin_left = 0x7f0d0492;
    public static final int viewpager = 0x7f0d0005;
    public static final int vp_order_manager = 0x7f0d024d;
    public static final int webview = 0x7f0d0006;
    /**
     * The date picker container is 0x7f0d0673, the year, month and day wheels follow at 0674, 0675
     * and 0676, and the covers go top 0677, center line top 0678, center 0679, center line bottom
     * 067a and bottom 067b, an order that differs from the alphabetical order of the declarations.
     */
    public static final int widget_date_picker_wheel_container = 0x7f0d0673;
    public static final int widget_date_picker_wheel_cover_bottom = 0x7f0d067b;
    public static final int widget_date_picker_wheel_cover_center = 0x7f0d0679;
    public static final int widget_date_picker_wheel_cover_center_line_bottom = 0x7f0d067a;
    public static final int widget_date_picker_wheel_cover_center_line_top = 0x7f0d0678;
    public static final int widget_date_picker_wheel_cover_top = 0x7f0d0677;
    public static final int widget_date_picker_wheel_day = 0x7f0d0676;
    public static final int widget_date_picker_wheel_month = 0x7f0d0675;
    public static final int widget_date_picker_wheel_year = 0x7f0d0674;
    /**
     * The full screen search dialog numbers its parts in the order search_container 0x7f0d067f,
     * left 0680, search_icon 0681, search_input 0682, cancel 0683 and search_history 0684,
     * directly after the delete confirm message and its two buttons at 067c to 067e.
     */
    public static final int widget_full_screen_search_dialog_cancel = 0x7f0d0683;
    public static final int widget_full_screen_search_dialog_left = 0x7f0d0680;
    public static final int widget_full_screen_search_dialog_search_container = 0x7f0d067f;
    public static final int widget_full_screen_search_dialog_search_history = 0x7f0d0684;
    public static final int widget_full_screen_search_dialog_search_icon = 0x7f0d0681;
    public static final int widget_full_screen_search_dialog_search_input = 0x7f0d0682;
    public static final int widget_object_wheel = 0x7f0d0685;
    /**
     * The filter pop window ids run container 0x7f0d0687, item_selected 0688 and status_icon 0689,
     * just after widget_object_wheel at 0685 and tab_title at 0686 and just before the
     * tv_pwd_new_* digits that start at 068a.
     */
    public static final int widget_pop_window_filter_container = 0x7f0d0687;
    public static final int widget_pop_window_filter_item_selected = 0x7f0d0688;
    public static final int widget_pop_window_filter_status_icon = 0x7f0d0689;
    public static final int widget_score_bar_background = 0x7f0d0691;
    public static final int widget_score_bar_cover = 0x7f0d0692;
    public static final int widget_search_cover_container = 0x7f0d0693;
    /**
     * The search widget parts are edit 0x7f0d06bc, icon_hint_container 06bd, icon 06be and hint
     * 06bf; widget_search_cover_container and widget_search_input are separate, lower values at
     * 0693 and 0694.
     */
    public static final int widget_search_edit = 0x7f0d06bc;
    public static final int widget_search_hint = 0x7f0d06bf;
    public static final int widget_search_icon = 0x7f0d06be;
    public static final int widget_search_icon_hint_container = 0x7f0d06bd;
    public static final int widget_search_input = 0x7f0d0694;
    public static final int widget_setting_range_container = 0x7f0d0697;
    public static final int widget_setting_range_dash_line = 0x7f0d0699;
    public static final int widget_setting_range_left = 0x7f0d0698;
    public static final int widget_setting_range_right = 0x7f0d069a;
    public static final int widget_setting_range_title = 0x7f0d0696;
    public static final int widget_setting_switch = 0x7f0d069c;
    public static final int widget_setting_switch_title = 0x7f0d069b;
    /**
     * The stateful list parts are numbered container 0x7f0d06a5, header 06a6, list 06a7 and footer
     * 06a8, matching their top-to-bottom order, and widget_tag follows at 06a9.
     */
    public static final int widget_stateful_list = 0x7f0d06a7;
    public static final int widget_stateful_list_container = 0x7f0d06a5;
    public static final int widget_stateful_list_footer = 0x7f0d06a8;
    public static final int widget_stateful_list_header = 0x7f0d06a6;
    public static final int widget_tag = 0x7f0d06a9;
    /**
     * The time picker ids run point text 0x7f0d06aa, min wheel 06ab, line_of_mode_range 06ac,
     * line_of_mode_time 06ad, max wheel 06ae and selector value 06af, so the two wheels are three
     * apart with the two mode lines between them.
     */
    public static final int widget_time_max_picker_wheel = 0x7f0d06ae;
    public static final int widget_time_min_picker_wheel = 0x7f0d06ab;
    public static final int widget_time_point_text = 0x7f0d06aa;
    public static final int widget_time_selector_value = 0x7f0d06af;
    /**
     * The top navigation widget uses three triples of container, icon and title: left 0x7f0d06b0
     * to 06b2, center 06b3 to 06b5, right 06b6 to 06b8. Within a side the icon is container + 1
     * and the title container + 2, and each side starts 3 above the previous one, e.g. the right
     * title 06b8 = left container 06b0 + 3·2 + 2.
     */
    public static final int widget_top_nav_center_container = 0x7f0d06b3;
    public static final int widget_top_nav_center_icon = 0x7f0d06b4;
    public static final int widget_top_nav_center_title = 0x7f0d06b5;
    public static final int widget_top_nav_left_container = 0x7f0d06b0;
    public static final int widget_top_nav_left_icon = 0x7f0d06b1;
    public static final int widget_top_nav_left_title = 0x7f0d06b2;
    public static final int widget_top_nav_right_container = 0x7f0d06b6;
    public static final int widget_top_nav_right_icon = 0x7f0d06b7;
    public static final int widget_top_nav_right_title = 0x7f0d06b8;
    /**
     * The top navigation search parts sit low in the range, hint icon 0x7f0d0047, input 0048 and
     * cancel 0049, while their container is far above at 0217, between
     * activity_my_services_top_nav at 0216 and activity_my_demands_page_indicator at 0218.
     */
    public static final int widget_top_nav_search_cancel = 0x7f0d0049;
    public static final int widget_top_nav_search_container = 0x7f0d0217;
    public static final int widget_top_nav_search_hint_icon = 0x7f0d0047;
    public static final int widget_top_nav_search_input = 0x7f0d0048;
    public static final int widget_top_search_edit = 0x7f0d05af;
    public static final int widget_top_search_left = 0x7f0d05ae;
    public static final int widget_top_search_right = 0x7f0d05b0;
    /**
     * The controllable list view numbers header 0x7f0d06b9, list 06ba and footer 06bb, directly
     * after the right-hand top navigation title at 06b8 and before the search widget edit at 06bc.
     */
    public static final int widget_ui_controllable_listview_footer = 0x7f0d06bb;
    public static final int widget_ui_controllable_listview_header = 0x7f0d06b9;
    public static final int widget_ui_controllable_listview_list = 0x7f0d06ba;
    public static final int wv_webView = 0x7f0d0173;
    public static final int xListView = 0x7f0d00c6;
    /**
     * The xlistview footer takes content 0x7f0d06c0, progress bar 06c1 and hint 06c2, and the
     * header continues with content 06c3, text 06c4, hint 06c5, time 06c6, arrow 06c7 and progress
     * bar 06c8. The two progress bars therefore sit at opposite ends of their groups, and
     * delete_contact follows at 06c9.
     */
    public static final int xlistview_footer_content = 0x7f0d06c0;
    public static final int xlistview_footer_hint_textview = 0x7f0d06c2;
    public static final int xlistview_footer_progressbar = 0x7f0d06c1;
    public static final int xlistview_header_arrow = 0x7f0d06c7;
    public static final int xlistview_header_content = 0x7f0d06c3;
    public static final int xlistview_header_hint_textview = 0x7f0d06c5;
    public static final int xlistview_header_progressbar = 0x7f0d06c8;
    public static final int xlistview_header_text = 0x7f0d06c4;
    public static final int xlistview_header_time = 0x7f0d06c6;
    /**
     * ysv_list_layout is declared last but holds 0x7f0d0146, a low value between
     * rl_scrolltest_pagetwo at 0145 and ll_common_empty at 0147, which again shows that the last
     * declaration is not the largest id.
     */
    public static final int ysv_list_layout = 0x7f0d0146;
}
