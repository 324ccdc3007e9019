/*
 * Models one activity-feed entry as a set of named properties read through the inherited
 * getProperty helpers. Properties that hold an id are wrapped in small entity objects carrying
 * that id and this feed's object id. Most wrappers are cached in public fields and reused while
 * the stored id is unchanged. An offline flag decides whether actor, comment, times, type,
 * delegate and flow comment come from properties or from fields set by callers. List-valued
 * properties are fetched by sending RETRIEVE_LIST requests whose callbacks fill the list handed
 * back to the caller. Upload and conversion progress is kept locally in two fields and combined by
 * getTotalProgress.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.core.internal.JsonRequestFactory;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.StringChecks;
import app.text.TextMatcher;

/**
 * mId, mObjectId and mBinderSdk are not declared here, so they come from EntityBase, as do the
 * typed property readers; every wrapper built below inherits this feed's mObjectId unless stated
 * otherwise.
 */
public class BinderFeed extends EntityBase {
    /**
     * Switches several getters between two sources: when true they return the matching field as it
     * stands, and when false they reload it from properties and overwrite the field. The field is
     * public, so it can be changed without going through setIsOffline.
     */
    public boolean offline;

    // Can only be set directly in offline mode
    public BinderMember actor;

    // Can only be set directly in offline mode
    public BinderComment binderComment;

    // Can only be set directly in offline mode
    public long createdTime;

    // Can only be set directly in offline mode
    public long updatedTime;

    // Can only be set directly in offline mode
    public int type;

    /**
     * Raw list reused by getEmailAttachments, which creates it as a list of BinderResource on
     * first use and clears the same instance on every later call.
     */
    public ArrayList emailAttachments;

    /**
     * Cached wrappers: each matching getter returns the stored object while its id equals the
     * current property value (case-sensitive), and otherwise replaces it. Direct assignments to
     * these public fields survive only until the next getter call finds a different id.
     */
    public BinderTodo todo;
    public BinderComment todoComment;
    public BinderFile file;
    public BinderResource resource;
    public BinderResource originalResource;
    public BinderFolder folder;
    public BinderComment pageComment;
    public BinderPositionComment positionComment;
    public BinderMember delegate;
    /**
     * Unlike the other wrappers, getMeet gives this one the current user id from the SDK as its
     * object id, not the feed's object id.
     */
    public UserBinder meet;
    public BinderSignee signee;
    public BinderTransaction transaction;
    public BinderPage firstPage;
    public SignatureFile signatureFile;
    public SignatureFile originalSignatureFile;
    /**
     * Keyed by this feed's object id rather than by a property value.
     */
    public BinderObject binderObject;
    public BinderFlow activityFlow;
    public BinderComment flowComment;
    public BinderTodo activityTodo;
    /**
     * Stored as a fraction and scaled by getTotalProgress, so 0.42 becomes 42.0 when convertStatus
     * is 10.
     */
    public float fileUploadProgress;
    /**
     * With the default of 0, getTotalProgress reports 0 until setConvertStatus changes it.
     */
    public int convertStatus = 0;

    /**
     * Defaults to online mode, so the offline-aware getters read from properties from the first
     * call.
     */
    public BinderFeed() {
        this(false);
    }

    /**
     * Only the mode is set here; every other field keeps its Java default until a getter or setter
     * fills it.
     */
    public BinderFeed(boolean isOffline) {
        this.offline = isOffline;
    }

    /**
     * Reads the "file" id. When the cached file has the same id it is returned unchanged;
     * otherwise a new BinderFile with that id and this feed's object id replaces the cache. A
     * missing or empty id clears the cache and yields null. The offline flag is not consulted, so
     * this works the same in both modes.
     */
    public BinderFile getFile() {
        String fileId = super.getProperty("file");
        if (!StringChecks.isEmpty(fileId)) {
            if (file != null) {
                String oldfileId = file.getId();
                if (TextMatcher.CASE_SENSITIVE.contentEquals(oldfileId, fileId)) {
                    return file;
                }
            }
            file = new BinderFile();
            file.setId(fileId);
            file.setObjectId(mObjectId);
        } else {
            file = null;
        }
        return file;
    }

    /**
     * Offline, the value given to setBinderComment is returned untouched. Online, "board_comment"
     * drives the same reuse-or-replace logic as getFile, which discards anything assigned while
     * offline once the id differs or is empty.
     */
    public BinderComment getBinderComment() {
        if (!offline) {
            String binderCommentId = super.getProperty("board_comment");
            if (!StringChecks.isEmpty(binderCommentId)) {
                if (binderComment != null) {
                    String oldCommentId = binderComment.getId();
                    if (TextMatcher.CASE_SENSITIVE.contentEquals(oldCommentId, binderCommentId)) {
                        return binderComment;
                    }
                }
                binderComment = new BinderComment();
                binderComment.setId(binderCommentId);
                binderComment.setObjectId(mObjectId);
            } else {
                binderComment = null;
            }
        }
        return binderComment;
    }

