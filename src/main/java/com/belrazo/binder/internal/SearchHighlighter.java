/*
 * Builds a span-styled copy of a text in which each case-insensitive match of a search query is
 * drawn white on highlightColor, then shows it in a TextView. highlight must run before attachTo,
 * since attachTo displays the spannable that highlight builds; highlight returns this for
 * chaining.
 */
package com.belrazo.binder.internal;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SearchHighlighter {
    /**
     * Background of each match; set it before highlight, because spans already applied keep their
     * color.
     */
    public int highlightColor = Color.BLUE;
    public String query = null;
    public SpannableString spannable;
    public TextView textView;

    public SearchHighlighter() {
        super();

    }

    public final SearchHighlighter highlight(String text, String mquery){

        query = mquery;
        spannable = new SpannableString(text);
        // An empty query leaves the text unstyled but still wraps it in a SpannableString.
        if (!query.isEmpty()) {
            // Pattern.quote makes the query literal, so dots or brackets match themselves, and
            // (?i) ignores case; the whole trimmed query is matched first.
            Pattern pattern = Pattern.compile("(?i)"+Pattern.quote(query.trim()));
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                int startPos = matcher.start();
                // endPos equals matcher.end(); for query "red car" in text "Red cars", this pass
                // styles 0 to 7.
                int endPos = startPos + matcher.group(0).length();
                spannable.setSpan(
                        new ForegroundColorSpan(Color.WHITE),
                        startPos,
                        endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannable.setSpan(
                        new BackgroundColorSpan(highlightColor),
                        startPos,
                        endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
            // Each space-separated term is then matched alone; the same example adds spans at 0 to
            // 3 and 4 to 7, overlapping the first pass with equal colors.
            String[] queryTerms = query.split(" ");
            for (String term : queryTerms) {
                pattern = Pattern.compile("(?i)"+Pattern.quote(term.trim()));
                matcher = pattern.matcher(text);
                while (matcher.find()) {
                    int startPos = matcher.start();
                    int endPos = startPos + matcher.group(0).length();
                    spannable.setSpan(
                            new ForegroundColorSpan(Color.WHITE),
                            startPos,
                            endPos,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    spannable.setSpan(
                            new BackgroundColorSpan(highlightColor),
                            startPos,
                            endPos,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
            }
        }
        return this;

    }

    public final void attachTo(View view){
        textView = (TextView) view;
        textView.setText(spannable);
        // With a null query, link clicks are enabled and the press highlight is made transparent.
        if(query == null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(0);
        }
    }
}
