package com.belrazo.binder.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.highlights.bookmark.BookmarksViewHolder$OnActionListener;

/**
 * A bookmarked feed's row: the binder it is in, the feed's own details (the layout a subclass
 * passes, inflated into the row), and reply and dismiss buttons. Clicks go to the action listener
 * with the row's feed; rows whose feed is gone (the adapter's viewCache) show disabled buttons.
 */
public class BookmarkViewHolder extends BaseViewHolder implements View.OnClickListener {
    public final Context context;
    public final BinderItemAdapter items;
    public BookmarksViewHolder$OnActionListener actionListener;
    /** The audio comment controls, when the row has them. */
    public final AudioFeedViewHolder detailsHolder;
    public final TextView binderNameView;
    public final View replyButton;
    public final View dismissButton;
    public BinderFeed feed;

    public BookmarkViewHolder(Context context, View itemView, BinderItemAdapter items) {
        this(context, itemView, 0, items);
    }

    public BookmarkViewHolder(Context context, View itemView, int detailsLayout, BinderItemAdapter items) {
        super(itemView, true);
        this.context = context;
        this.items = items;
        ViewGroup details = (ViewGroup) itemView.findViewById(R.id.layout_bookmark_details);
        if (detailsLayout != 0 && details != null) {
            LayoutInflater.from(context).inflate(detailsLayout, details, true);
        }
        binderNameView = (TextView) itemView.findViewById(R.id.tv_bookmark_binder_name);
        replyButton = itemView.findViewById(R.id.btn_bookmark_reply);
        dismissButton = itemView.findViewById(R.id.btn_bookmark_dismiss);
        if (binderNameView != null) {
            binderNameView.setOnClickListener(this);
        }
        if (replyButton != null) {
            replyButton.setOnClickListener(this);
        }
        if (dismissButton != null) {
            dismissButton.setOnClickListener(this);
        }
        detailsHolder = itemView.findViewById(R.id.pb_audio_progressing) != null ? new AudioFeedViewHolder(itemView) : null;
    }

    /** Binds the row to the feed at the position. */
    @Override
    public void onItemClick(int position) {
        DecoratedFeed item = items.getItem(position);
        feed = item != null ? item.feed : null;
        if (feed == null) {
            return;
        }
        if (binderNameView != null) {
            binderNameView.setText(feed.getBinderName());
        }
        boolean gone = items.viewCache.containsKey(feed.getId());
        if (replyButton != null) {
            replyButton.setEnabled(!gone);
        }
        if (dismissButton != null) {
            dismissButton.setEnabled(!gone);
        }
    }

    /** A click on the row itself (BaseViewHolder's click listener) opens the feed. */
    @Override
    public void onItemLongClick(View view, int position) {
        if (actionListener != null) {
            actionListener.onItemClick(view, feed, false);
        }
    }

    @Override
    public void onClick(View v) {
        if (actionListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_bookmark_binder_name) {
            actionListener.onBinderClick(v, feed);
        } else if (id == R.id.btn_bookmark_reply) {
            actionListener.onReplyClick(v, feed, true);
        } else if (id == R.id.btn_bookmark_dismiss) {
            actionListener.onDismissClick(v, feed);
        }
    }
}
