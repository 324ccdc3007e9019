/*
 * Extends a page element with signature state: isSigned reads the stored flag, while localSigned
 * is a field kept only on this object and changed only through its setter or by direct writes.
 * getSignee caches its BinderSignee and rebuilds it when the stored signee id changes, returning
 * null when there is none.
 */
package com.belrazo.binder.model.entity;

import app.text.StringChecks;
import app.text.TextMatcher;

public class BinderSignatureElement extends BinderPageElement{

    public BinderSignee signee;
    public boolean localSigned;
    @Deprecated
    public boolean isAssignedToMe() {
        return super.getPropertyBoolValue("is_assigned_to_me");
    }

    public boolean isSigned() {
        return super.getPropertyBoolValue("is_signed");
    }

    public BinderSignee getSignee() {
        String signeeId = super.getProperty("element_signature_signee");
        if (StringChecks.isEmpty(signeeId)) {
            signee = null;
            return signee;
        }

        if (signee != null) {
            if (TextMatcher.CASE_SENSITIVE.contentEquals(signee.getId(), signeeId)) {
                return signee;
            }
        }

        signee = new BinderSignee();
        signee.setId(signeeId);
        signee.setObjectId(mObjectId);

        return signee;
    }

    public boolean isLocalSigned() {
        return localSigned;
    }

    public void setLocalSigned(boolean localSigned) {
        this.localSigned = localSigned;
    }
}
