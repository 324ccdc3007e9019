/*
 * Feeds a RecyclerView with a list of DecoratedFeed items that can be preceded by header rows.
 * getItemViewType gives position 0 the header type 101 when hasHeader is set. Other positions get
 * a type derived from the feed's own type through getFeedViewType, or 102 when no item sits there.
 * onCreateViewHolder returns the shared headerHolder for 101, and for every other type it inflates
 * one of five row layouts inside a FlowItemViewHolder that reports clicks back to this adapter.
 * Attachment and audio clicks are then forwarded to the AbsFlowDetailsFragment as FlowItemType
 * events. The public fields hasHeader, headerCount and items are set by callers, and headerCount
 * shifts every position-to-index lookup.
 */
package com.belrazo.binder.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.flow.FlowItemsViewHolder$OnFlowItemListener;
import com.belrazo.util.Log;

import java.util.ArrayList;

public final class FlowItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlowItemsViewHolder$OnFlowItemListener {

    /**
     * Only decides which view type position 0 gets. The position shift uses headerCount, so the
     * two must be kept consistent by whoever sets them.
     */
    public boolean hasHeader = false;
    /**
     * Number of leading positions that have no item. With headerCount 1, position 3 maps to items
     * index 2.
     */
    public int headerCount = 0;
    /***
     * When true, item holders are offset by the header count.
     */
    public boolean useHeaderOffset = true;

    /**
     * Receives the attachment and audio clicks forwarded by the two on*Click methods below.
     */
    public final AbsFlowDetailsFragment listener;

    /**
     * Returned as-is for every header view type request, since no header holder is created here.
     * It must be set before a header row is shown.
     */
    public TodoFlowViewHolder headerHolder;

    /**
     * May be null: getItemCount then counts only the header rows, and getItem returns null.
     */
    public ArrayList<DecoratedFeed> items;

    /**
     * Stable ids are off, so RecyclerView does not use getItemId to track rows across changes.
     */
    public FlowItemsAdapter(AbsFlowDetailsFragment flowItemClickListerner) {
        setHasStableIds(false);
        this.listener = flowItemClickListerner;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // The header test runs first, so with hasHeader true position 0 is always 101, even when
        // headerCount is 0 and getItem(0) would find an item.
        if (hasHeader && position == 0) {
            viewType = 101;
        } else if (getItem(position) != null) {
            // getItem is called twice for the same position. It only indexes into the list, so
            // both calls return the same item.
            viewType = getFeedViewType(getItem(position).feed);
        } else {
            // A position without an item still gets a holder, built from the text message layout
            // that type 102 inflates.
            viewType = 102;
        }

        return viewType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == 101) {
            // The same holder instance is handed out on every header request.
            return headerHolder;
        }
        switch (viewType) {
            case 103:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_flow_audio_message, parent, false);

