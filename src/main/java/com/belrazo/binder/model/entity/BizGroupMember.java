/*
 * Member of a business group that adds an order number, a sequence and a pending check to
 * UserObject, plus a selection flag held only in this object.
 */
package com.belrazo.binder.model.entity;

public class BizGroupMember extends UserObject {

    public boolean checked;

    public float getOrderNumber(){
        // A missing order number becomes Float.MAX_VALUE, so such a member compares larger than
        // any numbered one.
        return super.getPropertyFloatValue("order_number", Float.MAX_VALUE);
    }

    public long getSequence() {
        return super.getPropertyLongValue("sequence");
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isPending() {
        // Pending means the status property equals 30; a missing status reads as whatever the SDK
        // returns for it, or 0 when there is no SDK.
        return super.getPropertyIntValue("status") == 30;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
