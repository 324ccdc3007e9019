package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.todo.detail.comment.TodoCommentsPresenter;
import com.belrazo.binder.ui.todo.detail.comment.TodoCommentsView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class TodoCommentsPresenterImpl extends MvpPresenterBase<MvpView, Object> implements TodoCommentsPresenter, TodoProfileInteractor.OnTodoProfileCallback {
    private static final String TAG = "ix0";
    public static final int DEFAULT_VALUE = 0;
    public TodoProfileInteractorImpl profileInteractor;
    public BinderTodo todo;
    public ArrayList activities;

    // Gives other classes of this package access to the attached view.
    public static MvpView viewOf(TodoCommentsPresenterImpl presenter) {
        return presenter.mView;
    }

    @Override
    public final void createComment(String comment) {
        Log.i(TAG, "createComment called with: comment = {}", comment);
        // The comment is created with null for the two middle arguments and 0 for the long, and
        // its result is typed as BinderComment; delete and update use Void.
        profileInteractor.createComment(comment, null, null, 0L, getCallbackWithHideProgressOnly(BinderComment.class, TAG, false));
    }

    @Override
    public final void deleteComment(BinderComment comment) {
        Log.i(TAG, "deleteComment() called with: comment = [" + comment + "]");
        profileInteractor.deleteComment(comment, getCallbackWithHideProgressOnly(Void.class, TAG, false));
    }

    @Override
    public final void initialize(Object todoObject) {
        // The cast requires a BinderTodo; any other object throws ClassCastException.
        this.todo = (BinderTodo) todoObject;
        profileInteractor = new TodoProfileInteractorImpl();
        // This presenter is passed as the interactor's profile callback, so the interactor's
        // events come back to the methods below.
        profileInteractor.init(todo, this);
    }

    @Override
    public final void onActivitiesCreated(List feeds) {
        Log.i(TAG, "onActivitiesCreated called with: mFeeds = {}", feeds);
        activities.addAll(feeds);
        updateActivitiesView();
    }

    @Override
    public final void onActivitiesDeleted(List feeds) {
        Log.i(TAG, "onActivitiesDeleted called with: mFeeds = {}", feeds);
        // removeAll drops every element equal to any given feed, duplicates included.
        activities.removeAll(feeds);
        updateActivitiesView();
    }

    @Override
    public final void onActivitiesUpdated(List feeds) {
        Log.i(TAG, "onActivitiesUpdated called with: mFeeds = {}", feeds);
        // Updated feeds are removed and then appended, so they move to the end; for example, [a,
        // b, c] updated with [a] becomes [b, c, a].
        activities.removeAll(feeds);
        activities.addAll(feeds);
        updateActivitiesView();
    }

    @Override
    public final void onAttachmentsCreated(List attachments) {
        Log.i(TAG, "onAttachmentsCreated called with: attachments = {}", attachments);
    }

    @Override
    public final void onAttachmentsDeleted(List attachments) {
        Log.i(TAG, "onAttachmentsDeleted called with: attachments = {}", attachments);
    }

    @Override
    public final void onAttachmentsUpdated(List attachments) {
        Log.i(TAG, "onAttachmentsUpdated called with: attachments = {}", attachments);
    }

    @Override
    public final void onCommentsCreated(List comments) {
        Log.i(TAG, "onCommentsCreated called with: comments = {}", comments);
    }

    @Override
    public final void onCommentsDeleted(List comments) {
        Log.i(TAG, "onCommentsDeleted called with: comments = {}", comments);
    }

    @Override
    public final void onCommentsUpdated(List comments) {
        Log.i(TAG, "onCommentsUpdated called with: comments = {}", comments);
    }

    @Override
    public final void onTodoDeleted() {
    }

    @Override
    public final void onTodoReminderUpdated() {
    }

    @Override
    public final void onTodoUpdated() {
    }

    @Override
    public final void onViewCreate(MvpView view) {
        super.onViewCreate((TodoCommentsView) view);
        this.showProgress();
        this.profileInteractor.subscribeActivities(new ListLoadCallback(this));
        BinderObject binderObject = new BinderObject();
        binderObject.setObjectId(this.todo.getBinderId());
        List<BinderMember> members = binderObject.getMembers(false);
        TodoCommentsView commentsView = (TodoCommentsView) this.mView;
        if (commentsView != null) {
            commentsView.setMentionedMemberList(members);
        }
    }

    @Override
    public final void updateComment(BinderComment comment, String text) {
        Log.i(TAG, "updateComment() called with: comment = [" + comment + "], text = [" + text + "]");
        profileInteractor.updateComment(comment, text, null, getCallbackWithHideProgressOnly(Void.class, TAG, false));
    }

    /**
     * Sends the whole list on every change; while no view is attached, events still change the
     * list but nothing is shown.
     */
    public final void updateActivitiesView() {
        TodoCommentsView commentsView = (TodoCommentsView) this.mView;
        if (commentsView != null) {
            commentsView.showActivities(activities);
        }

    }
}
