/*
 * A text span whose URL and match text have every CR and LF removed. The superclass receives the
 * URL's length before removal, and end is kept as position. For example, "a\nb" gives length 3 and
 * the stored text "ab".
 */
package com.belrazo.binder.internal;

public final class StrippedTextItem extends TextSpan {
    public final String text3;
    public final int position;

    public StrippedTextItem(int start, int end, String matchStr, String url) {
        super(start, url.length(), url.replaceAll("[\n\r]", ""));
        this.text3 = matchStr.replaceAll("[\n\r]", "");
        this.position = end;
    }
}
