/*
 * Runs actions and subscriptions for one binder flow through the SDK. init stores the flow, wraps
 * its binder id in a BinderObject and keeps four callbacks; every later method reads those fields,
 * so init has to run first. Each action method checks its inputs, reports missing ones to the
 * callback with 404 or 500 and sends nothing, and otherwise builds a JsonRequest addressed by item
 * id and object id and sends it with a listener made for that call. Each subscribe method
 * registers a listener under a fresh UUID, reuses that UUID as the id of a long-lived request, and
 * keeps it in a field so that a later subscribe or cleanup can release the old one. cleanup
 * releases all six subscription slots.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.ChecklistTask;
import com.belrazo.binder.model.entity.ChecklistTemplate;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.core.internal.RequestIdHelper;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;

import app.text.StringChecks;
import app.text.TextMatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class BinderFlowInteractorImpl implements BinderFlowInteractor {
    private static final String TAG = "BinderFlowInteractorImpl";
    /**
     * Taken from SdkFactory in the constructor; every request in this class goes through it.
     */
    public final MxBinderSdk binderSdk;
    /**
     * Assigned only in init, together with activityCallback, checklistCallback and
     * checklistTaskCallback.
     */
    public OnBinderFlowCallback flowCallback;
    public OnFlowActivityCallback activityCallback;
    public OnFlowChecklistCallback checklistCallback;
    public OnChecklistTaskCallback checklistTaskCallback;

    /**
     * Holds the UUID that keys the BinderFlowEventListener registered by subscribe, which is also
     * that request's id. When it is null or empty, no flow subscription is held, and both
     * subscribe and cleanup skip the unsubscribe step.
     */
    public String flowSubscribeId;
    /**
     * The other subscription ids follow the same rule: each holds one UUID used as both listener
     * key and request id, and is set to null right after its listener is unregistered.
     */
    public String activitiesSubscribeId;
    public String checklistsSubscribeId;
    public String referencesSubscribeId;
    public String checklistTasksSubscribeId;
    public String checklistTemplatesSubscribeId;
    /**
     * The flow every request is addressed to. Most methods dereference it without a check, so
     * calling them before init throws NullPointerException; only setCompleted and update test it
     * for null.
     */
    public BinderFlow flow;
    /**
     * Built in init from the flow's binder id rather than its object id. uploadFile hands it to
     * the importer and also takes the upload request's object id from it.
     */
    public BinderObject binderObject;

    public final HashMap activityCache = new HashMap<>();
    public final HashMap activityIndexCache = new HashMap<>();
    public final HashMap checklistTaskCache = new HashMap<>();
    public final HashMap<String, BinderChecklist> checklistCache = new HashMap<>();
    public final HashMap checklistIndexCache = new HashMap<>();
    /** Checklist templates by id, filled by ChecklistTemplatesSubscribeListener. */
    public final HashMap mapFour = new HashMap<>();
    /** The flow's references (attachments) by id, filled by BinderFlowReferenceListener. */
    public final HashMap references = new HashMap<>();

    /**
     * Only fetches the SDK; the flow, the binder wrapper and the callbacks stay null until init
     * runs.
     */
    public BinderFlowInteractorImpl() {
        binderSdk = SdkFactory.getBinderSdk();
    }

    /**
     * Shared by uploadClipFile and uploadResourceFile, which differ only in clipUpload. Validation
     * failures call back at once, with 404 for a missing path or 500 when no upload ids can be
     * generated, and in either case nothing is sent.
     */
    public final void uploadFile(String filePath, String fileName, boolean clipUpload, Interactor.Callback<BinderReference> callback) {
        Log.i(TAG, "uploadResourceFile: path={}, fileName={}", filePath, fileName);
        // An empty or null path fails before an importer is created or any ids are generated.
        if (StringChecks.isEmpty(filePath)) {
            Log.w(TAG, "uploadResourceFile: no file path!");
            if (callback != null) {
                callback.onError(404, "no file path");
            }
            return;
        }

        // prepare to get upload ID/FileID
        FileImportInteractor fileImportInteractor = new FileImportInteractorImpl();
        // The importer is initialised with binderObject, so init must already have run before an
        // upload.
        fileImportInteractor.init(binderObject);
        FileImportInteractor.UploadFileFeed feed = new FileImportInteractor.UploadFileFeed();
        // Fills feed.mFeedId and feed.mFileId in place; both are checked next and then become
        // upload_id and upload_file_id on the request.
        fileImportInteractor.generateUploadFileFeed(feed);
        Log.i(TAG, "uploadResourceFile(), uploadId={}, uploadFileId={}", feed.mFeedId, feed.mFileId);
        // If either id is empty, the upload ends with 500 and no request is sent.
        if (StringChecks.isEmpty(feed.mFeedId) || StringChecks.isEmpty(feed.mFileId)) {
            Log.w(TAG, "uploadResourceFile(), generate upload id failed.");
            if (callback != null) {
                callback.onError(500, "generate upload id failed");
            }
            return;
        }
        // send request
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("FLOW_UPLOAD_ATTACHMENT");
        // The item id is the flow's id, but the object id comes from binderObject, which init set
        // from the flow's binder id. Most other requests here use flow.getObjectId() instead.
        req.setItemId(flow.getId());
        req.setObjectId(binderObject.getObjectId());
        req.setReportProgress(true);
        req.addDataItem("path", filePath);
        // A null name is sent as an empty string, so the name item is always present.
        req.addDataItem("name", fileName == null ? "" : fileName);
        req.addDataItem("upload_id", feed.mFeedId);
        req.addDataItem("upload_file_id", feed.mFileId);
        // True when reached through uploadClipFile and false through uploadResourceFile.
        req.addOptionItem("attach_clip", clipUpload);
        Log.i(TAG, "uploadResourceFile(), req={}", req);
        // The listener receives this instance and the caller's callback, which is typed to deliver
        // a BinderReference.
        binderSdk.sendRequest(req, new UploadResourceResponseListener(this, callback));
    }

    /**
     * Sends an assignment for the whole flow, and the user argument decides the payload. A
     * BinderMember that is a team sends only assignee_team_id. Any other user sends assignee_id,
     * plus assignee_team_id when it is a TeamMember. A null user sends the is_null option and no
     * data items.
     */
    @Override
    public void assignTo(UserObject user, Interactor.Callback<Void> callback) {
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("BOARD_REQUEST_ASSIGN_FLOW");
        req.setItemId(flow.getId());
        req.setObjectId(flow.getObjectId());
        if (user != null) {
            // This check comes before the TeamMember branch, so a team-type BinderMember is sent
            // by team id alone, without a user id.
            if (user instanceof BinderMember && ((BinderMember)user).isTeam()) {
                BinderMember teamInfo = (BinderMember)user;
                req.addDataItem("assignee_team_id", teamInfo.getTeam().getTeamId());
            } else {
                req.addDataItem("assignee_id", user.getId());
                if (user instanceof TeamMember) {
                    TeamMember mtmInfo = (TeamMember) user;
                    req.addDataItem("assignee_team_id", mtmInfo.getTeamId());
                }
            }
        } else {
            req.addOptionItem("is_null", Boolean.TRUE);
        }
        Log.i(TAG, "assignTo(), req={}", req);
        binderSdk.sendRequest(req, new VoidResponseListenerB(callback));
    }

    /**
     * Each slot is released only when its id is set, and the id is nulled afterwards, so a second
     * call finds nothing left to release. Only the flow subscription also sends an unsubscribe
     * request; the other five just drop their local listeners.
     */
    @Override
    public void cleanup() {
        if (StringChecks.isNotEmpty(flowSubscribeId)) {
            // The unsubscribe request is sent with a null listener, so any reply is not observed.
            // It carries only the object id, with no item id.
            JsonRequest req = new JsonRequest("UNSUBSCRIBE_BOARD_FLOW");
            req.setObjectId(flow.getObjectId());
            req.setRequestId(UUID.randomUUID().toString());

            binderSdk.sendRequest(req, null);
            binderSdk.unregisterSubscribeListener(flowSubscribeId);
            flowSubscribeId = null;
        }
        if (StringChecks.isNotEmpty(activitiesSubscribeId)) {
            binderSdk.unregisterSubscribeListener(activitiesSubscribeId);
            activitiesSubscribeId = null;
        }
        if (!StringChecks.isEmpty(referencesSubscribeId)) {
            binderSdk.unregisterSubscribeListener(referencesSubscribeId);
            referencesSubscribeId = null;
        }
        if (StringChecks.isNotEmpty(checklistsSubscribeId)) {
            binderSdk.unregisterSubscribeListener(checklistsSubscribeId);
            checklistsSubscribeId = null;
        }
        if (StringChecks.isNotEmpty(checklistTasksSubscribeId)) {
            binderSdk.unregisterSubscribeListener(checklistTasksSubscribeId);
            checklistTasksSubscribeId = null;
        }
        if (StringChecks.isNotEmpty(checklistTemplatesSubscribeId)) {
            binderSdk.unregisterSubscribeListener(checklistTemplatesSubscribeId);
            checklistTemplatesSubscribeId = null;
        }
    }

    /**
     * An empty name fails with 404 before anything is sent. The reply goes to
     * ChecklistItemResponseListener together with this instance, and the callback is typed to
     * receive the created BinderChecklist.
     */
    @Override
    public void createCheckList(String checklistName, List<String> users,
            Interactor.Callback<BinderChecklist> callback) {
        Log.i(TAG, "createCheckList: checklistName={}", checklistName);
        if (StringChecks.isEmpty(checklistName)) {
            Log.w(TAG, "createCheckList: <checklistName> must not be empty!");
            if (callback != null) {
                callback.onError(404, "No checklist name");
            }
            return;
        }
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("CREATE_FLOW_CHECKLIST");
        req.setItemId(flow.getId());
        req.setObjectId(flow.getObjectId());
        req.addDataItem("name", checklistName);
        // Mentions are attached only when the list has entries; null and empty are treated the
        // same here and in every other method that takes users.
        if (users != null && !users.isEmpty()) {
            req.addDataItem("mentioned_user_ids", users);
        }
        Log.i(TAG, "createCheckList: req={}", req);
        binderSdk.sendRequest(req, new ChecklistItemResponseListener(this, callback));
    }

    /**
     * The checklist is checked before the name, so when both are missing the callback gets "No
     * checklist". The checklist's id becomes the item id, while the object id stays the flow's.
     */
    @Override
    public void createChecklistTask(BinderChecklist checklist, String taskName, List<String> users,
            Interactor.Callback<Void> callback) {
        Log.i(TAG, "createChecklistTask: taskName={}", taskName);
        if (checklist == null) {
            Log.w(TAG, "createChecklistTask: <checklist> must not be null!");
            if (callback != null) {
                callback.onError(404, "No checklist");
            }
            return;
        }
        if (StringChecks.isEmpty(taskName)) {
            Log.w(TAG, "createChecklistTask: <taskName> must not be empty!");
            if (callback != null) {
                callback.onError(404, "No task name");
            }
            return;
        }
        JsonRequest req = new JsonRequest("CREATE_FLOW_CHECKLIST_TASK");
        // The request id is a fresh UUID set here. createChecklistTemplate, makeTodo and several
        // setters use RequestIdHelper.assignRequestId instead.
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(checklist.getId());
        req.setObjectId(flow.getObjectId());
        req.addDataItem("name", taskName);
        if (users != null && !users.isEmpty()) {
            req.addDataItem("mentioned_user_ids", users);
        }
        Log.i(TAG, "createChecklistTask: req={}", req);
        binderSdk.sendRequest(req, new EmptyResultResponseListener(callback));
    }

    /**
     * Has no input checks: a null or empty name and a null or empty subTasks are simply left out
     * of the request. Templates are addressed by the flow's binder id as object id, and the flow
     * id goes in the flow_item_id data item rather than as the item id.
     */
    @Override
    public void createChecklistTemplate(String name, String[] subTasks,
            Interactor.Callback<Void> callback) {
        Log.i(TAG, "createChecklistTemplate: name={}, subTasks={}", name, subTasks);
        JsonRequest req = new JsonRequest("CREATE_CHECKLIST_TEMPLATE");
        RequestIdHelper.assignRequestId(req);
        req.setObjectId(flow.getBinderId());
        if (StringChecks.isNotEmpty(name)) {
            req.addDataItem("name", name);
        }
        req.addDataItem("flow_item_id", flow.getId());
        if (subTasks != null && subTasks.length > 0) {
            req.addDataItem("subtasks", subTasks);
        }
        Log.i(TAG, "createChecklistTemplate: req={}", req);
        binderSdk.sendRequest(req, new VoidResponseListenerI(callback));
    }

    /**
     * Turns files and pages into lists of ids. Null entries are skipped, and a null or empty list
     * leaves its key out, yet the request is still sent. For example, files [f1, null] with pages
     * null sends files=[f1's id] and no pages item.
     */
    @Override
    public void createReferences(List<BinderFile> files, List<BinderPage> pages,
            Interactor.Callback<Void> callback) {
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("FLOW_CREATE_REFERENCE");
        req.setItemId(flow.getId());
        req.setObjectId(flow.getObjectId());
        // for files
        if ((files != null) && !files.isEmpty()) {
            List<String> fileIds = new ArrayList<>();
            for (BinderFile file : files) {
                if (file != null) {
                    fileIds.add(file.getId());
                }
            }
            req.addDataItem("files", fileIds);
        }
        // for page ids
        if ((pages != null) && !pages.isEmpty()) {
            List<String> pageIds = new ArrayList<>();
            for (BinderPage p : pages) {
                if (p != null) {
                    pageIds.add(p.getId());
                }
            }
            req.addDataItem("pages", pageIds);
        }
        Log.i(TAG, "createReferences: req={}", req);
        binderSdk.sendRequest(req, new CompletionOnlyResponseListener2(callback));
    }

    /**
     * The flow is the item here and the checklist id goes in the data. Task operations, by
     * contrast, use the checklist id as the item id.
     */
    @Override
    public void deleteChecklist(BinderChecklist checklist, Interactor.Callback<Void> callback) {
        Log.i(TAG, "deleteChecklist");
        if (checklist == null) {
            Log.w(TAG, "deleteChecklist: <checklist> must not be null!");
            if (callback != null) {
                callback.onError(404, "No checklist");
            }
            return;
        }
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("DELETE_FLOW_CHECKLIST");
        req.setItemId(flow.getId());
        req.setObjectId(flow.getObjectId());
        req.addDataItem("checklist_id", checklist.getId());
        Log.i(TAG, "deleteChecklist: req={}", req);
        binderSdk.sendRequest(req, new VoidResponseListenerE(callback));
    }

    /**
     * Checks the checklist first and then the task, each failing with 404. The checklist id
     * becomes the item id and the task id goes in task_id.
     */
    @Override
    public void deleteChecklistTask(BinderChecklist checklist, ChecklistTask task,
            Interactor.Callback<Void> callback) {
        if (checklist == null) {
            Log.w(TAG, "deleteChecklistTask: <checklist> must not be null!");
            if (callback != null) {
                callback.onError(404, "No checklist");
            }
            return;
        }
        if (task == null) {
            Log.w(TAG, "deleteChecklistTask: <task> must not be null!");
            if (callback != null) {
                callback.onError(404, "No checklist task");
            }
            return;
        }
        JsonRequest req = new JsonRequest("DELETE_FLOW_CHECKLIST_TASK");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(checklist.getId());
        req.setObjectId(flow.getObjectId());
        req.addDataItem("task_id", task.getId());
        Log.i(TAG, "deleteChecklistTask: req={}", req);
        binderSdk.sendRequest(req, new CompletionResponseListener8(callback));
    }

    /**
     * checklistTemplate must not be null, because its id is read without a check. Like the other
     * template calls, the request is addressed by the flow's binder id.
     */
    @Override
    public void deleteChecklistTemplate(ChecklistTemplate checklistTemplate,
            Interactor.Callback<Void> callback) {
        Log.i(TAG, "deleteChecklistTemplate: template={}", checklistTemplate);
        JsonRequest req = new JsonRequest("DELETE_CHECKLIST_TEMPLATE");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(checklistTemplate.getId());
        req.setObjectId(flow.getBinderId());
        Log.i(TAG, "deleteChecklistTemplate: req={}", req);
        binderSdk.sendRequest(req, new ConfirmResponseListener(callback));
    }

    /**
     * A null reference fails with 404. Otherwise the one reference id is sent inside the
     * references list item.
     */
    @Override
    public void deleteReference(FlowReference reference, Interactor.Callback<Void> callback) {
        Log.i(TAG, "deleteReference");
        if (reference == null) {
            Log.w(TAG, "deleteReference: <reference> must not be null!");
            if (callback != null) {
                callback.onError(404, "No deleted file list");
            }
            return;
        }
        // send request to server
        JsonRequest req =
                com.google.android.gms.internal.places.a_2.u("FLOW_DELETE_REFERENCE");
        req.setItemId(flow.getId());
        req.setObjectId(flow.getObjectId());
        // The id is wrapped in a one-element array because the references item holds a list of
        // ids.
        String[] referenceIds = new String[1];
        referenceIds[0] = reference.getId();
        req.addDataItem("references", referenceIds);
        Log.i(TAG, "deleteReference: req={}", req);
        binderSdk.sendRequest(req, new ResultCallbackListener2(callback));
    }

    /**
     * Uses sendBytesRequest rather than sendRequest, as every comment call in this class does. A
     * null comment fails with 404.
     */
    @Override
    public void deleteTextMessage(BinderComment comment, Interactor.Callback<Void> callback) {
        Log.i(TAG, "deleteTextMessage");
        if (comment == null) {
            Log.w(TAG, "deleteTextMessage: no comment object!");
            if (callback != null) {
                callback.onError(404, "No comment");
            }
            return;
        }
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("DELETE_FLOW_COMMENT");
        req.setItemId(flow.getId());
        req.setObjectId(flow.getObjectId());
        req.addDataItem("comment_id", comment.getId());
        Log.i(TAG, "deleteTextMessage: req={}", req);
        binderSdk.sendBytesRequest(req, new ReplyResultListener(callback));
    }

    /**
     * Must run before any other method, since they read flow and, for uploads, binderObject. It
     * does not clear subscription ids, so calling it again for another flow leaves any earlier
     * subscriptions registered until cleanup runs.
     */
    @Override
    public void init(BinderFlow binderFlow, OnBinderFlowCallback flowCallback,
            OnFlowActivityCallback activityCallback, OnFlowChecklistCallback checklistCallback,
            OnChecklistTaskCallback checklistTaskCallback) {
        flow = binderFlow;
        // The wrapper carries the binder id as its object id, and uploadFile relies on that.
        binderObject = new BinderObject();
        binderObject.setObjectId(binderFlow.getBinderId());
        this.flowCallback = flowCallback;
        this.activityCallback = activityCallback;
        this.checklistCallback = checklistCallback;
        this.checklistTaskCallback = checklistTaskCallback;
    }

    /**
     * The name rules are enforced after the request is built and throw rather than call back. An
     * empty flowName throws IllegalArgumentException whether isTodo is true or false. A non-empty
     * name is sent only when isTodo is true. For example, makeTodo(false, "x", …) sends
     * is_todo=false without a name, while makeTodo(false, "", …) throws.
     */
    @Override
    public void makeTodo(boolean isTodo, String flowName, List<String> users,
            Interactor.Callback<Void> callback) {
        Log.i(TAG, "makeTodo: isTodo={}, name={}", isTodo, flowName);
        JsonRequest req = new JsonRequest("BASIC_FLOW_REQUEST_SET_TODO");
        RequestIdHelper.assignRequestId(req);
        req.setItemId(flow.getId());
        req.setObjectId(flow.getObjectId());
        req.addDataItem("is_todo", isTodo);
        if (isTodo && !StringChecks.isEmpty(flowName)) {
            req.addDataItem("name", flowName);
        } else if (StringChecks.isEmpty(flowName)) {
            throw new IllegalArgumentException("name must be specified!");
        }
        if (users != null && !users.isEmpty()) {
            req.addDataItem("mentioned_user_ids", users);
        }
        Log.i(TAG, "makeTodo: req={}", req);
        binderSdk.sendRequest(req, new VoidResponseListener(callback));
    }

    /**
     * Plain text and rich text are each optional and left out when empty. A call with both empty
     * is not rejected; it is sent carrying only the mentions, if any.
     */
    @Override
    public void sendTextMessage(String textMsg, String richTextMsg, List<String> users,
            Interactor.Callback<Void> callback) {
        Log.i(TAG, "sendTextMessage: text={}, richText={}", textMsg, richTextMsg);
        JsonRequest req = new JsonRequest("CREATE_FLOW_COMMENT");
        RequestIdHelper.assignRequestId(req);
        req.setItemId(flow.getId());
        req.setObjectId(flow.getObjectId());
        if (!StringChecks.isEmpty(textMsg)) {
            req.addDataItem("text", textMsg);
        }
        if (!StringChecks.isEmpty(richTextMsg)) {
            req.addDataItem("rich_text", richTextMsg);
        }
        if (users != null && !users.isEmpty()) {
            req.addDataItem("mentioned_user_ids", users);
        }
        Log.i(TAG, "sendTextMessage: req={}", req);
        binderSdk.sendBytesRequest(req, new VoidResponseListener(callback));
    }

    /**
     * An empty path fails with 404. The duration is added only when positive, so 0 or a negative
     * value sends the path alone.
     */
    @Override
    public void sendVoiceMessage(String filePath, long duration, Interactor.Callback<Void> callback) {
        Log.i(TAG, "sendVoiceMessage: filePath={}, duration={}", filePath, duration);

        if (StringChecks.isEmpty(filePath)) {
            Log.w(TAG, "sendVoiceMessage: <filePath> must not be null!");
            if (callback != null) {
                callback.onError(404, "No file path");
            }
            return;
        }
        // upload voice message to server
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("UPLOAD_FLOW_COMMENT");
        req.setItemId(flow.getId());
        req.setObjectId(flow.getObjectId());
        if (StringChecks.isNotEmpty(filePath)) {
            req.addDataItem("path", filePath);
        }
        if (duration > 0) {
            req.addDataItem("duration", duration);
        }
        Log.i(TAG, "sendVoiceMessage: req={}", req);
        binderSdk.sendBytesRequest(req, new DefaultResultListener(callback));
    }

    /**
     * Always sends is_bookmarked, even when the flow already has that state.
     */
    @Override
    public void setBookmarked(boolean flag, Interactor.Callback<Void> callback) {
        Log.i(TAG, "setBookmarked: bookmarked={}", flag);
        JsonRequest req = new JsonRequest("FLOW_BOOKMARK");
        RequestIdHelper.assignRequestId(req);
        req.setItemId(flow.getId());
        req.setObjectId(flow.getObjectId());
        req.addDataItem("is_bookmarked", flag);
        Log.i(TAG, "setBookmarked: req={}", req);
        binderSdk.sendBytesRequest(req, new StatusResponseListener2(callback));
    }

    @Override
    public void setCompleted(boolean flag, Interactor.Callback<Void> callback) {
        if (flow == null || !flow.hasTodoFlag()) {
            if (callback != null) {
                callback.onError(500, "Invalid flow");
            }
            return;
        }
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("FLOW_REQUEST_SET_COMPLETE");
        req.setItemId(flow.getId());
        req.setObjectId(flow.getObjectId());
        req.addDataItem("is_completed", flag);
        Log.i(TAG, "setCompleted: req={}", req);
        binderSdk.sendRequest(req, new CompletionResponseListener13(callback));
    }

    /**
     * dueDate is passed through unchecked, so the server receives the value in whatever unit the
     * caller used.
     */
    @Override
    public void setDueDate(long dueDate, Interactor.Callback<Void> callback) {
        Log.i(TAG, "setDueDate: dueTime={}", dueDate);
        JsonRequest req = new JsonRequest("FLOW_SET_DUE_DATE");
        RequestIdHelper.assignRequestId(req);
        req.setItemId(flow.getId());
        req.setObjectId(flow.getObjectId());
        req.addDataItem("due_date", dueDate);
        Log.i(TAG, "setDueDate: req={}", req);
        binderSdk.sendBytesRequest(req, new MemberResultListener(callback));
    }

    /**
     * Unlike setBookmarked, this compares against the local flow. The request is still sent when
     * nothing differs, just without data items.
     */
    @Override
    public void setFlagged(boolean flag, Interactor.Callback<Void> callback) {
        Log.i(TAG, "setFlagged: flagged={}", flag);
        JsonRequest req = new JsonRequest("FLOW_REQUEST_UPDATE_FLOW_INFO");
        RequestIdHelper.assignRequestId(req);
        req.setItemId(flow.getId());
        req.setObjectId(flow.getObjectId());
        // is_marked is added only when flag differs from flow.isMarked(). For example, flag true
        // on an already marked flow sends an empty update.
        if (flag != flow.isMarked()) {
            req.addDataItem("is_marked", flag);
        }
        Log.i(TAG, "setFlagged: req={}", req);
        binderSdk.sendRequest(req, new NoPayloadResponseListener(callback));
    }

    /**
     * reminderTime is sent unchecked, and the reply goes to NullResultResponseListener.
     */
    @Override
    public void setReminderMe(long reminderTime, Interactor.Callback<Void> callback) {
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("FLOW_REQUEST_SET_REMINDER");
        req.setItemId(flow.getId());
        req.setObjectId(flow.getObjectId());
        req.addDataItem("reminder_time", reminderTime);
        Log.i(TAG, "setReminderMe(), req={}", req);
        binderSdk.sendRequest(req, new NullResultResponseListener(callback));
    }

    /**
     * Tears down any existing flow subscription first, with a server unsubscribe plus a local
     * unregister, so this instance holds at most one BinderFlowEventListener. The callback is not
     * called here; it is handed to the listener.
     */
    @Override
    public void subscribe(Interactor.Callback<Void> callback) {
        JsonRequest req;

        if (StringChecks.isNotEmpty(flowSubscribeId)) {
            req = new JsonRequest("UNSUBSCRIBE_BOARD_FLOW");
            req.setObjectId(flow.getObjectId());
            req.setRequestId(UUID.randomUUID().toString());
            // send request to engine
            binderSdk.sendRequest(req, null);
            // remember unregister listener
            binderSdk.unregisterSubscribeListener(flowSubscribeId);
            flowSubscribeId = null;
        }
        // This UUID is both the listener key and the request id, which ties the listener to this
        // request. Registering before sending means the listener already exists when the request
        // goes out.
        flowSubscribeId = UUID.randomUUID().toString();
        // remember register listener for subscribe request
        binderSdk.registerSubscribeListener(flowSubscribeId, new BinderFlowEventListener(this, callback));
        // send request to server
        req = new JsonRequest("SUBSCRIBE_BOARD_FLOW");
        req.setRequestId(flowSubscribeId);
        req.setSubscribe(true);
        req.setItemId(flow.getId());
        req.setObjectId(flow.getObjectId());
        Log.i(TAG, "subscribe(), request={}", req);
        // sendLongRequest takes no listener; replies go to the listener registered above.
        binderSdk.sendLongRequest(req);
    }

    /**
     * Replaces any previous activities listener locally only. Unlike subscribe, no unsubscribe
     * request goes to the server for the old id.
     */
    @Override
    public void subscribeActivities(final Interactor.Callback<List<BinderFeed>> callback) {
        Log.i(TAG, "subscribeActivities");
        if (StringChecks.isNotEmpty(activitiesSubscribeId)) {
            binderSdk.unregisterSubscribeListener(activitiesSubscribeId);
            activitiesSubscribeId = null;
        }
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        activitiesSubscribeId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(activitiesSubscribeId, new BinderFlowResponseHandler(this, callback));
        req.setRequestId(activitiesSubscribeId);
        req.setItemId(flow.getId());
        req.setObjectId(flow.getObjectId());
        req.setSubscribe(true);
        // The property item chooses which list to stream. The other RETRIEVE_LIST subscriptions
        // differ only in this value, their listener and their item and object ids.
        req.addDataItem("property", "activities");
        Log.i(TAG, "subscribeActivities(), req={}", req);
        binderSdk.sendLongRequest(req);
    }

    /**
     * A null checklist only logs and returns, without calling back. Only one task subscription is
     * held at a time, so subscribing to a second checklist drops the listener for the first.
     */
    @Override
    public void subscribeChecklistTasks(BinderChecklist checklist,
            Interactor.Callback<List<ChecklistTask>> callback) {
        Log.i(TAG, "subscribeChecklistTasks");
        if (checklist == null) {
            Log.w(TAG, "subscribeChecklistTasks: <checklist> must not be null!");
            return;
        }
        if (StringChecks.isNotEmpty(checklistTasksSubscribeId)) {
            binderSdk.unregisterSubscribeListener(checklistTasksSubscribeId);
            checklistTasksSubscribeId = null;
        }
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        checklistTasksSubscribeId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(checklistTasksSubscribeId,
                new ChecklistTasksSubscribeListener(this, callback));
        req.setRequestId(checklistTasksSubscribeId);
        // Both ids come from the checklist rather than the flow.
        req.setItemId(checklist.getId());
        req.setObjectId(checklist.getObjectId());
        req.setSubscribe(true);
        req.addDataItem("property", "checklist_tasks");
        Log.i(TAG, "subscribeChecklistTasks(), req={}", req);
        binderSdk.sendLongRequest(req);
    }

    /**
     * Sets no item id; the templates are requested for the whole binder by the flow's binder id.
     */
    @Override
    public void subscribeChecklistTemplates(
            Interactor.Callback<List<ChecklistTemplate>> callback) {
        Log.i(TAG, "subscribeChecklistTemplates");
        if (StringChecks.isNotEmpty(checklistTemplatesSubscribeId)) {
            binderSdk.unregisterSubscribeListener(checklistTemplatesSubscribeId);
            checklistTemplatesSubscribeId = null;
        }
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        checklistTemplatesSubscribeId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(checklistTemplatesSubscribeId,
                new ChecklistTemplatesSubscribeListener(this, callback));
        req.setRequestId(checklistTemplatesSubscribeId);
        req.setObjectId(flow.getBinderId());
        req.setSubscribe(true);
        req.addDataItem("property", "checklist_templates");
        Log.i(TAG, "subscribeChecklistTemplates(), req={}", req);
        binderSdk.sendLongRequest(req);
    }

    /**
     * Same pattern as subscribeActivities: drop the old listener locally, register a new one under
     * a fresh UUID, then send a RETRIEVE_LIST request for checklists on this flow.
     */
    @Override
    public void subscribeChecklists(final Interactor.Callback<List<BinderChecklist>> callback) {
        Log.i(TAG, "subscribeChecklists");
        if (StringChecks.isNotEmpty(checklistsSubscribeId)) {
            binderSdk.unregisterSubscribeListener(checklistsSubscribeId);
            checklistsSubscribeId = null;
        }
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        checklistsSubscribeId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(checklistsSubscribeId, new ChecklistSubscribeListener(this, callback));
        req.setRequestId(checklistsSubscribeId);
        req.setItemId(flow.getId());
        req.setObjectId(flow.getObjectId());
        req.setSubscribe(true);
        req.addDataItem("property", "checklists");
        Log.i(TAG, "subscribeChecklists(), req={}", req);
        binderSdk.sendLongRequest(req);
    }

    /**
     * Same pattern with the references property. The old listener is dropped locally before the
     * new UUID is registered.
     */
    @Override
    public void subscribeReferences(Interactor.Callback<List<FlowReference>> callback) {
        Log.i(TAG, "subscribeReferences");
        if (!StringChecks.isEmpty(referencesSubscribeId)) {
            binderSdk.unregisterSubscribeListener(referencesSubscribeId);
            referencesSubscribeId = null;
        }
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        referencesSubscribeId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(referencesSubscribeId, new BinderFlowReferenceListener(this, callback));
        req.setRequestId(referencesSubscribeId);
        req.setObjectId(flow.getObjectId());
        req.setItemId(flow.getId());
        req.setSubscribe(true);
        req.addDataItem("property", "references");
        Log.i(TAG, "subscribeReferences(), req={}", req);
        binderSdk.sendLongRequest(req);
    }

    @Override
    public void update(String name, List<String> users, String notes, boolean isMarked,
            Interactor.Callback<Void> callback) {
        Log.i(TAG, "update: name={}, description={}, marked={}", name, notes, isMarked);
        if (flow == null || !flow.hasTodoFlag()) {
            if (callback != null) {
                callback.onError(500, "Invalid flow");
            }
            return;
        }
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("FLOW_REQUEST_UPDATE_FLOW_INFO");
        req.setItemId(flow.getId());
        req.setObjectId(flow.getObjectId());
        // The comparison is case-sensitive, so a name "Plan" against a flow name "plan" counts as
        // a change and is sent.
        if (!TextMatcher.CASE_SENSITIVE.contentEquals(name, flow.getName())) {
            req.addDataItem("name", name);
        }
        if (users != null && !users.isEmpty()) {
            req.addDataItem("mentioned_user_ids", users);
        }
        // The note follows the same rule as the name, compared against flow.getNote().
        if (!TextMatcher.CASE_SENSITIVE.contentEquals(notes, flow.getNote())) {
            req.addDataItem("note", notes);
        }
        if (isMarked != flow.isMarked()) {
            req.addDataItem("is_marked", isMarked);
        }
        Log.i(TAG, "makeTodo: req={}", req);
        binderSdk.sendRequest(req, new VoidResponseListener(callback));
    }

    /**
     * A null checklist or an empty new name fails with 404. An unchanged name returns early
     * without sending anything and without invoking the callback.
     */
    @Override
    public void updateChecklist(BinderChecklist checklist, String newChecklistName,
            List<String> users, Interactor.Callback<Void> callback) {
        Log.i(TAG, "updateChecklist: newChecklistName={}", newChecklistName);
        if (checklist == null) {
            Log.w(TAG, "updateChecklist: <checklist> must not be null!");
            if (callback != null) {
                callback.onError(404, "No checklist");
            }
            return;
        }
        if (StringChecks.isEmpty(newChecklistName)) {
            Log.w(TAG, "updateChecklist: <newChecklistName> must not be empty!");
            if (callback != null) {
                callback.onError(404, "No task name");
            }
            return;
        }
        String oldChecklistName = checklist.getName();
        // The match is case-sensitive, so "Tasks" against "tasks" is treated as a rename and sent.
        if (TextMatcher.CASE_SENSITIVE.contentEquals(newChecklistName, oldChecklistName)) {
            Log.w(TAG, "updateChecklist: no changes, ignore it!");
            return;
        }
        JsonRequest req = new JsonRequest("UPDATE_FLOW_CHECKLIST");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(checklist.getId());
        req.setObjectId(flow.getObjectId());
        req.addDataItem("name", newChecklistName);
        if (users != null && !users.isEmpty()) {
            req.addDataItem("mentioned_user_ids", users);
        }
        Log.i(TAG, "updateChecklist: req={}", req);
        binderSdk.sendRequest(req, new BinderOperationResponseListener(callback));
    }

    /**
     * is_completed is always sent, so every call also sets the completion state; passing the
     * task's current state changes only the name or mentions. An empty name is left out rather
     * than rejected.
     */
    @Override
    public void updateChecklistTask(ChecklistTask checklistTask, String newTaskName,
            List<String> users, boolean isCompleted, Interactor.Callback<Void> callback) {
        Log.i(TAG, "updateChecklistTask: newTaskName={}", newTaskName);
        if (checklistTask == null) {
            Log.w(TAG, "updateChecklistTask: <checklistTask> must not be null!");
            if (callback != null) {
                callback.onError(404, "No checklist task");
            }
            return;
        }
        JsonRequest req = new JsonRequest("UPDATE_FLOW_CHECKLIST_TASK");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(checklistTask.getId());
        req.setObjectId(flow.getObjectId());
        if (StringChecks.isNotEmpty(newTaskName)) {
            req.addDataItem("name", newTaskName);
        }
        if (users != null && !users.isEmpty()) {
            req.addDataItem("mentioned_user_ids", users);
        }
        req.addDataItem("is_completed", isCompleted);
        Log.i(TAG, "updateChecklistTask: req={}", req);
        binderSdk.sendRequest(req, new VoidResponseListener(callback));
    }

    /**
     * checklistTemplate must not be null, because its id and name are read without a check. The
     * name is sent only when it differs, case-sensitively, from the template's current name. A
     * null or empty subTasks leaves the subtasks item out of the request.
     */
    @Override
    public void updateChecklistTemplate(ChecklistTemplate checklistTemplate, String name,
            String[] subTasks, Interactor.Callback<Void> callback) {
        Log.i(TAG, "updateChecklistTemplate: template={}, name={}, subTasks={}", checklistTemplate, name, subTasks);
        JsonRequest req = new JsonRequest("UPDATE_CHECKLIST_TEMPLATE");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(checklistTemplate.getId());
        req.setObjectId(flow.getBinderId());
        if (!TextMatcher.CASE_SENSITIVE.contentEquals(name, checklistTemplate.getName())) {
            req.addDataItem("name", name);
        }
        if (subTasks != null && subTasks.length > 0) {
            req.addDataItem("subtasks", subTasks);
        }
        Log.i(TAG, "updateChecklistTemplate: req={}", req);
        binderSdk.sendRequest(req, new AckResultListener(callback));
    }

    /**
     * A null comment fails with 404. The comment's own id is the item id, and text items are
     * dropped when empty, as in sendTextMessage.
     */
    @Override
    public void updateTextMessage(BinderComment comment, String textMessage, String richTextMessage,
            List<String> users, Interactor.Callback<Void> callback) {
        Log.i(TAG, "updateTextMessage: text={}, richText={}", textMessage, richTextMessage);
        if (comment == null) {
            Log.w(TAG, "updateTextMessage: no comment object!");
            if (callback != null) {
                callback.onError(404, "No comment");
            }
            return;
        }
        JsonRequest req = new JsonRequest("UPDATE_FLOW_COMMENT");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(comment.getId());
        req.setObjectId(flow.getObjectId());
        if (!StringChecks.isEmpty(textMessage)) {
            req.addDataItem("text", textMessage);
        }
        if (!StringChecks.isEmpty(richTextMessage)) {
            req.addDataItem("rich_text", richTextMessage);
        }
        if (users != null && !users.isEmpty()) {
            req.addDataItem("mentioned_user_ids", users);
        }
        // is_modified is always true for this call.
        req.addDataItem("is_modified", Boolean.TRUE);
        Log.i(TAG, "updateTextMessage: req={}", req);
        binderSdk.sendBytesRequest(req, new SuccessResultListener(callback));
    }

    /**
     * Forwards to uploadFile with clipUpload set to true.
     */
    @Override
    public void uploadClipFile(BinderFolder folder, String filePath, String fileName,
            Interactor.Callback<BinderReference> callback) {
        uploadFile(filePath, fileName, true, callback);
    }

    /**
     * Forwards to uploadFile with clipUpload set to false.
     */
    @Override
    public void uploadResourceFile(BinderFolder folder, String filePath, String fileName,
            Interactor.Callback<BinderReference> callback) {
        uploadFile(filePath, fileName, false, callback);
    }
}
