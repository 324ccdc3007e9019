/*
 * Stateless string helpers for blank checks, URL scheme and first host label, URL encoding, float
 * parsing with a fallback, relative time text, email and URL validation, and name order by script.
 * isWeblink chains URL_PATTERN, isValidEmail and patterns built from the domain that
 * ApplicationDelegate reports. Most other helpers build on isEmpty.
 */
package com.belrazo.binder.ui.util;

import android.text.TextUtils;
import android.util.Patterns;

import com.belrazo.binder.ui.app.ApplicationDelegate;

import org.apache.commons.lang3.time.FastDateFormat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static final Pattern URL_PATTERN = Pattern.compile(
            "^((https|http)?://)?"  // SCHEME
                    + "(([0-9]{1,3}\\.){3}[0-9]{1,3}|" // IP形式的URL
                    + "([0-9a-z_!~*'()-]+\\.)*" // 域名- www.
                    + "([0-9a-z][0-9a-z-]{0,61})?[0-9a-z]\\." // 二级域名
                    + "[a-z]{2,6})" // first level domain- .com
                    + "(:[0-9]{1,4})?" // port- :80
                    + "((/?)|" // a slash isn't required if there is no file name
                    + "(/[0-9a-z_!~*'().;?:@&=+$,%#-]+)" // application-specific part of the path
                    + "+/?)$", Pattern.CASE_INSENSITIVE);


    public static final String PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Trims first, so "  " is empty just like null or "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static String avoidNull(String s) {
        if (isEmpty(s)) {
            return "";
        }
        return s;
    }

    public static String getProtocolOfUrl(String url) {
        if (isEmpty(url)) {
            return null;
        }

        String[] urlComponents = url.split("://");
        if (urlComponents != null && urlComponents.length == 2) {
            return urlComponents[0] + "://";
        }

        return null;
    }

    public static String getUrlWithoutProtocol(String url) {
        if (isEmpty(url)) {
            return null;
        }

        String protocol = getProtocolOfUrl(url);
        if (isNotEmpty(protocol)) {
            return url.substring(protocol.length(), url.length());
        }

        return url;
    }

    public static String getDcPartOfUrl(String url) {
        if (isEmpty(url)) {
            return null;
        }

        String[] urlComponents = url.split("://");
        if (urlComponents != null && urlComponents.length == 2) {
            String urlWithoutProtocol = urlComponents[1];
            StringTokenizer st = new StringTokenizer(urlWithoutProtocol, ".");
            if (st.hasMoreTokens()) {
                return st.nextToken();
            }
        }

        return null;
    }

    public static boolean equals(CharSequence me, CharSequence s) {
        if (me == null) return s == null;
        return me.equals(s);
    }

    public static String urlEncode(String s, String enc) throws UnsupportedEncodingException {
        if (isEmpty(s)) {
            return s;
        }
        if (isEmpty(enc)) {
            enc = "utf-8";
        }
        // Null or blank input is returned unchanged. URLEncoder writes spaces as '+' and encodes a
        // literal plus as %2B, so this replacement changes only spaces: "a b+c" becomes
        // "a%20b%2Bc".
        return URLEncoder.encode(s, enc).replaceAll("\\+", "%20");
    }

    public static float toFloat(String s, float defaultFloat) {
        if (s == null) {
            return defaultFloat;
        }
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException nfe) {
            return defaultFloat;
        }
    }

    public static float toFloat(String s) {
        return toFloat(s, 0.0f);
    }

    public static String safeString() {

        return "";
    }

    public static String displayTime(long time) {
        long now = System.currentTimeMillis();
        long last = now - time;
        // Each unit is truncated: 90 seconds gives lastMinutes 1 and the text "1 minutes ago".
        // Under one second, a future time, or 24 hours or more falls through to the PATTERN date.
        long lastSeconds = last / 1000;
        long lastMinutes = lastSeconds / 60;
        long lastHours = lastMinutes / 60;

        if (lastSeconds >= 1 && lastSeconds < 60) {
            return String.valueOf(lastSeconds) + " seconds ago";
        } else if (lastMinutes >= 1 && lastMinutes < 60) {
            return String.valueOf(lastMinutes) + " minutes ago";
        } else if (lastHours >= 1 && lastHours < 24) {
            return String.valueOf(lastHours) + " hours ago";
        } else {
            Date date = new Date(time);
            // format the date with the cached printer for PATTERN
            return FastDateFormat.getInstance(PATTERN).format(date);
        }
    }

    public static boolean isValidEmail(String source) {
        return !TextUtils.isEmpty(source) && Patterns.EMAIL_ADDRESS.matcher(source).matches();
    }

    public static boolean isValidUrl(String source) {
        if(StringUtils.isEmpty(source))
            return false;
        // Needs a scheme of http, https, file or c, then a colon, then one to three slashes or a
        // single backslash, and after that only the listed characters. "c:\temp" matches, but any
        // space fails.
        Pattern p = Pattern.compile("^(?:https?|file|c):(?:\\/{1,3}|\\\\{1})[-a-zA-Z0-9:;,@#%&()~_?\\+=\\/\\\\\\.]*$");
        Matcher m = p.matcher(source);
        return m.matches();
    }

    public static String getFullName(String firstName, String lastName) {
        firstName = firstName == null ? "" : firstName;
        lastName = lastName == null ? "" : lastName;
        boolean isChineseLanguage = false;
        // Only the last name's first character decides the order. A CJK start joins last name then
        // first name with no space; anything else gives first, space, last, so a missing last name
        // leaves a trailing space.
        if (lastName.length() > 0) {
            isChineseLanguage = isChinese(lastName.charAt(0));
        }
        return isChineseLanguage ? lastName + firstName : firstName + " " + lastName;
    }

    public static boolean isChinese(char a) {
        // Besides ideographs, CJK punctuation, general punctuation and half- and full-width forms
        // also count as Chinese.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(a);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    //judge whether the url is weblin type, default is weblin, we should be careful about the filter case before if it's not weblink
    public static boolean isWeblink(String url) {
        // The URL is a web link only if it matches URL_PATTERN, is not an email and fits none of
        // the domain-based link forms. The domain is stripped of any scheme and spliced in
        // unquoted, so its dots match any character.
        if (URL_PATTERN.matcher(url).matches()) {
            if (StringUtils.isValidEmail(url)) {
                return false;
            }
            String domain = ApplicationDelegate.getInstance().getDomainUrl();
            int pos = domain.indexOf("://");
            if (pos >= 0) {
                domain = domain.substring(pos + 3);
            }
            // A URL made of the domain, an optional alphanumeric segment, /#view, /#/view or /v,
            // and a 50 to 60 character code makes the result false.
            Pattern replayPattern = Pattern.compile("^((https|http)://)?" + domain + "(/[a-zA-Z0-9]*)?(/#view|/#/view|/v)/[a-zA-Z0-9]{50,60}$");
            boolean replayRet = replayPattern.matcher(url).matches();
            if (!replayRet) {
                domain = ApplicationDelegate.getInstance().getDomainUrl();
                pos = domain.indexOf("://");
                if (pos >= 0) {
                    domain = domain.substring(pos + 3);
                }
                // 9 to 15 digits after the domain, a 23 to 40 character code after /#meet or
                // /#/meet, or anything after /#room, /#/room or /room makes the result false.
                Pattern phonePattern = Pattern.compile("^((https|http)://)?" + domain + "/\\d{9,15}$");
                Pattern meetPattern = Pattern.compile("^((https|http)://)?" + domain + "(/[a-zA-Z0-9]*)?(/#meet|/#/meet)/[a-zA-Z0-9]{23,40}$");
                Pattern roomPattern = Pattern.compile("^((https|http)://)?" + domain + "(/[a-zA-Z0-9]*)?(/#room|/#/room|/room)/.*");
                return !phonePattern.matcher(url).matches() && !meetPattern.matcher(url).matches() && !roomPattern.matcher(url).matches();
            }
        }
        return false;
    }

    public static boolean isSubsetOf(Collection<String> sub, Collection<String> sup) {
        // An empty sub is a subset of any collection, and each element of sub is checked with
        // sup.contains.
        for (String s : sub) {
            if (!sup.contains(s)) {
                return false;
            }
        }
        return true;
    }
}
