/*
 * Click handler that toggles the conversation fragment's state by calling setTextOrVoiceButton
 * with the opposite of textOrVoiceClicked.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {

    public final BinderConversationFragment fragment;

    public ToggleClickListener(BinderConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setTextOrVoiceButton(!fragment.textOrVoiceClicked);
    }
}
