/*
 * Callbacks from a page flow item: a thumbnail tap carrying its flow and page, and a switch toggle
 * with its new state.
 */
package com.belrazo.binder.ui.flow.page;

import android.view.View;
import android.widget.CompoundButton;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderPage;

public interface PageFlowViewHolder$OnPageFlowItemListener {
    void onThumbnailClick(View view, BinderFlow flow, BinderPage page);

    void onSwitchCheckedChange(CompoundButton switchCompat, boolean b);
}
