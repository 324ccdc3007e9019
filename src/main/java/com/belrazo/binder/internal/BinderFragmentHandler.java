package com.belrazo.binder.internal;

import android.os.Handler;
import android.os.Message;

import com.belrazo.binder.ui.conversation.BinderFragment;

public final class BinderFragmentHandler extends Handler {
    public final BinderFragment fragment;

    public BinderFragmentHandler(BinderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                if (fragment.todoFragment != null) {
                    TodoListFragment todoListFragment = fragment.todoFragment.todoListFragment;
                    if (todoListFragment != null) {
                        todoListFragment.onOpenTodoListener = fragment::openTodo;
                        // Breaking here skips the delayed repost below, which ends the retry loop.
                        break;
                    }
                }
                // Retry until the todo list is available
                fragment.handler.sendEmptyMessageDelayed(0, 1000L);
                break;
            }
        }
    }
}
