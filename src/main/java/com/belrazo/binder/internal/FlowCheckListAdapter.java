package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;

import java.util.ArrayList;

/**
 * The adapter for FlowCheckList
 */
public final class FlowCheckListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ChecklistView listener;
    public final ParticipantListAdapter2 helper;
    public boolean enabled;
    public ArrayList<ChecklistItem> items;

    /**
     * checkable starts false. The adapter itself only sets it here.
     */
    public boolean checkable = false;

    public FlowCheckListAdapter(
            ChecklistView listener,
            ParticipantListAdapter2 helper) {
        this.listener = listener;
        this.helper = helper;
    }

    /**
     * Get named items from the check list
     *
     * @return named items
     */
    public ArrayList<ChecklistItem> getNamedItems() {
        ArrayList<ChecklistItem> namedItems = new ArrayList<>();
        if (items != null) { // for protection
            for (ChecklistItem item : items) {
                if (item.viewType == 1) {
                    String name = item.name;
                    if (name == null) {
                        name = "";
                    }
                    if (!TextUtils.isEmpty(name)) {
                        namedItems.add(item);
                    }
                }
            }
        }

        return namedItems;
    }

    @Override
    public int getItemCount() {
        // A null items list shows as zero rows rather than failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Binding is delegated to the holder through onItemClick(position). Every holder must be a
        // BaseViewHolder.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        viewHolder.onItemClick(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout and gets an FlowItemHolder.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.mx_item_flow_check_list, parent, false);
        return new FlowItemHolder(this, itemView);
    }
}
