/*
 * Handles clicks in a popup menu shown for one comment. Item id 1 opens an edit dialog that is
 * prefilled with the comment's text. Item id 2 asks the owning fragment's presenter to delete the
 * comment. Both dialog buttons get this listener and the same EditText, so the Done handler and
 * the cancel handler can read and close the same field.
 */
package com.belrazo.binder.internal;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.ui.todo.detail.comment.TodoCommentsPresenter;

public final class CommentMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final TodoCommentsFragment owner;
    public final BinderComment comment;

    public CommentMenuItemListener(TodoCommentsFragment owner, BinderComment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == 1) {
            FragmentActivity activity = owner.getActivity();
            // The builder is themed with MXAlertDialog and is tied to the owner's activity, so the
            // fragment must still be attached when the menu is clicked.
            androidx.appcompat.app.k builder = new androidx.appcompat.app.k(activity, R.style.MXAlertDialog);
            builder.c(R.string.Edit);
            View textFieldLayout = owner.getActivity().getLayoutInflater().inflate(R.layout.dialog_with_edit, null);
            EditText editText = (EditText) textFieldLayout.findViewById(R.id.editText);
            // The field starts with the current comment text, so Done with no change sends back
            // the same text.
            editText.setText(comment.getText());
            builder.setView(textFieldLayout);
            UpdateCommentClickListener updateListener = new UpdateCommentClickListener(this, editText);
            builder.setPositiveButton(R.string.Done, updateListener);
            HideKeyboardOnClickListener hideListener = new HideKeyboardOnClickListener(this, editText);
            builder.setNegativeButton(android.R.string.cancel, hideListener);
            Dialog dialog = builder.create();
            // Asks for the soft keyboard to appear as soon as the dialog shows, so the user can
            // type without first tapping the field.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();
        } else if (menuItem.getItemId() == 2) {
            TodoCommentsPresenter todoCommentsPresenter = (TodoCommentsPresenter) TodoCommentsFragment.getPresenterForView(owner);
            // Deletion is skipped when the fragment has no presenter.
            if (todoCommentsPresenter != null) {
                ((TodoCommentsPresenter) TodoCommentsFragment.getPresenterForResult(owner)).deleteComment(comment);
            }
        }
        // Returns true for every item id, including ids other than 1 and 2, so every click counts
        // as handled.
        return true;
    }
}
