/*
 * A text span tied to an attachment, built from a start offset, the text's length and the text
 * itself.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.bbcode.Attachment;

public final class AttachmentTextSpan extends TextSpan {
    public final Attachment attachment;

    public AttachmentTextSpan(int start, Attachment attachment, String text) {
        super(start, text.length(), text);
        this.attachment = attachment;
    }
}
