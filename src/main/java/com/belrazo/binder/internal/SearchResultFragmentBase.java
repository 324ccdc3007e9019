/*
 * Base fragment for search result lists. It inflates a shared layout with a loading progress bar
 * and an empty-state text view, keeps references to both, and lets subclasses clear or show the
 * empty view.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;

public abstract class SearchResultFragmentBase extends BaseMvpFragment {
    public ProgressBar progressBar;
    public TextView emptyView;

    /**
     * Does nothing until onCreateView has set emptyView.
     */
    public final void clearEmptyView() {
        if (this.emptyView != null) {
            // The text is cleared as well as hidden, so a later showEmptyView(0) shows an empty
            // view rather than stale text.
            this.emptyView.setText("");
            this.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * i is a string resource id; 0 keeps the current text and only makes the view visible.
     */
    public final void showEmptyView(int i) {
        if (this.emptyView != null) {
            if (0 != i) {
                this.emptyView.setText(i);
            }
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The root is kept in mRootView for the base class and is not attached here, because the
        // fragment's container attaches it.
        this.mRootView = layoutInflater.inflate(R.layout.fragment_searchresult_list, viewGroup, false);
        this.progressBar = (ProgressBar) this.mRootView.findViewById(R.id.pb_loading);
        this.emptyView = (TextView) this.mRootView.findViewById(R.id.tv_empty_view);
        return this.mRootView;
    }
}
