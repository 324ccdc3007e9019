/*
 * Adapter for name-and-flag pairs that inflates layout_weekly rows, showing each item's name and a
 * selection icon. newView builds a ViewHolder and stores it as the row tag; bindView reads that
 * tag back, so bindView expects rows made by newView.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.FilterableArrayAdapter;

public final class WeeklyArrayAdapter extends FilterableArrayAdapter {
    public WeeklyArrayAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override // com.belrazo.binder.ui.base.FilterableArrayAdapter
    public final void bindView(View view, Context context, int i) {
        NameFlagPair nameFlagPair = (NameFlagPair) getItem(i);
        // The tag set in newView is cast back here, so a row view built elsewhere would fail this
        // cast.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.textView.setText(nameFlagPair.name);
        // The icon shows only for enabled items and takes no space
        // otherwise.
        viewHolder.iconView.setVisibility(nameFlagPair.enabled ? View.VISIBLE : View.GONE);
    }

    @Override // com.belrazo.binder.ui.base.FilterableArrayAdapter
    public final View newView(Context context, int i, ViewGroup viewGroup, int i2) {
        // Holds the title and icon views, so bindView does not have to look them up again for each
        // recycled row.
        ViewHolder viewHolder = new ViewHolder();
        View inflate = View.inflate(viewGroup.getContext(), R.layout.layout_weekly, null);
        viewHolder.textView = (TextView) inflate.findViewById(R.id.title);
        viewHolder.iconView = (ImageView) inflate.findViewById(R.id.select_iv);
        inflate.setTag(viewHolder);
        return inflate;
    }
}
