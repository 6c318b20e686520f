/*
 * Holds the integer resource IDs of the app's style resources as compile-time constants, one per
 * style name, with no methods or state. Each value follows the Android resource ID layout
 * 0xPPTTEEEE, where the top byte is the package, the next byte is the resource type and the low 16
 * bits are the entry index. All 186 constants share the prefix 0x7F08, so they differ only in
 * their entry index, from 0x0000 to 0x00B9. Other code passes these ints to framework calls that
 * take a style or theme resource ID.
 */
package app.cy.fufu;

/**
 * Because every field is a static final int with a constant initializer, javac copies the literal
 * value into each class that reads it, so changing a value here has no effect on classes compiled
 * against the old one until they are recompiled too. The fields are listed in name order, not ID
 * order, so a field's position says nothing about its ID.
 */
public final class R$style {
    /**
     * Worked example of the ID layout: 0x7F080001 splits into package 0x7F, type 0x08 and entry
     * 0x0001, and as a signed int it is 2131230721, still positive because the top bit of 0x7F is
     * clear. This is the form these IDs take when printed in decimal.
     */
    public static final int AnimBottom                                   = 0x7F080001;
    public static final int AnimFade                                     = 0x7F080002;
    public static final int AnimFade2                                    = 0x7F080003;
    public static final int AnimHead                                     = 0x7F080004;
    public static final int AnimTop                                      = 0x7F080005;
    public static final int AnimTop2                                     = 0x7F080006;
    public static final int Anim_style                                   = 0x7F080007;
    public static final int Anim_style2                                  = 0x7F080008;
    /**
     * AppBaseTheme has entry 0x09, yet the next field holds entry 0x00, which shows that sorting
     * by name and numbering by entry are independent. Code must never compute one ID from another
     * by offset.
     */
    public static final int AppBaseTheme                                 = 0x7F080009;
    /**
     * AppTheme holds the lowest entry, 0x0000, which gives the base value 0x7F080000, or
     * 2131230720 in decimal. Every other constant here is this base plus its entry index.
     */
    public static final int AppTheme                                     = 0x7F080000;
    public static final int Dialog_Fullscreen                            = 0x7F08000A;
    public static final int HeadScale                                    = 0x7F08000B;
    /**
     * The MM-prefixed fields use entries 0x0C through 0x20, but not in field order:
     * MMPreferenceScreen and the two MMPreferenceText fields take 0x1D to 0x1F, while the
     * underscore-suffixed MMPreference_ fields that follow them take 0x15 to 0x1C.
     */
    public static final int MMButton                                     = 0x7F08000C;
    public static final int MMCheckBox                                   = 0x7F08000D;
    public static final int MMFontPreferenceLarge                        = 0x7F08000E;
    public static final int MMFontPreferenceSmall                        = 0x7F08000F;
    public static final int MMFontPreferenceSummary                      = 0x7F080010;
    public static final int MMLineActionButton                           = 0x7F080011;
    public static final int MMLineButton                                 = 0x7F080012;
    public static final int MMListView                                   = 0x7F080013;
    public static final int MMPreference                                 = 0x7F080014;
    /**
     * MMPreferenceScreen is 0x1D although it is listed before MMPreference_Catagory at 0x15. The
     * underscore-separated MMPreference_ names hold the run 0x15 to 0x1C, directly after
     * MMPreference at 0x14.
     */
    public static final int MMPreferenceScreen                           = 0x7F08001D;
    public static final int MMPreferenceTextLarge                        = 0x7F08001E;
    public static final int MMPreferenceTextSmall                        = 0x7F08001F;
    public static final int MMPreference_Catagory                        = 0x7F080015;
    public static final int MMPreference_CheckBoxPreference              = 0x7F080016;
    public static final int MMPreference_Child                           = 0x7F080017;
    public static final int MMPreference_DialogPreference                = 0x7F080018;
    public static final int MMPreference_DialogPreference_EditTextPreference= 0x7F080019;
    public static final int MMPreference_DialogPreference_YesNoPreference= 0x7F08001A;
    public static final int MMPreference_Information                     = 0x7F08001B;
    public static final int MMPreference_RingtonePreference              = 0x7F08001C;
    public static final int MMTheme_Basic                                = 0x7F080020;
    public static final int MainTabStyle                                 = 0x7F080021;
    public static final int MessengerButton                              = 0x7F080022;
    /**
     * MessengerButtonText starts a run at 0x29 that continues to 0x2F through its Blue and White
     * size variants. The MessengerButton_ variants listed below it fill 0x23 to 0x28, right after
     * MessengerButton at 0x22.
     */
    public static final int MessengerButtonText                          = 0x7F080029;
    public static final int MessengerButtonText_Blue                     = 0x7F08002A;
    public static final int MessengerButtonText_Blue_Large               = 0x7F08002B;
    public static final int MessengerButtonText_Blue_Small               = 0x7F08002C;
    public static final int MessengerButtonText_White                    = 0x7F08002D;
    public static final int MessengerButtonText_White_Large              = 0x7F08002E;
    public static final int MessengerButtonText_White_Small              = 0x7F08002F;
    public static final int MessengerButton_Blue                         = 0x7F080023;
    public static final int MessengerButton_Blue_Large                   = 0x7F080024;
    public static final int MessengerButton_Blue_Small                   = 0x7F080025;
    public static final int MessengerButton_White                        = 0x7F080026;
    public static final int MessengerButton_White_Large                  = 0x7F080027;
    public static final int MessengerButton_White_Small                  = 0x7F080028;
    /**
     * From MyAlertDialog onward the field order and the entry order agree for a long stretch, each
     * step adding one. For example, MyDialogStyleTop is 0x33 and MyWidget is 0x34.
     */
    public static final int MyAlertDialog                                = 0x7F080030;
    public static final int MyDialogStyle                                = 0x7F080031;
    public static final int MyDialogStyleBottom                          = 0x7F080032;
    public static final int MyDialogStyleTop                             = 0x7F080033;
    public static final int MyWidget                                     = 0x7F080034;
    public static final int NavPage                                      = 0x7F080035;
    public static final int Notitle_Fullscreen                           = 0x7F080036;
    public static final int SDL_Theme                                    = 0x7F080037;
    public static final int SimpleDialogTheme                            = 0x7F080038;
    public static final int SwitchView                                   = 0x7F080039;
    /**
     * Worked example: Theme_UMDefault has entry 0x3A, which is 58 in decimal, so its full ID is
     * 2131230720 + 58 = 2131230778.
     */
    public static final int Theme_UMDefault                              = 0x7F08003A;
    public static final int Theme_UMDialog                               = 0x7F08003B;
    public static final int Widget_SeekBar_Normal                        = 0x7F08003C;
    /**
     * The lowercase names begin here at entry 0x3D. That follows from uppercase letters sorting
     * before lowercase ones in the ordering used for these names, which is also why AppTheme comes
     * before appEdit.
     */
    public static final int add_new_group_item_container_style           = 0x7F08003D;
    public static final int appEdit                                      = 0x7F08003E;
    public static final int bottom_line_edit_text_style                  = 0x7F08003F;
    public static final int btnSave                                      = 0x7F080040;
    public static final int btn_my_serice_item_button                    = 0x7F080041;
    public static final int btn_my_serice_item_button_noraml             = 0x7F080042;
    public static final int btn_my_serice_item_button_normal_right       = 0x7F080043;
    public static final int btn_my_serice_item_button_selected           = 0x7F080044;
    public static final int btn_my_serice_item_button_selected_right     = 0x7F080045;
    public static final int chat_content_date_style                      = 0x7F080046;
    public static final int chat_text_date_style                         = 0x7F080047;
    public static final int chat_text_name_style                         = 0x7F080048;
    /**
     * These com_facebook_ fields are plain ints like the rest, taking entries 0x49 to 0x4E in this
     * package's numbering. Nothing in this class links them to any other class's IDs.
     */
    public static final int com_facebook_button                          = 0x7F080049;
    public static final int com_facebook_button_like                     = 0x7F08004A;
    public static final int com_facebook_button_send                     = 0x7F08004B;
    public static final int com_facebook_button_share                    = 0x7F08004C;
    public static final int com_facebook_loginview_default_style         = 0x7F08004D;
    public static final int com_facebook_loginview_silver_style          = 0x7F08004E;
    public static final int devide_line_eee                              = 0x7F08004F;
    public static final int dialog                                       = 0x7F080050;
    public static final int dialog1                                      = 0x7F080051;
    public static final int dialogInquiryWindowAnim                      = 0x7F080052;
    public static final int dialogWindowAnim                             = 0x7F080053;
    public static final int dialog_inquiry                               = 0x7F080054;
    public static final int divider_line                                 = 0x7F080055;
    public static final int divider_line_bottom                          = 0x7F080056;
    public static final int divider_line_inner                           = 0x7F080057;
    public static final int divider_line_inner2                          = 0x7F080058;
    public static final int divider_line_top                             = 0x7F080059;
    public static final int filter_split_line_style                      = 0x7F08005A;
    /**
     * fufu_Skin_Default (0x5B) and fufu_Skin_Default_ListView (0x5C) are adjacent entries.
     */
    public static final int fufu_Skin_Default                            = 0x7F08005B;
    public static final int fufu_Skin_Default_ListView                   = 0x7F08005C;
    public static final int grab_setting_item_style                      = 0x7F08005D;
    public static final int grab_setting_range_item_style                = 0x7F08005E;
    public static final int grab_setting_range_right_style               = 0x7F08005F;
    public static final int groups_join                                  = 0x7F080060;
    public static final int groups_join_ok                               = 0x7F080061;
    public static final int groups_no_join                               = 0x7F080062;
    public static final int horizontal_slide                             = 0x7F080063;
    public static final int item_add_friend_style                        = 0x7F080064;
    public static final int item_add_group_style                         = 0x7F080065;
    public static final int item_grab_demand_class_style                 = 0x7F080066;
    public static final int item_grab_demand_price_number_style          = 0x7F080067;
    public static final int item_grab_demand_price_unit_style            = 0x7F080068;
    public static final int item_grab_demand_score_style                 = 0x7F080069;
    public static final int item_grab_demand_title_style                 = 0x7F08006A;
    public static final int item_gray_text                               = 0x7F08006B;
    public static final int item_message_style                           = 0x7F08006C;
    public static final int item_my_demand_item_container_style          = 0x7F08006D;
    public static final int item_my_service_item_container_style         = 0x7F08006E;
    /**
     * lan_DialogWindowAnim at 0x6F sorts by its lowercase first letter among the other lowercase
     * names, not beside the other dialog animation names such as dialogWindowAnim at 0x53.
     */
    public static final int lan_DialogWindowAnim                         = 0x7F08006F;
    public static final int line_style                                   = 0x7F080070;
    public static final int list_add_friend_style                        = 0x7F080071;
    public static final int list_add_group_style                         = 0x7F080072;
    public static final int list_grab_demand_container_style             = 0x7F080073;
    public static final int list_message_container_style                 = 0x7F080074;
    public static final int menuTab                                      = 0x7F080075;
    public static final int message_pop_menu_style                       = 0x7F080076;
    public static final int mine_home_basic_item_container_style         = 0x7F080077;
    public static final int modify_information_edit_text_style           = 0x7F080078;
    /**
     * modify_information_edit_text_style_singleLine is 0x79, one past
     * modify_information_edit_text_style at 0x78. Names that share a prefix here often get
     * neighbouring entries, but only the literal values can be relied on.
     */
    public static final int modify_information_edit_text_style_singleLine = 0x7F080079;
    public static final int modify_information_item_container_style      = 0x7F08007A;
    public static final int modify_information_item_right_style          = 0x7F08007B;
    public static final int modify_information_item_split_line_style     = 0x7F08007C;
    public static final int modify_information_item_title                 = 0x7F08007D;
    public static final int modify_information_radio                     = 0x7F08007E;
    public static final int modify_information_radio_right               = 0x7F08007F;
    public static final int noAnimation                                  = 0x7F080080;
    public static final int nornal_style                                 = 0x7F080081;
    public static final int notitleDialog                                = 0x7F080082;
    public static final int pc_item_font_style                           = 0x7F080083;
    public static final int pc_item_font_style_desc                      = 0x7F080084;
    public static final int publishDialog                                = 0x7F080085;
    public static final int pwd_new_layout                               = 0x7F080086;
    public static final int pwd_new_text                                 = 0x7F080087;
    public static final int radio_time_setting_week                      = 0x7F080088;
    public static final int range_setting_edit_text                      = 0x7F080089;
    public static final int range_setting_item                           = 0x7F08008A;
    public static final int range_setting_item_split_line                = 0x7F08008B;
    public static final int range_setting_item_split_line_transparent    = 0x7F08008C;
    public static final int register_db_txt_color_not_selected           = 0x7F08008D;
    public static final int register_db_txt_color_selected               = 0x7F08008E;
    /**
     * roomRatingBar is 0x8F, while roomRatingBar2 below is 0x91 and roomRatingBar_home is 0x90.
     * The '2' variant sorts before '_home' by name but has the higher entry.
     */
    public static final int roomRatingBar                                = 0x7F08008F;
    public static final int roomRatingBar2                               = 0x7F080091;
    public static final int roomRatingBar_home                           = 0x7F080090;
    public static final int rz_font_style                                = 0x7F080092;
    public static final int rz_font_style_label                          = 0x7F080093;
    public static final int rz_identity_LinearLayout_style               = 0x7F080094;
    /**
     * scrshot_dlg_style is 0x95, and from here to the end of the class the field order again
     * matches ascending entries one by one.
     */
    public static final int scrshot_dlg_style                            = 0x7F080095;
    public static final int service_guarantee_txt_no_selected            = 0x7F080096;
    public static final int service_guarantee_txt_selected               = 0x7F080097;
    public static final int service_list_setting_container_style         = 0x7F080098;
    public static final int service_list_setting_edit                    = 0x7F080099;
    public static final int service_list_setting_edit2                   = 0x7F08009A;
    public static final int service_list_setting_item                    = 0x7F08009B;
    public static final int service_list_setting_item_line               = 0x7F08009C;
    public static final int service_list_setting_right_style             = 0x7F08009D;
    public static final int service_list_settings_line_style             = 0x7F08009E;
    /**
     * snapshotDialogWindowAnim at 0x9F sorts by its lowercase first letter among the other
     * lowercase names, not near dialogWindowAnim at 0x53. Each value is a separate literal and
     * never depends on a neighbour's.
     */
    public static final int snapshotDialogWindowAnim                     = 0x7F08009F;
    public static final int tab_text_style                               = 0x7F0800A0;
    public static final int title_pay_manager                            = 0x7F0800A1;
    public static final int tooltip_bubble_text                          = 0x7F0800A2;
    /**
     * The umeng_socialize_ fields form a block of eleven constants with entries 0xA3 to 0xAD, one
     * per field in listed order.
     */
    public static final int umeng_socialize_action_bar_item_im           = 0x7F0800A3;
    public static final int umeng_socialize_action_bar_item_tv           = 0x7F0800A4;
    public static final int umeng_socialize_action_bar_itemlayout        = 0x7F0800A5;
    public static final int umeng_socialize_dialog_anim_fade             = 0x7F0800A6;
    public static final int umeng_socialize_dialog_animations            = 0x7F0800A7;
    public static final int umeng_socialize_divider                      = 0x7F0800A8;
    public static final int umeng_socialize_edit_padding                 = 0x7F0800A9;
    public static final int umeng_socialize_list_item                    = 0x7F0800AA;
    public static final int umeng_socialize_popup_dialog                 = 0x7F0800AB;
    public static final int umeng_socialize_popup_dialog_anim            = 0x7F0800AC;
    public static final int umeng_socialize_shareboard_animation         = 0x7F0800AD;
    /**
     * widget_full_screen_dialog at 0xAE and Dialog_Fullscreen at 0x0A are distinct entries with
     * distinct IDs, so one cannot stand in for the other where a specific style ID is expected.
     */
    public static final int widget_full_screen_dialog                    = 0x7F0800AE;
    public static final int widget_search                                = 0x7F0800AF;
    public static final int widget_split_line_style                      = 0x7F0800B0;
    public static final int widget_tag_class_style                       = 0x7F0800B1;
    public static final int widget_tag_sex_style                         = 0x7F0800B2;
    public static final int widget_tag_work_day_style                    = 0x7F0800B3;
    /**
     * The wiget_empty fields take 0xB4 to 0xB8, with the _home variants placed right after their
     * base names in both listing and entry order.
     */
    public static final int wiget_empty                                  = 0x7F0800B4;
    public static final int wiget_empty_icon                             = 0x7F0800B5;
    public static final int wiget_empty_icon_home                        = 0x7F0800B6;
    public static final int wiget_empty_label                            = 0x7F0800B7;
    public static final int wiget_empty_label_home                       = 0x7F0800B8;
    /**
     * windowFloat holds the highest entry, 0xB9, or 185 in decimal, so its ID is 2131230720 + 185
     * = 2131230905. That gives 186 constants across entries 0 to 185, with the 0x7F08 prefix
     * unchanged throughout.
     */
    public static final int windowFloat                                  = 0x7F0800B9;
}
