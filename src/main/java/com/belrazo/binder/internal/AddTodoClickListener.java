package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.ui.todo.creation.TodoCreationPresenter;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;

/**
 * Listener for add button.
 */
public final class AddTodoClickListener implements View.OnClickListener {
    public final AddTodoFragment owner;

    public AddTodoClickListener(AddTodoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (!TextUtils.isEmpty(owner.inputText.getText())) {
            String text = owner.inputText.getText().toString().trim();
            // Text that passed the first check can still be whitespace only, and trim makes it
            // empty, so nothing is sent.
            if (!TextUtils.isEmpty(text)) {
                TodoCreationPresenter presenter = owner.mPresenter;
                presenter.addTodo(text, MentionedPeopleUtil.getMentionedUserIds(text, owner.mentionAdapter.getOriginalValues()));

                // clear the input text edit text
                owner.inputText.setText("");
                AndroidUtils.hideSoftKeyboard(owner.getContext(), owner.inputText);
            }
        }
    }
}
