package com.belrazo.binder.model.entity;

/**
 * One task of a to-do's checklist.
 */
public class ChecklistTask extends EntityBase {

    public String getName() {
        return super.getProperty("name");
    }

    public boolean isCompleted() {
        return super.getPropertyBoolValue("is_completed");
    }
}
