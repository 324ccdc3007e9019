/*
 * Drives a flow details screen: it loads the binder holding a requested flow, subscribes to that
 * flow and turns binder, flow, activity, attachment and checklist events into calls on a
 * FlowDetailsView. The order is initialize, which records the flow and creates the interactors,
 * then onViewCreate, which starts the binder load; onBinderLoadSuccess and onBinderUpToDate then
 * build the flow interactor. Actions such as completing, assigning, renaming, uploading or
 * messaging check an interactor first and do nothing while it is null. cleanup releases the
 * interactors, and small callback classes in this package read the view through the static
 * accessors.
 */
package com.belrazo.binder.internal;

import app.text.StringChecks;
import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.interactor.BinderFeedsInteractor;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.BinderFlowInteractor;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.XeAgentInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.bbcode.BBCodeMaps;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.FlowDetailsView;
import com.belrazo.binder.ui.util.MXFileUtil;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class FlowDetailsPresenter extends MvpPresenterBase implements BinderFlowInteractor.OnBinderFlowCallback,
        BinderInteractor.OnBinderCallback, BinderFeedsInteractor.OnBinderFeedCallback,
        BinderFlowInteractor.OnFlowActivityCallback, BinderFlowInteractor.OnFlowChecklistCallback,
        BinderFlowInteractor.OnChecklistTaskCallback {
    public static final int NONE = 0;
    /**
     * Built in onBinderLoadSuccess with only the id and binder id copied from requestedFlow; the
     * update methods read its name, note and marked flag to resend the values they do not change.
     */
    public BinderFlow flow;
    /**
     * The object the screen works on; onViewCreate falls back to its binder id when it is a
     * BinderTodo, and text and voice messages are sent against it.
     */
    public EntityBase baseObject;
    /**
     * Binder holding the flow, identified only by its object id; replaced in onViewCreate when an
     * id is found there.
     */
    public BinderObject binderObject;
    public BinderInteractorImpl binderInteractor;
    public BinderFlowInteractorImpl flowInteractor;
    /**
     * Flow given to initialize; when it is null, onBinderLoadSuccess builds no flow interactor.
     */
    public BinderFlow requestedFlow;
    public FileImportInteractorImpl fileImportInteractor;
    public BinderFeedsInteractorImpl feedsInteractor;
    /**
     * Feed attached to the next voice message; sendVoiceMessage clears it after one use.
     */
    public BinderFeed pendingFeed;
    /**
     * Settings read by hasTodo under the key Show_Todo.
     */
    public Map settings;
    /**
     * Read by onBinderUpToDate: while false and a flow was requested, the flow interactor is
     * rebuilt and resubscribed there.
     */
    public boolean flowValid;
    public boolean loaded;

    // Lets the callback classes of this package reach the presenter's view.
    public static MvpView viewOf(FlowDetailsPresenter presenter) {
        return presenter.mView;
    }

    /**
     * Creates binderInteractor before the null check so onViewCreate and cleanup find one; with a
     * null entity nothing else is set and requestedFlow stays null. Any EntityBase that is not a
     * BinderFlow throws ClassCastException at the cast.
     */
    public void initialize(EntityBase entity) {
        BinderFlow flow = (BinderFlow) entity;
        BusProvider.getInstance().d(this);
        this.binderInteractor = new BinderInteractorImpl();
        if (flow == null) {
            return;
        }
        this.requestedFlow = flow;
        this.binderObject = new BinderObject();
        // The binder object is keyed by the flow's binder id, which also scopes the file import
        // and feeds interactors initialized below.
        this.binderObject.setObjectId(flow.getBinderId());
        this.fileImportInteractor = new FileImportInteractorImpl();
        this.fileImportInteractor.init(this.binderObject);
        this.feedsInteractor = new BinderFeedsInteractorImpl();
        this.feedsInteractor.init(this.binderObject, this);
    }

    @Override
    public void initialize(Object data) {
        initialize((BinderFlow) data);
    }

    /**
     * Must run after initialize, since binderInteractor is used here without a null check.
     */
    public void onViewCreate(FlowDetailsView view) {
        super.onViewCreate(view);
        this.mView = view;
        // The binder id comes from the requested flow; when that is empty, a BinderTodo base
        // object supplies it instead. Example: requestedFlow null and baseObject a BinderTodo with
        // binder id B loads binder B.
        String objectId = this.requestedFlow != null ? this.requestedFlow.getBinderId() : null;
        if (TextUtils.isEmpty(objectId) && this.baseObject != null && (this.baseObject instanceof BinderTodo)) {
            objectId = ((BinderTodo) this.baseObject).getBinderId();
        }
        if (!TextUtils.isEmpty(objectId)) {
            // This presenter is registered for binder callbacks before the load, so
            // onBinderLoadSuccess and onBinderUpToDate reach it.
            this.binderInteractor.init(this);
            this.binderInteractor.load(objectId, null);
            // Replaces the binder object and file import interactor from initialize with ones
            // keyed by the id actually loaded.
            this.binderObject = new BinderObject();
            this.binderObject.setObjectId(objectId);
            this.fileImportInteractor = new FileImportInteractorImpl();
            this.fileImportInteractor.init(this.binderObject);
        }
    }

    @Override
    public void cleanup() {
        super.cleanup();
        if (this.flowInteractor != null) {
            this.flowInteractor.cleanup();
            this.flowInteractor = null;
        }
        if (this.binderInteractor != null) {
            this.binderInteractor.cleanup();
            this.binderInteractor = null;
        }
        if (this.feedsInteractor != null) {
            this.feedsInteractor.cleanup();
            this.feedsInteractor = null;
        }
        this.pendingFeed = null;
        this.fileImportInteractor = null;
        // The bus call is wrapped so that an exception there is only logged and cleanup still
        // finishes.
        try {
            BusProvider.getInstance().f(this);
        } catch (Exception e) {
            Log.e("y1", "unregister error");
        }
    }

    public void completeTodo(boolean isDone) {
        Log.i("y1", "completeTodo: isCompleted={}", Boolean.valueOf(isDone));
        if (this.flowInteractor != null) {
            this.flowInteractor.setCompleted(isDone, null);
        }
    }

    /**
     * The update call takes name, mentionees, note, marked flag and a callback; each wrapper
     * passes the flow's current values for the fields it leaves alone, and onBinderLoadSuccess
     * assigns flow before building the interactor there.
     */
    public void updateNote(String text) {
        if (this.flowInteractor != null) {
            this.flowInteractor.update(this.flow.getName(), null, text, this.flow.isMarked(), null);
        }
    }

    /**
     * Logs the new assignee together with the current base object, then passes the assignment on
     * with no callback.
     */
    public void assignTo(UserObject userObject) {
        Log.i("y1", "assignTo: newAssignee={}, mBaseObject={}", userObject, this.baseObject);
        if (this.flowInteractor != null) {
            this.flowInteractor.assignTo(userObject, null);
        }
    }

    /**
     * Keeps the current name and note and changes only the marked flag.
     */
    public void flagTodo(boolean isFlag) {
        Log.i("y1", "flagTodo: isFlag={}", Boolean.valueOf(isFlag));
        if (this.flowInteractor != null) {
            this.flowInteractor.update(this.flow.getName(), null, this.flow.getNote(), isFlag, null);
        }
    }

    /**
     * Replaces the name and mentionees while keeping the current note and marked flag.
     */
    public void updateFlowName(String text, List mentionees) {
        if (this.flowInteractor != null) {
            this.flowInteractor.update(text, mentionees, this.flow.getNote(), this.flow.isMarked(), null);
        }
    }

    /**
     * Progress is shown only when the request is actually made; SetDueDateCallback receives this
     * presenter.
     */
    public void setDueDate(long dueAt) {
        if (this.flowInteractor != null) {
            showProgress();
            this.flowInteractor.setDueDate(dueAt, new SetDueDateCallback(this));
        }
    }

    public void setRemindMe(long remindAt) {
        Log.i("y1", "setRemindMe: timeInMillis={}", Long.valueOf(remindAt));
        if (this.flowInteractor != null) {
            this.flowInteractor.setReminderMe(remindAt, null);
        }
    }

    /**
     * Does nothing unless both agent and entry are given. A new XeAgentInteractorImpl bound to the
     * current user imports the entry into binderObject's user binder, and that interactor is
     * handed to ImportFilesCallback along with this presenter.
     */
    public final void importEntry(XeAgent agent, Entry entry) {
        if (agent != null && entry != null) {
            if (this.mView != null) {
                ((FlowDetailsView) this.mView).showProgress();
            }
            Me me = MyProfileInteractorImpl.getInstance().getCurrentUser();
            XeAgentInteractorImpl interactor = new XeAgentInteractorImpl();
            interactor.init(me, null);
            if (this.binderObject != null) {
                interactor.importEntryTo(agent, entry, this.binderObject.getUserBinder().getBinderId(), new ImportFilesCallback(this, interactor));
            }
        }
    }

    /**
     * Uploads under the last element of filePath; for example /a/b/c.pdf is uploaded under the
     * name c.pdf.
     */
    public void uploadFile(BinderFolder folder, String filePath) {
        if (this.flowInteractor != null) {
            this.flowInteractor.uploadResourceFile(folder, filePath, new File(filePath).getName(), new FlowFileUploadCallback(this));
        }
    }

    /**
     * The list holds file path strings. Nothing is uploaded when it is null or empty, or when
     * UserCapUtil.checkFileSize returns true; otherwise the large-file alert may show first and
     * every path is still uploaded in list order.
     */
    public final void uploadFiles(BinderFolder folder, List list) {
        if (list == null || list.isEmpty()) {
            Log.e("y1", "uploadFile path is null");
        } else if (!UserCapUtil.checkFileSize(list)) {
            if (MXFileUtil.isFilesSizeLarger(list) && this.mView != null) {
                ((FlowDetailsView) this.mView).showLargerFileUploadAlert();
            }
            for (String filePath : (List<String>) list) {
                uploadFile(folder, filePath);
            }
        }
    }

    /**
     * Proceeds only for a non-empty path that UserCapUtil.checkFileSize returns false for, that
     * exists on disk, and while a file import interactor is present. The response of
     * createVideoFile goes to handleCreateFileResponse2, which attaches the new file as a
     * reference.
     */
    public final void createVideo(MediaInfo info) {
        if (info == null) {
            Log.e("y1", "createVideo(), info is null");
            return;
        }
        if (!TextUtils.isEmpty(info.path) && !UserCapUtil.checkFileSize(info.path)) {
            // The single path is wrapped in a list because isFilesSizeLarger takes a list, as in
            // uploadFiles.
            if (MXFileUtil.isFilesSizeLarger(Arrays.asList(new String[]{info.path})) && this.mView != null) {
                ((FlowDetailsView) this.mView).showLargerFileUploadAlert();
            }
            File file = new File(info.path);
            if (file.exists() && this.fileImportInteractor != null) {
                handleCreateFileResponse2(this.fileImportInteractor.createVideoFile(null, file.getAbsolutePath(), null, info.width, info.height, info.backgroundPath, info.thumbnailPath, info.length, true, new CreateVideoCallback(this)));
            }
        }
    }

    /**
     * No-op until the flow interactor exists; the references are created with a
     * CreateReferencesCallback.
     */
    public void attachReferences(List references) {
        if (this.flowInteractor != null) {
            this.flowInteractor.createReferences(references, null, new CreateReferencesCallback());
        }
    }

    /**
     * Each filter map entry is applied in map iteration order as a regular expression (key) and a
     * replacement (value), so $ and backslash in a value have regex meaning. If no entry changed
     * the text, the original is passed as null; otherwise both the converted and the original text
     * are passed. Example: with an entry mapping X to Y, aX is passed as aY together with aX.
     */
    public void sendTextMessage(String text, List atList) {
        if (this.flowInteractor != null) {
            Iterator<Map.Entry<String, String>> iterator = BBCodeMaps.getFilterMap().entrySet().iterator();
            String regularText = text;
            while (iterator.hasNext()) {
                Map.Entry entry = iterator.next();
                regularText = regularText.replaceAll(entry.getKey().toString(), entry.getValue().toString());
            }
            if (regularText.equals(text)) {
                text = null;
            }
            this.feedsInteractor.sendTextMessage(regularText, text, atList, null, this.baseObject, new SendTextMessageCallback());
        }
    }

    /**
     * Same conversion as sendTextMessage, but an unchanged text is passed as an empty string
     * rather than null, and the call runs only when feedsInteractor exists.
     */
    public final void updateFeedText(BinderFeed feed, String text, List atList) {
        if (this.feedsInteractor != null) {
            Iterator<Map.Entry<String, String>> iterator = BBCodeMaps.getFilterMap().entrySet().iterator();
            String regularText = text;
            while (iterator.hasNext()) {
                Map.Entry entry = iterator.next();
                regularText = regularText.replaceAll(entry.getKey().toString(), entry.getValue().toString());
            }
            if (regularText.equals(text)) {
                text = "";
            }
            this.feedsInteractor.updateTextMessage(feed, regularText, text, atList, false, null, new CommentUpdateCallback3());
        }
    }

    /**
     * pendingFeed is passed with this message and then cleared even when feedsInteractor is null,
     * so a pending feed serves at most one call.
     */
    public void sendVoiceMessage(String path, long length, String tempKey) {
        if (this.feedsInteractor != null) {
            this.feedsInteractor.sendVoiceMessage(this.pendingFeed, path, length, tempKey, this.baseObject, new ReleaseOnErrorCallback(this));
        }
        this.pendingFeed = null;
    }

    /**
     * Acts only on a PENDING response. The id comes from the item_id of the first element of the
     * file_id list or, when that list is null or empty, from a plain file_id string. A non-empty
     * id becomes a BinderFile in this binder and is attached through attachReferences; for
     * example, a file_id list whose first entry has item_id F attaches file F.
     */
    public final void handleCreateFileResponse2(JsonResponse response) {
        if (response != null && response.getCodeType() == JsonResponse.ResponseCodeType.PENDING) {
            BinderFile file = null;
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                String id = null;
                List list = datas.datasWithKey("file_id");
                if (list == null || list.isEmpty()) {
                    id = datas.stringValueWithKey("file_id");
                } else {
                    JsonResponseData jsonResponseData = (JsonResponseData) list.get(0);
                    if (jsonResponseData != null) {
                        id = jsonResponseData.stringValueWithKey("item_id");
                    }
                }
                Log.d("y1", "handleCreateFileResponse(), id={}", id);
                if (!StringChecks.isEmpty(id)) {
                    file = new BinderFile();
                    file.setId(id);
                    // binderObject must be set here; initialize or onViewCreate creates it.
                    file.setObjectId(this.binderObject.getObjectId());
                }
            }
            if (file != null) {
                attachReferences(Arrays.asList(new BinderFile[]{file}));
            }
        }
    }

    /**
     * Runs after the load started in onViewCreate. It subscribes to members and fetches bots, then
     * builds a new flow carrying the requested flow's id and binder id. Without a requested flow
     * it stops there, leaving flow with no id and no flow interactor.
     */
    @Override
    public void onBinderLoadSuccess(boolean isFromCache) {
        if (this.binderInteractor != null) {
            this.binderInteractor.subscribeMembers(new ReloadMembersCallback(this));
            this.binderInteractor.fetchBots(new BotsLoadCallback5(this));
        }
        this.flow = new BinderFlow();
        if (this.requestedFlow != null) {
            this.flow.setId(this.requestedFlow.getId());
            this.flow.setObjectId(this.requestedFlow.getBinderId());
        }
        if (this.requestedFlow == null) {
            return;
        }
        // Any earlier flow interactor is cleaned before it is replaced, so subscriptions from a
        // previous load are not kept alongside the new one.
        if (this.flowInteractor != null) {
            this.flowInteractor.cleanup();
            this.flowInteractor = null;
        }
        this.flowInteractor = new BinderFlowInteractorImpl();
        // This presenter is passed for each of the four flow callback roles it implements.
        this.flowInteractor.init(this.flow, this, this, this, this);
        this.flowInteractor.subscribe(new FlowInitCallback(this));
        this.flowInteractor.subscribeReferences(null);
    }

    @Override
    public final void onBinderMemberTyping(BinderMember member, long time) {
    }

    @Override
    public final void onBinderLoadFailed(int code, String msg) {
    }

    @Override
    public final void onBinderLoadError(int code, String msg) {
    }

    /**
     * Fetches owner capabilities every time. While flowValid is false and a flow was requested, it
     * then rebuilds the flow interactor the same way onBinderLoadSuccess does, using the flow
     * built there; binderInteractor must still be non-null.
     */
    @Override
    public final void onBinderUpToDate() {
        this.binderInteractor.fetchOwnerCap(new OwnerCapTagsCallback(this));
        Log.i("y1", "onBinderUpToDate: mIsFlowValid={}", Boolean.valueOf(this.flowValid));
        if (!this.flowValid && this.requestedFlow != null) {
            if (this.flowInteractor != null) {
                this.flowInteractor.cleanup();
                this.flowInteractor = null;
            }
            this.flowInteractor = new BinderFlowInteractorImpl();
            this.flowInteractor.init(this.flow, this, this, this, this);
            this.flowInteractor.subscribe(new FlowInitCallback(this));
            this.flowInteractor.subscribeReferences(null);
        }
    }

    @Override
    public final void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
    }

    @Override
    public final void onBinderMembersDeleted(List list) {
    }

    @Override
    public final void onBinderMembersUpdated(List list) {
        // Only the write permission is recomputed and passed to the view; the updated member list
        // itself is not used.
        boolean hasWrite = this.binderInteractor.canWrite();
        if (this.mView != null) {
            ((FlowDetailsView) this.mView).updateViewsAfterRoleChange(hasWrite);
        }
    }

    @Override
    public final void onBinderMembersCreated(List list) {
    }

    @Override
    public final void onBinderThumbnailUpdated() {
    }

    /**
     * Only alerts the view; the interactors stay until cleanup.
     */
    @Override
    public final void onBinderDeleted() {
        if (this.mView != null) {
            ((FlowDetailsView) this.mView).showBinderDeletedAlert();
        }
    }

    @Override
    public final void onBinderUpdated() {
    }

    @Override
    public final void onBinderUpToDateFailed(int code, String msg) {
    }

    /**
     * True when settings are absent, when they have no Show_Todo key, or when they map it to the
     * string 1. Example: {Show_Todo=0} gives false, and an empty map gives true.
     */
    public final boolean hasTodo() {
        return this.settings == null || !this.settings.containsKey("Show_Todo") || ((String) this.settings.get("Show_Todo")).equals("1");
    }

    /**
     * Flow changes refresh both the header and the base object, while onFlowTodoUpdated refreshes
     * only the base object.
     */
    @Override
    public final void onBinderFlowUpdated() {
        Log.i("y1", "onBinderFlowUpdated");
        if (this.mView != null) {
            ((FlowDetailsView) this.mView).updateHeaderView();
            ((FlowDetailsView) this.mView).notifyBaseObjectUpdate();
        }
    }

    @Override
    public final void onFlowTodoUpdated() {
        Log.i("y1", "onFlowTodoUpdated");
        if (this.mView != null) {
            ((FlowDetailsView) this.mView).notifyBaseObjectUpdate();
        }
    }

    @Override
    public final void onBinderFlowDeleted() {
        if (this.mView != null) {
            ((FlowDetailsView) this.mView).notifyBaseObjectDelete();
        }
        // The view is told first, then an ActionEvent with code 193 carrying the deleted flow is
        // posted.
        BusProvider.getInstance().c(new ActionEvent(this.flow, 193));
    }

    @Override
    public void onBinderFeedsCreated(List list) {
    }

    @Override
    public final void onActivitiesCreated(List feeds) {
        Log.i("y1", "onActivitiesCreated");
        if (this.mView != null) {
            ((FlowDetailsView) this.mView).notifyItemsAdded(feeds);
        }
    }

    @Override
    public void onActivitiesUpdated(List feeds) {
        Log.i("y1", "onActivitiesUpdated");
        if (this.mView != null) {
            ((FlowDetailsView) this.mView).notifyItemsUpdated(feeds);
        }
    }

    @Override
    public final void onActivitiesDeleted(List feeds) {
        Log.i("y1", "onActivitiesDeleted");
        if (this.mView != null) {
            ((FlowDetailsView) this.mView).notifyItemsDeleted(feeds);
        }
        // After the view drops the feeds, the list is scanned for the first feed whose type is one
        // of the listed codes. That feed posts one ActionEvent 197 and refreshes the base object,
        // and the break limits this to once per call. Example: types 100, 641 and 606 post a
        // single event, at 641.
        for (BinderFeed feed : (List<BinderFeed>) feeds) {
            int type = feed.getType();
            if (type == 640 || type == 641 || type == 642 || type == 645 || type == 646 || type == 647 || type == 606) {
                BusProvider.getInstance().c(new ActionEvent(197));
                if (this.mView != null) {
                    ((FlowDetailsView) this.mView).notifyBaseObjectUpdate();
                }
                break;
            }
        }
    }

    @Override
    public void onBinderFeedsUpdated(List list) {
    }

    @Override
    public void onBinderFeedsDeleted(List list) {
    }

    /**
     * Attachment creations, updates and deletions all only refresh the base object on the view;
     * the list is not passed on.
     */
    @Override
    public final void onFlowAttachmentsCreated(List list) {
        if (this.mView != null) {
            ((FlowDetailsView) this.mView).notifyBaseObjectUpdate();
        }
    }

    @Override
    public final void onFlowAttachmentsUpdated(List list) {
        if (this.mView != null) {
            ((FlowDetailsView) this.mView).notifyBaseObjectUpdate();
        }
    }

    @Override
    public final void onFlowAttachmentsDeleted(List list) {
        if (this.mView != null) {
            ((FlowDetailsView) this.mView).notifyBaseObjectUpdate();
        }
    }

    @Override
    public final void onChecklistsCreated(List list) {
        if (this.flowInteractor != null) {
            // Each creation event subscribes to checklists again with a new ChecklistCallback
            // before the view refreshes.
            this.flowInteractor.subscribeChecklists(new ChecklistCallback(this));
        }
        if (this.mView != null) {
            ((FlowDetailsView) this.mView).notifyChecklistUpdate();
        }
    }

    @Override
    public final void onChecklistsUpdated(List list) {
        if (this.mView != null) {
            ((FlowDetailsView) this.mView).notifyChecklistUpdate();
        }
    }

    @Override
    public final void onChecklistsDeleted(List list) {
        if (this.mView != null) {
            ((FlowDetailsView) this.mView).notifyChecklistUpdate();
        }
    }

    @Override
    public final void onChecklistTasksDeleted(List list) {
        if (this.mView != null) {
            ((FlowDetailsView) this.mView).notifyChecklistUpdate();
        }
    }

    @Override
    public final void onChecklistTasksCreated(List list) {
        if (this.mView != null) {
            ((FlowDetailsView) this.mView).notifyChecklistUpdate();
        }
    }

    @Override
    public final void onChecklistTasksUpdated(List list) {
        if (this.mView != null) {
            ((FlowDetailsView) this.mView).notifyChecklistUpdate();
        }
    }

    /**
     * Base-class entry point; the view must be a FlowDetailsView, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onViewCreate(MvpView mvpView) {
        onViewCreate((FlowDetailsView) mvpView);
    }

    /**
     * Like viewOf, each of these static accessors returns the same mView field so that callback
     * classes in this package can reach the view; the result may be null, which callers such as
     * BotsLoadCallback5 check.
     */
    public static MvpView attachedView(FlowDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView boundView(FlowDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView currentView(FlowDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView flowViewOf(FlowDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getView(FlowDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getView1(FlowDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getView2(FlowDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewForDismissOnUploadCompleted(FlowDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewForDismissOnUploadError(FlowDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewForErrorDialog(FlowDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewForErrorDialogCheck(FlowDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewOnUploadCompleted(FlowDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewOnUploadError(FlowDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewRef(FlowDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView peekView(FlowDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView presenterView(FlowDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView targetView(FlowDetailsPresenter presenter) {
        return presenter.mView;
    }
}