    /**
     * Online reads are written back into the field, so after switching to offline the last value
     * read stays visible. For example, if 1000 was read online and setIsOffline(true) follows,
     * 1000 is returned until setCreatedTime changes it.
     */
    public long getCreatedTime() {
        if (!offline) {
            createdTime = super.getPropertyLongValue("created_time");
        }
        return createdTime;
    }

    /**
     * Same write-back rule as getCreatedTime, for "updated_time".
     */
    public long getUpdatedTime() {
        if (!offline) {
            updatedTime = super.getPropertyLongValue("updated_time");
        }
        return updatedTime;
    }

    /**
     * Same write-back rule for "type". isPageComment, getActor, getAttachedFiles and
     * isTransactionUpdated all branch on this result, so offline they follow the value given to
     * setType.
     */
    public int getType() {
        if (!offline) {
            type = super.getPropertyIntValue("type");
        }
        return type;
    }

    public String getSenderEmail() {
        return super.getProperty("sender_email");
    }

    public String getBinderId() {
        return super.getProperty("board_id");
    }

    public String getBinderName() {
        return super.getProperty("board_name");
    }

    /**
     * Compares the current object id with the cached object's object id. When the object id is
     * empty, a fresh BinderObject with no object id is built and returned on every call, so the
     * result is never null.
     */
    public BinderObject getBinderObject() {
        String objectId = getObjectId();
        if (!StringChecks.isEmpty(objectId)) {
            if (binderObject != null) {
                String oldObjectId = binderObject.getObjectId();
                if (TextMatcher.CASE_SENSITIVE.contentEquals(objectId, oldObjectId)) {
                    return binderObject;
                }
            }
            binderObject = new BinderObject();
            binderObject.setObjectId(objectId);
        } else {
            binderObject = new BinderObject();
        }
        return binderObject;
    }

    public String getFeedFileName() {
        return super.getProperty("file_name");
    }

    /**
     * Prefers the name of the file wrapper. Both getFile calls return the same cached instance
     * because the id does not change between them. The "file_name" property is used only when
     * there is no file id.
     */
    public String getFileName() {
        if (getFile() != null) {
            return getFile().getName();
        }
        return super.getProperty("file_name");
    }

    /**
     * Null when there is no "resource" id. A resource that exists without a name also gives null,
     * so callers can't tell the two cases apart from the result.
     */
    public String getResourceName() {
        String resName = null;
        BinderResource resource = getResource();
        if (resource != null) {
            resName = resource.getName();
        }
        return resName;
    }

    /**
     * The value is read as a long and narrowed to int, so only the low 32 bits are kept.
     */
    public int getFileCount() {
        return (int) super.getPropertyLongValue("files_count");
    }

    /**
     * Uses the folder wrapper's name when a "folder" id exists, even if that name is null;
     * "folder_name" is read only when there is no folder id.
     */
    public String getFolderName() {
        String folderName = null;
        BinderFolder folder = getFolder();
        if (folder != null) {
            folderName = folder.getName();
        } else {
            folderName = super.getProperty("folder_name");
        }
        return folderName;
    }

    public boolean isFavorite() {
        return super.getPropertyBoolValue("is_favorite");
    }

    public long getFavoriteTimestamp() {
        return super.getPropertyLongValue("favorite_timestamp");
    }

    /**
     * Builds new, uncached BinderFile objects on every call, one per id in order; duplicate ids
     * give duplicate entries. The result is an empty list, never null, when "files" is absent.
     */
    public List<BinderFile> getFiles() {
        List<BinderFile> result = new ArrayList<>();
        ArrayList<String> fileIds = super.getPropertyStringArrayValue("files");
        if (fileIds != null) {
            for (String fileId : fileIds) {
                BinderFile file = new BinderFile();
                file.setId(fileId);
                file.setObjectId(mObjectId);
                result.add(file);
            }
        }
        return result;
    }

    /**
     * Unlike getFiles, this returns null rather than an empty list when "transaction_steps" is
     * missing or has no ids, because the list is created only on the first id.
     * isTransactionUpdated depends on that null.
     */
    public List<BinderTransaction.Step> getSteps() {
        List<BinderTransaction.Step> result = null;
        ArrayList<String> fileIds = super.getPropertyStringArrayValue("transaction_steps");
        if (fileIds != null) {
            for (String fileId : fileIds) {
                BinderTransaction.Step file = new BinderTransaction.Step();
                file.setId(fileId);
                file.setObjectId(mObjectId);
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(file);
            }
        }
        return result;
    }

