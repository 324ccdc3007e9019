/*
 * A rounded red count badge whose visibility follows its text. Every setText call, including those
 * from setBadgeCount and setHideOnNull, applies the same rule. The view is hidden when hiding is
 * on and the text is empty or "0", and shown otherwise. getBadgeCount parses the text back into a
 * number.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;

/**
 * Badge view for corner count bold
 */
public class BadgeView extends AppCompatTextView {

    /**
     * setText reads this flag. The superclass constructor can call setText before this initializer
     * runs, and the flag is still false at that point. That is why the constructor calls
     * setHideOnNull(true) afterwards, which re-evaluates visibility.
     */
    public boolean hideOnNull = true;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        int fontSizeSp = 11;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeSp);
        // This converts dp to px with rounding. At density 2.0, 5 dp gives (int) 10.5 = 10 px and
        // 1 dp gives (int) 2.5 = 2 px.
        int padding = (int) (5 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        int botton = (int) (1 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, botton, padding, botton);

        ShapeDrawable redDrawable = new ShapeDrawable();
        int bg_color = ApplicationDelegate.getColor(R.color.mxColorDanger);
        // A 9 dp radius is repeated across all eight values, which are the two radii of each of
        // the four corners.
        float outerR = (int) (9 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        float[] roundOuter = new float[]{outerR, outerR, outerR, outerR, outerR, outerR, outerR, outerR};
        RoundRectShape rr = new RoundRectShape(roundOuter, null, null);
        redDrawable.setShape(rr);
        redDrawable.getPaint().setColor(bg_color);
        super.setBackgroundDrawable(redDrawable);

        setGravity(Gravity.CENTER);

        setHideOnNull(true);
        // With hiding on, a count of 0 hides the badge from the start.
        setBadgeCount(0);
    }

    public Integer getBadgeCount() {
        // Returns null when the text does not parse as an int, for example "99+".
        if (getText() == null) {
            return null;
        }
        String text = getText().toString();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }

    public void setHideOnNull(boolean hide) {
        hideOnNull = hide;
        // Setting the current text again makes visibility be recomputed under the new flag.
        setText(getText());
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        // Only the exact text "0" counts as zero, so "00" stays visible.
        if (hideOnNull && (TextUtils.isEmpty(text) || text.toString().equalsIgnoreCase("0"))) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }

        super.setText(text, type);
    }
}
