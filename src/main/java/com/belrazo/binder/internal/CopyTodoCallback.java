/*
 * Callback for a to-do copy request that reports back to one of two screens, a to-do details
 * presenter or a chat presenter, depending on which constructor built it. The chat path only
 * resets the chat's pending forward and hides progress. The details path either starts a delete to
 * finish a move, or shows a success message or an error.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.todo.TodoDetailsView;
import com.belrazo.util.Log;

public final class CopyTodoCallback implements Interactor.Callback<Void> {
    public final TodoDetailsPresenter presenter;
    public final ChatPresenterImpl chatPresenter;

    /**
     * Exactly one of the two presenter fields is non-null, and onCompleted and onError pick their
     * branch by testing chatPresenter.
     */
    public CopyTodoCallback(TodoDetailsPresenter todoDetailsPresenter) {
        this.presenter = todoDetailsPresenter;
        this.chatPresenter = null;
    }

    public CopyTodoCallback(ChatPresenterImpl binderChatPresenter) {
        this.presenter = null;
        this.chatPresenter = binderChatPresenter;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Void result) {
        if (this.chatPresenter != null) {
            // From the chat, both outcomes clear forwardTodo and hide progress.
            this.chatPresenter.forwardTodo = null;
            this.chatPresenter.hideProgress();
            return;
        }
        Log.i("nz0", "copyTodo: success");
        TodoDetailsPresenter todoDetailsPresenter = this.presenter;
        // For a move, the copy is only the first step, so the original to-do is deleted next.
        // Returning here skips hideProgress, so progress stays shown while the delete runs.
        if (todoDetailsPresenter.isMove) {
            todoDetailsPresenter.todoProfileInteractor.deleteTodo(new TodoMoveCallback(this));
            return;
        }
        todoDetailsPresenter.hideProgress();
        // The view is fetched and checked for null before casting, so no message is shown once the
        // view is gone.
        if (TodoDetailsPresenter.getView4(this.presenter) != null) {
            ((TodoDetailsView) TodoDetailsPresenter.getView5(this.presenter)).showCopySuccessMessage();
        }
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
        if (this.chatPresenter != null) {
            Log.e("vj", "copyTodo errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
            this.chatPresenter.forwardTodo = null;
            this.chatPresenter.hideProgress();
            return;
        }
        Log.e("nz0", "copyTodo: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        // Progress is hidden before the error is shown, so the message is not left under a
        // spinner.
        this.presenter.hideProgress();
        this.presenter.showError(message);
    }
}
