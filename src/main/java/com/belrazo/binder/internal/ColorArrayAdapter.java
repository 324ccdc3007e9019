/*
 * Adapts a list of strings for a platform list, with a parallel array of ids. The ids give each
 * row's item id and decide which row's text is drawn in the danger color.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;

public final class ColorArrayAdapter extends ArrayAdapter<String> {
    /**
     * ids[position] belongs to the string at that position. The array must be at least as long as
     * the item count, or a lookup throws ArrayIndexOutOfBoundsException.
     */
    public final int[] ids;
    public final int selectedId;

    public ColorArrayAdapter(Context context, int[] ids, int selectedId) {
        // The platform simple_list_item_1 row holds a TextView with id text1, which getView looks
        // up.
        super(context, android.R.layout.simple_list_item_1);
        this.ids = ids;
        this.selectedId = selectedId;
    }

    @Override
    public final long getItemId(int position) {
        // The item id is the matching entry of ids, not the position. With ids {4, 9}, position 1
        // reports id 9.
        return (long) this.ids[position];
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView tv = (TextView) view.findViewById(android.R.id.text1);
        // Both branches set a color because list rows are recycled. The selected id is red and
        // others are opaque black.
        if (((long) this.selectedId) == this.ids[position]) {
            tv.setTextColor(ApplicationDelegate.getColor(R.color.mxColorDanger));
        } else {
            tv.setTextColor(Color.BLACK);
        }
        return view;
    }
}
