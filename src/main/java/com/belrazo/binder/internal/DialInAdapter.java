/*
 * Lists dial-in numbers by location and shows a check icon on the row whose location and number
 * both match the selection given at construction. newView inflates a row and stores a holder with
 * the title and icon views in the row's tag. bindView reads that holder back and fills it from the
 * PhoneNumberInfo at the position.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.meetsdk.MxSession;

public final class DialInAdapter extends EnhancedArrayAdapter {
    public final String selectedLocation;
    public final String selectedNumber;

    public DialInAdapter(
            final FragmentActivity activity, final String selectedLocation,
            final String selectedNumber) {
        super(activity);
        this.selectedLocation = selectedLocation;
        this.selectedNumber = selectedNumber;
    }

    @Override
    public View newView(final Context context, final int position, final ViewGroup parent,
                        final int layoutId) {
        final View itemView =
                LayoutInflater.from(getContext()).inflate(R.layout.dial_in_item, parent, false);

        // The holder keeps this adapter as its owner, so bindView reads the selection through
        // holder.owner.
        final ItemHolder holder = new ItemHolder(this);
        holder.titleView = (TextView) itemView.findViewById(R.id.tv_location);
        holder.iconView = (ImageView) itemView.findViewById(R.id.iv_select);

        // The tag lets bindView reuse the looked-up child views instead of searching the row
        // again.
        itemView.setTag(holder);
        return itemView;
    }

    @Override
    public void bindView(final View itemView, final Context context, final int position) {
        final ItemHolder holder = (ItemHolder) itemView.getTag();
        final MxSession.PhoneNumberInfo entry = (MxSession.PhoneNumberInfo) getItem(position);
        holder.titleView.setText(entry.location);

        // TextUtils.equals treats two nulls as equal, so an entry with a null location and number
        // matches a null selection.
        if (TextUtils.equals(entry.location, holder.owner.selectedLocation)
                && TextUtils.equals(entry.number, holder.owner.selectedNumber)) {
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            // Recycled rows must have the icon hidden here, or a row that once showed the
            // selection would keep its icon.
            holder.iconView.setVisibility(View.GONE);
        }
    }
}
