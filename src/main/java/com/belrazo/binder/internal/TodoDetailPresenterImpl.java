package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import android.os.Bundle;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.todo.detail.TodoDetailPresenter;
import com.belrazo.binder.ui.todo.detail.TodoDetailView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class TodoDetailPresenterImpl extends MvpPresenterBase<TodoDetailView, Object> implements TodoDetailPresenter, TodoProfileInteractor.OnTodoProfileCallback {
    private static final String TAG = "qy0";
    /**
     * Defaults to 2 and can be replaced through setStartFromTag. processEvent drops events whose
     * arguments name a different start tag.
     */
    public int startFromTag;
    public BinderTodo todo;
    /**
     * Created in onViewCreate or reloadProfile. Each replacement first cleans up the previous
     * instance.
     */
    public TodoProfileInteractorImpl profileInteractor;
    public String binderId;
    public BinderInteractorImpl binderInteractor;
    /**
     * Only stores the choice passed to onCopyOrMove; nothing in this class reads it back.
     */
    public boolean copyOrMove;
    public String todoId;

    public TodoDetailPresenterImpl() {
        this.startFromTag = 2;
    }

    public void loadActivities() {
        if (!this.todo.isDeleted() && this.mView != null) {
            this.profileInteractor.subscribeActivities(new ActivitiesCallback(this));
        }
    }

    @Override
    public void cleanup() {
        // Base cleanup runs first. Both interactors are then released and nulled, so a repeated
        // cleanup skips them. Unregistering here matches the register in initialize.
        super.cleanup();
        if (this.profileInteractor != null) {
            this.profileInteractor.cleanup();
            this.profileInteractor = null;
        }
        if (this.binderInteractor != null) {
            this.binderInteractor.cleanup();
            this.binderInteractor = null;
        }
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void initialize(Object object) {
        this.todo = (BinderTodo) object;
        // A null object leaves the ids and the binder interactor unset, but the presenter still
        // registers on the bus below.
        if (this.todo != null) {
            this.binderId = this.todo.getBinderId();
            this.todoId = this.todo.getId();
            this.binderInteractor = new BinderInteractorImpl();
            this.binderInteractor.init(new TodoListBinderCallback(this));
            this.binderInteractor.load(this.binderId, null);
        }
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onAttachmentsCreated(List list) {
        Log.i(TAG, "onFlowAttachmentsCreated called with: attachments = {}", list);
        if (this.mView != null) {
            this.profileInteractor.subscribeReferences(new TodoReferencesCallback(this));
        }
    }

    @Override
    public void onAttachmentsUpdated(List list) {
        Log.i(TAG, "onFlowAttachmentsUpdated called with: attachments = {}", list);
        if (this.mView != null) {
            this.profileInteractor.subscribeReferences(new TodoReferencesCallback(this));
        }
    }

    @Override
    public void onAttachmentsDeleted(List list) {
        Log.i(TAG, "onFlowAttachmentsDeleted called with: attachments = {}", list);
        if (this.mView != null) {
            this.profileInteractor.subscribeReferences(new TodoReferencesCallback(this));
        }
    }

    /**
     * Comment changes are ignored by this presenter.
     */
    @Override
    public void onCommentsCreated(List list) {
    }

    @Override
    public void onCommentsUpdated(List list) {
    }

    @Override
    public void onCommentsDeleted(List list) {
    }

    @Override
    public void onActivitiesCreated(List feeds) {
        Log.i(TAG, "onActivitiesCreated called with: feeds = {}", feeds);
        loadActivities();
    }

    @Override
    public void onActivitiesUpdated(List feeds) {
        Log.i(TAG, "onActivitiesUpdated called with: feeds = {}", feeds);
        loadActivities();
    }

    @Override
    public void onActivitiesDeleted(List feeds) {
        Log.i(TAG, "onActivitiesDeleted called with: feeds = {}", feeds);
        loadActivities();
    }

    @Override
    public void onViewCreate(TodoDetailView todoDetailView) {
        super.onViewCreate(todoDetailView);
        if (this.todo != null) {
            if (this.profileInteractor != null) {
                this.profileInteractor.cleanup();
            }
            this.profileInteractor = new TodoProfileInteractorImpl();
            this.profileInteractor.init(this.todo, this);
            if (this.mView != null) {
                this.mView.showTodoDetails(this.todo);
            }
            if (this.mView != null) {
                this.profileInteractor.subscribeReferences(new TodoReferencesCallback(this));
            }
            loadActivities();
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void processEvent(ActionEvent event) {
        // Events tagged for another start source are ignored
        Bundle arguments = event.getArguments();
        // With startFromTag 2, an event whose arguments hold arg_start_from_tag 3 is dropped.
        // Events carrying 2, or no such key, go through.
        if (arguments != null && arguments.containsKey("arg_start_from_tag")
                && arguments.getInt("arg_start_from_tag") != this.startFromTag) {
            return;
        }
        switch (event.getId()) {
            case 110: {
                super.showProgress();
                UserBinder binder = (UserBinder) event.getSource();
                this.profileInteractor.copyTodo(binder, new CopyTodoCallback2(this));
                return;
            }
            case 113: {
                // The source is a list of DecoratedFile, and the unwrapped file sources are passed
                // on as new references. A null or empty list does nothing.
                List source = (List) event.getSource();
                if (source != null && !source.isEmpty()) {
                    ArrayList arrayList = new ArrayList(source.size());
                    for (DecoratedFile file : (List<DecoratedFile>) source) {
                        arrayList.add(file.getSource());
                    }
                    this.profileInteractor.createReferences(arrayList, new ResponseLogCallback(this));
                }
                return;
            }
            case 108:
                this.todo = (BinderTodo) event.getTag();
                this.binderId = this.todo.getBinderId();
                this.todoId = this.todo.getId();
                if (this.binderInteractor != null) {
                    this.binderInteractor.cleanup();
                }
                this.binderInteractor = new BinderInteractorImpl();
                this.binderInteractor.init(new TodoListBinderCallback(this));
                this.binderInteractor.load(this.binderId, null);
                return;
            case 109:
                // Releases the binder interactor's resources, then asks the view to close itself.
                if (this.binderInteractor != null) {
                    this.binderInteractor.cleanup();
                }
                if (this.mView != null) {
                    this.mView.onViewClosed();
                }
                return;
            default:
        }
    }

    @Override
    public void completeTodo(boolean isCompleted) {
        Log.i(TAG, "completeTodo called with: isCompleted = {}", Boolean.valueOf(isCompleted));
        super.showProgress();
        // The hide-progress-only callback means the result of this write is not handled here
        // beyond dismissing progress.
        this.profileInteractor.markCompleted(isCompleted, super.getCallbackWithHideProgressOnly(Void.class, TAG));
    }

    @Override
    public void setDueDate(long time) {
        Log.i(TAG, "setDueDate called with: time = {}", Long.valueOf(time));
        if (time == this.todo.getDueDate()) {
            Log.i(TAG, "No update found and return now.");
            return;
        }
        super.showProgress();
        this.profileInteractor.setDueDate(time, super.getCallbackWithHideProgressOnly(Void.class, TAG));
    }

    @Override
    public void setRemindMe(long time) {
        Log.i(TAG, "setRemindMe called with: time = {}", Long.valueOf(time));
        // Same no-change check as setDueDate, but against the current reminder time.
        if (time == this.todo.getReminderTime()) {
            Log.i(TAG, "No update found and return now.");
            return;
        }
        super.showProgress();
        this.profileInteractor.setReminderMe(time, super.getCallbackWithHideProgressOnly(Void.class, TAG));
    }

    @Override
    public void setStartFromTag(int tag) {
        this.startFromTag = tag;
    }

    @Override
    public void updateName(String todoName) {
        Log.i(TAG, "updateName called with: name = {}", todoName);
        super.showProgress();
        // Unlike the other writes, a rename reports through ProgressErrorCallback rather than the
        // hide-progress-only callback.
        this.profileInteractor.updateName(todoName, new ProgressErrorCallback(this));
    }

    @Override
    public void deleteAttachment(BinderReference binderReference) {
        super.showProgress();
        this.profileInteractor.deleteReference(binderReference, super.getCallbackWithHideProgressOnly(Void.class, TAG));
    }

    @Override
    public void deleteTodo() {
        super.showProgress();
        this.profileInteractor.deleteTodo(super.getCallbackWithHideProgressOnly(Void.class, TAG));
    }

    @Override
    public void flagTodo(boolean isFlag) {
        Log.i(TAG, "flagTodo called with: isFlag = {}", Boolean.valueOf(isFlag));
        super.showProgress();
        this.profileInteractor.markFlagged(isFlag, super.getCallbackWithHideProgressOnly(Void.class, TAG));
    }

    @Override
    public void onDeleteClick() {
        Log.i(TAG, "onDeleteClick");
        if (this.mView != null) {
            // This only asks for confirmation; the actual removal happens in deleteTodo.
            this.mView.showDeleteConfirmDialog();
        }
    }

    @Override
    public void onTodoUpdated() {
        Log.i(TAG, "onTodoUpdated");
        if (this.mView != null) {
            this.mView.showTodoDetails(this.todo);
        }
    }

    @Override
    public void onTodoReminderUpdated() {
        Log.i(TAG, "onTodoReminderUpdated");
        if (this.mView != null) {
            this.mView.showTodoDetails(this.todo);
        }
    }

    @Override
    public void onTodoDeleted() {
        Log.i(TAG, "onTodoDeleted");
        if (this.mView != null) {
            this.mView.hideTodoDetails();
        }
        ActionEvent actionEvent = new ActionEvent(171);
        if (this.todo != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ItemId", this.todoId);
            bundle.putString("BinderId", this.binderId);
            actionEvent.setArguments(bundle);
        }
        BusProvider.getInstance().post(actionEvent);
    }

    @Override
    public void onCopyOrMove(boolean copyOrMove) {
        this.copyOrMove = copyOrMove;
        // The choice is stored before the view is asked to show binder selection.
        if (this.mView != null) {
            this.mView.showBinderSelectView();
        }
    }

    public void reloadProfile() {
        if (this.profileInteractor != null) {
            this.profileInteractor.cleanup();
        }
        this.profileInteractor = new TodoProfileInteractorImpl();
        this.profileInteractor.init(this.todo, this);
        if (this.mView != null) {
            this.mView.showTodoDetails(this.todo);
        }
        if (this.mView != null) {
            this.profileInteractor.subscribeReferences(new TodoReferencesCallback(this));
        }
        loadActivities();
    }

    /**
     * Returns the current view, which may be null. peekView, viewOf, viewOf6 and viewOf7 return
     * the same value.
     */
    public static MvpView detailViewOf(TodoDetailPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView peekView(TodoDetailPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewOf(TodoDetailPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewOf6(TodoDetailPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewOf7(TodoDetailPresenterImpl presenter) {
        return presenter.mView;
    }
}
