package com.belrazo.binder.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.search.global.SearchResultsAdapter$OnItemViewsClickListener;
import com.belrazo.binder.ui.util.UIDevice;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * The global search's tree of results. items holds every result (binders and the hits found in
 * them); the rows are the root's children and, under each expanded item, its own children. A
 * child names its parent by the parent's id (BinderItem.kind).
 */
public final class SearchResultsAdapter extends EnhancedArrayAdapter<BinderItem> {
    /** Id of the search root; the binders found are its children. */
    public static final int ROOT_ID = 2;

    public final ArrayList<BinderItem> items = new ArrayList<>();
    public final BinderItem rootItem;
    /** Orders results by item type (ItemTypeNames order), then by title. */
    public final Comparator<BinderItem> comparator = new Comparator<BinderItem>() {
        @Override
        public int compare(BinderItem a, BinderItem b) {
            if (a.sortOrder != b.sortOrder) {
                return a.sortOrder < b.sortOrder ? -1 : 1;
            }
            String ta = a.title == null ? "" : a.title;
            String tb = b.title == null ? "" : b.title;
            return ta.compareToIgnoreCase(tb);
        }
    };
    public SearchResultsAdapter$OnItemViewsClickListener onItemViewsClickListener;

    public SearchResultsAdapter(Context context) {
        super(context, new ArrayList<BinderItem>());
        rootItem = new BinderItem(ROOT_ID, "", false, 0, 0, true);
        rootItem.sortOrder = 8;
    }

    /**
     * The first id no result holds yet.
     */
    public final int nextId() {
        int max = rootItem.id;
        for (BinderItem item : items) {
            max = Math.max(max, item.id);
        }
        return max + 1;
    }

    /**
     * Empties the rows and the results they are built from.
     */
    @Override
    public final void clear() {
        items.clear();
        super.clear();
    }

    /**
     * Empties the rows; items are kept.
     */
    public final void reset() {
        setNotifyOnChange(false);
        super.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the rows from items: the root's children and the children of every expanded row.
     */
    public final void refresh() {
        setNotifyOnChange(false);
        super.clear();
        expandChildren(getPosition(rootItem), rootItem.level, rootItem.id);
        notifyDataSetChanged();
    }

    /**
     * Inserts the children of parentId after position, one level below depth, and recurses into
     * the expanded ones. Returns how many rows were inserted.
     */
    public final int expandChildren(int position, int depth, int parentId) {
        setNotifyOnChange(false);
        int childDepth = depth + 1;
        int inserted = 0;
        for (BinderItem child : new ArrayList<>(items)) {
            if (child.kind != parentId) {
                continue;
            }
            child.level = childDepth;
            int childPosition = getPosition(child);
            if (childPosition == -1) {
                inserted++;
                childPosition = position + inserted;
                insert(child, childPosition);
            }
            if (child.expanded) {
                inserted += expandChildren(childPosition, childDepth, child.id);
            }
        }
        return inserted;
    }

    @Override
    public final View newView(Context context, int position, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_searchresult_binder_detail, parent, false);
        ItemViewHolder holder = new ItemViewHolder();
        holder.root = view.findViewById(R.id.v_space);
        holder.nameText = (TextView) view.findViewById(R.id.tv_display_name);
        holder.timeText = (TextView) view.findViewById(R.id.tv_date_time);
        holder.icon = (ImageView) view.findViewById(R.id.iv_page_cover);
        view.setTag(holder);
        return view;
    }

    @Override
    public final void bindView(View view, Context context, int position) {
        BinderItem item = getItem(position);
        ItemViewHolder holder = (ItemViewHolder) view.getTag();
        // Deeper rows are indented 15dp a level.
        ViewGroup.LayoutParams params = holder.root.getLayoutParams();
        params.width = UIDevice.dip2px(context, 15.0F * item.level);
        holder.root.setLayoutParams(params);
        holder.nameText.setText(item.title);
        // A binder row shows its hit count and an expand view; other rows neither.
        boolean binderRow = item.sortOrder == 3;
        holder.timeText.setText(binderRow && item.hasUnread ? String.valueOf(item.unreadCount) : "");
        holder.icon.setVisibility(binderRow ? View.VISIBLE : View.GONE);
        holder.icon.setTag(item);
        holder.icon.setOnClickListener(binderRow ? new SearchExpandClickListener(this) : null);
    }
}
