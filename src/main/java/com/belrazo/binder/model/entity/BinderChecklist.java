/*
 * Reads a checklist's name, creator and task ids from its entity properties and wraps each id in a
 * new object that shares this checklist's object id, so their details are read later through those
 * objects.
 */
package com.belrazo.binder.model.entity;

import app.text.StringChecks;

import java.util.ArrayList;
import java.util.List;

public class BinderChecklist extends EntityBase {

    /**
     * Get the name of this Checklist
     */
    public String getName() {
        return super.getProperty("name");
    }

    /**
     * Get the creator of this Checklist
     */
    public BinderMember getCreator() {
        String creatorId = super.getProperty("checklist_creator");
        // A missing or empty creator id yields null instead of a member.
        if (!StringChecks.isEmpty(creatorId)) {
            BinderMember creatorMember = new BinderMember();
            creatorMember.setId(creatorId);
            creatorMember.setObjectId(mObjectId);
            return creatorMember;
        }

        return null;
    }

    /**
     * Return the task list of this Checklist
     */
    public List<ChecklistTask> getTasks() {
        // Never returns null: with no "tasks" property the list is empty, and each call builds new
        // task objects.
        List<ChecklistTask> taskList = new ArrayList<ChecklistTask>();
        ArrayList<String> ids = super.getPropertyStringArrayValue("tasks");
        if (ids != null) {
            for (String id : ids) {
                ChecklistTask task = new ChecklistTask();
                task.setId(id);
                task.setObjectId(mObjectId);
                taskList.add(task);
            }
        }

        return taskList;
    }
}
