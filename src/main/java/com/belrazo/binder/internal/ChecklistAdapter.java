/*
 * Backs a RecyclerView of existing checklist entries for its host fragment, inflating one row
 * layout per holder and leaving binding to the holder itself. The item list, keyword, selection
 * and filter fields are public and are not assigned in this file.
 */
package com.belrazo.binder.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;

import java.util.ArrayList;
import java.util.List;

public final class ChecklistAdapter extends RecyclerView.Adapter {
    public final ExistChecklistFragment host;
    public final Object lock = new Object();

    public ChecklistTemplateFilter callback;
    public String keyword;
    public ArrayList selectedItems;
    public List items;

    public ChecklistAdapter(ExistChecklistFragment host) {
        this.host = host;
    }

    /**
     * Binding is delegated: the holder must be a BaseViewHolder, and it receives only the
     * position, so it reads the row data itself.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        ((BaseViewHolder) holder).onItemClick(index);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_flow_exist_check_list, parent, false);
        // Each holder is given this adapter, so it can reach the shared fields above.
        return new ChecklistViewHolder(this, view);
    }

    @Override
    public final int getItemCount() {
        // items must be assigned before the RecyclerView asks for the count, because a null list
        // throws here.
        return items.size();
    }
}
