/*
 * Forwards a click on the chat window close button to the meet fragment, passing along the clicked
 * view.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;

/** Listen to chat window close button click. */
public final class ChatWindowCloseClickListener implements View.OnClickListener {

    public final AbsMeetFragment fragment;

    public ChatWindowCloseClickListener(AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onChatWindowClosed(v);
    }
}
