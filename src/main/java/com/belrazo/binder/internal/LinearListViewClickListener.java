/*
 * A click listener that accepts a list view and an index but keeps neither. Its clicks have no
 * effect.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.linearlistview.LinearListView;

public final class LinearListViewClickListener implements View.OnClickListener {

    public LinearListViewClickListener(LinearListView linearListView, int autoShareWhich) {
    }

    @Override
    public final void onClick(View view) {
    }
}
