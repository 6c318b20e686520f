/*
 * Maps each integer resource name to an int ID that Android's Resources.getInteger resolves to the
 * stored number, so a field such as max_length_desc holds a lookup handle, not a length. Every ID
 * shares the upper bits 0x7f0e, and as static final constants the values are copied into calling
 * classes at compile time.
 */
package app.cy.fufu;

public final class R$integer {

    public static final int code_sender_max = 0x7f0e0000;

    public static final int db_version = 0x7f0e0001;

    public static final int default_circle_indicator_orientation = 0x7f0e0002;

    public static final int default_title_indicator_footer_indicator_style = 0x7f0e0003;

    public static final int default_title_indicator_line_position = 0x7f0e0004;

    public static final int default_underline_indicator_fade_delay = 0x7f0e0005;

    public static final int default_underline_indicator_fade_length = 0x7f0e0006;

    public static final int divder_pay_password_edit_word = 0x7f0e0007;

    public static final int google_play_services_version = 0x7f0e0008;

    public static final int grade_rate_max = 0x7f0e0009;

    public static final int max_length_desc = 0x7f0e000a;

    public static final int max_length_desc_complain = 0x7f0e000b;

    public static final int max_length_publish_desc = 0x7f0e000c;

    public static final int max_length_user_info_udpate_desc = 0x7f0e000d;

    public static final int service_detail_desc_count = 0x7f0e000e;

    public static final int service_detail_rate_max = 0x7f0e000f;

    /**
     * IDs climb by one in name order from 0x7f0e0000, so this last entry at index 0x10 makes 17 in
     * all.
     */
    public static final int wx_pay_timeout = 0x7f0e0010;
}
