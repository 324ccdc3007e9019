package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * The message input: typing "@" offers the members to mention (filtered by what follows the last
 * "@"), picking one puts "@name " in its place, and the delete key is reported to
 * OnDelKeyEventListener before it deletes.
 */
public class EmojiconAutoMentionedTextView extends AppCompatAutoCompleteTextView {

    public interface OnAutoMentionedListener {
        void onPerformFiltering(CharSequence text);
    }

    public interface OnDelKeyEventListener {
        void onDeleteClick();
    }

    public OnAutoMentionedListener mentionListener;
    public OnDelKeyEventListener delKeyEventListener;

    public EmojiconAutoMentionedTextView(Context context) {
        super(context);
    }

    public EmojiconAutoMentionedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconAutoMentionedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnAutoMentionedListener(OnAutoMentionedListener listener) {
        mentionListener = listener;
    }

    public void setDelKeyEventListener(OnDelKeyEventListener listener) {
        delKeyEventListener = listener;
    }

    @Override
    public boolean enoughToFilter() {
        return getText() != null && getText().toString().lastIndexOf("@") != -1;
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        String currentText = text.toString();
        int index = currentText.lastIndexOf("@");
        if (index != -1) {
            String filterText = currentText.substring(index);
            if (mentionListener != null) {
                mentionListener.onPerformFiltering(filterText);
            }
            super.performFiltering(filterText, keyCode);
        } else {
            dismissDropDown();
        }
    }

    @Override
    protected void replaceText(CharSequence text) {
        String currentText = getText().toString();
        int index = currentText.lastIndexOf("@");
        if (index != -1 && !TextUtils.isEmpty(text)) {
            String replaced = currentText.substring(0, index) + "@" + text.toString().trim() + " ";
            setText(replaced);
            setSelection(replaced.length());
        } else {
            super.replaceText(text);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        return target == null ? null : new MentionInputConnection(this, target);
    }
}
