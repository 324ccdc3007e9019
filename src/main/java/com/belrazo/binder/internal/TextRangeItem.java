/*
 * Extends a text span with a title, subtitle, URL and image URL, where the span's length is the
 * text's own length.
 */
package com.belrazo.binder.internal;

public final class TextRangeItem extends TextSpan {
    public final String imageUrl;
    public final String subtitle;
    public final String title;
    public final String url;

    public TextRangeItem(int start, String text, String title, String subtitle, String url, String imageUrl) {
        // The text must be non-null, since its length is taken before any field is set.
        super(start, text.length(), text);
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.imageUrl = imageUrl;
    }
}
