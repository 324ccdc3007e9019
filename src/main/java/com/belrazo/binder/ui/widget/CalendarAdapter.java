/*
 * Backs a RecyclerView with the untyped items list and asks the owning CalendarView's
 * viewHolderInterface to build each holder, so the items list and that interface are state shared
 * with the view; items must be assigned before any rows appear.
 */
package com.belrazo.binder.ui.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter for the calendar data
 */
public final class CalendarAdapter extends RecyclerView.Adapter {
    public List items;
    public final CalendarView calendarView;

    public CalendarAdapter(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public final int getItemCount() {
        // A null items list reports zero rows instead of throwing.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final long getItemId(int position) {
        // Item ids are the positions themselves, so an id follows the slot, not the item in it.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            throw new ClassCastException();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (calendarView.viewHolderInterface != null) {
            return calendarView.viewHolderInterface.getViewHolder(parent, viewType);
        }
        // With no viewHolderInterface set on the view, null is returned as the holder.
        return null;
    }
}
