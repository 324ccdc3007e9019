/*
 * Extends TextSpan with a trimmed label and a start and end index. The span's length is taken from
 * the content, and description starts as an empty string.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

public final class LabeledTextSpan2 extends TextSpan {
    public String description;
    public final int endIndex;
    public final String label;
    public final int startIndex;

    public LabeledTextSpan2(int offset, String label, String content, int startIndex, int endIndex) {
        super(offset, content.length(), content);
        // A null or empty label is stored as "", so label is never null.
        this.label = TextUtils.isEmpty(label) ? "" : label.trim();
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        String text = null;
        this.description = TextUtils.isEmpty(text) ? "" : text.trim();
    }
}
