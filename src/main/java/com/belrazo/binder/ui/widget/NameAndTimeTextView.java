package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One line with an actor's name followed by a time, each in its own colour. Set name (or
 * actorName) and time, then call buildText (or updateContent / refresh) to show them.
 */
public class NameAndTimeTextView extends AppCompatTextView {

    public String name;
    public String actorName;
    public String time;
    private int nameTextColor;
    private int timeTextColor;
    private boolean nameTextBold = true;

    public NameAndTimeTextView(Context context) {
        this(context, null);
    }

    public NameAndTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nameTextColor = getCurrentTextColor();
        timeTextColor = getCurrentTextColor();
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    public void setNameTextColor(int color) {
        nameTextColor = color;
        buildText();
    }

    public void setTimeTextColor(int color) {
        timeTextColor = color;
        buildText();
    }

    public void setNameTextBold(boolean bold) {
        nameTextBold = bold;
        buildText();
    }

    public void buildText() {
        String who = !TextUtils.isEmpty(name) ? name : actorName;
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(who)) {
            sb.append(who);
            sb.setSpan(new ForegroundColorSpan(nameTextColor), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (nameTextBold) {
                sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (!TextUtils.isEmpty(time)) {
            if (sb.length() > 0) sb.append("  ");
            int start = sb.length();
            sb.append(time);
            sb.setSpan(new ForegroundColorSpan(timeTextColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(sb);
    }

    public void updateContent() {
        buildText();
    }

    public void refresh() {
        buildText();
    }

    public void relayout() {
        buildText();
        requestLayout();
    }

    public void updateLayout() {
        relayout();
    }
}
