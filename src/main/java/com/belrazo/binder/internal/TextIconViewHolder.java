/*
 * RecyclerView holder that looks up a row's text and icon views once, at construction, and keeps
 * them in final fields.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;

public final class TextIconViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView textView;

    public TextIconViewHolder(View view) {
        super(view);
        // Either field is null if the layout lacks that id, because findViewById returns null in
        // that case.
        this.textView = (TextView) view.findViewById(R.id.item_text);
        this.iconView = (ImageView) view.findViewById(R.id.item_icon);
    }
}
