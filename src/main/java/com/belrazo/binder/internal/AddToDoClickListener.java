/*
 * Turns the text typed into a dialog's EditText into a to-do attached to a feed. On a button click
 * it hides the soft keyboard and reads the input. If the text is non-empty and the fragment still
 * has a presenter, it passes the feed, the text and the user ids mentioned in the text to the chat
 * presenter.
 */
package com.belrazo.binder.internal;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.chat.ChatPresenter;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.util.UIDevice;

public final class AddToDoClickListener implements DialogInterface.OnClickListener {
    @NonNull
    public final BinderConversationFragment fragment;
    @NonNull
    public final EditText input;
    @NonNull
    public final BinderFeed feed;

    public AddToDoClickListener(@NonNull BinderConversationFragment fragment, @NonNull EditText input, @NonNull BinderFeed feed) {
        this.fragment = fragment;
        this.input = input;
        this.feed = feed;
    }

    /**
     * The which argument is never checked, so any button this listener is set on creates the
     * to-do. Empty text only hides the keyboard.
     */
    public void onClick(DialogInterface dialog, int which) {
        UIDevice.hideSoftKeyboard(fragment.getActivity(), this.input);
        String text = this.input.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            // peekPresenter is checked before getPresenter, so nothing is sent once the fragment
            // no longer has a presenter.
            if (BinderConversationFragment.peekPresenter(this.fragment) == null) {
                return;
            }

            ((ChatPresenter) BinderConversationFragment.getPresenter(this.fragment)).addToDoWithFeedResource(this.feed,
                    text,
                    MentionedPeopleUtil.getMentionedUserIds(text, this.fragment.mentionAdapter.getOriginalValues()));
        }
    }
}
