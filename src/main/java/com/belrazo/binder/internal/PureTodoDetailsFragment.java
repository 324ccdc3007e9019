package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flow.puretodo.PureTodoDetailsView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.util.Log;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;

public class PureTodoDetailsFragment
        extends AbsFlowDetailsFragment<TodoCopyMovePresenter, BinderTodo, TodoDetailsViewHolder>
        implements PureTodoDetailsView {

    public static final int ACTION_NONE = 0;

    @Override
    public FlowDetailsPresenter createPresenter() {
        return new TodoCopyMovePresenter();
    }

    @Override
    public void populateContextMenu(ContextMenu menu) {
    }

    @Override
    public TodoDetailsViewHolder createHeader() {
        View layout = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_flow_todo_details, null, false);
        return new TodoDetailsViewHolder(getContext(), layout, this);
    }

    @Override
    public void hideHeaderImage() {
        if (moreButton != null) {
            // The more button follows isEditable: visible while it holds, gone otherwise.
            moreButton.setVisibility(isEditable() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isOwnerCapable() {
        // Returns true only when both the chat config and the presenter's settings allow adding
        // files. A missing chat controller or config counts as allowed.
        boolean isSupportAddTo = false;
        ChatControllerImpl chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(getBinderId2(), "ChatController");
        if (chatController != null && chatController.getChatConfig() != null) {
            isSupportAddTo = chatController.getChatConfig().isAddFileEnabled();
        } else {
            isSupportAddTo = true;
        }

        if (mPresenter != null) {
            TodoCopyMovePresenter presenter = mPresenter;
            // The settings allow it when the map is null, lacks Show_Add_File, or maps it to "1";
            // for example, "0" returns false. A null presenter always returns false.
            if ((presenter.settings == null || !presenter.settings.containsKey("Show_Add_File")
                    || presenter.settings.get("Show_Add_File").equals("1"))
                    && isSupportAddTo) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMoreClick2(View v) {
        ArrayList<ActionItem> list = new ArrayList<ActionItem>();
        list.add(new ActionItem(1004, R.string.Copy_to));

        list.add(new ActionItem(1002, R.string.Delete));

        PopupMenu popup = new PopupMenu(getActivity(), v);
        // Items are added in list order, copy first and then delete.
        for (int i = 0; i < list.size(); i++) {
            ActionItem item = list.get(i);
            popup.getMenu().add(0, item.a, 0, item.b);
        }
        popup.setOnMenuItemClickListener(new PopupMenuClickListener(this));
        popup.show();
    }

    @Override
    public void selectTargetBinder(boolean includeCurrentBinder) {
        Bundle arguments = new Bundle();
        arguments.putInt("action_id", 192);
        arguments.putInt("arg_start_from_tag", 3);
        // show_current_binder is stored as the inverse of includeCurrentBinder, so asking to
        // include the current binder stores false. The action id and start tag are passed on
        // unchanged.
        arguments.putBoolean("show_current_binder", !includeCurrentBinder);
        // The source binder id is added only when binderObject is set.
        if (binderObject != null) {
            arguments.putString("sourceBoardId", binderObject.getObjectId());
        }
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), ForwardBinderFragment.class, arguments);
    }

    @Override
    public void showCopySuccessMessage() {
        Toast.makeText(getActivity(), R.string.Forwarded_successfully, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMoveSuccessMessage() {
        Toast.makeText(getActivity(), R.string.Move_successfully, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean isEditable() {
        // A flow that is not an AbsTodo throws on the cast; a null flow is not editable.
        AbsTodo todo = (AbsTodo) flow;
        return todo != null && !todo.isCompleted() && canWriteBinder();
    }

    /**
     * Dispatches by action id: 1004 copies with copyOrMoveTo(false), 1008 moves with
     * copyOrMoveTo(true), 1002 deletes. Any other id does nothing, and every branch is skipped
     * when there is no presenter.
     */
    public void onMenuAction(int actionId) {
        switch (actionId) {
            case 1004:
                Log.i("x0", "clickOnCopyTo");
                if (mPresenter != null) {
                    mPresenter.copyOrMoveTo(false);
                }
                return;
            case 1008:
                Log.i("x0", "clickOnMove");
                if (mPresenter != null) {
                    mPresenter.copyOrMoveTo(true);
                }
                return;
            case 1002:
                if (mPresenter != null) {
                    TodoCopyMovePresenter presenter = mPresenter;
                    // Delete goes through the presenter's binder interactor. When that is null,
                    // nothing is deleted and no progress is shown.
                    if (presenter.binderInteractor != null) {
                        // Progress is shown before the delete request. DeleteTodoCallback logs a
                        // failure.
                        presenter.showProgress();
                        presenter.binderInteractor.deleteTodo(presenter.flow, new DeleteTodoCallback());
                    }
                }
                return;
        }
    }
}
