/*
 * An autocomplete text view that filters suggestions only on the text from the last '@' onward,
 * and rewrites that mention in place when a suggestion is picked. A registered listener is told
 * the mention text before the normal filtering runs. When the text has no '@', the drop-down is
 * closed instead.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.Objects;

public class AutoMentionedTextView extends AppCompatAutoCompleteTextView {
    public OnAutoMentionedListener mentionListener;

    public AutoMentionedTextView(Context context) {
        super(context);
    }

    public AutoMentionedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMentionedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void performFiltering(CharSequence text, int keyCode) {
        Objects.toString(text);
        String currentText = text.toString();
        // For "hi @bo" the last '@' is at index 3, so the filter text is "@bo", with the '@'
        // included.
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
    public final void replaceText(CharSequence text) {
        Objects.toString(text);
        String currentText = super.getText().toString();
        int index = currentText.lastIndexOf("@");
        if (index != -1 && !TextUtils.isEmpty(text)) {
            // For current text "hi @bo" and choice " bob ", the result is "hi @bob ": the text
            // before the '@' is kept, the choice is trimmed, and a trailing space is added.
            super.replaceText(currentText.substring(0, index) + "@" + text.toString().trim() + " ");
        } else {
            super.replaceText(text);
        }
    }

    public void setOnAutoMentionedListener(OnAutoMentionedListener listener) {
        this.mentionListener = listener;
    }

    public  interface OnAutoMentionedListener {
        void onPerformFiltering(CharSequence text);
    }
}
