/*
 * Lists items in the platform's single-line row layout, with each row's id taken from a parallel
 * int array rather than from its position.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class IdArrayAdapter extends ArrayAdapter {
    public final int[] itemIds;

    public IdArrayAdapter(Context context, int[] itemIds) {
        super(context, android.R.layout.simple_list_item_1);
        this.itemIds = itemIds;
    }

    @Override
    public final long getItemId(int position) {
        return itemIds[position];
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or recycles the row and binds its text, so only the text colour
        // changes here.
        View view = super.getView(position, convertView, parent);

        TextView textView = (TextView) view.findViewById(android.R.id.text1);

        // The text is forced black whatever the theme.
        textView.setTextColor(Color.BLACK);

        return view;
    }
}
