package com.belrazo.binder.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A file browser whose list reloads the current folder when pulled down.
 */
public abstract class SwipeRefreshFileBrowserFragment<T> extends FileBrowserFragment<T> implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
        View content = super.onCreateView(inflater, parent, savedInstance);
        mSwipeRefreshLayout = new SwipeRefreshLayout(inflater.getContext());
        mSwipeRefreshLayout.addView(content);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRootView = mSwipeRefreshLayout;
        return mSwipeRefreshLayout;
    }

    @Override
    public void onRefresh() {
        reload();
    }

    public void setRefreshing(boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
    }
}
