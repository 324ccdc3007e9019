package com.belrazo.binder.internal;

import android.text.Editable;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;

import java.util.List;

/**
 * Delete key in the chat input: when the cursor stands right after a member's mention ("@" and
 * the display name), the whole mention goes, not only its last character.
 */
public final class DelKeyListener implements EmojiconAutoMentionedTextView.OnDelKeyEventListener {
    public final BinderConversationFragment fragment;

    public DelKeyListener(BinderConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeleteClick() {
        EmojiconAutoMentionedTextView input = fragment.inputEdit;
        if (input == null || fragment.mentionAdapter == null || input.getText() == null) {
            return;
        }
        int cursor = input.getSelectionStart();
        if (cursor <= 0 || cursor != input.getSelectionEnd()) {
            return;
        }
        Editable text = input.getText();
        String before = text.subSequence(0, cursor).toString();
        List members = fragment.mentionAdapter.getOriginalValues();
        if (members == null) {
            return;
        }
        for (Object member : members) {
            if (!(member instanceof BinderMember)) {
                continue;
            }
            String mention = "@" + UserNameUtil.getDisplayName((BinderMember) member);
            if (mention.length() > 1 && before.endsWith(mention)) {
                // The key's own deletion still removes the last character after this returns.
                text.delete(cursor - mention.length(), cursor - 1);
                return;
            }
        }
    }
}
