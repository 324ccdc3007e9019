/*
 * Base adapter that shows a RecyclerView as sections. Each section gives an optional header row,
 * its item rows and, when expanded, one trailing row. Subclasses supply counts, header flags,
 * layouts and binding; the adapter caches these per section as ViewStateFlags and maps absolute
 * positions to a section, a row kind and an index in the section. The cache is filled on attach
 * and refilled by getItemCount while dirty is set. onCreateViewHolder depends on getItemViewType
 * having recorded lastPosition just before.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class SectionedRecyclerAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * When true, the next getItemCount rebuilds sections from the subclass methods and then clears
     * the flag.
     */
    public boolean dirty;
    /**
     * The position last passed to getItemViewType. onCreateViewHolder uses it to pick between the
     * header and item layouts.
     */
    public int lastPosition;
    /**
     * When non-null, each bound item row gets a click listener carrying its section and item
     * index.
     */
    public ParticipantListFragment sectionHandler;
    /**
     * One ViewStateFlags per section, holding header enabled, expanded and item count. Entries
     * built in this class always start with expanded false.
     */
    public final ArrayList sections = new ArrayList();

    public SectionedRecyclerAdapter(Context context) {
        this.context = context;
        // The observer is registered once at construction, so data change notices reach this
        // adapter for its whole life.
        registerAdapterDataObserver(new DataChangeObserver(this));
    }

    /**
     * Counts rows for sections firstSection up to, but not including, firstSection +
     * sectionCount. For example, a section with a header, 3 items and expanded set counts
     * 1 + 3 + 1 = 5.
     */
    public final int countItemsInRange(int firstSection, int sectionCount) {
        int size = this.sections.size();
        int itemCount = 0;
        for (int section = firstSection; section < size && section < firstSection + sectionCount; section++) {
            int sectionItemCount;
            if (section < this.sections.size()) {
                ViewStateFlags viewStateFlags = (ViewStateFlags) this.sections.get(section);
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
     * Turns an absolute position into an index inside the section. For example, with A = header + 2
     * items and B = header + 3 items, position 4 gives 3 - (7 - 4) = 0, the first item of B. B's
     * header at position 3 gives -1.
     */
    public final int getSectionItemPosition(int section, int position) {
        int itemPosition;
        // Adding 1 back for an expanded section cancels its trailing row, which countItemsInRange
        // includes. Item indices are therefore the same whether or not the section is expanded,
        // and the trailing row maps to count, past the last item.
        if (section < this.sections.size() && (itemPosition = (((ViewStateFlags) this.sections.get(section)).count - (countItemsInRange(0, section + 1) - position)) + (((ViewStateFlags) this.sections.get(section)).expanded ? 1 : 0)) >= 0) {
            return itemPosition;
        }
        return -1;
    }

    /**
     * Adds up row counts section by section and returns the first section whose end lies past
     * position. For example, with sections of 3 and 4 rows, position 3 fails 3 < 3 but passes 3 <
     * 7, giving section 1. A position at or past the total gives -1.
     */
    public final int getSectionForPosition(int position) {
        int size = this.sections.size();
        int rowEnd = 0;
        for (int section = 0; section < size; section++) {
            int sectionRows;
            if (section < this.sections.size()) {
                ViewStateFlags viewStateFlags = (ViewStateFlags) this.sections.get(section);
                sectionRows = (viewStateFlags.enabled ? 1 : 0) + viewStateFlags.count;
                if (viewStateFlags.expanded) {
                    sectionRows++;
                }
            } else {
                sectionRows = 0;
            }
            rowEnd += sectionRows;
            if (position < rowEnd) {
                return section;
            }
        }
        return -1;
    }

    /**
     * Header rows use view type 0 and trailing rows use 1. Item rows take whatever this returns
     * for their section, so a return of 0 or 1 shares a type with those rows.
     */
    public abstract int getSectionItemViewType(int section);

    public abstract void bindHeader(ChildItem viewCachingHolder, int section);

    public abstract void bindItem(ChildItem viewCachingHolder, int section, int item);

    public abstract int getHeaderLayoutId();

    /**
     * Receives the view type that getSectionItemViewType gave for the row being created.
     */
    public abstract int getItemLayoutId(int viewType);

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int section);

    /**
     * A section whose header is disabled gets no header row at all.
     */
    public abstract boolean isHeaderEnabled(int section);

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Fills the cache before the first layout, so position lookups have data even if
        // getItemCount has not run yet.
        this.sections.clear();
        int sectionCount = getSectionCount();
        for (int i = 0; i < sectionCount; i++) {
            this.sections.add(new ViewStateFlags(isHeaderEnabled(i), false, getSectionItemCount(i)));
        }
        this.dirty = false;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChildItem viewCachingHolder = (ChildItem) viewHolder;
        // Kind 0 binds a header and kind 2 binds an item. Kind 1, the trailing row of an expanded
        // section, is left unbound.
        int itemKind = getItemKind(position);
        int sectionForPosition = getSectionForPosition(position);
        if (itemKind != 0) {
            if (itemKind != 1 && itemKind == 2) {
                int sectionItemPosition = getSectionItemPosition(sectionForPosition, position);
                if (this.sectionHandler != null) {
                    // A new listener is set on every bind while a handler exists. It replaces any
                    // listener from an earlier bind of this holder, so the section and index it
                    // carries match the current row.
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
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int itemLayoutId;
        // The kind comes from lastPosition, not from viewType. This relies on getItemViewType
        // having just been called for the position being created.
        int itemKind = getItemKind(this.lastPosition);
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(this.context);
        if (itemKind == 0) {
            itemLayoutId = getHeaderLayoutId();
        } else if (itemKind != 1) {
            itemLayoutId = itemKind != 2 ? 0 : getItemLayoutId(viewType);
        } else {
            itemLayoutId = 0;
        }
        return new ChildItem(layoutInflaterFrom.inflate(itemLayoutId, viewGroup, false));
    }

    /**
     * Classifies a position as 0 for a header, 2 for an item or 1 for a trailing row. For example,
     * with A made of a header and 2 items and B made of a header and 3 items, positions 0, 1, 3
     * and 4 give 0, 2, 0 and 2. A position past all rows gives 0.
     */
    public final int getItemKind(int position) {
        int size = this.sections.size();
        int rowEnd = 0;
        for (int section = 0; section < size; section++) {
            ViewStateFlags viewStateFlags = (ViewStateFlags) this.sections.get(section);
            if (viewStateFlags.enabled) {
                rowEnd++;
                if (position < rowEnd) {
                    return 0;
                }
            }
            rowEnd += viewStateFlags.count;
            if (position < rowEnd) {
                return 2;
            }
            if (viewStateFlags.expanded) {
                int trailingEnd = rowEnd + 1;
                if (position < trailingEnd) {
                    return 1;
                }
                rowEnd = trailingEnd;
            }
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Rebuilding here means changes in the subclass data take effect only after dirty is set;
        // until then the cached counts are used.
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
    public final int getItemViewType(int position) {
        // Recorded for onCreateViewHolder, which is given only the view type and not the position.
        this.lastPosition = position;
        int sectionForPosition = getSectionForPosition(position);
        int itemKind = getItemKind(position);
        if (itemKind == 0) {
            return 0;
        }
        if (itemKind == 1) {
            return 1;
        }
        if (itemKind == 2) {
            getSectionItemPosition(sectionForPosition, position);
            return getSectionItemViewType(sectionForPosition);
        }
        return super.getItemViewType(position);
    }
}
