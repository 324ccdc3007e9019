package com.belrazo.binder.ui.base;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import com.belrazo.binder.ui.common.EnhancedArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * An EnhancedArrayAdapter whose rows are filtered by isMatched against mFilterString.
 * mOriginalValues holds all rows once a filter has run.
 */
public abstract class FilterableArrayAdapter<T> extends EnhancedArrayAdapter<T> implements Filterable {

    public ArrayList<T> mOriginalValues;
    public Filter mFilter;
    public CharSequence mFilterString;

    public FilterableArrayAdapter(Context context) {
        super(context);
    }

    public FilterableArrayAdapter(Context context, List<T> objects) {
        super(context, objects);
    }

    /**
     * Whether value stays shown under the current filter string. Everything matches by default.
     */
    public boolean isMatched(Object value) {
        return true;
    }

    public CharSequence convertResultToString(Object resultValue) {
        return resultValue == null ? "" : resultValue.toString();
    }

    /**
     * Sets the filter string and filters the rows with it.
     */
    public void setFilterString(String filterString) {
        mFilterString = filterString;
        getFilter().filter(filterString);
    }

    public CharSequence getFilterString() {
        return mFilterString;
    }

    /**
     * Filters the rows again with the current filter string, as after the rows changed.
     */
    public void filter() {
        getFilter().filter(mFilterString);
    }

    @Override
    public void add(T object) {
        synchronized (mLock) {
            if (mOriginalValues != null) {
                mOriginalValues.add(object);
            }
        }
        super.add(object);
    }

    @Override
    public void remove(T object) {
        synchronized (mLock) {
            if (mOriginalValues != null) {
                mOriginalValues.remove(object);
            }
        }
        super.remove(object);
    }

    @Override
    public void clear() {
        synchronized (mLock) {
            if (mOriginalValues != null) {
                mOriginalValues.clear();
            }
        }
        super.clear();
    }

    public ArrayList<T> getOriginalValues() {
        return mOriginalValues;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new FilterableArrayAdapterFilter(this);
        }
        return mFilter;
    }
}
