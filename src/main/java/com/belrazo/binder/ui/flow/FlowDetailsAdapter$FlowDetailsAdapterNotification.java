/*
 * A single tap callback for flow details rows, carrying item type, feed entry, view and extra
 * data.
 */
package com.belrazo.binder.ui.flow;

import android.view.View;

import com.belrazo.binder.internal.DecoratedFeed;
import com.belrazo.binder.internal.FlowItemType;

public interface FlowDetailsAdapter$FlowDetailsAdapterNotification {
    void onItemClick(FlowItemType type, DecoratedFeed feedItem, View v, Object data);
}
