/*
 * List adapter for search tags. newView inflates a row and caches its icon and title views in an
 * ImageTextHolder set as the row's tag. bindView reads that tag back to show the item's icon
 * resource and text. getItemId returns the item's own id rather than its position.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;

public final class SearchTagAdapter extends EnhancedArrayAdapter {
    public SearchTagAdapter(Context context) {
        super(context);
    }

    @Override
    public final View newView(Context context, int i, ViewGroup viewGroup, int i2) {
        // Inflating with a null parent means the root layout parameters in the row XML are not
        // applied against the list.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_search_tag, null);
        ImageTextHolder imageTextHolder = new ImageTextHolder();
        imageTextHolder.image = (ImageView) inflate.findViewById(R.id.avatar);
        imageTextHolder.label = (TextView) inflate.findViewById(R.id.tv_title);
        TextView subtitleView = (TextView) inflate.findViewById(R.id.tv_subtitle);
        inflate.setTag(imageTextHolder);
        return inflate;
    }

    @Override
    public final void bindView(View view, Context context, int i) {
        SearchTagItem searchTagItem = (SearchTagItem) super.getItem(i);
        // The tag must have been set by newView; a view built elsewhere would fail this cast.
        ImageTextHolder imageTextHolder = (ImageTextHolder) view.getTag();
        imageTextHolder.image.setImageResource(searchTagItem.iconRes);
        imageTextHolder.label.setText(searchTagItem.text);
    }

    @Override
    public final long getItemId(int position) {
        // Ids come from the items, so two items that share an id report the same row id.
        return ((SearchTagItem) super.getItem(position)).id;
    }
}
