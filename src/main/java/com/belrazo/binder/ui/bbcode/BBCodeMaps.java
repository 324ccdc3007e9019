/*
 * Text helpers for BBCode: one rewrites list markup into explicit item tags, and two return tables
 * of regex-to-replacement pairs. bbcodeListParse walks each [list]...[/list] block from left to
 * right and rebuilds its body so every item sits inside [li]...[/li]. getCovertMap holds rules
 * that rewrite alternative tag forms (ul, sized img, url variants, button urls) into other forms.
 * getFilterMap holds rules whose replacements keep only the enclosed text, in lowercase and
 * uppercase spellings. Neither map applies its rules; callers use each key as a regex and each
 * value as its replacement with $n group references.
 */
package com.belrazo.binder.ui.bbcode;

import android.text.TextUtils;

import com.belrazo.binder.internal.StringHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BBCodeMaps {

    public static String bbcodeListParse(String bbcode) {
        int fromIndex = 0;
        // Repeats while a "[list]" remains at or after fromIndex; an opening tag with no later
        // "[/list]" ends the loop and leaves the rest of the text as it is.
        while (bbcode.indexOf("[list]", fromIndex) != -1) {
            int openPos = bbcode.indexOf("[list]", fromIndex);
            int closeStart = bbcode.indexOf("[/list]", openPos);
            if (closeStart == -1) {
                break;
            }
            int closePos = closeStart + "[/list]".length();
            // The next search resumes at this block's end offset as measured before the block is
            // rewritten.
            fromIndex = closePos;
            String subStrRgl = bbcode.substring(openPos, closePos);
            String subStr = bbcode.substring(openPos, closePos);
            // expecting some thing like: [list]*Hi![/list]
            // or:
            // [list]
            // *Hi!
            // [/list]
            String subStrSp = subStrRgl.replace("[list]", "").replace(
                    "[/list]", "").replaceAll("\n\\*", "[*]"); // eliminate
            // the
            // prefixed
            // newline

            // replacing [*] with [li][/li]
            if (subStrSp.contains("[*]")) {
                // Example: a body "\n*a\n*b\n" becomes "[*]a[*]b\n" after the newline-star
                // replacement, and splitting gives the tokens "", "a" and "b\n".
                String[] tokens = subStrSp.split("\\[\\*\\]");
                subStrSp = "";
                for (String token : tokens) {
                    // Skips the empty token produced by a leading marker and tokens that hold only
                    // a newline.
                    if (!TextUtils.isEmpty(token) && !TextUtils.equals("\n", token)) {
                        subStrSp = StringHelper.combine(subStrSp, "[li]" + token
                                + "[/li]");
                    }
                }
            }
            subStrSp = "[list]" + subStrSp + "[/list]";
            // Drops a newline directly before a closing item tag, so "b\n[/li]" becomes "b[/li]".
            subStrSp = subStrSp.replaceAll("\n\\[/li\\]",
                    "[/li]");
            // transform the list to: [list][li]Hi![/li][/list]
            // or: [list][li]item 1[/li][li]item 2[/li][/list]
            if (!subStrSp.contains("[li]")) {
                // Without [*] markers the whole body becomes one item, so "[list]Hi![/list]"
                // becomes "[list][li]Hi![/li][/list]"; because '.' does not match newlines, a body
                // that spans lines is left unchanged.
                subStrSp = subStrSp.replaceAll("\\[list\\](.+?)\\[/list\\]",
                        "[list][li]$1[/li][/list]");
            }

            // Splices the rebuilt block in place of the first occurrence of the original block
            // text.
            bbcode = bbcode.substring(0, bbcode.indexOf(subStr)) + subStrSp
                    + bbcode.substring(bbcode.indexOf(subStr) + subStr.length());
        }
        return bbcode;
    }

    /**
     * A LinkedHashMap keeps insertion order, so a caller that applies the rules in iteration order
     * runs the image-link rule before the general url rules that would also match its input.
     */
    public static Map<String, String> getCovertMap() {
        Map<String, String> mapConvertTags = new LinkedHashMap<>();
        mapConvertTags.put("\\[ul\\]([\\S\\s]+?)\\[/ul\\]", "[list]$1[/list]");
        // Example: "[img=100x50]pic.png[/img]" becomes "[img width=100 height=50]pic.png[/img]".
        mapConvertTags.put("\\[img=(.+?)x(.+?)\\](.+?)\\[/img\\]", "[img width=$1 height=$2]$3[/img]");
        // Example: "[url=L][img]p[/img][/url]" captures $1 = "L" and $2 = "]p", giving "[img
        // link=L]p[/img]".
        mapConvertTags.put("\\[url=(.+?)\\]\\[img(.+?)\\[/img\\]\\[/url\\]", "[img link=$1$2[/img]");
        mapConvertTags.put("\\[url=(.+?)\\]\\[(.+?)\\](.+?)\\[(.+?)\\]\\[/url\\]", "[$2][url=$1]$3[/url][$4]");
        // Example: "[url][b]x[/b][/url]" becomes "[b][url=x]x[/url][/b]", moving the inner tag
        // outside the link.
        mapConvertTags.put("\\[url\\]\\[(.+?)\\](.+?)\\[(.+?)\\]\\[/url\\]", "[$1][url=$2]$2[/url][$3]");
        // Example: "[url]x[/url]" becomes "[url=x]x[/url]", using the text as the target.
        mapConvertTags.put("\\[url\\](.+?)\\[/url\\]", "[url=$1]$1[/url]");
        mapConvertTags.put("\\[url type=\"button\"\\](.+?)\\[/url\\]", "[button=$1]$1[/button]");
        mapConvertTags.put("\\[url=(.+?) type=\"button\"\\](.+?)\\[/url\\]", "[button=$1]$2[/button]");
        return mapConvertTags;
    }

    /**
     * A HashMap gives no defined iteration order, so these rules are not guaranteed to run in the
     * order written. Each body uses [\S\s]+? so it spans newlines and stops at the nearest closing
     * tag.
     */
    public static Map<String, String> getFilterMap() {
        Map<String, String> bbcodeFilter = new HashMap<>();
        // lowercase tags
        bbcodeFilter.put("\\[b\\]([\\S\\s]+?)\\[/b\\]", "$1");

        bbcodeFilter.put("\\[i\\]([\\S\\s]+?)\\[/i\\]", "$1");

        bbcodeFilter.put("\\[u\\]([\\S\\s]+?)\\[/u\\]", "$1");

        bbcodeFilter.put("\\[s\\]([\\S\\s]+?)\\[/s\\]", "$1");

        // Example: "[size=12]hi[/size]" becomes "hi", discarding the size value.
        bbcodeFilter.put("\\[size=(.+?)\\]([\\S\\s]+?)\\[/size\\]", "$2");

        bbcodeFilter.put("\\[center\\]([\\S\\s]+?)\\[/center\\]", "$1");

        bbcodeFilter.put("\\[left\\]([\\S\\s]+?)\\[/left\\]", "$1");

        bbcodeFilter.put("\\[right\\]([\\S\\s]+?)\\[/right\\]", "$1");

        bbcodeFilter.put("\\[img\\]([\\S\\s]+?)\\[/img\\]", "$1");

        // Catches img tags carrying attributes, such as "[img width=1]p[/img]", and keeps only the
        // content.
        bbcodeFilter.put("\\[img(.+?)\\]([\\S\\s]+?)\\[/img\\]", "$2");

        bbcodeFilter.put("\\[color=(.+?)\\]([\\S\\s]+?)\\[/color\\]", "$2");

        bbcodeFilter.put("\\[quote\\]([\\S\\s]+?)\\[/quote\\]", "$1");

        bbcodeFilter.put("\\[quote=(.+?)\\]([\\S\\s]+?)\\[/quote\\]", "$2");

        // The "(.+?)" after "url" also matches "=target", so this rule and the next overlap; both
        // keep only the link text.
        bbcodeFilter.put("\\[url(.+?)\\]([\\S\\s]+?)\\[/url\\]", "$2");
        bbcodeFilter.put("\\[url=(.+?)\\]([\\S\\s]+?)\\[/url\\]", "$2");

        bbcodeFilter.put("\\[list\\]([\\S\\s]+?)\\[/list\\]", "$1");

        bbcodeFilter.put("\\[ul\\]([\\S\\s]+?)\\[/ul\\]", "$1");

        bbcodeFilter.put("\\[ol\\]([\\S\\s]+?)\\[/ol\\]", "$1");

        bbcodeFilter.put("\\[li\\]([\\S\\s]+?)\\[/li\\]", "$1");

        bbcodeFilter.put("\\[code\\]([\\S\\s]+?)\\[/code\\]", "$1");

        bbcodeFilter.put("\\[table\\]([\\S\\s]+?)\\[/table\\]", "$1");

        bbcodeFilter.put("\\[tr\\]([\\S\\s]+?)\\[/tr\\]", "$1");

        bbcodeFilter.put("\\[td\\]([\\S\\s]+?)\\[/td\\]", "$1");

        bbcodeFilter.put("\\[th\\]([\\S\\s]+?)\\[/th\\]", "$1");

        bbcodeFilter.put("\\[youtube\\]([\\S\\s]+?)\\[/youtube\\]", "$1");

        bbcodeFilter.put("\\[mxButton=(.+?)\\]([\\S\\s]+?)\\[/mxButton\\]", "$2");

        // uppercase tags
        bbcodeFilter.put("\\[B\\]([\\S\\s]+?)\\[/B\\]", "$1");

        bbcodeFilter.put("\\[I\\]([\\S\\s]+?)\\[/I\\]", "$1");

        bbcodeFilter.put("\\[U\\]([\\S\\s]+?)\\[/U\\]", "$1");

        bbcodeFilter.put("\\[S\\]([\\S\\s]+?)\\[/S\\]", "$1");

        bbcodeFilter.put("\\[SIZE=(.+?)\\]([\\S\\s]+?)\\[/SIZE\\]", "$2");

        bbcodeFilter.put("\\[CENTER\\]([\\S\\s]+?)\\[/CENTER\\]", "$1");

        bbcodeFilter.put("\\[LEFT\\]([\\S\\s]+?)\\[/LEFT\\]", "$1");

        bbcodeFilter.put("\\[RIGHT\\]([\\S\\s]+?)\\[/RIGHT\\]", "$1");

        bbcodeFilter.put("\\[IMG\\]([\\S\\s]+?)\\[/IMG\\]", "$1");

        bbcodeFilter.put("\\[IMG(.+?)\\]([\\S\\s]+?)\\[/IMG\\]", "$2");

        bbcodeFilter.put("\\[COLOR=(.+?)\\]([\\S\\s]+?)\\[/COLOR\\]", "$2");

        bbcodeFilter.put("\\[QUOTE\\]([\\S\\s]+?)\\[/QUOTE\\]", "$1");

        bbcodeFilter.put("\\[QUOTE=(.+?)\\]([\\S\\s]+?)\\[/QUOTE\\]", "$2");

        // Uppercase spellings need their own entries because these patterns are case-sensitive.
        bbcodeFilter.put("\\[URL(.+?)\\]([\\S\\s]+?)\\[/URL\\]", "$2");
        bbcodeFilter.put("\\[URL=(.+?)\\]([\\S\\s]+?)\\[/URL\\]", "$2");

        bbcodeFilter.put("\\[LIST\\]([\\S\\s]+?)\\[/LIST\\]", "$1");

        bbcodeFilter.put("\\[UL\\]([\\S\\s]+?)\\[/UL\\]", "$1");

        bbcodeFilter.put("\\[OL\\]([\\S\\s]+?)\\[/OL\\]", "$1");

        bbcodeFilter.put("\\[LI\\]([\\S\\s]+?)\\[/LI\\]", "$1");

        bbcodeFilter.put("\\[CODE\\]([\\S\\s]+?)\\[/CODE\\]", "$1");

        bbcodeFilter.put("\\[TABLE\\]([\\S\\s]+?)\\[/TABLE\\]", "$1");

        bbcodeFilter.put("\\[TR\\]([\\S\\s]+?)\\[/TR\\]", "$1");

        bbcodeFilter.put("\\[TD\\]([\\S\\s]+?)\\[/TD\\]", "$1");

        bbcodeFilter.put("\\[TH\\]([\\S\\s]+?)\\[/TH\\]", "$1");

        bbcodeFilter.put("\\[YOUTUBE\\]([\\S\\s]+?)\\[/YOUTUBE\\]", "$1");

        bbcodeFilter.put("\\[MXBUTTON=(.+?)\\]([\\S\\s]+?)\\[/MXBUTTON\\]", "$2");

        // iframe strings
        bbcodeFilter.put("\\[iframe\\]([\\S\\s]+?)\\[/iframe\\]", "$1");
        // Attribute form of iframe: the text after "iframe" is discarded and only the content is
        // kept.
        bbcodeFilter.put("\\[iframe(.+?)\\]([\\S\\s]+?)\\[/iframe\\]", "$2");
        return bbcodeFilter;
    }
}
