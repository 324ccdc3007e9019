/*
 * Handles a tap on a filter list item by posting a tab switch task for the tapped position to the
 * highlights fragment's view pager, so the switch runs later on that view's message queue.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.AdapterView;

public final class FilterItemClickListener implements AdapterView.OnItemClickListener {

    public final HighlightsFragment fragment;

    public FilterItemClickListener(HighlightsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        fragment.viewPager.post(new TabSwitchTask(fragment, position));
    }
}
