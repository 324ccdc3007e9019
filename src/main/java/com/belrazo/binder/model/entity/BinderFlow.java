package com.belrazo.binder.model.entity;

import app.text.StringChecks;

import com.belrazo.core.internal.UserBinderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a flow(feed) shared by a meber in binder.
 */
public class BinderFlow extends AbsTodo {
    /**
     * Flow Type: Comment.
     */
    private static final int TYPE_COMMENT = 10;
    /**
     * Flow Type: Page.
     */
    private static final int TYPE_PAGE = 20;
    /**
     * Flow Type: PositionComment.
     */
    private static final int TYPE_POSITION_COMMENT = 30;
    /**
     * Flow Type: TODO.
     */
    private static final int TYPE_TODO = 40;
    /**
     * Flow Type: SignFile.
     */
    private static final int TYPE_SIGN_FILE = 50;
    /**
     * Flow Type: User Object.
     */
    private static final int TYPE_USER_OBJECT = 60;
    /**
     * Flow Type: Binder File.
     */
    private static final int TYPE_BINDER_FILE = 70;
    /**
     * Flow Type: Binder Transaction.
     */
    private static final int TYPE_BINDER_TRANSACTION = 80;

    /**
     * 0 means the type has not been loaded yet, so a stored type of 0 is re-read on every call.
     */
    public int baseObjectType = 0;//cache the base object type

    /**
     * Returns the id of the binder which this flow belongs to
     */
    public String getBinderId() {
        return super.getProperty("board_id");
    }

    /**
     * Returns the created time of this flow.
     */
    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    /**
     * Get the base object type of a flow
     */
    public int getBaseObjectType() {
        // The first non-zero value is kept for the life of this object, even if the property
        // changes later.
        if (baseObjectType == 0) {
            baseObjectType = super.getPropertyIntValue("base_object_type");
        }

        return baseObjectType;
    }

    /**
     * Get the base object (comment/page/todo) of a flow
     */
    public EntityBase getBaseObject() {
        // Returns null when the base object id is empty or the type is none of the TYPE_ values.
        // Each call builds a new object.
        String baseObjectId = super.getProperty("base_object");
        if (!StringChecks.isEmpty(baseObjectId)) {
            int objectType = getBaseObjectType();
            if (objectType == TYPE_COMMENT) {
                BinderComment comment = new BinderComment();
                comment.setId(baseObjectId);
                comment.setObjectId(mObjectId);
                return comment;
            } else if (objectType == TYPE_PAGE) {
                BinderPage page = new BinderPage();
                page.setId(baseObjectId);
                page.setObjectId(mObjectId);
                return page;
            } else if (objectType == TYPE_POSITION_COMMENT) {
                BinderPositionComment posComment = new BinderPositionComment();
                posComment.setId(baseObjectId);
                posComment.setObjectId(mObjectId);
                return posComment;
            } else if (objectType == TYPE_TODO) {
                BinderTodo todo = new BinderTodo();
                todo.setId(baseObjectId);
                todo.setObjectId(mObjectId);
                return todo;
            } else if (objectType == TYPE_SIGN_FILE) {
                SignatureFile signFile = new SignatureFile();
                signFile.setId(baseObjectId);
                signFile.setObjectId(mObjectId);
                return signFile;
            } else if (objectType == TYPE_USER_OBJECT) {
                // User objects take the current SDK user id as their object id, not this flow's
                // object id.
                EntityBase user = UserBinderFactory.createWithId(baseObjectId);
                user.setObjectId(mBinderSdk.getUserId());
                return user;
            } else if (objectType == TYPE_BINDER_FILE) {
                BinderFile binderFile = new BinderFile();
                binderFile.setId(baseObjectId);
                binderFile.setObjectId(mObjectId);
                return binderFile;
            } else if (objectType == TYPE_BINDER_TRANSACTION) {
                BinderTransaction binderTrans = new BinderTransaction();
                binderTrans.setId(baseObjectId);
                binderTrans.setObjectId(mObjectId);
                return binderTrans;
            }
        }

        return null;
    }

    /**
     * Returns the todo object; a flow has none, so this is always null.
     */
    public BinderTodo getTodo() {
        return null;
    }

    /**
     * Return if a flow part of a todo
     *
     * @return the flow is included in a todo or not
     */
    public boolean hasTodoFlag() {
        return super.getPropertyBoolValue("flow_is_todo");
    }

    /**
     * Return if a flow is "deleted"
     *
     * @return if the activity is deleted
     */
    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    public boolean isPure() {
        return getType().equals(PURE_FLOW_TODO);
    }

    /**
     * Get the total Checklist that the flow includes
     */
    public int getChecklistCount() {
        return super.getPropertyIntValue("checklist_count");
    }

    /**
     * Get the last Checklist of the flow.
     */
    public BinderChecklist getLastChecklist() {
        String checklistId = super.getProperty("last_checklist");
        if (!StringChecks.isEmpty(checklistId)) {
            BinderChecklist checklist = new BinderChecklist();
            checklist.setId(checklistId);
            checklist.setObjectId(mObjectId);
            return checklist;
        }

        return null;
    }

