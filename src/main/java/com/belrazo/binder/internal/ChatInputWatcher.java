/*
 * Reacts to every edit of the chat input by updating the fragment's buttons and input margin,
 * sending typing indications and loading the mention list. It reads and writes the fragment's
 * public fields: typingTimestamp throttles typing indications, mentionListLoaded limits mention
 * reloads, and editingFeed marks edit mode. After each edit it reschedules message 5 on the
 * fragment's voiceRecordHandler, but only when URL preview is enabled.
 */
package com.belrazo.binder.internal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.belrazo.binder.ui.chat.ChatPresenter;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.sdk.chat.controller.ChatConfig;

public final class ChatInputWatcher implements TextWatcher {
    public final BinderConversationFragment chatFragment;

    public ChatInputWatcher(BinderConversationFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean isEmpty = TextUtils.isEmpty(s);
        if (this.chatFragment.sendButton != null) {
            // The send button shows in three cases: there is text and no feed is being edited;
            // voice is off and the layout is not classic; or voice is off, the layout is classic
            // and files cannot be added. For example, with voice on and the input empty, it is
            // hidden and the voice button takes its place.
            boolean showSendButton = (!isEmpty && this.chatFragment.editingFeed == null) || (!this.chatFragment.isVoiceEnabled() && this.chatFragment.getInputLayout() != ChatConfig.InputLayout.STYLE_CLASSIC) || (!this.chatFragment.isVoiceEnabled() && this.chatFragment.getInputLayout() == ChatConfig.InputLayout.STYLE_CLASSIC && !this.chatFragment.canAddFile());
            this.chatFragment.sendButton.setVisibility(showSendButton ? View.VISIBLE : View.GONE);
            // The cast requires the input layout's parent to be a RelativeLayout; any other params
            // type throws ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) this.chatFragment.inputTextLayout.getLayoutParams();
            if (isEmpty) {
                // An empty input with voice on and no edit in progress keeps 44dp free for the
                // voice button. The space is on the left in the classic layout and on the right
                // otherwise.
                if (this.chatFragment.editingFeed == null && this.chatFragment.isVoiceEnabled()) {
                    if (this.chatFragment.getInputLayout() == ChatConfig.InputLayout.STYLE_CLASSIC) {
                        layoutParams.setMargins(UIDevice.dip2px(this.chatFragment.getActivity(), 44.0f), 0, 0, 0);
                    } else {
                        layoutParams.setMargins(0, 0, UIDevice.dip2px(this.chatFragment.getActivity(), 44.0f), 0);
                    }
                } else {
                    layoutParams.setMargins(0, 0, 0, 0);
                }
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            this.chatFragment.inputTextLayout.setLayoutParams(layoutParams);
        }
        if (isEmpty) {
            // Clearing the text re-arms the mention check, so the next "@" typed reloads the list
            // again.
            this.chatFragment.mentionListLoaded = false;
        }
        if (this.chatFragment.voiceButton != null && this.chatFragment.isVoiceEnabled()) {
            this.chatFragment.voiceButton.setVisibility(!isEmpty ? View.GONE : View.VISIBLE);
        }
        if (this.chatFragment.addButton != null && this.chatFragment.canAddFile()) {
            this.chatFragment.addButton.setVisibility(this.chatFragment.editingFeed != null || !isEmpty ? View.GONE : View.VISIBLE);
        }
        // Sends a typing indication at most once every 4 seconds.
        if (System.currentTimeMillis() - 4000L > this.chatFragment.typingTimestamp) {
            // The stamp is taken before the presenter check, so the 4-second window restarts even
            // when no presenter exists. For example, with a stamp of 10000, an edit at 13000 is
            // skipped and one at 14001 sends.
            this.chatFragment.typingTimestamp = System.currentTimeMillis();
            if (BinderConversationFragment.presenterForTypingCheck(this.chatFragment) != null) {
                ((ChatPresenter) BinderConversationFragment.presenterForTyping(this.chatFragment)).sendTypeIndication();
            }
        }
        // The reload happens once per "@" session: mentionListLoaded stays true until the input is
        // emptied.
        if (!this.chatFragment.mentionListLoaded && s.toString().contains("@") && BinderConversationFragment.presenterForMentionCheck(this.chatFragment) != null) {
            this.chatFragment.mentionListLoaded = true;
            ((ChatPresenter) BinderConversationFragment.presenterForMentions(this.chatFragment)).reloadMentionList();
        }
        if (this.chatFragment.saveButton != null) {
            // Save is enabled only by non-blank text, so input made only of spaces keeps it
            // disabled.
            this.chatFragment.saveButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // With preview off, any pending message 5 is cancelled, so a check scheduled before the
        // setting changed does not fire.
        if (this.chatFragment.chatConfig == null || !this.chatFragment.chatConfig.isUrlPreviewEnabled()) {
            if (this.chatFragment.voiceRecordHandler.hasMessages(5)) {
                this.chatFragment.voiceRecordHandler.removeMessages(5);
            }
            return;
        }
        // Restarts the delayed URL preview check while the user is typing.
        this.chatFragment.voiceRecordHandler.removeMessages(5);
        // Each edit pushes the 1000 ms delay back, so the message fires only after one second
        // without edits.
        this.chatFragment.voiceRecordHandler.sendEmptyMessageDelayed(5, 1000);
    }
}