    /**
     * Same lazy-list rule as getSteps, for "transaction_step_logs": null when there are no ids.
     */
    public List<BinderTransaction.ActionLog> getStepLogs() {
        List<BinderTransaction.ActionLog> result = null;
        ArrayList<String> fileIds = super.getPropertyStringArrayValue("transaction_step_logs");
        if (fileIds != null) {
            for (String fileId : fileIds) {
                BinderTransaction.ActionLog file = new BinderTransaction.ActionLog();
                file.setId(fileId);
                file.setObjectId(mObjectId);
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(file);
            }
        }
        return result;
    }

    public long getTimestamp() {
        return super.getPropertyLongValue("timestamp");
    }

    public String getCurrentUserId() {
        return super.getProperty("current_user_id");
    }

    public String getCurrentUserToken() {
        return super.getProperty("current_user_token");
    }

    public long getSequence() {
        return super.getPropertyLongValue("feed_sequence");
    }

    /**
     * Always returns null; the sender's address comes from getSenderEmail instead.
     */
    public String getSenderName() {
        return null;
    }

    public String getEmailSubject() {
        return super.getProperty("email_subject");
    }

    public String getMeetId() {
        return super.getProperty("meet_board_id");
    }

    public String getMeetRRule() {
        return super.getProperty("meet_rrule");
    }

    public String getMeetKey() {
        return super.getProperty("meet_key");
    }

    public long getMeetScheduledStartTime() {
        return super.getPropertyLongValue("meet_schedule_start_time");
    }

    public long getMeetScheduledEndTime() {
        return super.getPropertyLongValue("meet_schedule_end_time");
    }

    public long getMeetStartedTime() {
        return super.getPropertyLongValue("meet_started_time");
    }

    public long getMeetEndedTime() {
        return super.getPropertyLongValue("meet_ended_time");
    }

    public long getDueDate() {
        return super.getPropertyLongValue("flow_due_date");
    }

    public long getTodoDueDate() {
        return super.getPropertyLongValue("todo_due_date");
    }

    public String getMeetTopic() {
        return super.getProperty("meet_topic");
    }

    public int getMeetStatus() {
        return super.getPropertyIntValue("meet_status");
    }

    public String getMeetRecordName() {
        return super.getProperty("session_recording_name");
    }

    public String getMeetRecordUrl() {
        return super.getProperty("session_recording_url");
    }

    public long getMeetRecordSequence() {
        return super.getPropertyLongValue("session_recording_sequence");
    }

    public int getLastMeetStatus() {
        return super.getPropertyIntValue("meet_last_status");
    }

    public boolean isMeetDeleted() {
        return super.getPropertyBoolValue("is_meet_deleted");
    }

    public boolean isTodoFeed() {
        return super.getPropertyBoolValue("is_todo_feed");
    }

    public boolean isFlowReply() {
        return super.getPropertyBoolValue("is_flow_reply");
    }

    public boolean isMeetFeed() {
        return super.getPropertyBoolValue("is_meet_feed");
    }

    public boolean isTodoAttachmentDeleted() {
        return super.getPropertyBoolValue("todo_attachment_is_deleted");
    }

    public boolean isFlowAttachmentDeleted() {
        return super.getPropertyBoolValue("flow_attachment_is_deleted");
    }

    public int getPinnedFeedContentType() {
        return super.getPropertyIntValue("pinned_content_type");
    }

    public boolean isPositionCommentFeed() {
        return super.getPropertyBoolValue("is_position_comment");
    }

    public boolean isPositionCommentReplyFeed() {
        return super.getPropertyBoolValue("is_position_comment_reply");
    }

    /**
     * Goes through getType, so offline it compares the value from setType rather than the
     * property.
     */
    public boolean isPageComment() {
        return (getType() == 260);
    }

    public long getCallStartTime() {
        return super.getPropertyLongValue("call_log_start_time");
    }

    public long getCallEndTime() {
        return super.getPropertyLongValue("call_log_end_time");
    }

    public boolean isServerFeed() {
        return super.getPropertyBoolValue("is_server_feed");
    }

    public int getStatus() {
        return super.getPropertyIntValue("status");
    }

    /**
     * Narrowed from long to int like the other count readers.
     */
    public int getCallStatus() {
        return (int) super.getPropertyLongValue("call_log_status");
    }

    public boolean isTransactionActive() {
        return super.getPropertyBoolValue("is_active");
    }

    public String getTransactionTitle() {
        return super.getProperty("title");
    }

    public boolean isEmailFeed() {
        return super.getPropertyBoolValue("is_email_feed");
    }

    /**
     * Takes index 0 of whatever the list from getEffectedUsers holds at the moment it returns. If
     * the callback has not added anything by then, the result is null. Each call sends a new
     * request.
     */
    public BinderMember getEffectedUser() {
        List<BinderMember> members = getEffectedUsers();
        if (members != null && !members.isEmpty()) {
            return members.get(0);
        }
        return null;
    }