    /**
     * Get the total number of comments
     */
    public int getTotalCommentCount() {
        return super.getPropertyIntValue("total_comments");
    }

    /**
     * Get total number of posision comments
     */
    public int getTotalPositionCommentCount() {
        return super.getPropertyIntValue("total_position_comments");
    }


    @Override
    public int getCommentCount() {
        // Builds a fresh base object on every call. Page-based flows report the page's own comment
        // count; all other flows report the "total_comments" property.
        EntityBase baseObject = getBaseObject();
        if (baseObject instanceof BinderPage) {
            return ((BinderPage) baseObject).getCommentCount();
        } else {
            return getTotalCommentCount();
        }
    }

    /**
     * Get replied comment count under activity.
     *
     * @return the replied comment count.
     */
    public int getRepliedCommentCount() {
        return super.getPropertyIntValue("activity_count");
    }

    /**
     * Get the top comment list of the flow
     */
    public List<BinderComment> getComments() {
        // These list getters never return null: a missing property gives an empty list. Each id
        // becomes a new entity that shares this flow's object id.
        List<BinderComment> commentList = new ArrayList<BinderComment>();
        ArrayList<String> commentIds = super.getPropertyStringArrayValue("comments");
        if (commentIds != null) {
            for (String id : commentIds) {
                BinderComment comment = new BinderComment();
                comment.setId(id);
                comment.setObjectId(mObjectId);
                commentList.add(comment);
            }
        }

        return commentList;
    }

    /**
     * Get the list of activities of the flow
     */
    public List<BinderFeed> getActivities() {
        // Same pattern as getComments, using the "activities" property.
        List<BinderFeed> activityList = new ArrayList<BinderFeed>();
        ArrayList<String> activityIds = super.getPropertyStringArrayValue("activities");
        if (activityIds != null) {
            for (String id : activityIds) {
                BinderFeed activity = new BinderFeed();
                activity.setId(id);
                activity.setObjectId(mObjectId);
                activityList.add(activity);
            }
        }

        return activityList;
    }


    /**
     * Get the due date for this flow
     */
    public long getDueDate() {
        return super.getPropertyLongValue("due_date");
    }

    /**
     * Get the follower list of the flow
     */
    public List<BinderFollower> getFollowers() {
        // Same pattern as getComments, using the "followers" property.
        List<BinderFollower> followerList = new ArrayList<BinderFollower>();
        ArrayList<String> followers = super.getPropertyStringArrayValue("followers");
        if (followers != null) {
            for (String id : followers) {
                BinderFollower follower = new BinderFollower();
                follower.setId(id);
                follower.setObjectId(mObjectId);
                followerList.add(follower);
            }
        }

        return followerList;
    }

    /**
     * Get the todo-checklist of the flow
     */
    public List<BinderChecklist> getChecklist() {
        // Same pattern as getComments, using the "checklists" property.
        List<BinderChecklist> checklistList = new ArrayList<BinderChecklist>();
        ArrayList<String> checklists = super.getPropertyStringArrayValue("checklists");
        if (checklists != null) {
            for (String id : checklists) {
                BinderChecklist checklist = new BinderChecklist();
                checklist.setId(id);
                checklist.setObjectId(mObjectId);
                checklistList.add(checklist);
            }
        }

        return checklistList;
    }


    /**
     * Return if the flow is bookmarked or not
     *
     * @return the flow is bookmarked or not
     */
    public boolean isBookmarked() {
        return super.getPropertyBoolValue("is_bookmarked");
    }

    /**
     * Returns total completed task number.
     *
     * @return the total completed task number.
     */
    public int getTotalCompletedTaskCount() {
        return super.getPropertyIntValue("total_completed_actions");
    }

    /**
     * Returns total task number.
     *
     * @return the total task number.
     */
    public int getTotalTaskCount() {
        return super.getPropertyIntValue("total_actions");
    }

    @Override
    public boolean hasReferences() {
        return super.getPropertyBoolValue("has_references");
    }

    @Override
    public List<FlowReference> getReferences() {
        // A reference is kept only when its original file is not deleted and it has at least one
        // file. The result can therefore be shorter than the stored id list, and it can be empty
        // even when hasReferences is true.
        List<FlowReference> flowReferenceList = new ArrayList<>();
        ArrayList<String> refeneceLists = super.getPropertyStringArrayValue("references");
        if (refeneceLists != null) {
            for (String ref : refeneceLists) {
                FlowReference flowReference = new FlowReference();
                flowReference.setId(ref);
                flowReference.setObjectId(mObjectId);
                // getFiles is called for every reference id before filtering, so the work grows
                // with the number of stored references.
                List<EntityBase> files = flowReference.getFiles();
                if (!flowReference.isOriginalFileDeleted()
                        && files != null && !files.isEmpty()) {
                    flowReferenceList.add(flowReference);
                }
            }
        }

        return flowReferenceList;
    }
}
