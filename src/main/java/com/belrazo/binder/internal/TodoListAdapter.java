package com.belrazo.binder.internal;

import com.belrazo.binder.ui.highlights.todo.FlowTodosViewHolder$OnActionListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;

import java.util.ArrayList;
import java.util.List;

public final class TodoListAdapter extends RecyclerView.Adapter {

    public List items = new ArrayList();

    public final CachedTrackingListProvider itemHelper;

    public final boolean hasFooter;

    public FlowTodosViewHolder$OnActionListener itemListener;

    public TodoListAdapter() {
        hasFooter = true;
        itemHelper = new CachedTrackingListProvider();
    }

    @Override
    public final int getItemCount() {
        // An empty list shows no rows at all, not even the footer; otherwise the footer adds one
        // row, so 3 items give 4 rows.
        final int size = items.size();
        if (size == 0) {
            return 0;
        }

        return hasFooter ? size + 1 : size;
    }

    // 100 is the footer view type, 101 a todo item
    @Override
    public final int getItemViewType(int position) {
        // The footer is always the last row: with 3 items the count is 4, so position 3 is the
        // footer.
        if (hasFooter && position == getItemCount() - 1) {
            return 100;
        } else {
            return 101;
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        final int type = getItemViewType(position);
        if (type == 100) {
            ((FooterViewHolder) baseViewHolder).onItemClick(position);
        } else {
            baseViewHolder.onItemClick(position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == 100) {
            final View railsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_highlights_footer, parent, false);
            return new FooterViewHolder(railsView, 2);
        } else {
            final View todoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_list_item_flow_todos, parent, false);
            final TodoViewHolder holder = new TodoViewHolder(todoView, this);
            // The listener is copied when the holder is created, so a later change to itemListener
            // reaches only holders created afterwards.
            holder.actionListener = itemListener;
            return holder;
        }
    }
}