    /**
     * Get all members on whom the feed's action was performed.
     * The returned list is filled by the request's response.
     *
     * @return The List of BinderMember
     */
    public List<BinderMember> getEffectedUsers() {
        // The list is returned as soon as the request is handed over. EffectedUsersCallback fills
        // this same instance from the response, so callers may get it empty and see it grow later.
        final ArrayList<BinderMember> dataList = new ArrayList<>();

        JsonRequest request = com.google.android.gms.internal.places.a_2.g("RETRIEVE_LIST");
        // Addresses this feed by its object id and item id and asks for the "effected_users"
        // property.
        request.setObjectId(this.mObjectId);
        request.setItemId(this.mId);
        request.addDataItem("property", "effected_users");

        //Send the request
        this.mBinderSdk.sendRequest(request, new EffectedUsersCallback(this, dataList));

        // The same instance given to EffectedUsersCallback, so later additions made through that
        // callback show up in the caller's list.
        return dataList;
    }

    /**
     * Online, a missing "owner_delegate" gives a new, empty BinderMember rather than null, so the
     * online path never returns null. Offline, the field is returned as it stands and may be null,
     * since no setter for it exists here.
     */
    public BinderMember getDelegate() {
        String email = null;
        if (!offline) {
            email = super.getProperty("owner_delegate");
            if (!StringChecks.isEmpty(email)) {
                if (delegate != null) {
                    String oldEmail = delegate.getId();
                    if (TextMatcher.CASE_SENSITIVE.contentEquals(oldEmail, email)) {
                        return delegate;
                    }
                }
                delegate = new BinderMember();
                delegate.setId(email);
                delegate.setObjectId(mObjectId);
            } else {
                delegate = new BinderMember();
            }
        }
        // Only reachable offline, because every online path assigns delegate before this check.
        // email is therefore still null, and the first warning always logs a null id next to the
        // mode and feed type.
        if (delegate == null) {
            final String TAG = "BinderFeed";
            Log.w(TAG, "getDelegate(), id={}", email);
            Log.w(TAG, "getDelegate(), mIsOffline={}", offline);
            Log.w(TAG, "getDelegate(), feed type={}", getType());
        }
        return delegate;
    }

    /**
     * Not cached: each call with a "flow" id returns a new BinderFlow, so two calls never give the
     * same instance. Returns null when there is no id.
     */
    public BinderFlow getFlow() {
        String flowId = super.getProperty("flow");
        if (!StringChecks.isEmpty(flowId)) {
            BinderFlow flow = new BinderFlow();
            flow.setId(flowId);
            flow.setObjectId(mObjectId);
            return flow;
        }
        return null;
    }

    /**
     * Reuse-or-replace logic as in getFile, keyed by "transaction"; a missing id clears the cache
     * and gives null.
     */
    public BinderTransaction getTransaction() {
        String transactionId = super.getProperty("transaction");
        if (!StringChecks.isEmpty(transactionId)) {
            if (transaction != null) {
                String oldTransactionId = transaction.getId();
                if (TextMatcher.CASE_SENSITIVE.contentEquals(oldTransactionId, transactionId)) {
                    return transaction;
                }
            }
            transaction = new BinderTransaction();
            transaction.setId(transactionId);
            transaction.setObjectId(mObjectId);
        } else {
            transaction = null;
        }
        return transaction;
    }

