package com.belrazo.binder.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Flattens sections into one list. Each section takes an optional header row, then count item
 * rows, then one trailing row when expanded. Section state is cached in sections and rebuilt from
 * the abstract callbacks.
 */
public abstract class SectionedRecyclerAdapter extends RecyclerView.Adapter {
    public final Context context;
    public boolean dirty;
    public int lastPosition;
    public ParticipantListFragment sectionHandler;
    public final ArrayList sections = new ArrayList();

    public SectionedRecyclerAdapter(Context context) {
        this.context = context;
        registerAdapterDataObserver(new DataChangeObserver(this));
    }

    /**
     * Counts rows for sections i up to, but not including, i + i2. For example, a section with a
     * header, 3 items and expanded set counts 1 + 3 + 1 = 5.
     */
    public final int countItemsInRange(int i, int i2) {
        int size = this.sections.size();
        int itemCount = 0;
        for (int i3 = i; i3 < size && i3 < i + i2; i3++) {
            int sectionItemCount;
            if (i3 < this.sections.size()) {
                ViewStateFlags viewStateFlags = (ViewStateFlags) this.sections.get(i3);
                sectionItemCount = (viewStateFlags.enabled ? 1 : 0) + viewStateFlags.count;
                if (viewStateFlags.expanded) {
                    sectionItemCount++;
                }
            } else {
                sectionItemCount = 0;
            }
            itemCount += sectionItemCount;
        }
        return itemCount;
    }

    /**
     * Turns an absolute position into an index inside section i. For example, with A = header + 2
     * items and B = header + 3 items, position 4 gives 3 - (7 - 4) = 0, the first item of B. B's
     * header at position 3 gives -1.
     */
    public final int getSectionItemPosition(int i, int i2) {
        int iCountItemsInRange;
        if (i < this.sections.size() && (iCountItemsInRange = (((ViewStateFlags) this.sections.get(i)).count - (countItemsInRange(0, i + 1) - i2)) + (((ViewStateFlags) this.sections.get(i)).expanded ? 1 : 0)) >= 0) {
            return iCountItemsInRange;
        }
        return -1;
    }

    /**
     * Returns the section whose rows contain the position, or -1 when the position is past the
     * last row.
     */
    public final int getSectionForPosition(int i) {
        int size = this.sections.size();
        int i2 = 0;
        for (int i3 = 0; i3 < size; i3++) {
            int i4;
            if (i3 < this.sections.size()) {
                ViewStateFlags viewStateFlags = (ViewStateFlags) this.sections.get(i3);
                i4 = (viewStateFlags.enabled ? 1 : 0) + viewStateFlags.count;
                if (viewStateFlags.expanded) {
                    i4++;
                }
            } else {
                i4 = 0;
            }
            i2 += i4;
            if (i < i2) {
                return i3;
            }
        }
        return -1;
    }

    public abstract int getSectionItemViewType(int i);

    public abstract void bindHeader(ChildItem viewCachingHolder, int i);

    public abstract void bindItem(ChildItem viewCachingHolder, int i, int i2);

    public abstract int getHeaderLayoutId();

    public abstract int getItemLayoutId(int i);

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int i);

    public abstract boolean isHeaderEnabled(int i);

    /**
     * Takes a fresh snapshot on attach. expanded always starts false.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.sections.clear();
        int sectionCount = getSectionCount();
        for (int i = 0; i < sectionCount; i++) {
            this.sections.add(new ViewStateFlags(isHeaderEnabled(i), false, getSectionItemCount(i)));
        }
        this.dirty = false;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ChildItem viewCachingHolder = (ChildItem) viewHolder;
        // Kind 0 is a header, 1 is the trailing expanded row, and 2 is a section item. The
        // trailing row is never bound.
        int itemKind = getItemKind(i);
        int sectionForPosition = getSectionForPosition(i);
        if (itemKind != 0) {
            if (itemKind != 1 && itemKind == 2) {
                int sectionItemPosition = getSectionItemPosition(sectionForPosition, i);
                if (this.sectionHandler != null) {
                    // The click listener is attached only while sectionHandler is set.
                    viewCachingHolder.itemView.setOnClickListener(new GroupChildClickListener(this, viewCachingHolder, sectionForPosition, sectionItemPosition));
                }
                bindItem(viewCachingHolder, sectionForPosition, sectionItemPosition);
                return;
            }
            return;
        }
        bindHeader(viewCachingHolder, sectionForPosition);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int itemLayoutId;
        // onCreateViewHolder gets no position, so the kind comes from lastPosition as stored by
        // getItemViewType. This depends on getItemViewType being called for the row right before
        // its holder is created.
        int itemKind = getItemKind(this.lastPosition);
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(this.context);
        if (itemKind == 0) {
            itemLayoutId = getHeaderLayoutId();
        } else if (itemKind != 1) {
            itemLayoutId = itemKind != 2 ? 0 : getItemLayoutId(i);
        } else {
            itemLayoutId = 0;
        }
        return new ChildItem(layoutInflaterFrom.inflate(itemLayoutId, viewGroup, false));
    }

    /**
     * Walks the sections in row order. A position beyond every row falls through to kind 0.
     */
    public final int getItemKind(int i) {
        int size = this.sections.size();
        int i2 = 0;
        for (int i3 = 0; i3 < size; i3++) {
            ViewStateFlags viewStateFlags = (ViewStateFlags) this.sections.get(i3);
            if (viewStateFlags.enabled) {
                i2++;
                if (i < i2) {
                    return 0;
                }
            }
            i2 += viewStateFlags.count;
            if (i < i2) {
                return 2;
            }
            if (viewStateFlags.expanded) {
                int i4 = i2 + 1;
                if (i < i4) {
                    return 1;
                }
                i2 = i4;
            }
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // When dirty is set, the section snapshot is rebuilt from the callbacks before counting.
        if (this.dirty) {
            this.sections.clear();
            int sectionCount = getSectionCount();
            for (int i = 0; i < sectionCount; i++) {
                this.sections.add(new ViewStateFlags(isHeaderEnabled(i), false, getSectionItemCount(i)));
            }
            this.dirty = false;
        }
        return countItemsInRange(0, this.sections.size());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // Stored for onCreateViewHolder, which cannot see the position.
        this.lastPosition = i;
        int sectionForPosition = getSectionForPosition(i);
        int itemKind = getItemKind(i);
        if (itemKind == 0) {
            return 0;
        }
        if (itemKind == 1) {
            return 1;
        }
        if (itemKind == 2) {
            getSectionItemPosition(sectionForPosition, i);
            // All items in one section share a single view type.
            return getSectionItemViewType(sectionForPosition);
        }
        return super.getItemViewType(i);
    }
}
