package com.belrazo.binder.internal;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

import java.util.ArrayList;

public final class TodoFeedAdapter extends BaseAdapter {
    /**
     * Static, so every adapter uses the fragment passed to whichever constructor ran last.
     */
    public static TodoCommentsFragment commentLongClickListener;
    public final Context context;
    public final ArrayList feeds = new ArrayList();
    public final FeedCreatedTimeComparator rowHelper = new FeedCreatedTimeComparator();

    public TodoFeedAdapter(ArrayList arrayList, FragmentActivity fragmentActivity, TodoCommentsFragment todoCommentsFragment) {
        this.context = fragmentActivity;
        // addAll copies the elements, so later changes to the caller's list are not seen here.
        this.feeds.addAll(arrayList);
        commentLongClickListener = todoCommentsFragment;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        ArrayList arrayList = this.feeds;
        if (arrayList == null) return 0;
        return arrayList.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        ArrayList arrayList = this.feeds;
        if (arrayList == null) return null;
        // Out-of-range positions yield null rather than throwing; getItemViewType then treats such
        // a row as a comment row.
        if (position < arrayList.size()) return this.feeds.get(position);
        return null;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final int getItemViewType(int position) {
        Object item = getItem(position);
        // Example: a feed of type 602 gives 0 and uses the activity layout; type 605 or a
        // non-BinderFeed item gives 1 and uses the comment layout.
        return (item instanceof BinderFeed && ((BinderFeed) item).getType() != 605) ? 0 : 1;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View inflate;
        CommentViewHolder commentViewHolder;
        // Both layouts use CommentViewHolder, so any view tagged with one is reused; a missing or
        // foreign tag forces a fresh inflate.
        if (view == null || !(view.getTag() instanceof CommentViewHolder)) {
            LayoutInflater from = LayoutInflater.from(this.context);
            if (getItemViewType(position) == 0) {
                inflate = from.inflate(R.layout.row_todo_activity, (ViewGroup) null);
            } else {
                inflate = from.inflate(R.layout.row_todo_comment, (ViewGroup) null);
            }
            CommentViewHolder commentViewHolder2 = new CommentViewHolder(inflate);
            inflate.setTag(commentViewHolder2);
            commentViewHolder = commentViewHolder2;
            view = inflate;
        } else {
            commentViewHolder = (CommentViewHolder) view.getTag();
        }
        // Unlike getItem, this reads the list directly, so the position must be in range.
        BinderFeed binderFeed = (BinderFeed) this.feeds.get(position);
        if (binderFeed != null) {
            int type = binderFeed.getType();
            String str = null;
            if (type == 605) {
                BinderComment todoComment = binderFeed.getTodoComment();
                // A feed without a comment clears the row's views and is returned.
                if (todoComment == null) {
                    if (commentViewHolder.senderAvatar != null) {
                        // Initials always come from the feed's actor, while the picture comes from
                        // the comment's commenter; with no comment, no picture is passed.
                        commentViewHolder.senderAvatar.loadAvatarPicture(R.drawable.user_default_avatar, null, ContactItem.getInitials(binderFeed.getActor()));
                    }
                    if (commentViewHolder.commentContent != null) {
                        commentViewHolder.commentContent.setText("");
                    }
                    if (commentViewHolder.createDate != null) {
                        commentViewHolder.createDate.setText("");
                    }
                    if (commentViewHolder.container != null) {
                        commentViewHolder.container.setLongClickable(false);
                    }
                    return view;
                }
                UserObject commenter = todoComment.getCommenter();
                // A null commenter passes a null picture along with the default avatar drawable.
                if (commenter != null) {
                    str = commenter.getPicture();
                }
                MXAvatarImageView mXAvatarImageView = commentViewHolder.senderAvatar;
                if (mXAvatarImageView != null) {
                    mXAvatarImageView.loadAvatarPicture(R.drawable.user_default_avatar, str, ContactItem.getInitials(binderFeed.getActor()));
                }
                String text = todoComment.getText();
                String actorFullNameFromFeed = UserNameUtil.getActorFullNameFromFeed(binderFeed);
                // The content is shown only when both the text and the actor name are non-empty;
                // otherwise it is cleared.
                if (commentViewHolder.commentContent != null && !TextUtils.isEmpty(text) && !TextUtils.isEmpty(actorFullNameFromFeed)) {
                    commentViewHolder.commentContent.setText(Html.fromHtml("<b>" + actorFullNameFromFeed + "</b> " + text));
                } else if (commentViewHolder.commentContent != null) {
                    commentViewHolder.commentContent.setText("");
                }
                TextView textView = commentViewHolder.createDate;
                if (textView != null) {
                    textView.setText(AndroidUtils.formatRelativeTimeStampString(ApplicationDelegate.getContext(), todoComment.getUpdatedTime()));
                }
                // Comments stay editable by long click for 30 minutes after creation
                if (commentViewHolder.container != null && System.currentTimeMillis() - todoComment.getCreatedTime() <= 1800000) {
                    commentViewHolder.container.setTag(todoComment);
                    commentViewHolder.container.setLongClickable(true);
                    commentViewHolder.container.setOnLongClickListener(commentLongClickListener);
                    return view;
                }
                commentViewHolder.container.setLongClickable(false);
                return view;
            }
            // For non-comment feeds, the name and description come from the feed itself, and the
            // time comes from its timestamp rather than an updated time.
            String actorFullNameFromFeed2 = UserNameUtil.getActorFullNameFromFeed(binderFeed);
            String todoActivityDescription = BinderUtil.getTodoActivityDescription(binderFeed);
            TextView textView2 = commentViewHolder.commentContent;
            if (textView2 != null) {
                textView2.setText(Html.fromHtml("<b>" + actorFullNameFromFeed2 + "</b> " + todoActivityDescription));
            }
            TextView textView3 = commentViewHolder.createDate;
            if (textView3 != null) {
                textView3.setText(AndroidUtils.formatRelativeTimeStampString(ApplicationDelegate.getContext(), binderFeed.getTimestamp()));
            }
            // Types without a case keep iconRes at 0, and types 600, 601 and 609 share the create
            // icon.
            int iconRes = 0;
            switch (binderFeed.getType()) {
                case 600:
                case 601:
                case 609:
                    iconRes = R.drawable.todo_activity_create;
                    break;
                case 602:
                    iconRes = R.drawable.todo_activity_annotation;
                    break;
                case 604:
                    iconRes = R.drawable.todo_activity_assign;
                    break;
                case 606:
                    iconRes = R.drawable.todo_activity_attachment;
                    break;
                case 607:
                    iconRes = R.drawable.todo_activity_due;
                    break;
                case 608:
                    iconRes = R.drawable.todo_activity_completed;
                    break;
                default:
                    break;
            }
            ImageView imageView = commentViewHolder.indicator;
            if (imageView != null) {
                imageView.setImageResource(iconRes);
            }
        }
        return view;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final int getViewTypeCount() {
        // Matches the two values returned by getItemViewType, which lets the list recycle each
        // layout separately.
        return 2;
    }
}