    /**
     * Parses "display_status" as JSON text. Empty or unparsable text gives a new empty JSONObject,
     * so the result is never null. Parse errors are printed and not rethrown.
     */
    public JSONObject getTransactionDisplayStatus() {
        String status = super.getProperty("display_status");
        try {
            if(!StringChecks.isEmpty(status)) {
                return new JSONObject(status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * Keyed by "meet", but the new wrapper's object id is the current user id from the SDK. This
     * assumes mBinderSdk is set whenever a meet id exists.
     */
    public UserBinder getMeet() {
        String meetId = super.getProperty("meet");
        if (!StringChecks.isEmpty(meetId)) {
            if (meet != null) {
                String oldMeetId = meet.getId();
                if (TextMatcher.CASE_SENSITIVE.contentEquals(oldMeetId, meetId)) {
                    return meet;
                }
            }
            meet = new UserBinder();
            meet.setId(meetId);
            meet.setObjectId(mBinderSdk.getUserId());
        } else {
            meet = null;
        }
        return meet;
    }

    /**
     * Reuse-or-replace keyed by "feed_signature_file". getActor also reads it for its signature
     * branch.
     */
    public SignatureFile getSignatureFile() {
        String signatureFileId = super.getProperty("feed_signature_file");
        if (!StringChecks.isEmpty(signatureFileId)) {
            if (signatureFile != null) {
                String oldFileId = signatureFile.getId();
                if (TextMatcher.CASE_SENSITIVE.contentEquals(oldFileId, signatureFileId)) {
                    return signatureFile;
                }
            }
            signatureFile = new SignatureFile();
            signatureFile.setId(signatureFileId);
            signatureFile.setObjectId(mObjectId);
        } else {
            signatureFile = null;
        }
        return signatureFile;
    }

    /**
     * Same logic for "feed_original_signature_file", kept in a separate field so both signature
     * files can be held at once.
     */
    public SignatureFile getOriginalSignatureFile() {
        String signatureFileId = super.getProperty("feed_original_signature_file");
        if (!StringChecks.isEmpty(signatureFileId)) {
            if (originalSignatureFile != null) {
                String oldFileId = originalSignatureFile.getId();
                if (TextMatcher.CASE_SENSITIVE.contentEquals(oldFileId, signatureFileId)) {
                    return originalSignatureFile;
                }
            }
            originalSignatureFile = new SignatureFile();
            originalSignatureFile.setId(signatureFileId);
            originalSignatureFile.setObjectId(mObjectId);
        } else {
            originalSignatureFile = null;
        }
        return originalSignatureFile;
    }

    /**
     * Reuse-or-replace keyed by "feed_signature_signee".
     */
    public BinderSignee getSignee() {
        String signeeId = super.getProperty("feed_signature_signee");
        if (!StringChecks.isEmpty(signeeId)) {
            if (signee != null) {
                String oldSigneeId = signee.getId();
                if (TextMatcher.CASE_SENSITIVE.contentEquals(oldSigneeId, signeeId)) {
                    return signee;
                }
            }
            signee = new BinderSignee();
            signee.setId(signeeId);
            signee.setObjectId(mObjectId);
        } else {
            signee = null;
        }
        return signee;
    }

    public boolean isSelfSigned() {
        return super.getPropertyBoolValue("feed_is_self_sign");
    }

    public String getFeedSignatureFileName() {
        return super.getProperty("signature_name");
    }

    public BinderTodo getActivityTodo() {
        String todoId = super.getProperty("activity_todo");
        if (!StringChecks.isEmpty(todoId)) {
            if (activityTodo != null) {
                String oldTodoId = activityTodo.getId();
                if (TextMatcher.CASE_SENSITIVE.contentEquals(oldTodoId, todoId)) {
                    return activityTodo;
                }
            }
            activityTodo = new BinderTodo();
            activityTodo.setId(todoId);
            activityTodo.setObjectId(mObjectId);
        } else {
            activityTodo = null;
        }
        return activityTodo;
    }

    /**
     * Reuse-or-replace keyed by "feed_activity_flow". Unlike getFlow, this caches its wrapper.
     */
    public BinderFlow getActivityFlow() {
        String flowId = super.getProperty("feed_activity_flow");
        if (!StringChecks.isEmpty(flowId)) {
            if (activityFlow != null) {
                String oldFlowId = activityFlow.getId();
                if (TextMatcher.CASE_SENSITIVE.contentEquals(oldFlowId, flowId)) {
                    return activityFlow;
                }
            }
            activityFlow = new BinderFlow();
            activityFlow.setId(flowId);
            activityFlow.setObjectId(mObjectId);
        } else {
            activityFlow = null;
        }
        return activityFlow;
    }

    public BinderTodo getTodo() {
        String todoId = super.getProperty("todo");
        if (!StringChecks.isEmpty(todoId)) {
            if (todo != null) {
                String oldTodoId = todo.getId();
                if (TextMatcher.CASE_SENSITIVE.contentEquals(oldTodoId, todoId)) {
                    return todo;
                }
            }
            todo = new BinderTodo();
            todo.setId(todoId);
            todo.setObjectId(mObjectId);
        } else {
            todo = null;
        }
        return todo;
    }

    public BinderComment getTodoComment() {
        String commentId = super.getProperty("todo_comment");
        if (!StringChecks.isEmpty(commentId)) {
            if (todoComment != null) {
                String oldCommentId = todoComment.getId();
                if (TextMatcher.CASE_SENSITIVE.contentEquals(oldCommentId, commentId)) {
                    return todoComment;
                }
            }
            todoComment = new BinderComment();
            todoComment.setId(commentId);
            todoComment.setObjectId(mObjectId);
        } else {
            todoComment = null;
        }
        return todoComment;
    }

    /**
     * False whenever getActor yields null. Otherwise the answer comes from the actor's own
     * isMyself check.
     */
    public boolean isSentFromMyself() {
        UserObject actor = getActor();
        if(actor == null) return false;
        return actor.isMyself();
    }

    /**
     * The signature branch runs before the offline check, so offline it still applies when the
     * type set through setType matches.
     */
    public BinderMember getActor() {
        // A signature feed with sign status 30 is attributed to the signature file's creator
        if (getType() == 1200) {
            // getSignatureFile reads its property in both modes, so this branch never looks at the
            // offline field.
            SignatureFile sigfile = getSignatureFile();
            if (sigfile != null && sigfile.getSignStatus() == 30) {
                return sigfile.getCreator();
            }
        }

        // Past the signature branch the rules match getDelegate: online, an empty "actor" gives a
        // new empty BinderMember, and offline the value from setActor is returned, which may be
        // null.
        String email = null;
        if (!offline) {
            email = super.getProperty("actor");
            if (!StringChecks.isEmpty(email)) {
                if (actor != null) {
                    String oldEmail = actor.getId();
                    if (TextMatcher.CASE_SENSITIVE.contentEquals(oldEmail, email)) {
                        return actor;
                    }
                }
                actor = new BinderMember();
                actor.setId(email);
                actor.setObjectId(mObjectId);
            } else {
                actor = new BinderMember();
            }
        }
        // As in getDelegate, this is reached with a null actor only offline, so the logged id is
        // null.
        if (actor == null) {
            final String TAG = "BinderFeed";
            Log.w(TAG, "getActor(), id={}", email);
            Log.w(TAG, "getActor(), mIsOffline={}", offline);
            Log.w(TAG, "getActor(), feed type={}", getType());
        }
        return actor;
    }

    /**
     * Dereferences getActor directly, so a null actor, possible offline when setActor was never
     * called, throws NullPointerException.
     */
    public String getActorId() {
        return getActor().getId();
    }

    /**
     * Uncached: each call builds a new BinderMember from "view_token_actor_file_as", or returns
     * null when the value is empty.
     */
    public BinderMember getBotUser() {
        String userId = super.getProperty("view_token_actor_file_as");
        if (!StringChecks.isEmpty(userId)) {
            BinderMember bot = new BinderMember();
            bot.setId(userId);
            bot.setObjectId(mObjectId);
            return bot;
        }
        return null;
    }

    public String getBoardViewTokens() {
        return super.getProperty("view_tokens_token");
    }

    public long getViewTokenSequence() {
        return super.getPropertyLongValue("view_token_sequence");
    }

    /**
     * With a "userboard" id, builds a UserBinder under the current user id and returns its inner
     * binder. Otherwise it returns the empty InnerBinder created on the first line, so the result
     * is not null.
     */
    public InnerBinder getInnerBinder() {
        InnerBinder binder = new InnerBinder();
        String binderId = super.getProperty("userboard");
        if (!StringChecks.isEmpty(binderId)) {
            UserBinder userBinder = new UserBinder();
            userBinder.setObjectId(mBinderSdk.getUserId());
            userBinder.setId(binderId);
            return userBinder.getInnerBinder();
        }
        return binder;
    }

    public List<EntityBase> getAttachedFiles() {
        if (getType() == 606) {
            BinderReference reference = getTodoReference();
            if (reference != null) {
                return reference.getFiles();
            }
        } else {
            FlowReference reference = getFlowReference();
            if (reference != null) {
                return reference.getFiles();
            }
        }
        return null;
    }

    public boolean isOffline() {
        return offline;
    }

    /**
     * A new wrapper on each call, null when "flow_reference" is empty.
     */
    public FlowReference getFlowReference() {
        String refId = super.getProperty("flow_reference");
        if (!StringChecks.isEmpty(refId)) {
            FlowReference reference = new FlowReference();
            reference.setId(refId);
            reference.setObjectId(mObjectId);
            return reference;
        }
        return null;
    }

    public BinderReference getTodoReference() {
        String refId = super.getProperty("todo_reference");
        if (!StringChecks.isEmpty(refId)) {
            BinderReference reference = new BinderReference();
            reference.setId(refId);
            reference.setObjectId(mObjectId);
            return reference;
        }
        return null;
    }

    /**
     * Offline-aware like getBinderComment, but with no setter: offline it returns the last value
     * read online, or whatever was assigned to the public field.
     */
    public BinderComment getFlowComment() {
        if (!offline) {
            String commentId = super.getProperty("flow_comment");
            if (!StringChecks.isEmpty(commentId)) {
                if (flowComment != null) {
                    String oldCommentId = flowComment.getId();
                    if (TextMatcher.CASE_SENSITIVE.contentEquals(oldCommentId, commentId)) {
                        return flowComment;
                    }
                }
                flowComment = new BinderComment();
                flowComment.setId(commentId);
                flowComment.setObjectId(mObjectId);
            } else {
                flowComment = null;
            }
        }

        return flowComment;
    }

    /**
     * Reuse-or-replace keyed by "resource"; getResourceName reads its name through this getter.
     */
    public BinderResource getResource() {
        String resourceId = super.getProperty("resource");
        if (!StringChecks.isEmpty(resourceId)) {
            if (resource != null) {
                String oldBinderResourceId = resource.getId();
                if (TextMatcher.CASE_SENSITIVE.contentEquals(oldBinderResourceId, resourceId)) {
                    return resource;
                }
            }
            resource = new BinderResource();
            resource.setId(resourceId);
            resource.setObjectId(mObjectId);
        } else {
            resource = null;
        }
        return resource;
    }

    /**
     * Reuse-or-replace keyed by "folder". A null result makes getFolderName fall back to
     * "folder_name".
     */
    public BinderFolder getFolder() {
        String folderId = super.getProperty("folder");
        if (!StringChecks.isEmpty(folderId)) {
            if (folder != null) {
                String oldFolderId = folder.getId();
                if (TextMatcher.CASE_SENSITIVE.contentEquals(oldFolderId, folderId)) {
                    return folder;
                }
            }
            folder = new BinderFolder();
            folder.setId(folderId);
            folder.setObjectId(mObjectId);
        } else {
            folder = null;
        }
        return folder;
    }

    /**
     * Reuse-or-replace keyed by "page_comment". This is separate from isPageComment, which checks
     * only the type.
     */
    public BinderComment getPageComment() {
        String commentId = super.getProperty("page_comment");
        if (!StringChecks.isEmpty(commentId)) {
            if (pageComment != null) {
                String oldCommentId = pageComment.getId();
                if (TextMatcher.CASE_SENSITIVE.contentEquals(oldCommentId, commentId)) {
                    return pageComment;
                }
            }
            pageComment = new BinderComment();
            pageComment.setId(commentId);
            pageComment.setObjectId(mObjectId);
        } else {
            pageComment = null;
        }
        return pageComment;
    }

    /**
     * Reuse-or-replace keyed by "first_page".
     */
    public BinderPage getFirstPage() {
        String pageId = super.getProperty("first_page");
        if (!StringChecks.isEmpty(pageId)) {
            if (firstPage != null) {
                String oldPageId = firstPage.getId();
                if (TextMatcher.CASE_SENSITIVE.contentEquals(oldPageId, pageId)) {
                    return firstPage;
                }
            }
            firstPage = new BinderPage();
            firstPage.setId(pageId);
            firstPage.setObjectId(mObjectId);
        } else {
            firstPage = null;
        }
        return firstPage;
    }

    /**
     * Read straight as an int, unlike the other counts, which are read as longs and narrowed.
     */
    public int getPageCount() {
        return super.getPropertyIntValue("pages_count");
    }

    public List<BinderPage> getPages() {
        // Same pattern as getEffectedUsers: the returned list is filled by FeedPagesRetrieveCallback from
        // the response, not before returning.
        final ArrayList<BinderPage> pageList = new ArrayList<>();
        // Builds the same kind of RETRIEVE_LIST request as getEffectedUsers, targeted at this
        // feed, but for the "pages" property.
        JsonRequest request = com.google.android.gms.internal.places.a_2.g("RETRIEVE_LIST");
        request.setItemId(this.mId);
        request.setObjectId(this.mObjectId);
        request.addDataItem("property", "pages");

        //Send the request
        this.mBinderSdk.sendRequest(request, new FeedPagesRetrieveCallback(this, pageList));
        // Returned at once; FeedPagesRetrieveCallback receives this same list, so its additions
        // appear in the caller's reference.
        return pageList;
    }

    /**
     * Reuse-or-replace keyed by "page_position_comment".
     */
    public BinderPositionComment getPositionComment() {
        String commentId = super.getProperty("page_position_comment");
        if (!StringChecks.isEmpty(commentId)) {
            if (positionComment != null) {
                String oldCommentId = positionComment.getId();
                if (TextMatcher.CASE_SENSITIVE.contentEquals(oldCommentId, commentId)) {
                    return positionComment;
                }
            }
            positionComment = new BinderPositionComment();
            positionComment.setId(commentId);
            positionComment.setObjectId(mObjectId);
        } else {
            positionComment = null;
        }
        return positionComment;
    }

    /**
     * Narrowed from long to int, so only the low 32 bits are kept.
     */
    public int getPageCommentCount() {
        return (int) super.getPropertyLongValue("page_comments_count");
    }

    /**
     * Narrowed from long to int like getPageCommentCount.
     */
    public int getEmailAttachmentCount() {
        return (int) super.getPropertyLongValue("email_attachment_files_count");
    }

    /**
     * Empties the shared field list before the request, so entries from an earlier call are gone
     * on return. The listener is given this feed, not the list, and the field instance is what the
     * caller receives.
     */
    public List<BinderResource> getEmailAttachments() {
        if (emailAttachments == null) {
            emailAttachments = new ArrayList<BinderResource>();
        } else {
            emailAttachments.clear();
        }
        // Unlike the other two list requests, this one is built through JsonRequestFactory with a
        // fresh random UUID string, so that argument differs on every call.
        JsonRequest request = JsonRequestFactory.createRequest("RETRIEVE_LIST", UUID.randomUUID().toString());
        request.setItemId(this.mId);
        request.setObjectId(this.mObjectId);
        request.addDataItem("property", "email_attachment_files");

        //Send the request
        this.mBinderSdk.sendRequest(request, new EmailAttachmentResponseListener(this));
        return emailAttachments;
    }

    public BinderResource getOriginalResource() {
        String resourceId = super.getProperty("original_resource");
        if (!StringChecks.isEmpty(resourceId)) {
            if (originalResource != null) {
                String oldBinderResourceId = originalResource.getId();
                if (TextMatcher.CASE_SENSITIVE.contentEquals(oldBinderResourceId, resourceId)) {
                    return originalResource;
                }
            }
            originalResource = new BinderResource();
            originalResource.setId(resourceId);
            originalResource.setObjectId(mObjectId);
        } else {
            originalResource = null;
        }
        return originalResource;
    }

    /**
     * No range check is made; getTotalProgress treats the value as a fraction, so passing 50
     * instead of 0.5 would report 5000.
     */
    public void setFileUploadProgress(float fileUploadProgress) {
        this.fileUploadProgress = fileUploadProgress;
    }

    /**
     * Status 10 scales the upload fraction to a percentage (0.25 gives 25.0), status 30 reports
     * 100, and any other status, including the default 0, reports 0.
     */
    public float getTotalProgress() {

        if (convertStatus == 10) {
            return 100.0F * fileUploadProgress;
        } else if (convertStatus == 30) {
            return 100.0F;
        } else {
            return 0.0F;
        }
    }

    public void setConvertStatus(int convertStatus) {
        this.convertStatus = convertStatus;
    }

    public int getConvertStatus() {
        return convertStatus;
    }

    /**
     * Set the binder comment object. This method only allowed in offline mode.
     *
     * @param comment The binder comment object.
     * @throws UnsupportedOperationException
     */
    public void setBinderComment(BinderComment comment) {
        // Online, getBinderComment would replace the value from "board_comment" on its next call,
        // so setting it here would have no lasting effect.
        if (!offline) {
            throw new UnsupportedOperationException("The operation is only supported in offline mode.");
        }
        this.binderComment = comment;
    }

    /**
     * Set the actor of this feed. This method only allowed in
     * offline mode.
     *
     * @param member The member who feeds the activity.
     * @throws UnsupportedOperationException
     */
    public void setActor(BinderMember member) {
        // Same guard as setBinderComment: online, getActor rebuilds actor from the "actor"
        // property.
        if (!offline) {
            throw new UnsupportedOperationException("The operation is only supported in offline mode.");
        }
        this.actor = member;
    }

    /**
     * Set the created time of this feed. This method only allowed in offline mode.
     *
     * @param time The created time of the feed.
     * @throws UnsupportedOperationException
     */
    public void setCreatedTime(long time) {
        // Online, getCreatedTime overwrites this field from "created_time" on each call.
        if (!offline) {
            throw new UnsupportedOperationException("The operation is only supported in offline mode.");
        }
        this.createdTime = time;
    }

    /**
     * Set the type of this feed. This method only allowed in offline mode.
     *
     * @param type The type of the feed.
     * @throws UnsupportedOperationException
     */
    public void setType(int type) {
        // Online, getType overwrites this field from "type". Offline, the value set here also
        // drives the type checks in getActor and isPageComment.
        if (!offline) {
            throw new UnsupportedOperationException("The operation is only supported in offline mode.");
        }
        this.type = type;
    }

    /**
     * Set the updated time of this feed. This method only used in offline mode.
     *
     * @param time the updated time of the feed.
     * @throws UnsupportedOperationException
     */
    public void setUpdatedTime(long time) {
        // Online, getUpdatedTime overwrites this field from "updated_time" on each call.
        if (!offline) {
            throw new UnsupportedOperationException("The operation is only supported in offline mode.");
        }
        this.updatedTime = time;
    }

    /**
     * True only for type 1222 with a transaction id present, and then when the transaction is
     * inactive or getSteps returns null. For example, an active transaction with two step ids
     * gives false, and the same transaction with no steps gives true.
     */
    public boolean isTransactionUpdated() {
        if (getType() == 1222) {
            BinderTransaction trans = getTransaction();
            if (trans != null) {
                List<BinderTransaction.Step> steps = getSteps();
                return !trans.isActive() || steps == null;
            }
        }
        return false;
    }

    /**
     * Switching to online makes the next offline-aware getter calls reload from properties,
     * replacing values set while offline. Switching to offline keeps whatever was last read.
     */
    public void setIsOffline(boolean isOffline) {
        if (offline != isOffline) {
            offline = isOffline;
        }
    }

    /**
     * Always returns false, whatever the feed's properties say.
     */
    public boolean isPinned() {
        return false;
    }
}
