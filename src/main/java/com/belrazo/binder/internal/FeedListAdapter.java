package com.belrazo.binder.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * An adapter for dynamically adding items that support filtering.
 */
public abstract class FeedListAdapter extends BaseAdapter {

    /**
     * Context.
     */
    public Context context;

    /**
     * Object used to lock the item lists.
     */
    public final Object lock = new Object();

    /**
     * Filtered items.
     */
    public ArrayList<Object> filteredItems = null;

    /**
     * All items.
     */
    public ArrayList<Object> allItems = null;

    /**
     * Current filter text.
     */
    public String filterText = null;

    /**
     * Class constructor.
     *
     * @param aContext The Context the adapter is running in.
     */
    public FeedListAdapter(final Context aContext) {
        ArrayList<Object> items = new ArrayList<Object>();

        // With a null context both item lists stay null, so adding, refreshing and counting items
        // throw NullPointerException.
        if (aContext == null) {
            return;
        }

        context = aContext;

        final LayoutInflater vi = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // allItems and filteredItems are separate lists; filteredItems is rebuilt from allItems on
        // every refresh.
        allItems = items;
        filteredItems = new ArrayList<Object>();
        filteredItems.addAll(items);
    }

    /**
     * Adds a single item to the adapter.
     *
     * @param item The item to add.
     */
    public final void addItem(final DecoratedFeed item) {
        synchronized (lock) {
            allItems.add(item);
        }
        refreshItems();
    }

    /**
     * Adds multiple items to the adapter at once.
     *
     * @param items A list of items to add.
     */
    public final void addItems(final List items) {
        synchronized (lock) {
            allItems.addAll(items);
        }
        refreshItems();
    }

    public final void insertItem(final DecoratedFeed item, final int position) {
        synchronized (lock) {
            // position indexes allItems, not the filtered list, and must be between 0 and its
            // size.
            allItems.add(position, item);
        }
        refreshItems();
    }

    /**
     * Clears all items from the adapter.
     */
    public final void clearItems() {
        synchronized (lock) {
            allItems.clear();
        }
        refreshItems();
    }

    /**
     * Sorts the filtered items, enabling the entities' caches while sorting.
     */
    public final void sortItems() {
        // The first item decides for all of them; every item is then cast to EntityBase.
        boolean cacheItems =
                filteredItems != null &&
                        !filteredItems.isEmpty() &&
                        filteredItems.get(0) instanceof EntityBase;

        try {
            if (cacheItems) {
                for (Object item : filteredItems) {
                    ((EntityBase) item).setCacheEnabled(true);
                }
            }
            // Collections.sort throws IllegalArgumentException when the comparator breaks its
            // contract; that is logged, the list may be left partly sorted and caching stays
            // enabled.
            Collections.sort(filteredItems, getComparator());
            if (cacheItems) {
                for (Object item : filteredItems) {
                    ((EntityBase) item).setCacheEnabled(false);
                }
            }
        } catch (IllegalArgumentException e) {
            Log.e("ku", "FilterableDynamicArrayAdapter", "sort()", e);
        }
    }

    /**
     * The rebuild restores allItems order, so an earlier sortItems result is lost until sorting
     * again.
     */
    public final void refreshItems() {
        synchronized (lock) {
            filteredItems.clear();
            filteredItems.addAll(allItems);
            applyFilter(filterText);
        }
    }

    /**
     * Returns the comparator used to sort the filtered items.
     *
     * @return The comparator.
     */
    public abstract Comparator getComparator();

    @Override
    public int getCount() {
        return this.filteredItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.filteredItems.get(position);
    }

    @Override
    public final View getDropDownView(final int position, View convertView, ViewGroup parent) {
        final View view;
        // A recycled convertView is reused as is and rebound; newView runs only when there is
        // none.
        if (convertView == null) {
            view = newView(context, position, parent);
        } else {
            view = convertView;
        }
        bindView(view, context, position);
        return view;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final View view;
        if (convertView == null) {
            view = newView(context, position, parent);
        } else {
            view = convertView;
        }
        bindView(view, context, position);
        return view;
    }

    /**
     * Filters the dynamic array list.
     *
     * @param query The filter string represented as a java.lang.String object.
     */
    public void applyFilter(final String query) {
        // Old and new filter both empty: nothing to do. A null query with an active filter also
        // returns and keeps filterText; passing "" replaces it, and matchesFilter decides what ""
        // keeps.
        if (!TextUtils.isEmpty(this.filterText) || !TextUtils.isEmpty(query)) {
            if (query == null) {
                return;
            }
        } else {
            return;
        }

        this.filterText = query;

        // Non-matches are collected and removed afterwards because removing inside the for-each
        // would throw ConcurrentModificationException.
        ArrayList<Object> notMatches = new ArrayList<Object>();

        filteredItems.clear();
        filteredItems.addAll(allItems);

        for (Object item: this.filteredItems) {
            if (!matchesFilter(query, item)) {
                notMatches.add(item);
            }
        }

        this.filteredItems.removeAll(notMatches);
    }

    /**
     * Determines if an item should be shown in the list.
     *
     * @param filter The string to filter on.
     * @param item The item to filter.
     *
     * @return <code>true</code> iff the item should be shown, <code>false</code> otherwise.
     */
    public abstract boolean matchesFilter(final String filter, final Object item);

    /**
     * Return a new View to represent an item.
     *
     * @param context The current context.
     * @param position The current item's position in a list of items.
     * @param parent The parent the current view will belong to.
     *
     * @return The new view.
     */
    public abstract View newView(final Context context, final int position, final ViewGroup parent);

    /**
     * Binds a view to its data.
     *
     * @param view The view to bind.
     * @param context The current context.
     * @param position The current item's position in a list of items.
     */
    public abstract void bindView(final View view, final Context context, final int position);

}
