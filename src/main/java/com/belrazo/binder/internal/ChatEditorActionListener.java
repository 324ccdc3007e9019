/*
 * Sends the live chat input when the keyboard's send action fires. It hides the soft keyboard,
 * passes any non-empty text to the fragment's presenter and clears the field.
 */
package com.belrazo.binder.internal;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belrazo.binder.ui.meet.chat.LiveChatFragment;
import com.belrazo.binder.ui.util.AndroidUtils;

public final class ChatEditorActionListener implements TextView.OnEditorActionListener {

    public final LiveChatFragment fragment;
    public final ImageButton sendButton;

    public ChatEditorActionListener(LiveChatFragment fragment, ImageButton imageButton) {
        this.fragment = fragment;
        this.sendButton = imageButton;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {
        // Soft-keyboard actions arrive without a key event
        if (actionId == EditorInfo.IME_ACTION_SEND && (event == null || event.getAction() == KeyEvent.ACTION_UP)) {
            // The keyboard is hidden even when the field is empty and nothing is sent.
            AndroidUtils.hideSoftKeyboard(this.sendButton.getContext(), this.sendButton);
            CharSequence msg = this.fragment.inputField.getText();
            if (msg != null && msg.length() != 0) {
                LiveChatPresenterImpl presenter = this.fragment.presenter;
                if (presenter != null) {
                    presenter.sendMessage(msg.toString());
                }

                this.fragment.inputField.setText("");
            }

        }

        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

}
