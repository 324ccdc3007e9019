package com.belrazo.binder.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;

import java.util.ArrayList;

public final class TodoAttachmentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList items = new ArrayList();
    public final AbsTodo todo;

    public TodoAttachmentsAdapter(@NonNull AbsTodo binderTodo) {
        // Stable ids are off, so RecyclerView cannot match rows by id across data changes.
        super.setHasStableIds(false);
        this.todo = binderTodo;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BinderFileViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_todo_attachments, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BinderFileViewHolder) holder).onItemClick(position);
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }
}
