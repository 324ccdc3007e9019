package com.belrazo.binder.model.util;

import app.text.StringChecks;

import util.HashUtils;

public class CoreStringUtil {
    /**
     * Combines firstName and lastName. When lastName starts with a character isChinese accepts, it goes first
     * with no separator, e.g. ("Ming","Li") gives "LiMing". fallbackName is used only when both are empty,
     * then email, then "".
     */
    public static String getFullName(String firstName, String lastName, String email, String fallbackName) {
        String first = firstName == null ? "" : firstName;
        String last = lastName == null ? "" : lastName;
        boolean isChinese = !StringChecks.isEmpty(last) ? isChinese(last.charAt(0)) : false;
        if (StringChecks.isNotEmpty(first) || StringChecks.isNotEmpty(last)) {
            fallbackName = isChinese ? last.concat(first) : HashUtils.concat(first, " ", last);
        }
        return StringChecks.isEmpty(fallbackName) ? StringChecks.isNotEmpty(email) ? email : "" : fallbackName.trim();
    }

    public static boolean isChinese(char c) {
        Character.UnicodeBlock of = Character.UnicodeBlock.of(c);
        // The punctuation and fullwidth blocks are included, so a leading fullwidth or general
        // punctuation character also counts.
        return of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || of == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || of == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || of == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS || of == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }
}
