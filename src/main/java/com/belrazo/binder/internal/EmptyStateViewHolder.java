/*
 * View holder for an empty-state row. Its icon and message are picked by the emptyType given at
 * construction. The content is applied in onItemClick, which ignores the position. Long clicks do
 * nothing.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;

/**
 * <code>RecyclerView.ViewHolder</code> class to provide reusable view for displaying empty state.
 */
public final class EmptyStateViewHolder extends BaseViewHolder {
    /**
     * Values 0 to 3 select the highlights, mentions, to-dos and bookmarks empty states. Any other
     * value leaves the views unchanged.
     */
    public final int emptyType;
    public final ImageView icon;
    public final TextView info;

    public EmptyStateViewHolder(View itemView, int emptyType) {
        super(itemView, true);
        this.emptyType = emptyType;
        // Either lookup yields null if the inflated layout lacks the id, which is why each view is
        // null-checked before use.
        icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        info = (TextView) itemView.findViewById(R.id.tv_info);
    }

    @Override
    public final void onItemClick(int position) {
        // Example: emptyType 2 sets the completed to-do icon and the "No more to-dos" string.
        switch (emptyType) {
        case 0:
            if (icon != null) {
                icon.setImageResource(R.drawable.tab_flow);
            }
            if (info != null) {
                info.setText(R.string.No_more_highlights);
            }
            break;
        case 1:
            if (icon != null) {
                icon.setImageResource(R.drawable.ic_mentions);
            }
            if (info != null) {
                info.setText(R.string.No_more_mentions);
            }
            break;
        case 2:
            if (icon != null) {
                icon.setImageResource(R.drawable.ic_flow_todo_completed);
            }
            if (info != null) {
                info.setText(R.string.No_more_to_dos);
            }
            break;
        case 3:
            if (icon != null) {
                icon.setImageResource(R.drawable.ic_bookmark);
            }
            if (info != null) {
                info.setText(R.string.No_more_bookmarks);
            }
            break;
        }
    }

    @Override
    public final void onItemLongClick(View view, int position) {

    }
}
