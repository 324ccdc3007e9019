package com.belrazo.binder.internal;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final TodoCommentsFragment owner;

    public ActionClickListener(TodoCommentsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Any click on the attached view sends the owning fragment's comment.
        owner.sendComment();
    }
}
