/*
 * Shows a position comment as a list item: a page preview with the comment's spot marked, and
 * below it the commenter's avatar, name, time and rich-text comment. bindPositionComment stores
 * the entity and works out which page and coordinates to show, either from args or from the
 * comment itself. onItemClick then fills the views and posts a thumbnail load that is expected to
 * call showPreview. args must be set before binding for the page to be built from it.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.annotation.pageview.widget.PositionCommentPreview;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.binder.ui.widget.NameAndTimeTextView;

public final class PositionCommentViewHolder extends TodoFlowViewHolder {

    /**
     * When it holds binderId, pageId, x and y, binding builds the page from these instead of from
     * the comment.
     */
    public Bundle args;
    public BinderPage page;
    /**
     * Coordinates from args, used by showPreview only when the comment has no id yet.
     */
    public float commentX;
    public float commentY;

    public final PositionCommentPreview previewView;
    public final RelativeLayout textLayout;
    public final MXAvatarImageView avatarView;
    public final NameAndTimeTextView nameAndTimeView;
    public final FlexibleRichTextView commentView;
    public final boolean flowBackground;

    public PositionCommentViewHolder(Context context, View itemView, PositionCommentFragment callback) {
        // The base holder is told to use no extra mode flag and a zero value.
        super(context, itemView, callback, false, 0);
        flowBackground = true;

        previewView = (PositionCommentPreview) itemView.findViewById(R.id.page_preview);
        previewView.setOnClickListener(new BinderCommentClickListener(this));
        textLayout = (RelativeLayout) itemView.findViewById(R.id.layout_text_comment);
        // The text block stays hidden until onItemClick finds a comment with an object id.
        textLayout.setVisibility(View.GONE);
        avatarView = (MXAvatarImageView) itemView.findViewById(R.id.iv_avatar);
        nameAndTimeView = (NameAndTimeTextView) itemView.findViewById(R.id.tv_name_and_time);
        commentView = (FlexibleRichTextView) itemView.findViewById(R.id.tv_comment);

        commentView.setOnViewClickListener(new LinkClickListener(itemView));
        // Long presses on the comment text are passed to the whole item view.
        commentView.setOnLongClickListener(new ViewLongClickForwarder(itemView));
    }

    /**
     * The entity must be a BinderPositionComment; any other type throws ClassCastException.
     */
    @Override
    public final void setEntity(EntityBase entity) {
        bindPositionComment((BinderPositionComment) entity);
    }


    /**
     * Draws the page preview with the comment's marker, using the thumbnail file when given, or a
     * whiteboard placeholder bitmap built from the page otherwise.
     */
    public final void showPreview(String thumbFilePath) {
        int pagePosition = 0;
        int pageX = (int) commentX;
        int pageY = (int) commentY;
        // A comment with an id uses its own page position and coordinates; otherwise the spot
        // comes from args, with page position 0.
        if (!TextUtils.isEmpty(((BinderPositionComment) entity).getId())) {
            pagePosition = ((BinderPositionComment) entity).getPagePosition();
            pageX = ((BinderPositionComment) entity).getX();
            pageY = ((BinderPositionComment) entity).getY();
        }

        if (!TextUtils.isEmpty(thumbFilePath)) {
            previewView.showPositionComment(thumbFilePath, pagePosition, (int) page.getWidth(), (int) page.getHeight(),
                    pageX, pageY, page.getRotation());
        } else {
            Drawable placeholder = BinderPageUtil.createWhiteboardHolder(page);
            Bitmap bitmap = AndroidUtils.toBitmap(placeholder);
            previewView.showPositionComment(bitmap, pagePosition, (int) page.getWidth(), (int) page.getHeight(),
                    pageX, pageY, page.getRotation());
        }
    }

    @Override
    public final void onItemClick(int position) {
        super.onItemClick(position);

        // flowBackground is set true in the constructor, so the list-item background is applied.
        if (flowBackground) {
            textLayout.setBackgroundResource(R.drawable.flow_list_item_bg);
        } else {
            textLayout.setBackgroundDrawable(null);
        }

        // The thumbnail load is posted to the preview view's queue, so it runs on the UI thread
        // after the current pass.
        previewView.post(new ThumbnailLoadTask(this));

        // Comments with no object id show only the preview.
        if (entity == null || TextUtils.isEmpty(((BinderPositionComment) entity).getObjectId())) {
            textLayout.setVisibility(View.GONE);
            return;
        }
        textLayout.setVisibility(View.VISIBLE);

        BinderMember member = ((BinderPositionComment) entity).getCommenter();

        // name/time
        if (nameAndTimeView != null) {
            String name = UserNameUtil.getActorFullName(member);
            String time = DateFormatUtil.formatTime(((BinderPositionComment) entity).getCreatedTime());

            nameAndTimeView.name = name;
            nameAndTimeView.time = time;
            // Name and time are assigned straight to fields, so the view must be re-laid out and
            // then redrawn to show them.
            nameAndTimeView.relayout();
            // invalidate the view
            nameAndTimeView.invalidate();
        }

        // avatar
        String avatarUrl = null;
        if (member != null) {
            avatarUrl = member.getPicture();
        }
        if (avatarView != null) {
            String initials = UserNameUtil.getInitials(member);
            avatarView.loadAvatarPicture(R.drawable.user_default_avatar, avatarUrl, initials);
        }

        // comment
        if (commentView != null && entity != null) {
            String comment = BinderCommentUtil.getComment((BinderComment) entity);
            if (((BinderPositionComment) entity).isModified()) {
                // Edited comments get a fixed marker string appended before the text is set on the
                // rich-text view.
                comment = comment + "~!@#_EDIT_TAG_~!@#";
            }
            commentView.setText(comment);
        }
    }

    /**
     * Stores the comment and picks the page to show; all four keys must be present in args for
     * args to be used.
     */
    public final void bindPositionComment(BinderPositionComment binderPositionComment) {
        this.entity = binderPositionComment;
        if ((this.args != null) && this.args.containsKey("pageId") && this.args.containsKey("binderId")
                && (this.args.containsKey("x")) && (this.args.containsKey("y"))) {
            String binderId = this.args.getString("binderId");
            String pageId = this.args.getString("pageId");
            this.page = new BinderPage();
            // The binder id is stored as the page's object id so the page can be found in that
            // binder.
            this.page.setObjectId(binderId);
            this.page.setId(pageId);
            // The float coordinates are cut to whole numbers, so an x of 12.7 is kept as 12.0.
            this.commentX = (int) this.args.getFloat("x");
            this.commentY = (int) this.args.getFloat("y");
        } else {
            // Without usable args, the page attached to the comment is shown.
            this.page = ((BinderPositionComment) this.entity).getPage();
        }
    }

}
