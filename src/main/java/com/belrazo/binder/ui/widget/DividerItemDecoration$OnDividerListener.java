package com.belrazo.binder.ui.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Decides, row by row, whether the list divider decoration draws a divider above a row.
 */
public interface DividerItemDecoration$OnDividerListener {

    boolean isDividerEnabled(RecyclerView parent, int position, long id);
}
