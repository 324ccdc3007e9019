/*
 * Shows a RecyclerView adapter's items as plain child views of an MXAdapterLinearLayout, one child
 * per item in adapter order. insertItem creates a holder through the adapter, tags its view with
 * the holder, view type and position, adds it, and binds it. syncViews reconciles the children
 * with the adapter: it rebinds a child whose stored type still matches, replaces any other child,
 * and trims surplus children. The adapter field must be set before insertItem or rebindRange is
 * called, because they use it without a check; only syncViews handles a null adapter, by clearing
 * the layout.
 */
package com.belrazo.binder.internal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.widget.MXAdapterLinearLayout;

public final class AdapterLayoutHelper {
    public RecyclerView.Adapter adapter;
    public final MXAdapterLinearLayout layout;
    public final ViewAdapterDataObserver viewHelper = new ViewAdapterDataObserver(this);

    public AdapterLayoutHelper(MXAdapterLinearLayout mXAdapterLinearLayout) {
        this.layout = mXAdapterLinearLayout;
    }

    /**
     * The holder and view type stored in the tags are what syncViews later reads to decide whether
     * a child can be reused. Binding happens after the view has been added at position.
     */
    public final void insertItem(int viewType, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(layout, viewType);

        holder.itemView.setTag(R.IdResources.adapter_layout_list_holder, holder);
        holder.itemView.setTag(R.IdResources.adapter_layout_list_view_type, Integer.valueOf(viewType));
        holder.itemView.setTag(R.IdResources.adapter_layout_list_position, Integer.valueOf(position));

        layout.addView(holder.itemView, position);

        adapter.onBindViewHolder(holder, position);
    }

    public final void rebindRange(int positionStart, int itemCount) {
        RecyclerView.ViewHolder holder;
        int end = positionStart + itemCount;
        // Child indexes match adapter positions, so each child is rebound with its own index. For
        // example, start 2 and count 3 rebinds children 2, 3 and 4.
        for (; positionStart < end; positionStart++) {
            View view = layout.getChildAt(positionStart);
            if (view == null)
                holder = null;
            else
                holder = (RecyclerView.ViewHolder) view.getTag(R.IdResources.adapter_layout_list_holder);

            adapter.onBindViewHolder(holder, positionStart);
        }
    }

    public final void syncViews() {
        if (adapter == null)
            layout.removeAllViews();
        else {

            // i is declared outside the loop so that afterwards it equals getItemCount, which is
            // the index of the first surplus child.
            int i = 0;
            for (; i < adapter.getItemCount(); i++) {

                int viewType = adapter.getItemViewType(i);

                if (i < layout.getChildCount()) {
                    View view = layout.getChildAt(i);
                    Integer viewTypeInView = (Integer) view.getTag(R.IdResources.adapter_layout_list_view_type);
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag(R.IdResources.adapter_layout_list_holder);

                    // The new view is inserted at i, which pushes the stale child to i + 1, and
                    // only then is the stale child removed. For example, children [A, B] where
                    // item 0's type differs from A's become [N, A, B] and then [N, B].
                    if (viewTypeInView == null || viewTypeInView != viewType || holder == null) {
                        insertItem(viewType, i);
                        layout.removeView(view);
                    }
                    else
                        adapter.onBindViewHolder(holder, i);

                } else
                    insertItem(viewType, i);
            }

            // If there's still some views here, remove
            if (i < layout.getChildCount())
                layout.removeViews(i, layout.getChildCount() - i);

        }
    }
}
