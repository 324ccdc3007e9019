/*
 * Holds the views of one row in a map place list. It fills them from a place, chooses which text
 * lines to show, and marks the row that the list has selected.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.belrazo.binder.R;

public final class LocationViewHolder {
    public final MapPlaceListAdapter parent;
    public final Space spacer;
    public final TextView titleView;
    public final TextView addressView;
    public final ImageView selectIcon;

    public LocationViewHolder(MapPlaceListAdapter adapter, View vi) {
        parent = adapter;
        titleView = (TextView) vi.findViewById(R.id.map_title);
        addressView = (TextView) vi.findViewById(R.id.map_address);
        selectIcon = (ImageView) vi.findViewById(R.id.map_select_iv);
        spacer = (Space) vi.findViewById(R.id.map_space);
    }

    public final void bind(Context context, Place2 place, int index) {
        String title = place.title;
        String address = place.address;

        // With neither a title nor an address, the single line shows the localized "Location"
        // label in brackets.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(address)) {
            titleView.setText("[" + context.getString(R.string.Location) + "]");
            spacer.setVisibility(View.GONE);
            addressView.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(address)) {
            // With only an address, the address moves into the title line and the second line is
            // hidden.
            titleView.setText(address);
            spacer.setVisibility(View.GONE);
            addressView.setVisibility(View.GONE);
        } else {
            // When a title is present, both lines show, even if the address is empty.
            titleView.setText(title);
            addressView.setText(address);
            spacer.setVisibility(View.VISIBLE);
            addressView.setVisibility(View.VISIBLE);
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
        // the selection changes.
        if (index == parent.selectedIndex) {
            selectIcon.setVisibility(View.VISIBLE);
        } else {
            selectIcon.setVisibility(View.INVISIBLE);
        }
    }
}
