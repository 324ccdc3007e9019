/*
 * RecyclerView adapter that lists a transaction's attachments from its items list, using one row
 * layout for every position.
 */
package com.belrazo.binder.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;

import java.util.ArrayList;

public final class TodoAttachmentsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_ITEM = 0;
    public final ArrayList<EntityBase> items = new ArrayList<>();
    public final BinderTransaction transaction;

    public TodoAttachmentsAdapter2(BinderTransaction flow) {
        super();
        setHasStableIds(false);
        transaction = flow;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * Binding is delegated to the holder, which receives the row position through onItemClick.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FileItemViewHolder) holder).onItemClick(position);
    }

    /**
     * Every row inflates the same layout. attachToRoot is false because RecyclerView adds the view
     * to its parent itself, and the holder keeps a reference to this adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_todo_attachments, parent, false);
        return new FileItemViewHolder(this, view);
    }
}
