/*
 * Wraps the editor's InputConnection so that a backspace notifies the text view's
 * delKeyEventListener before the call is passed on unchanged. It covers both keyboards that delete
 * through deleteSurroundingText and those that send key events, and the listener runs before the
 * target performs the deletion.
 */
package com.belrazo.binder.ui.widget;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public final class MentionInputConnection extends InputConnectionWrapper {
    public final EmojiconAutoMentionedTextView textView;

    public MentionInputConnection(EmojiconAutoMentionedTextView editText, InputConnection target) {
        super(target, true);
        this.textView = editText;
    }

    // 监听Delete键盘事件
    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Only one character before the cursor with nothing after counts; wider ranges such as (2,
        // 0) do not notify.
        if (beforeLength == 1 && afterLength == 0) {
            if (textView.delKeyEventListener != null) {
                textView.delKeyEventListener.onDeleteClick();
            }
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean sendKeyEvent(KeyEvent event) {
        // Checking ACTION_DOWN alone keeps one key press, which arrives as a down and an up, from
        // notifying twice.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            if (textView.delKeyEventListener != null) {
                textView.delKeyEventListener.onDeleteClick();
            }
        }

        return super.sendKeyEvent(event);
    }
}
