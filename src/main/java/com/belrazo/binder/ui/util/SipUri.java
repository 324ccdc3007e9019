package com.belrazo.binder.ui.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses SIP contact addresses such as "\"Bob\" <sip:12345@gw.example.com>".
 */
public class SipUri {

    private static final Pattern CONTACT = Pattern.compile(
            "^\\s*(?:\"?([^\"<]*?)\"?\\s*(?=<))?<?(?:sips?:)?([^@<>;]*)(?:@([^>;]*))?[^>]*>?\\s*$");

    /**
     * The parts of a SIP contact: the display name, the user part and the host part.
     */
    public static class ParsedSipContactInfos {
        public String displayName;
        public String userName;
        public String host;

        /**
         * "user@host", or just the user part when there is no host.
         */
        public String getContactAddress() {
            if (TextUtils.isEmpty(host)) {
                return userName;
            }
            return userName + "@" + host;
        }

        @Override
        public String toString() {
            return "ParsedSipContactInfos{displayName=" + displayName + ", userName=" + userName + ", host=" + host + "}";
        }
    }

    public static ParsedSipContactInfos parseSipContact(String address) {
        ParsedSipContactInfos infos = new ParsedSipContactInfos();
        if (address == null) {
            return infos;
        }
        Matcher m = CONTACT.matcher(address);
        if (m.matches()) {
            infos.displayName = TextUtils.isEmpty(m.group(1)) ? null : m.group(1).trim();
            infos.userName = m.group(2);
            infos.host = m.group(3);
        } else {
            infos.userName = address;
        }
        return infos;
    }

    /**
     * Whether s is a dial string: digits with an optional leading '+', and '*' or '#'.
     */
    public static boolean isPhoneNumber(String s) {
        return !TextUtils.isEmpty(s) && s.matches("\\+?[0-9*#]+");
    }

    /**
     * The user part of the contact when it is a phone number, else null.
     */
    public static String getPhoneNumber(ParsedSipContactInfos infos) {
        if (infos != null && isPhoneNumber(infos.userName)) {
            return infos.userName;
        }
        return null;
    }
}
