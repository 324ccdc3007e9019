package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrazo.binder.internal.ExpandLayoutListener;
import com.belrazo.binder.internal.ExpandToggleClickListener;

/**
 * A text shown in at most COLLAPSED_LINES lines until tapped; a tap toggles between that and the
 * full text, and tells the OnExpandListener.
 */
public class ExpandableTextView extends AppCompatTextView {

    public static final int COLLAPSED_LINES = 3;
    public static final int MODE_SHRINK = 0;
    public static final int MODE_EXPAND = 1;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    public int textMode = MODE_SHRINK;
    private CharSequence fullText;
    private OnExpandListener expandListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ExpandToggleClickListener(this));
    }

    public static CharSequence getFullText(ExpandableTextView view) {
        return view.fullText;
    }

    public void setExpandListener(OnExpandListener listener) {
        expandListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        super.setText(text, type);
        if (getViewTreeObserver() != null) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ExpandLayoutListener(this));
        }
    }

    /**
     * Shows text in mode: all of it expanded, else cut to COLLAPSED_LINES lines.
     */
    public void applyText(CharSequence text, int mode) {
        textMode = mode;
        if (mode == MODE_EXPAND) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(COLLAPSED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public void toggle() {
        if (textMode == MODE_EXPAND) {
            applyText(fullText, MODE_SHRINK);
            if (expandListener != null) expandListener.onShrink(this);
        } else {
            applyText(fullText, MODE_EXPAND);
            if (expandListener != null) expandListener.onExpand(this);
        }
    }
}
