/*
 * Shows font names as checkable list rows. Each row is drawn in its own font, and the row whose
 * name equals the owner's current fontName is checked.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

public final class CheckedTypefaceAdapter extends ArrayAdapter {
    public final FontListLayout owner;

    public CheckedTypefaceAdapter(FontListLayout owner, Context context, String[] strings) {
        super(context, android.R.layout.simple_list_item_checked, strings);
        this.owner = owner;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        String fontName = (String) this.getItem(position);
        View view = super.getView(position, convertView, parent);
        CheckedTextView tv1 = (CheckedTextView) view.findViewById(android.R.id.text1);
        tv1.setTypeface(Typeface.create(fontName, Typeface.NORMAL));
        // The match is exact and case-sensitive. Both branches set the state because a recycled
        // convertView keeps the check mark from the position it showed before.
        if (fontName.equals(this.owner.fontName)) {
            tv1.setChecked(true);
        } else {
            tv1.setChecked(false);
        }

        return view;
    }
}
