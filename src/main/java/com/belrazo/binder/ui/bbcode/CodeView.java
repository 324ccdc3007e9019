/*
 * TextView for code blocks: each constructor applies the code_content colour and 8dp of padding on
 * every side, and setText(String) shows the string in a monospace typeface.
 */
package com.belrazo.binder.ui.bbcode;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrazo.binder.R;

public class CodeView extends AppCompatTextView {

    public CodeView(Context context) {
        super(context);
        setTextColor(getResources().getColor(R.color.code_content));
        // Converts 8dp to pixels with the display density and truncates, so a density of 2.625
        // gives 21px.
        int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics()));
        setPadding(px, px, px, px);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(getResources().getColor(R.color.code_content));
        int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics()));
        setPadding(px, px, px, px);
    }

    public CodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(getResources().getColor(R.color.code_content));
        int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics()));
        setPadding(px, px, px, px);
    }

    /**
     * text must be non-null because its length is read. The final setText(ss) passes a
     * SpannableString, which resolves to TextView's CharSequence overload rather than back into
     * this method.
     */
    public void setText(String text) {
        super.setText(text);
        SpannableString ss = new SpannableString(text);
        // The span covers the whole string, from 0 to its length.
        ss.setSpan(new TypefaceSpan("monospace"), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(ss);
    }
}
