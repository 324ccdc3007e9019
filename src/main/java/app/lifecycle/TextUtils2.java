/*
 * String helpers that turn HTML into plain text and test for a non-empty string, plus a fixed list
 * of support phone numbers.
 */
package app.lifecycle;

import android.text.Html;

import kotlin.jvm.internal.Intrinsics;

import hs.a_2;

import java.util.List;

public abstract class TextUtils2 {
    public static final List supportPhoneNumbers = a_2.G(new String[]{"18005550100","1800 555 0100","+6565550100","+65 6555 0100","+85225550100","+852 2555 0100","(852) 2555 0100","+91 5555 0100"});

    public static final String stripHtml(String content) {
        Intrinsics.checkNotNullParameter(content, "<this>");
        try {
            // Any exception from parsing returns the input unchanged, so malformed markup comes
            // back exactly as it came in.
            content = Html.fromHtml(content, 63).toString();
        } catch (Exception unused) {
        }
        return content;
    }

    public static final boolean isNotEmpty(String text) {
        boolean flag = true;
        if (text != null && !text.isEmpty()) {
            flag = false;
        }
        // True only for a non-null, non-empty string; null and "" both give false.
        return !flag;
    }
}
