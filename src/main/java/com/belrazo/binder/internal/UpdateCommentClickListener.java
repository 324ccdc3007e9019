/*
 * Dialog button listener for editing a comment: it hides the soft keyboard, reads the edited text
 * and asks the comments presenter to update the host's comment with that text.
 */
package com.belrazo.binder.internal;

import android.content.DialogInterface;
import android.widget.EditText;

import com.belrazo.binder.ui.todo.detail.comment.TodoCommentsPresenter;
import com.belrazo.binder.ui.util.UIDevice;

public final class UpdateCommentClickListener implements DialogInterface.OnClickListener {
    public final CommentMenuItemListener host;
    public final EditText input;

    public UpdateCommentClickListener(CommentMenuItemListener commentMenuItemListener, EditText editText) {
        this.host = commentMenuItemListener;
        this.input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The keyboard is hidden first, whatever happens to the update below.
        UIDevice.hideSoftKeyboard(host.owner.getActivity(), this.input);
        String text = this.input.getText().toString();
        // If the fragment has no presenter, the text is dropped and no update is made.
        if (TodoCommentsFragment.getPresenterForResult(this.host.owner) != null) {
            ((TodoCommentsPresenter) TodoCommentsFragment.getPresenterForResult(this.host.owner)).updateComment(this.host.comment, text);
        }
    }
}
