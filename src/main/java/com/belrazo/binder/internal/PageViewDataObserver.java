/*
 * Data-set observer built with a page view fragment; its onChanged handler performs no action.
 */
package com.belrazo.binder.internal;

import android.database.DataSetObserver;

import com.belrazo.binder.ui.pageview.PageViewFragment;

public final class PageViewDataObserver extends DataSetObserver {
    public PageViewDataObserver(PageViewFragment fragment) {

    }

    @Override
    public void onChanged() {

    }
}
