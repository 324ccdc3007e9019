/*
 * Wraps a user category. Name, sequence and flags come from properties, while the binder count is
 * a plain field that callers set and read back.
 */
package com.belrazo.binder.model.entity;

public class UserCategory extends EntityBase {
    public int binderCount;

    public int getBinderCount() {
        return this.binderCount;
    }

    public String getName() {
        return super.getProperty("name");
    }

    public long getSequence() {
        return super.getPropertyLongValue("sequence");
    }

    public String getTeamId() {
        return super.getProperty("id");
    }

    public boolean isDefault() {
        // category_type selects one kind: 0 is default, 20 is team and 30 is org. Any other value
        // makes all three checks false.
        return super.getPropertyIntValue("category_type") == 0;
    }

    public boolean isOrg() {
        return super.getPropertyIntValue("category_type") == 30;
    }

    public boolean isOrgInvited() {
        return super.getPropertyBoolValue("is_org_invited");
    }

    public boolean isTeam() {
        return super.getPropertyIntValue("category_type") == 20;
    }

    public void setBinderCount(int binderCount) {
        this.binderCount = binderCount;
    }
}
