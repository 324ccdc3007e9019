/*
 * RecyclerView adapter that shows a list of DecoratedFeed entries followed by a single footer row.
 * getItemViewType maps each feed's numeric type to a view type, and onCreateViewHolder picks a
 * holder class for that type and hands it the shared listener. onBindViewHolder then binds a row
 * by calling the holder's onItemClick with the position. The footer exists only when items is
 * non-empty, so an empty list shows no rows at all.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public final class BinderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Copied into each holder's actionListener when the holder is created, so it should be set
     * before the first layout; holders created earlier keep whatever value it had then.
     */
    public BookmarksFragment2 listener;
    /**
     * Raw list expected to hold only DecoratedFeed objects, because getItem casts each element.
     */
    public ArrayList items = new ArrayList();
    public final boolean hasFooter = true;
    public final HashMap viewCache = new HashMap();
    public final FavoriteTimestampComparator selectionHelper = new FavoriteTimestampComparator();

    public BinderItemAdapter(FragmentActivity context) {
        this.context = context;
    }

    public final DecoratedFeed getItem(int i) {
        // The footer is always the last position and has no DecoratedFeed.
        if (this.hasFooter && i == getItemCount() - 1) {
            return null;
        }
        // Positions below items.size() index the list directly; with 3 items, positions 0 to 2
        // land here and position 3 is the footer.
        return (DecoratedFeed) this.items.get(i);
    }

    @Override
    public int getItemCount() {
        int size = this.items.size();
        // An empty list reports 0 rather than 1, so a footer is never shown on its own.
        if (size == 0) {
            return 0;
        }
        // Example: 4 feeds give a count of 5, and position 4 is the footer.
        return this.hasFooter ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int i) {
        // View type 7 marks the footer. It is checked before getItem, because getItem returns null
        // there and the switch below would dereference it.
        if (this.hasFooter && i == getItemCount() - 1) {
            return 7;
        }
        // Going by the holder log names, 102, 260 and 605 map to the comment type 0, and 200, 201,
        // 230, 240 and 300 to the page type 1. Types 600, 601, 602, 604, 606, 608, 609 and 610 map
        // to the to-do type 3, 800 to 806 to the session type 4, and 1200 to the signature type 5.
        // Any other type gives -1.
        switch (getItem(i).feed.getType()) {
            case 102:
                return 0;
            case 200:
            case 201:
            case 230:
            case 240:
                return 1;
            case 260:
            case 605:
                return 0;
            case 300:
                return 1;
            case 600:
            case 601:
            case 602:
            case 604:
            case 606:
            case 608:
            case 609:
            case 610:
                return 3;
            case 800:
            case 801:
            case 802:
            case 803:
            case 804:
            case 805:
            case 806:
                return 4;
            case 1200:
                return 5;
            default:
                return -1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        // The view type is recomputed from the position here; the footer row is bound through an
        // explicit cast to FooterViewHolder.
        if (getItemViewType(i) == 7) {
            ((FooterViewHolder) baseViewHolder).onItemClick(i);
            return;
        }
        // Rows of type -1 are not bound at all, so their bare placeholder view stays empty.
        if (getItemViewType(i) == -1) {
            return;
        }
        // Feed rows are bound by calling the holder's onItemClick with the adapter position.
        baseViewHolder.onItemClick(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BookmarkViewHolder bookmarkViewHolder;
        if (i == 7) {
            // The footer is returned before the shared item layout is inflated, so no unused item
            // view is created for it.
            return new FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_highlights_footer, viewGroup, false), 3);
        }
        // Every non-footer type inflates the same common layout; type -1 discards it and uses a
        // bare View instead.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mx_bookmark_list_item_common, viewGroup, false);
        switch (i) {
            case -1:
                Log.i("lb", "onCreateViewHolder: ITEM_VIEW_TYPE_INVALID");
                bookmarkViewHolder = new BookmarkViewHolder(this.context, new View(this.context), this);
                break;
            case 0:
                Log.i("lb", "onCreateViewHolder: ITEM_VIEW_TYPE_COMMENT");
                bookmarkViewHolder = new TextMessageViewHolder(this.context, inflate, this);
                break;
            case 1:
                Log.i("lb", "onCreateViewHolder: ITEM_VIEW_TYPE_PAGE");
                bookmarkViewHolder = new FileDetailsViewHolder(this.context, inflate, this);
                break;
            case 3:
                Log.i("lb", "onCreateViewHolder: ITEM_VIEW_TYPE_TODO");
                bookmarkViewHolder = new TodoItemViewHolder(this.context, inflate, this);
                break;
            case 4:
                Log.i("lb", "onCreateViewHolder: ITEM_VIEW_TYPE_SESSION");
                bookmarkViewHolder = new MeetFeedViewHolder(this.context, inflate, this);
                break;
            case 5:
                Log.i("lb", "onCreateViewHolder: ITEM_VIEW_TYPE_SIGNATURE");
                bookmarkViewHolder = new SignatureDetailsViewHolder(this.context, inflate, this);
                break;
            default:
                bookmarkViewHolder = new BookmarkViewHolder(this.context, inflate, this);
                break;
        }
        // Every non-footer holder gets the adapter's current listener; the footer path has already
        // returned and gets none.
        bookmarkViewHolder.actionListener = this.listener;
        return bookmarkViewHolder;
    }
}
