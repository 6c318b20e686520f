package app.cy.fufu.im.chatuidemo.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The chat expressions. Each one is an ordinary Unicode symbol of a single character, kept in a
 * field ee_1 .. ee_35 that the expression panel looks up by name; a message carries the symbol
 * itself, so it shows as it is typed.
 */
public class SmileUtils {

    public static final String ee_1 = "\u263a";
    public static final String ee_2 = "\u2639";
    public static final String ee_3 = "\u2764";
    public static final String ee_4 = "\u2600";
    public static final String ee_5 = "\u2601";
    public static final String ee_6 = "\u2602";
    public static final String ee_7 = "\u2603";
    public static final String ee_8 = "\u2615";
    public static final String ee_9 = "\u26a1";
    public static final String ee_10 = "\u2728";
    public static final String ee_11 = "\u2b50";
    public static final String ee_12 = "\u270c";
    public static final String ee_13 = "\u270b";
    public static final String ee_14 = "\u270a";
    public static final String ee_15 = "\u261d";
    public static final String ee_16 = "\u2705";
    public static final String ee_17 = "\u274c";
    public static final String ee_18 = "\u2753";
    public static final String ee_19 = "\u2757";
    public static final String ee_20 = "\u267b";
    public static final String ee_21 = "\u26bd";
    public static final String ee_22 = "\u26be";
    public static final String ee_23 = "\u2708";
    public static final String ee_24 = "\u231a";
    public static final String ee_25 = "\u23f0";
    public static final String ee_26 = "\u260e";
    public static final String ee_27 = "\u2709";
    public static final String ee_28 = "\u270f";
    public static final String ee_29 = "\u2702";
    public static final String ee_30 = "\u2693";
    public static final String ee_31 = "\u26c4";
    public static final String ee_32 = "\u26c5";
    public static final String ee_33 = "\u2744";
    public static final String ee_34 = "\u2668";
    public static final String ee_35 = "\u2660";

    /** Field names of the expressions, in panel order. */
    public static final String[] NAMES = { "ee_1", "ee_2", "ee_3", "ee_4", "ee_5", "ee_6", "ee_7", "ee_8", "ee_9", "ee_10", "ee_11", "ee_12", "ee_13", "ee_14", "ee_15", "ee_16", "ee_17", "ee_18", "ee_19", "ee_20", "ee_21", "ee_22", "ee_23", "ee_24", "ee_25", "ee_26", "ee_27", "ee_28", "ee_29", "ee_30", "ee_31", "ee_32", "ee_33", "ee_34", "ee_35" };

    private static final List<String> VALUES = Collections.unmodifiableList(Arrays.asList(ee_1, ee_2, ee_3, ee_4, ee_5, ee_6, ee_7, ee_8, ee_9, ee_10, ee_11, ee_12, ee_13, ee_14, ee_15, ee_16, ee_17, ee_18, ee_19, ee_20, ee_21, ee_22, ee_23, ee_24, ee_25, ee_26, ee_27, ee_28, ee_29, ee_30, ee_31, ee_32, ee_33, ee_34, ee_35));

    /** Whether text is one of the expressions. */
    public static boolean containsKey(String text) {
        return VALUES.contains(text);
    }

    /** text ready to be shown or inserted in an input box. */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
