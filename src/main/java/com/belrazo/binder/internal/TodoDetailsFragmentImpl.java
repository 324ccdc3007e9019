package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.todo.TodoDetailsView;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.londatiga.android.ActionItem;

import org.parceler.Parcels;

public class TodoDetailsFragmentImpl extends AbsFlowDetailsFragment<TodoDetailsPresenter, BinderTodo, TodoItemViewHolder2> implements TodoDetailsView {
    public static final int DEFAULT_MODE = 0;

    @Override
    public final void closeView() {
        Log.i("wy0", "closeView");
        // Logs and then delegates closing to the base class's onClose.
        onClose();
    }

    @Override
    public final void hideHeaderImage() {
        if (moreButton != null) {
            moreButton.setVisibility(isEditable() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final TodoFlowViewHolder createHeader() {
        // Inflated with no parent; the view holder receives this fragment so it can call back into
        // it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_todo_details, null, false);
        return new TodoItemViewHolder2(getContext(), view, this);
    }

    @Override
    public final String getBinderId2() {
        if (baseObject != null) {
            return ((BinderTodo) baseObject).getBinderId();
        }
        return "";
    }

    @Override
    public final long getDueDate2() {
        long dueDate = super.getDueDate2();
        if (dueDate == 0) {
            if (baseObject != null) {
                dueDate = ((BinderTodo) baseObject).getDueDate();
            }
        }
        return dueDate;
    }

    @Override
    public final FlowDetailsPresenter createPresenter() {
        return new TodoDetailsPresenter();
    }

    @Override
    public final boolean isMarked2() {
        // Reads baseObject without a null check, as getReminderTime2 does.
        return ((BinderTodo) baseObject).isMarked();
    }

    @Override
    public final long getReminderTime2() {
        return ((BinderTodo) baseObject).getReminderTime();
    }

    @Override
    public final boolean isOwnerCapable() {
        // File adding counts as allowed when no chat controller or config is registered for this
        // binder id.
        boolean fileAddable = true;
        ChatControllerImpl chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(getBinderId2(), "ChatController");
        if (chatController != null && chatController.getChatConfig() != null) {
            fileAddable = chatController.getChatConfig().isAddFileEnabled();
        }
        TodoDetailsPresenter presenter = mPresenter;
        if (presenter != null) {
            // Both conditions must hold: the presenter's Show_Add_File setting is absent or
            // exactly "1", and the chat config allows files. For example, a setting of "0" returns
            // false even when files are allowed. With no presenter the answer is false.
            return (presenter.settings == null
                    || !presenter.settings.containsKey("Show_Add_File")
                    || (presenter.settings.get("Show_Add_File")).equals("1"))
                        && fileAddable;
        }
        return false;
    }

    @Override
    public final void onAttachmentItemClick() {
        TodoAttachmentsFragment fragment = new TodoAttachmentsFragment();
        // Request code 0x100 (256) marks this fragment as the target the attachments fragment
        // reports back to.
        fragment.setTargetFragment(this, 0x100);
        Bundle args = new Bundle();
        BinderTodoVO vo = new BinderTodoVO();
        vo.copyFrom((BinderTodo) baseObject);
        args.putParcelable("arg_todo", Parcels.wrap(vo));
        UIDevice.pushFragment(getActivity(), fragment, args, true, "tw0");
    }

    @Override
    public final void onBinderClick(View view) {
        UserBinderVO userBinderVO = new UserBinderVO();
        userBinderVO.copyFrom(binderObject.getUserBinder());
        BinderTodoVO item = new BinderTodoVO();
        item.copyFrom((BinderTodo) baseObject);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BinderTodoVO", Parcels.wrap(item));
        bundle.putBoolean("arg_open_todo_detail", false);
        Navigator.navigateToChat(this.getActivity(), userBinderVO, bundle);
    }

    @Override
    public final void onBinderDataReady(BinderTodo todo) {
        this.baseObject = todo;
        if (binderObject == null) {
            binderObject = new BinderObject();
            binderObject.setObjectId(todo.getBinderId());
        }
        if (header != null) {
            ((TodoItemViewHolder2) header).entity = (BinderTodo) baseObject;
            ((TodoItemViewHolder2) header).enabled = canWriteBinder();
            ((TodoItemViewHolder2) header).activity = getActivity();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateInputBoxVisibility();
        // The keyboard opens only for a writable binder whose arguments ask for it, through a task
        // posted on handler after 1000 ms.
        if (canWriteBinder() && getArguments().containsKey("arg_flow_detail_show_keyboard")
                && getArguments().getBoolean("arg_flow_detail_show_keyboard")) {
            handler.postDelayed(new ShowKeyboardTask(this), 1000);
        }
    }

    @Override
    public final void onClickPositive(AlertDialogFragment dialog) {
        // Only the attachment-delete dialog is handled here; every other dialog tag goes to the
        // base class.
        if ("delete_todo_attachment_dlg".equals(dialog.getTag())) {
            if (mPresenter != null) {
                Bundle bundle = dialog.getArguments();
                String objectId = bundle.getString("objectId");
                String itemId = bundle.getString("itemId");
                // A bare reference is rebuilt from the objectId and itemId extras stored when the
                // dialog was built in onDeleteAttachment or onOtherMenuItem.
                BinderReference reference = new BinderReference();
                reference.setObjectId(objectId);
                reference.setId(itemId);
                if (mPresenter != null) {
                    mPresenter.deleteTodoAttachment(reference);
                }
            }
        } else {
            super.onClickPositive(dialog);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().containsKey("BinderTodoVO")) {
            BinderTodoVO vo = (BinderTodoVO) Parcels.unwrap(this.getArguments().getParcelable("BinderTodoVO"));
            baseObject = vo.toBinderTodo();
        }

        if (baseObject != null) {
            fileShareHelper = new FlowAttachmentHelper(this, this, this);
            fileShareHelper.locationId = ((BinderTodo) baseObject).getBinderId();
            ChatControllerImpl chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(((BinderTodo) baseObject).getBinderId(), "ChatController");
            if (chatController != null) {
                chatConfig = chatController.getChatConfig();
            }
        }

        mPresenter.baseObject = (BinderTodo) baseObject;
        if (getArguments().containsKey("arg_start_from_tag")) {
            int tag = getArguments().getInt("arg_start_from_tag");
            mPresenter.loadAllTodosOnLoad = tag == 1;
        }
    }

    @Override
    public final void onDeleteAttachment(EntityBase item) {
        if (item instanceof FlowReference) {
            showDeleteAttachmentDialog((FlowReference) item);
        } else if (item instanceof BinderReference) {
            EntityBase object = (BinderReference) item;
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setMessage(ApplicationDelegate.getString(R.string.Are_you_sure_to_remove_this_attachment));
            builder.setPositiveButton(R.string.Delete, this);
            builder.setNegativeButton(R.string.Cancel, this);
            Bundle extras = new Bundle();
            extras.putString("objectId", object.getObjectId());
            extras.putString("itemId", object.getId());
            builder.setExtras(extras);
            super.showDialog(builder.create(), "delete_todo_attachment_dlg");
        }
    }

    @Override
    public final void sendComment() {
        // Nothing is sent until the input view exists; the text then goes to the String overload.
        if (messageInput == null) {
            return;
        }
        String comment = messageInput.getText().toString();
        sendComment(comment);
    }

    @Override
    public final void selectTargetBinder(boolean needThreads) {
        Bundle args = new Bundle();
        args.putInt("action_id", 180);
        args.putInt("arg_start_from_tag", 3);
        args.putBoolean("show_current_binder", !needThreads);
        if (baseObject != null) {
            args.putString("sourceBoardId", ((BinderTodo) baseObject).getBinderId());
        }

        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), ForwardBinderFragment.class, args);
    }

    @Override
    public final void setReminderDate(long expLong) {
        Log.i("wy0", "setReminderDate: time={}", expLong);
        // Skipped until the header exists, as in updateUI.
        if (header != null) {
            ((TodoItemViewHolder2) header).setRemindDate(expLong);
        }
    }

    @Override
    public final void showCopySuccessMessage() {
        // A copy success reuses the Forwarded_successfully text.
        Toast.makeText(this.getActivity(), R.string.Forwarded_successfully, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showMoveSuccessMessage() {
        Toast.makeText(this.getActivity(), R.string.Move_successfully, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void updateUI() {
        Log.i("wy0", "updateUI");
        if (header != null) {
            ((TodoItemViewHolder2) header).bindTodo((BinderTodo) baseObject);
        }
    }

    /**
     * This, getPresenter and getTodoDetailsPresenter each return the same mPresenter.
     */
    public static MvpPresenter presenterOf(TodoDetailsFragmentImpl fragment) {
        return fragment.mPresenter;
    }

    public static MvpPresenter getPresenter(TodoDetailsFragmentImpl fragment) {
        return fragment.mPresenter;
    }

    @Override
    public final void onMoreClick2(View anchor) {
        // Only Copy to (1004) and Delete (1002) are offered; both ids match cases in
        // handleMenuAction.
        ArrayList<ActionItem> items = new ArrayList<>();
        items.add(new ActionItem(1004, R.string.Copy_to));
        items.add(new ActionItem(1002, R.string.Delete));
        PopupMenu popupMenu = new PopupMenu(getActivity(), anchor);
        for(int i = 0; i < items.size(); ++i) {
            ActionItem actionItem = items.get(i);
            popupMenu.getMenu().add(0, actionItem.a, 0, actionItem.b);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenuClickListener2(this));
        popupMenu.show();
    }

    @Override
    public final void setBookmarkState(boolean enabled) {
        // Hides the bookmark button whatever the value of enabled.
        if (bookmarkButton != null) {
            bookmarkButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onOtherMenuItem(MenuItem menu, DecoratedFeed item) {
        BinderFeed feed = item.feed;
        BinderComment comment = feed.getTodoComment();
        switch (menu.getItemId()) {
            // 1021 edit: the feed and comment are remembered so that sendComment later updates
            // that comment.
            case 1021:
                pendingFeed = feed;
                selectedComment = comment;
                // Action type 5: editing a comment
                actionType = 5;
                startEditComment();
                return;
            case 1022:
                // 1022 delete: a feature flag chooses between a confirm dialog and deleting at
                // once.
                if (Flaggr.getInstance().isEnabled(R.bool.enable_show_delete_message)) {
                    showDeleteReplyDialog(feed);
                } else {
                    deleteFeedMessage(feed);
                }
                return;
            case 1020:
                // 1020 copy: the comment's text goes to the clipboard.
                String text = BinderCommentUtil.getComment(comment);
                ClipboardUtil.copyToClipboard(getActivity(), text);
                return;
            case 1013:
                EntityBase attachment = feed.getTodoReference();
                if (attachment != null) {
                    AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                    builder.setMessage(ApplicationDelegate.getString(R.string.Are_you_sure_to_remove_this_attachment));
                    builder.setPositiveButton(R.string.Delete, this);
                    builder.setNegativeButton(R.string.Cancel, this);
                    Bundle extras = new Bundle();
                    extras.putString("objectId", attachment.getObjectId());
                    extras.putString("itemId", attachment.getId());
                    builder.setExtras(extras);
                    super.showDialog(builder.create(), "delete_todo_attachment_dlg");
                }
                break;
        }
    }

    public final void handleMenuAction(int itemId) {
        switch (itemId) {
            case 1002:
                Log.i("wy0", "clickOnDelete");
                MXAlertDialog.showConfirmDialog(
                        ApplicationDelegate.getContext(),
                        null,
                        ApplicationDelegate.getString(R.string.Do_you_want_to_delete_the_to_do_item),
                        R.string.Delete,
                        new TodoDeleteConfirmListener(this));
                break;
            case 1004:
                Log.i("wy0", "clickOnCopyTo");
                if (mPresenter != null) {
                    // Copy passes false and move (1008) passes true to the same presenter call;
                    // both are skipped when there is no presenter.
                    mPresenter.copyOrMoveTo(false);
                }
                return;
            case 1008:
                Log.i("wy0", "clickOnMove");
                if (mPresenter != null) {
                    mPresenter.copyOrMoveTo(true);
                }
                break;
        }
    }

    public final void sendComment(String comment) {
        TodoDetailsPresenter presenter = mPresenter;
        // Mention ids come from matching the text against the mention adapter's original values.
        // The presenter is used without a null check.
        List<String> mentionedUserIds = MentionedPeopleUtil.getMentionedUserIds(comment, mentionAdapter.getOriginalValues());
        // Only an edited comment is sent from here
        if (pendingFeed != null) {
            presenter.todoProfileInteractor.updateComment(pendingFeed.getTodoComment(), comment, mentionedUserIds, new TodoCommentUpdateCallback2());
        }

        // pendingFeed is cleared whether or not an update was sent, so the next send does not
        // count as an edit.
        pendingFeed = null;
    }

    @Override
    public final boolean isEditable() {
        return baseObject != null && !((BinderTodo) baseObject).isCompleted() && canWriteBinder();
    }

    @Override
    public final void deleteFeedMessage(BinderFeed feed) {
        TodoDetailsPresenter presenter = mPresenter;
        // A null feed is ignored. Otherwise the comment is deleted through the presenter's
        // interactor, so mPresenter must be set.
        if (feed == null) {
            return;
        }
        presenter.todoProfileInteractor.deleteComment(feed.getTodoComment(), new DeleteCommentCallback3());
    }

    @Override
    public final void populateContextMenu(ContextMenu menu) {

    }

    public static MvpPresenter getTodoDetailsPresenter(TodoDetailsFragmentImpl owner) {
        return owner.mPresenter;
    }
}
