/*
 * Builds a LinearLayout holding a ListView filled from the fontsList string array. The adapter and
 * the item click listener are both built with this layout as their owner, next to the selected
 * fontName passed in. The listener is attached later through setListener.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.pageview.annotation.widget.FontSelectView$FontListener;

/**
 * Font list view
 */
public final class FontListLayout extends LinearLayout {

    public final ListView fontListView;
    public final String fontName;
    /**
     * Stays null until setListener is called; it is not final so it can be attached after
     * construction.
     */
    public FontSelectView$FontListener fontListener;

    public FontListLayout(Context context, String fontName) {
        super(context);
        this.fontName = fontName;

        fontListView = new ListView(getContext());
        final String[] fontsArray = getResources().getStringArray(R.array.fontsList);
        // The adapter gets this layout as well as the font names, so it is built after fontName
        // has been assigned.
        final CheckedTypefaceAdapter adapter = new CheckedTypefaceAdapter(this, getContext(), fontsArray);
        fontListView.setAdapter(adapter);
        fontListView.setOnItemClickListener(new FontItemClickListener(this, adapter));
        // The list is the only child and wraps its content in both directions.
        addView(fontListView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(FontSelectView$FontListener fontListener) {
        this.fontListener = fontListener;
    }
}