                break;
            case 104:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_flow_attachment, parent, false);

                break;
            case 105:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_flow_operation, parent, false);

                break;
            case 106:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_flow_clip, parent, false);

                break;
            // Type 107 shares the text message layout with 102, so both build identical views.
            case 107:
                // fall through
            case 102:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_flow_text_message, parent, false);

                break;
        }
        // Every type getItemViewType can return (101 to 107) is handled above, so itemView is
        // non-null here. The holder receives headerCount as its offset only when useHeaderOffset
        // is true, and 0 otherwise.
        return new FlowItemViewHolder(itemView, this, this, useHeaderOffset ? headerCount : 0);
    }

    @Override
    public int getItemCount() {

        // Example: 5 items and headerCount 1 give 6 rows. A null list gives just headerCount.
        return items != null ? items.size() + headerCount : headerCount;
    }

    public DecoratedFeed getItem(int position) {
        DecoratedFeed item = null;
        // Gives null for positions before headerCount, past the end, or when the list is null or
        // empty. With headerCount 1 and 3 items, positions 1 to 3 map to indexes 0 to 2, while 0
        // and 4 return null.
        if (items != null && !items.isEmpty() && position >= headerCount && position < items.size() + headerCount) {
            item = items.get(position - headerCount);
        }
        return item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder, the header holder included, must be a BaseViewHolder, or this cast throws
        // ClassCastException.
        BaseViewHolder feedHolder = (BaseViewHolder) holder;
        // Binding is delegated to the holder's onItemClick with the raw adapter position, header
        // rows included in the count.
        feedHolder.onItemClick(position);
    }


    @Override
    public void onAttachmentClick(View view, DecoratedFeed item) {
        // Clicks are dropped when no AbsFlowDetailsFragment was supplied.
        if (this.listener != null) {
            // The FlowItemType tells the fragment which kind of row was tapped. The fourth
            // argument is passed as null.
            this.listener.onItemClick(FlowItemType.ATTACHMENT, item, view, null);
        }
    }

    @Override
    public void onAudioCommentClick(View view, DecoratedFeed item) {
        if (this.listener != null) {
            this.listener.onItemClick(FlowItemType.AUDIO, item, view, null);
        }
    }

    /**
     * Returns the view type for the given feed item.
     */
    public static int getFeedViewType(BinderFeed feed) {
        // Every branch below assigns viewType, so the result is always one of 102 to 107 and never
        // this initial 0.
        int viewType = 0;
        // feed must be non-null, since it is dereferenced at once.
        int mojoFeedType = feed.getType();
        Log.i("tv", "getDataViewType: feedType = " + mojoFeedType);
        switch (mojoFeedType) {
            case 102:
                BinderComment binderComment = feed.getBinderComment();
                if (binderComment != null && binderComment.hasMedia()) {
                    viewType = 103;
                } else {
                    viewType = 102;
                }
                break;
            case 104:
            case 230:
            case 240:
            case 250:
            case 262:
            case 270:
            case 271:
            case 272:
            case 600:
            case 601:
            case 602:
            case 603:
            case 604:
            case 607:
            case 608:
            case 609:
            case 610:
            case 622:
            case 623:
            case 624:
            case 625:
            case 626:
            case 627:
            case 628:
            case 638:
            case 650:
            case 651:
            case 652:
            case 656:
            case 657:
            case 660:
            case 661:
            case 662:
            case 666:
            case 667:
            case 670:
            case 671:
            case 672:
            case 676:
            case 677:
            case 680:
            case 681:
            case 682:
            case 684:
            case 687:
            case 690:
            case 691:
            case 692:
            case 694:
            case 697:
            case 710:
            case 711:
            case 712:
            case 714:
            case 717:
            case 780:
            case 781:
            case 800:
            case 801:
            case 802:
            case 803:
            case 804:
            case 805:
            case 806:
            case 1200:
            case 1201:
            case 1202:
                // All the feed types grouped above map to 105, which inflates the operation
                // layout.
                viewType = 105;
                break;
            case 260:
                BinderComment pageComment = feed.getPageComment();
                if (pageComment != null && pageComment.hasMedia()) {
                    viewType = 103;
                } else {
                    viewType = 102;
                }
                break;
            case 605:
                BinderComment todoComment = feed.getTodoComment();
                if (todoComment != null && todoComment.hasMedia()) {
                    viewType = 103;
                } else {
                    viewType = 102;
                }
                break;
            case 606:
                if (feed.isTodoAttachmentDeleted()) {
                    viewType = 105;
                } else {
                    viewType = 104;
                }
                break;
            case 630:
            case 632:
            case 635:
            case 636:
            case 637:
                BinderComment flowComment = feed.getFlowComment();
                if (flowComment != null && flowComment.hasMedia()) {
                    viewType = 103;
                } else {
                    viewType = 102;
                }
                break;
            case 640:
            case 641:
            case 642:
            case 645:
            case 646:
            case 647:
                if (feed.isFlowAttachmentDeleted()) {
                    viewType = 105;
                } else {
                    viewType = 104;
                }
                break;
            case 720:
            case 721:
            case 722:
            case 724:
            case 726:
                // 106 inflates the clip layout.
                viewType = 106;
                break;
            case 1222:
            case 1225:
            case 1227:
                viewType = 107;
                break;
            default:
                // Any feed type not listed falls back to the text layout 102.
                viewType = 102;
                break;

        }
        return viewType;
    }
}
