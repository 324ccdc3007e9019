/*
 * Lists Place2 entries for a map, each row backed by a LocationViewHolder that binds the place
 * together with its index. selectedIndex starts at 0, and each holder is created with a reference
 * to this adapter.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;

public final class MapPlaceListAdapter extends EnhancedArrayAdapter {

    public int selectedIndex = 0;

    public MapPlaceListAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final void bindView(View view, Context context, int index) {
        LocationViewHolder holder = (LocationViewHolder) view.getTag();
        Place2 place = (Place2) super.getItem(index);
        holder.bind(context, place, index);
    }

    @Override
    public final View newView(Context context, int index, ViewGroup parent, int flag) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.map_place_list_item, null);
        // The holder is stored in the view's tag, and bindView reads it back from there for
        // recycled rows.
        LocationViewHolder holder = new LocationViewHolder(this, view);
        view.setTag(holder);
        return view;
    }

}
