/*
 * Binds a filterable list of name/flag items into square text cells. Enabled items get the
 * organization's brand colour with white text, and the others a white background with black text.
 * newView builds a cell and stores its holder in the view tag, which bindView then reads back.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.branding.OrgBranding;

/**
 * Adapter for common layout item.
 */
public final class BrandedItemAdapter extends FilterableArrayAdapter {
    /**
     * Width and height of each cell's text view, in the same units as the layout params they feed.
     */
    public final int itemWidth;
    public final int itemHeight;

    public BrandedItemAdapter(int width, FragmentActivity activity) {
        super(activity);

        this.itemWidth = width;
        // Height is copied from width, so every cell is square, for example 120 by 120.
        this.itemHeight = width;
    }

    @Override
    public final void bindView(View view, Context context, int pos) {
        // The adapter's items must be NameFlagPair, otherwise the cast throws.
        NameFlagPair item = (NameFlagPair) getItem(pos);

        // The holder must have been set by newView, because views from any other source have no
        // tag.
        TextViewHolder holder = (TextViewHolder) view.getTag();
        holder.textView.setText(item.name);

        if (item.enabled) {
            holder.textView.setBackgroundColor(OrgBranding.getInstance().getBrandingColor());
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.textView.setBackgroundResource(R.color.white);
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_black));
        }
    }

    @Override
    public final View newView(Context context, int position, ViewGroup parent, int type) {
        TextViewHolder holder = new TextViewHolder();
        // Inflated with no parent, so the text view's size comes from the layout params set below
        // and not from the parent.
        final View view = View.inflate(parent.getContext(), R.layout.layout_monthly, null);
        holder.textView = (TextView) view.findViewById(R.IdResources.title);

        view.setTag(holder);

        holder.textView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));

        return view;
    }
}
