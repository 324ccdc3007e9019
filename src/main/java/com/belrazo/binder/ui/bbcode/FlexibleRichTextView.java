package com.belrazo.binder.ui.bbcode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a BBCode text: [b] [i] [u] [s] styles, [url] links (UrlClickSpan) and [button] buttons
 * (MxButtonClickListener); other tags are dropped and their content kept. Clicks go to the
 * OnViewClickListener.
 */
public class FlexibleRichTextView extends LinearLayout {

    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;
    public static final int NORMAL_STYLE = 0;
    public static final int BUTTON_STYLE = 1;

    private static final Pattern TAG = Pattern.compile(
            "\\[(b|i|u|s|url|button)(?:=([^\\]]*))?\\]([\\S\\s]*?)\\[/\\1\\]");

    /**
     * What the view's parts report when clicked.
     */
    public abstract static class OnViewClickListener {
        public void onImgClick(ImageView imageView) {
        }

        public void onQuoteButtonClick(View view, boolean expanded) {
        }

        public void onAttClick(Attachment attachment) {
        }

        public void onRootViewClick(View view) {
        }

        public void onMxButtonClick(View view) {
        }

        public boolean onRootViewLongClick(View view) {
            return false;
        }

        public boolean onUrlClick(View view, String url) {
            return false;
        }
    }

    public Context context;
    public OnViewClickListener onViewClickListener;
    public int buttonStyle = NORMAL_STYLE;
    public boolean imageClickable;
    public boolean linksEnabled = true;
    public int linkifyMask;
    private int textColor = Color.BLACK;
    private int linkTextColor = Color.BLUE;
    private CharSequence text;

    public FlexibleRichTextView(Context context) {
        this(context, null);
    }

    public FlexibleRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        setOnClickListener(new RichTextRootClickListener(this));
        setOnLongClickListener(new RichTextRootLongClickListener(this));
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        onViewClickListener = listener;
    }

    public void setImgClickable(boolean clickable) {
        imageClickable = clickable;
    }

    /**
     * Also turns plain web addresses (1), e-mail addresses (2) or both (3) into links.
     */
    public void setLinkifyMask(int mask) {
        linkifyMask = mask;
        setText(text);
    }

    public void setButtonStyle(int style) {
        buttonStyle = style;
    }

    public void setTextColor(int color) {
        textColor = color;
        setText(text);
    }

    public void setLinkTextColor(int color) {
        linkTextColor = color;
        setText(text);
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence bbcode) {
        text = bbcode;
        removeAllViews();
        if (bbcode == null) {
            return;
        }
        String source = BBCodeMaps.bbcodeListParse(bbcode.toString());
        for (Map.Entry<String, String> e : BBCodeMaps.getCovertMap().entrySet()) {
            source = source.replaceAll(e.getKey(), e.getValue());
        }
        SpannableStringBuilder out = new SpannableStringBuilder();
        append(out, source);
        TextView textView = new TextView(context);
        textView.setTextColor(textColor);
        textView.setLinkTextColor(linkTextColor);
        textView.setText(out);
        if (linkifyMask != 0 && linksEnabled) {
            android.text.util.Linkify.addLinks(textView, linkifyMask);
        }
        textView.setOnTouchListener(LocalLinkMovementMethod.getInstance());
        textView.setOnClickListener(new RichTextClickListener(this));
        textView.setOnLongClickListener(new RichTextRootLongClickListener(this));
        addView(textView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Appends source to out, turning the known tags into spans and buttons.
     */
    private void append(SpannableStringBuilder out, String source) {
        Matcher m = TAG.matcher(source);
        int last = 0;
        while (m.find()) {
            out.append(stripTags(source.substring(last, m.start())));
            String tag = m.group(1);
            String param = m.group(2);
            String body = m.group(3);
            if ("button".equals(tag)) {
                Button button = new Button(context);
                button.setText(stripTags(body));
                button.setTag(param);
                button.setOnClickListener(new MxButtonClickListener(this));
                addView(button);
            } else {
                int start = out.length();
                append(out, body);
                int end = out.length();
                Object span;
                if ("b".equals(tag)) {
                    span = new StyleSpan(Typeface.BOLD);
                } else if ("i".equals(tag)) {
                    span = new StyleSpan(Typeface.ITALIC);
                } else if ("u".equals(tag)) {
                    span = new UnderlineSpan();
                } else if ("s".equals(tag)) {
                    span = new StrikethroughSpan();
                } else {
                    span = new UrlClickSpan(this, new String[]{param != null ? param : body});
                }
                out.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            last = m.end();
        }
        out.append(stripTags(source.substring(last)));
    }

    private static String stripTags(String s) {
        for (Map.Entry<String, String> e : BBCodeMaps.getFilterMap().entrySet()) {
            s = s.replaceAll(e.getKey(), e.getValue());
        }
        return s;
    }
}
