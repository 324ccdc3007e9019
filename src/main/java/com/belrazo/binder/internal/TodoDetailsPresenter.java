package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.BinderTodoListInteractorImpl;
import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.flow.FlowDetailsView;
import com.belrazo.binder.ui.flow.todo.TodoDetailsView;
import com.belrazo.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class TodoDetailsPresenter
        extends FlowDetailsPresenter

        implements TodoProfileInteractor.OnTodoProfileCallback
         {

    public static final int NO_VALUE = 0;
    /**
     * Replaced on each initTodoInteractor call that finds a base object, after the old one is
     * cleaned up. Until the first such call it is null, which turns every action that uses it into
     * a no-op.
     */
    public TodoProfileInteractorImpl todoProfileInteractor;
    /**
     * Set by copyOrMoveTo before the view is asked to choose a target binder.
     */
    public boolean isMove;
    /**
     * When true, onBinderLoadSuccess fetches the binder's full to-do list instead of starting the
     * profile interactor right away.
     */
    public boolean loadAllTodosOnLoad = false;

    /**
     * Seventeen numbered static accessors each return mView unchanged, so callback classes in this
     * package can reach the view. None of them checks for null.
     */
    public static MvpView getView1(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getView2(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getView3(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getView4(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getView5(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getView6(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getView7(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getView8(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getView9(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getView10(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getView11(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getView12(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getView13(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getView14(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getView15(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getView16(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getView17(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    @Override
    public void onViewCreate(FlowDetailsView view) {
        super.onViewCreate(view);
    }

    public void initTodoInteractor() {
        // The view receives the base object before any interactor is made; a null base object is
        // passed on as null, since casting null succeeds.
        if (mView != null) {
            ((TodoDetailsView) mView).onBinderDataReady((BinderTodo) baseObject);
        }
        if (baseObject != null) {
            // Cleaning up the earlier interactor before replacing it leaves only one set of
            // subscriptions alive after repeated calls.
            if (todoProfileInteractor != null) {
                todoProfileInteractor.cleanup();
            }
            todoProfileInteractor = new TodoProfileInteractorImpl();
            // This presenter is passed as the profile callback, so to-do, comment and attachment
            // events arrive at the callback methods further down.
            todoProfileInteractor.init((BinderTodo) baseObject, this);
            todoProfileInteractor.subscribeReferences(null);
        } else {
            Log.w("nz0", "initTodoInteractor: no base object!");
        }
        // Checked again because a missing base object skips creation. A first call then leaves the
        // interactor null, while a later call keeps the older interactor, which receives the
        // activities subscription again.
        if (todoProfileInteractor != null) {
            todoProfileInteractor.subscribeActivities(new TodoListCallback3(this));
        }
    }

    @Override
    public void onBinderLoadSuccess(boolean success) {
        // Runs after the parent's handling, whatever the success flag says.
        super.onBinderLoadSuccess(success);
        if (loadAllTodosOnLoad) {
            // A new BinderObject carrying only the to-do's binder id lets the list interactor
            // fetch every to-do. BinderTodoCallback takes over from there, and initTodoInteractor
            // is not called in this branch.
            BinderTodoListInteractorImpl binderTodoListInteractor = new BinderTodoListInteractorImpl();
            BinderObject binderObj = new BinderObject();
            binderObj.setObjectId(((BinderTodo) baseObject).getBinderId());
            binderTodoListInteractor.init(binderObj, null);
            binderTodoListInteractor.retrieveAllTodoList(new BinderTodoCallback(this));
        } else {
            initTodoInteractor();
        }
    }

    @Override
    public void onTodoReminderUpdated() {
        if (mView != null) {
            ((TodoDetailsView) mView).setReminderDate(((BinderTodo) baseObject).getReminderTime());
        }
    }

    /**
     * The greenrobot event bus calls this for each posted ActionEvent while this presenter is
     * registered with it.
     */
    @org.greenrobot.eventbus.Subscribe
    public void processEvent(ActionEvent event) {
        // Only action 180 is handled; its source must be the UserBinder chosen as the target. The
        // copy is requested through CopyTodoCallback whatever isMove holds, and progress is shown
        // before the interactor check.
        if (event.getId() == 180) {
            showProgress();
            UserBinder chat = (UserBinder) event.getSource();
            Log.i("nz0", "ACTION_TODO_COPY_MOVE: targetBinder={}", chat);
            if (todoProfileInteractor != null) {
                todoProfileInteractor.copyTodo(chat, new CopyTodoCallback(this));
            }
        }
    }

    @Override
    public void sendTextMessage(String text, List mentions) {
        if (todoProfileInteractor != null) {
            // A text comment sends no voice path and a zero duration.
            todoProfileInteractor.createComment(text, mentions, null, 0L, new CommentCreateCallback2());
        }
    }

    @Override
    public void uploadFile(BinderFolder folder, String localPath) {
        // Null or empty paths are logged and dropped before any upload starts.
        if (TextUtils.isEmpty(localPath)) {
            Log.e("nz0", "uploadFile path is null");
            return;
        }

        if (fileImportInteractor != null) {
            // The folder argument is not passed on. The upload name is the last path segment, so
            // /sdcard/a/b.jpg gives b.jpg.
            File f = new File(localPath);
            // The uploaded file is attached to the to-do by TodoFileUploadCallback once the upload
            // reports it.
            fileImportInteractor.uploadResourceFile(null, localPath, f.getName(), true, new TodoFileUploadCallback(this));
        }
    }

    @Override
    public void attachReferences(List references) {
        if (todoProfileInteractor != null) {
            List<EntityBase> refs = new ArrayList<>();
            // Every element is cast to BinderFile, so the list must hold only files; a null list
            // leaves refs empty.
            if (references != null && !references.isEmpty()) {
                for (BinderFile file : (List<BinderFile>) references) {
                    refs.add(file);
                }
            }
            // A null or empty input ends here with a log and sends no request.
            if (refs.isEmpty()) {
                Log.e("nz0", "Todo createAttachments refs can not be null");
                return;
            }

            todoProfileInteractor.createReferences(refs, new AttachmentCreateCallback());
        }
    }

    @Override
    public void updateNote(String note) {
        if (todoProfileInteractor != null) {
            todoProfileInteractor.updateNote(note, new UpdateNoteCallback());
        }
    }

    @Override
    public void assignTo(UserObject newAssignee) {
        Log.i("nz0", "assignTo: newAssignee={}, mBaseObject={}", newAssignee, baseObject);
        if (todoProfileInteractor != null && baseObject != null) {
            // A change means either clearing an existing assignee or giving an assignee not equal
            // to the current one. For example, null over null, or the same user again, sends
            // nothing.
            boolean assigneeChanged = (newAssignee == null
                    && ((BinderTodo) baseObject).getAssignee() != null)
                    || (newAssignee != null && !newAssignee.equals(((BinderTodo) baseObject).getAssignee()));
            Log.i("nz0", "assignTo: changed={}", assigneeChanged);
            if (assigneeChanged) {
                todoProfileInteractor.assignTo(newAssignee, new AssignToCallback());
            }
        } else {
            // Reached only when the interactor or the base object is missing. An unchanged
            // assignee does not come here; it just logs changed=false above.
            Log.i("nz0", "assignTo: assignee is not changed!");
        }
    }

    @Override
    public void setDueDate(long millis) {
        if (todoProfileInteractor != null) {
            todoProfileInteractor.setDueDate(millis, new DueDateCallback(this));
        }
    }

    @Override
    public void updateFlowName(String name, List decorates) {
        if (todoProfileInteractor != null) {
            // Only the name is sent; the decorates list is not used, and the result goes to the
            // shared callback from getCallbackWithHideProgressOnly.
            todoProfileInteractor.updateName(name, getCallbackWithHideProgressOnly(Void.class, "nz0"));
        }
    }

    @Override
    public void sendVoiceMessage(String path, long duration, String text) {
        if (todoProfileInteractor != null) {
            // A voice comment sends the file path and duration with no text or mentions. The text
            // argument is not sent.
            todoProfileInteractor.createComment(null, null, path, duration, new TodoCommentCreateCallback());
        }
    }

    @Override
    public void setRemindMe(long millis) {
        Log.i("nz0", "setRemindMe: timeInMillis={}", millis);
        if (todoProfileInteractor != null) {
            todoProfileInteractor.setReminderMe(millis, new SetRemindMeCallback());
        } else {
            Log.w("nz0", "setRemindMe: remind date is not changed!");
        }
    }

    @Override
    public void flagTodo(boolean isFlag) {
        Log.i("nz0", "flagTodo: isFlag={}", isFlag);
        // Progress is shown before the interactor check, so it appears even when no request is
        // made.
        showProgress();
        if (todoProfileInteractor != null) {
            todoProfileInteractor.markFlagged(isFlag, getCallbackWithHideProgressOnly(Void.class, "nz0"));
        }
    }

    @Override
    public void completeTodo(boolean isComplete) {
        Log.i("nz0", "completeTodo: isCompleted={}", isComplete);
        showProgress();
        if (todoProfileInteractor != null) {
            todoProfileInteractor.markCompleted(isComplete, new TodoCompleteCallback(this, isComplete));
        }
    }

    /**
     * Only records the mode and asks the view to pick a target. The copy itself starts when event
     * 180 reaches processEvent.
     */
    public void copyOrMoveTo(boolean isMove) {
        Log.i("nz0", "copyOrMoveTo: isMove={}", isMove);
        this.isMove = isMove;
        if (mView != null) {
            ((TodoDetailsView) mView).selectTargetBinder(isMove);
        }
    }

    @Override
    public void onTodoUpdated() {
        // The header is refreshed before the rest of the UI.
        if (mView != null) {
            ((TodoDetailsView) mView).updateHeaderView();
            ((TodoDetailsView) mView).updateUI();
        }
    }

    @Override
    public void onTodoDeleted() {
        if (mView != null) {
            ((TodoDetailsView) mView).closeView();
        }
    }

    /**
     * Comment changes get no handling here, and the view is not refreshed for them.
     */
    @Override
    public void onCommentsCreated(List comments) {

    }

    @Override
    public void onCommentsUpdated(List comments) {

    }

    @Override
    public void onCommentsDeleted(List comments) {

    }

    /**
     * All three attachment events log the list and refresh the whole view through updateUI.
     */
    @Override
    public void onAttachmentsCreated(List attachments) {
        Log.i("nz0", "onAttachmentsCreated: attachments={}", attachments);
        if (mView != null) {
            ((TodoDetailsView) mView).updateUI();
        }
    }

    @Override
    public void onAttachmentsUpdated(List attachments) {
        Log.i("nz0", "onAttachmentsUpdated: attachments={}", attachments);
        if (mView != null) {
            ((TodoDetailsView) mView).updateUI();
        }
    }

    @Override
    public void onAttachmentsDeleted(List attachments) {
        Log.i("nz0", "onAttachmentsDeleted: attachments={}", attachments);
        if (mView != null) {
            ((TodoDetailsView) mView).updateUI();
        }
    }

    public void deleteTodoAttachment(final BinderReference attachment) {
        Log.i("nz0", "deleteTodoAttachment: attachment={}", attachment);
        // Progress is shown on the view directly rather than through showProgress, and the delete
        // result goes to the shared callback from getCallbackWithHideProgressOnly.
        if (mView != null) {
            ((TodoDetailsView) mView).showProgress();
        }
        if (todoProfileInteractor != null) {
            todoProfileInteractor.deleteReference(attachment, getCallbackWithHideProgressOnly(Void.class, "nz0"));
        }
    }

    /**
     * Six more accessors, named for upload and error-dialog use, each return mView unchanged, like
     * the numbered ones.
     */
    public static MvpView getViewForDismissOnUploadCompleted(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewForDismissOnUploadError(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewForErrorDialog(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewForErrorDialogCheck(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewOnUploadCompleted(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewOnUploadError(TodoDetailsPresenter presenter) {
        return presenter.mView;
    }
}
