/*
 * Binds one mention comment row and routes its clicks to the mention screen. onItemClick(position)
 * acts as the bind step: it reads the feed from the adapter's items, fills the binder title,
 * comment text and author with time, then stores the feed as the tag of every clickable view.
 * onClick later reads that tag back and forwards the feed to the listener, which is assigned from
 * outside; while it is null, clicks are ignored.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.branding.widget.BrandingStateImageView;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.widget.NameAndTimeTextView;

public final class MentionCommentViewHolder extends BaseViewHolder implements View.OnClickListener {
    public final LinearLayout dismissLayout;
    public final FlexibleRichTextView commentText;
    public final TextView binderName;
    public final NameAndTimeTextView nameAndTime;
    public final LinearLayout mentionCommentLayout;
    public MentionMeFragment listener;
    public final MentionMeAdapter adapter;
    public final LinearLayout replyLayout;
    public final ProgressBar progress;
    public final BrandingStateImageView mentionIcon;

    /**
     * Registers this holder as the click listener of the row, binder name, dismiss and reply
     * areas; the progress bar and mention icon may be missing from the layout and start visible
     * when present.
     */
    public MentionCommentViewHolder(View view, MentionMeAdapter adapter) {
        super(view, true);
        this.adapter = adapter;
        this.mentionCommentLayout = (LinearLayout) view.findViewById(R.id.layout_mention_comment);
        this.mentionCommentLayout.setOnClickListener(this);
        this.nameAndTime = (NameAndTimeTextView) view.findViewById(R.id.tv_name_and_time);
        this.binderName = (TextView) view.findViewById(R.id.tv_binder_name);
        this.binderName.setOnClickListener(this);
        this.commentText = (FlexibleRichTextView) view.findViewById(R.id.tv_comment);
        // Clicks inside the rich text go through BBCodeClickListener, which is given this holder.
        this.commentText.setOnViewClickListener(new BBCodeClickListener(this));
        this.commentText.setImgClickable(true);
        this.dismissLayout = (LinearLayout) view.findViewById(R.id.layout_dismiss);
        this.dismissLayout.setOnClickListener(this);
        this.replyLayout = (LinearLayout) view.findViewById(R.id.layout_reply);
        this.replyLayout.setOnClickListener(this);
        this.progress = (ProgressBar) view.findViewById(R.id.progress);
        if(this.progress != null) {
            this.progress.setVisibility(View.VISIBLE);
        }

        this.mentionIcon = (BrandingStateImageView) view.findViewById(R.id.iv_mention);
        if(this.mentionIcon != null) {
            this.mentionIcon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Every branch casts the clicked view's tag, set during binding, to the feed. The reply area
     * passes true, the comment text and the whole row pass false, and any other id does nothing.
     */
    public final void onClick(View view) {
        int id = view.getId();
        if(id == R.id.layout_dismiss) {
            if(this.listener != null) {
                this.listener.onDismissClick(view, (BinderFeed)view.getTag());
            }
        } else if(id == R.id.layout_reply) {
            if(this.listener != null) {
                this.listener.onReplyClick(view, (BinderFeed)view.getTag(), true);
            }
        } else if(id != R.id.tv_comment && id != R.id.layout_mention_comment) {
            if(id == R.id.tv_binder_name) {
                if(this.listener != null) {
                    this.listener.onBinderClick(view, (BinderFeed)view.getTag());
                }
            }
        } else {
            if(this.listener != null) {
                this.listener.onReplyClick(view, (BinderFeed)view.getTag(), false);
            }
        }
    }

    @Override
    public final void onItemClick(int index) {
        if(this.progress != null) {
            this.progress.setVisibility(View.GONE);
        }
        boolean hasFooter = this.adapter.showFooter;
        BinderFeed feed = null;
        // With a footer shown, the last position has no feed, so the row is left as it was apart
        // from hiding the progress bar.
        if(!hasFooter || index != this.adapter.getItemCount() - 1) {
            feed = (BinderFeed) this.adapter.items.get(index);
        }

        if(feed != null) {
            if(this.mentionIcon != null) {
                this.mentionIcon.setActivated(true);
            }

            UserBinder userBinder = null;
            // The title comes from the user binder the helper finds for the feed's binder id; an
            // empty result falls back to the feed's own title.
            if(this.adapter.helper != null) {
                userBinder = this.adapter.helper.fetchUserBinder(feed.getBinderId());
            }
            String displayTitle = BinderUtil.getDisplayTitle(userBinder);

            if(TextUtils.isEmpty(displayTitle)) {
                displayTitle = BinderUtil.getDisplayTitle(feed);
            }

            this.binderName.setText(displayTitle);
            String actorFullName = BinderFeedUtil.getActorFullName(feed);
            this.commentText.setTextColor(ApplicationDelegate.getColor(R.color.flow_text_color_1));
            this.commentText.setLinkTextColor(ApplicationDelegate.getColor(R.color.mxColorPrimary));
            int replacedIndex = FlexibleRichTextView.NORMAL_STYLE;
            this.commentText.setButtonStyle(replacedIndex);
            BinderComment comment = BinderFeedUtil.getComment(feed);
            String commentText;
            // When the feed has no comment, the comment text and the name and time view are not
            // touched.
            if(comment != null) {
                commentText = BinderCommentUtil.getComment(comment);
                // Edited comments get a marker string appended before the text is set.
                if(comment.isModified()) {
                    commentText = StringHelper.combine(commentText, "~!@#_EDIT_TAG_~!@#");
                }

                this.commentText.setText(commentText);
                NameAndTimeTextView timeTextView = this.nameAndTime;
                commentText = DateFormatUtil.formatTime(comment.getUpdatedTime());
                timeTextView.name = actorFullName;
                timeTextView.time = commentText;
                timeTextView.refresh();
                timeTextView.invalidate();
            }

            // These tags are what onClick reads; a view clicked before any bind carries no feed
            // tag.
            this.replyLayout.setTag(feed);
            this.dismissLayout.setTag(feed);
            this.binderName.setTag(feed);
            this.commentText.setTag(feed);
            this.mentionCommentLayout.setTag(feed);
        }
    }

    @Override
    public final void onItemLongClick(View v, int position) {
        // DO NOTHING
    }
}
