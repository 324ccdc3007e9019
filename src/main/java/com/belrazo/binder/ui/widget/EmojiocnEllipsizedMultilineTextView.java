package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text cut with an ellipsis at its last line (two lines unless the layout sets maxLines).
 */
public class EmojiocnEllipsizedMultilineTextView extends AppCompatTextView {

    public EmojiocnEllipsizedMultilineTextView(Context context) {
        this(context, null);
    }

    public EmojiocnEllipsizedMultilineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getMaxLines() == Integer.MAX_VALUE) {
            setMaxLines(2);
        }
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
