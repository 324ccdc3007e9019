package com.belrazo.binder.model.util;

import app.text.StringChecks;

import util.HashUtils;

public class CoreStringUtil {
    /**
     * Combines str and str2. When str2 starts with a character isChinese accepts, it goes first
     * with no separator, e.g. ("Ming","Li") gives "LiMing". str4 is used only when both are empty,
     * then str3, then "".
     */
    public static String getFullName(String str, String str2, String str3, String str4) {
        String str5 = str == null ? "" : str;
        String str6 = str2 == null ? "" : str2;
        boolean isChinese = !StringChecks.isEmpty(str6) ? isChinese(str6.charAt(0)) : false;
        if (StringChecks.isNotEmpty(str5) || StringChecks.isNotEmpty(str6)) {
            str4 = isChinese ? str6.concat(str5) : HashUtils.concat(str5, " ", str6);
        }
        return StringChecks.isEmpty(str4) ? StringChecks.isNotEmpty(str3) ? str3 : "" : str4.trim();
    }

    public static boolean isChinese(char c) {
        Character.UnicodeBlock of = Character.UnicodeBlock.of(c);
        // The punctuation and fullwidth blocks are included, so a leading fullwidth or general
        // punctuation character also counts.
        return of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || of == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || of == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || of == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS || of == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }
}
