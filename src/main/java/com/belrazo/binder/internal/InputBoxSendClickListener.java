/*
 * Sends the input box's text to its listener on click and clears the box, ignoring whitespace-only
 * text, which stays in place. The message is sent untrimmed; with no listener, the text is still
 * cleared but nothing is sent.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.view.View;

/**
 * Sends the text of the input box when clicked
 */
public final class InputBoxSendClickListener implements View.OnClickListener {
    public final ElapsedTimeView inputBox;

    public InputBoxSendClickListener(ElapsedTimeView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void onClick(View v) {
        String message = inputBox.inputText.getText().toString();
        if (!TextUtils.isEmpty(message.trim())) {
            inputBox.inputText.setText("");
            if (!TextUtils.isEmpty(message) && inputBox.listener != null) {
                inputBox.listener.onSendText(message);
            }
        }
    }
}
