/*
 * Shows an array of import actions in a RecyclerView, one row per ActionItem2, each with an icon,
 * a label and a click listener. getItemViewType picks a layout code for each row, and
 * onCreateViewHolder inflates the cell for that code, so the two must agree on what 0 and 1 mean.
 * Rows are read straight from the public items array, and assigning a new array does not by itself
 * refresh the list.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.flaggr.Flaggr;

public final class FileImportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Starts as an empty array, so getItemCount returns 0 before any items are set instead of
     * failing on null.
     */
    public ActionItem2[] items = new ActionItem2[0];

    public FileImportAdapter(FragmentActivity activity) {
        this.context = activity;
    }

    @Override
    public int getItemCount() {
        return this.items.length;
    }

    @Override
    public int getItemViewType(int position) {
        ActionItem2 item = this.items[position];
        // Type 0 uses the colour-filtered cell layout and type 1 the plain one. An item gets 0
        // only when the flag is enabled and KeyCodeUtils.isCloudStorageEntry is false for its id.
        return (Flaggr.getInstance().isEnabled(R.bool.enable_color_filter_for_import_entry) && !KeyCodeUtils.isCloudStorageEntry(item.itemId)) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates TextIconViewHolder instances, for
        // both view types.
        TextIconViewHolder viewHolder1 = (TextIconViewHolder) viewHolder;
        ActionItem2 item = this.items[position];
        int iconResource = item.iconRes;
        viewHolder1.iconView.setImageResource(iconResource);
        viewHolder1.textView.setText(item.label);
        viewHolder1.itemView.setOnClickListener(item.listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate;
        if (i == 0) {
            inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_file_import_recycleview_cell, parent, false);
        } else {
            inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_file_import_recycleview_cell_no_colorfilter, parent, false);
        }
        return new TextIconViewHolder(inflate);
    }
}
