/*
 * Recycler adapter that shows feed items as mention rows, followed by one footer row. The count,
 * view-type and bind methods all treat the footer as the last position, and it exists only when
 * there are items. Each created item holder gets the fragment in config as its listener.
 */
package com.belrazo.binder.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for interacting with the Mention Me item data backing this presentation.
 */
public final class MentionMeAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public List items = new ArrayList();
    public final boolean showFooter = true;
    public final HashMap<String, Boolean> seenIds = new HashMap<>();

    public final FeedUpdatedTimeComparator placeholder =
            new FeedUpdatedTimeComparator();
    public final CachedTrackingListProvider helper = new CachedTrackingListProvider();
    public MentionMeFragment config;

    @Override
    public final int getItemCount() {
        // An empty list shows nothing, not even the footer; three items give four rows.
        int count = items.size();
        if (count == 0) return 0;
        return showFooter ? (count + 1) : count;
    }

    @Override
    public final int getItemViewType(int position) {
        // 100: footer, 101: mention item
        if (showFooter && (position == getItemCount() - 1)) {
            return 100;
        }

        return 101;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // The footer position is bound by casting its holder to the footer holder type, and the
        // item path is skipped.
        if (getItemViewType(position) == 100) {
            ((EmptyStateViewHolder) holder).onItemClick(position);
            return;
        }
        final BinderFeed item = (showFooter && position == getItemCount() - 1) ? null : (BinderFeed) items.get(position);
        // An item is bound only when its id is not already a key in seenIds.
        if (item == null || !seenIds.containsKey(item.getId())) {
            holder.onItemClick(position);
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 100 inflates the footer layout; every other type becomes a mention row.
        if (viewType == 100) {
            // Inflate the footer view
            View moreView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_highlights_footer, viewGroup, false);

            return new EmptyStateViewHolder(moreView, 1);
        }

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mx_list_item_mention_me, viewGroup, false);

        MentionCommentViewHolder holder = new MentionCommentViewHolder(itemView, this);
        // config must be set before holders are created, because each new holder copies it at
        // creation time.
        holder.listener = config;

        return holder;
    }
}
