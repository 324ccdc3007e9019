package com.belrazo.binder.ui.highlights.todo;

import android.view.View;

import com.belrazo.binder.model.entity.AbsTodo;

/**
 * What a to-do row in the highlights list reports: a click on its binder name, and a click on the
 * row itself (todo is null for the footer row).
 */
public interface FlowTodosViewHolder$OnActionListener {
    void onBinderClick(View view, AbsTodo todo);

    void onItemClick(View view, AbsTodo todo, boolean longClick);
}
