/*
 * Reads a checklist template's name, task list and creator from SDK properties. getCreator returns
 * a BinderMember handle for the checklist_creator id in the same object, or null when that
 * property is empty. getTasks returns the raw string array, which is null when there is no SDK.
 */
package com.belrazo.binder.model.entity;

import app.text.StringChecks;

import java.util.List;

public class ChecklistTemplate extends EntityBase {

    public BinderMember getCreator() {
        String memberId = super.getProperty("checklist_creator");
        if (!StringChecks.isEmpty(memberId)) {
            BinderMember member = new BinderMember();
            member.setId(memberId);
            member.setObjectId(mObjectId);
            return member;
        }
        return null;
    }

    public String getName() {
        return super.getProperty("name");
    }

    public List<String> getTasks() {
        return super.getPropertyStringArrayValue("tasks");
    }
}
