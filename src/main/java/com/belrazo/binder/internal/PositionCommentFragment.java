/*
 * Shows one position comment on a page as a header above its reply feed, and drives editing and
 * deleting of both. The base comment's context menu uses group 20 with ids 1014 to 1016, while
 * reply menus use 1017 to 1019. Edit actions set actionType and a target before startEditComment,
 * and sendComment later reads actionType to choose what to update. All server calls go through the
 * presenter's pageInteractor and are skipped when it is null.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.position.PositionFlowDetailsView;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.util.Log;

import java.util.List;

public class PositionCommentFragment extends AbsFlowDetailsFragment<PositionFlowCommentHolder, BinderPositionComment, PositionCommentViewHolder> implements PositionFlowDetailsView {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void populateContextMenu(ContextMenu menu) {
        // Copy is always offered; every id added here must match the switch in
        // onContextItemSelected.
        menu.add(20, 1014, 0, getString(R.string.Copy));

        // Edit and Delete need a base comment written by the current user and write access to the
        // binder. The window is 30 × 60 × 1000 = 1,800,000 ms, so a comment created 29 minutes ago
        // (1,740,000 ms) qualifies and one created 31 minutes ago does not.
        if ((baseObject != null) && ((BinderComment) baseObject).getCommenter().isMyself() && canWriteBinder()) {
            // Own comments can only be edited or deleted within 30 minutes
            if (System.currentTimeMillis() - ((BinderPositionComment) baseObject).getCreatedTime() <= 30 * 60 * 1000L) {
                // Audio comments can be deleted but not edited.
                if (!BinderCommentUtil.isAudioComment((BinderComment) baseObject)) {
                    menu.add(20, 1015, 0, getString(R.string.Edit));
                }
                menu.add(20, 1016, 0, getString(R.string.Delete));
            }
        }
    }

    /**
     * Edits the presenter's base comment with the given text and no mentioned users, and the
     * result goes to a CommentUpdateCallback bound to the presenter. A missing base object is
     * logged and ignored; a missing interactor is skipped silently.
     */
    public final void updatePositionComment(String text) {
        PositionFlowCommentHolder presenter = mPresenter;
        BinderComment comment = (BinderComment) presenter.baseObject;
        if (comment == null) {
            Log.w("gn0", "updatePositionComment: no base object!");
            return;
        }
        PageProfileInteractorImpl interactor = presenter.pageInteractor;
        if (interactor != null) {
            interactor.updateComment(comment, text, null, new CommentUpdateCallback(presenter));
        }
    }

    /**
     * Handles the menu of a reply feed item; ids other than 1017 to 1019 fall through with no
     * action.
     */
    @Override
    public final void onOtherMenuItem(MenuItem item, DecoratedFeed feed) {
        BinderComment comment = feed.feed.getPageComment();
        switch (item.getItemId()) {
            case 1017:
                String copyText = BinderCommentUtil.getComment(comment);
                ClipboardUtil.copyToClipboard(getActivity(), copyText);
                break;
            case 1018:
                // Remembering the feed and setting actionType 4 makes the next sendComment update
                // this reply's page comment instead of the base comment.
                pendingFeed = feed.feed;
                selectedComment = comment;
                actionType = 4;
                startEditComment();
                break;
            case 1019: {
                // The flag chooses between asking for confirmation first and deleting at once
                // through deleteFeedMessage.
                boolean enabled = Flaggr.getInstance().isEnabled(R.bool.enable_show_delete_message);
                BinderFeed binderFeed = feed.feed;
                if (enabled) {
                    showDeleteReplyDialog(binderFeed);
                } else {
                    deleteFeedMessage(binderFeed);
                }
                break;
            }
        }
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        // Only group 20 is handled here; every item, handled or not, still reaches the superclass,
        // and its return value is passed back.
        if (item.getGroupId() == 20) {
            switch (item.getItemId()) {
                case 1014:
                    String copyText = BinderCommentUtil.getComment((BinderComment) baseObject);
                    ClipboardUtil.copyToClipboard(getActivity(), copyText);
                    break;
                case 1015: {
                    selectedComment = (BinderComment) baseObject;
                    // actionType 3 routes the next sendComment to updatePositionComment.
                    actionType = 3;
                    startEditComment();
                    break;
                }
                case 1016: {
                    AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                    builder.setTitle(getResources().getString(R.string.Delete_Conversation));
                    builder.setMessage(getResources().getString(R.string.confirm_delete_position_comment));
                    // This fragment is the positive listener, so confirming lands in
                    // onClickPositive, which recognises the dialog by the tag passed below.
                    builder.setPositiveButton(R.string.Delete, this);
                    builder.setNegativeButton(R.string.Cancel);
                    AlertDialogFragment alertDialog = builder.create();
                    super.showDialog(alertDialog, "tag_delete_position_comment");
                    break;
                }
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public final boolean isVoiceMessageEnabled() {
        return false;
    }

    @Override
    public final void onClickPositive(AlertDialogFragment fragment) {
        super.onClickPositive(fragment);
        // Other dialogs share this listener, so the tag separates the base-comment delete from
        // whatever the superclass handles.
        if ("tag_delete_position_comment".equals(fragment.getTag())) {
            PositionFlowCommentHolder presenter = mPresenter;
            EntityBase base = presenter.baseObject;
            if (base == null) {
                Log.w("gn0", "deletePositionComment: no base object!");
                return;
            }
            PageProfileInteractorImpl interactor = presenter.pageInteractor;
            if (interactor != null) {
                // Deletes the base comment itself, unlike deleteFeedMessage, which deletes a
                // reply.
                interactor.deleteComment((BinderComment) base, new DeletePositionCommentCallback(presenter));
            }
        }
    }

    @Override
    public final void sendComment() {
        // In edit mode a missing input view ends the send quietly.
        if (actionType == 3) {
            if (messageInput == null) {
                return;
            }
            updatePositionComment(messageInput.getText().toString());
        } else {
            String comment = messageInput.getText().toString();
            BinderFeed feed = pendingFeed;
            // Mentioned users are resolved by matching the text against the mention adapter's
            // original values.
            List<String> userIds = MentionedPeopleUtil.getMentionedUserIds(comment, mentionAdapter.getOriginalValues());
            if (feed != null) {
                BinderComment pageComment = feed.getPageComment();
                if (pageComment != null) {
                    PageProfileInteractorImpl interactor = mPresenter.pageInteractor;
                    if (interactor != null) {
                        interactor.updateComment(pageComment, comment, userIds, new CommentUpdateCallback2());
                    }
                }
            }
            // The pending feed is cleared whether or not an update was sent, so each reply edit
            // needs a fresh menu selection.
            this.pendingFeed = null;
        }
    }

    @Override
    public final FlowDetailsPresenter createPresenter() {
        return new PositionFlowCommentHolder();
    }

    @Override
    public final void onViewsReady() {
        updateTitle();
    }

    @Override
    public final TodoFlowViewHolder createHeader() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_position_details, null, false);
        // The view is inflated without a parent, so layout params are set by hand: full width,
        // with height wrapping the content.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        PositionCommentViewHolder commentHolder = new PositionCommentViewHolder(getContext(), view, this);
        commentHolder.args = getArguments();
        // The presence of the key alone makes the header bind an empty BinderPositionComment;
        // getArguments must not be null here.
        if (getArguments().containsKey("x")) {
            BinderPositionComment commentBase = new BinderPositionComment();
            commentHolder.bindPositionComment(commentBase);
        }
        return commentHolder;
    }

    @Override
    public final void onFlowDataReady(BinderFlow flow) {
        super.onFlowDataReady(flow);
        updateTitle();
    }

    /**
     * Called from onViewsReady and onFlowDataReady, since the base object may arrive only with the
     * flow data; without an action bar nothing changes.
     */
    public final void updateTitle() {
        if ((actionBar == null)) {
            return;
        }
        // No base object or an empty id means a comment not yet created: the title reads as new,
        // and the input is enabled with an add-comment hint.
        if ((baseObject == null) || TextUtils.isEmpty(((BinderPositionComment) baseObject).getId())) {
            actionBar.setTitle(R.string.new_comment);
            if (inputBox != null) {
                inputBox.inputText.setHint(R.string.Add_a_comment);
            }
            if (inputBox != null) {
                inputBox.inputText.setEnabled(true);
            }
        } else {
            // An existing comment is titled with its page position number.
            actionBar.setTitle(String.valueOf(((BinderPositionComment) baseObject).getPagePosition()));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (adapter != null) {
            adapter.useHeaderOffset = false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * Deletes a reply's page comment; a null feed, comment or interactor each ends the call
     * without notice.
     */
    @Override
    public final void deleteFeedMessage(BinderFeed feed) {
        if (feed != null) {
            BinderComment pageComment = feed.getPageComment();
            if (pageComment != null) {
                PageProfileInteractorImpl interactor = mPresenter.pageInteractor;
                if (interactor != null) {
                    interactor.deleteComment(pageComment, new DeleteCommentCallback2());
                }
            }
        }
    }

}
