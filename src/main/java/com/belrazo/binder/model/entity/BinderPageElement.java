/*
 * Represents an element on a page, read through keyed properties, and sends two resource requests
 * tied to the element by its item id and object id. fetchResourcePath hands the answer to the
 * given callback through ResourcePathResponseListener, while hasResource returns a field that
 * BinderPageResultListener writes.
 */
package com.belrazo.binder.model.entity;

import app.text.StringChecks;
import app.text.TextMatcher;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.core.internal.BinderPageResultListener;
import com.belrazo.core.internal.ResourcePathResponseListener;
import com.belrazo.isdk.protocol.JsonRequest;


public class BinderPageElement extends EntityBase {

    public UserObject creator;

    /**
     * An empty name returns without sending a request, so the callback is never called in that
     * case.
     */
    public void fetchResourcePath(String resourceName, Interactor.Callback<String> callback) {
        if (StringChecks.isEmpty(resourceName)) {
            return;
        }

        JsonRequest request = com.google.android.gms.internal.places.a_2.u("GET_RESOURCE_PATH");
        request.setItemId(mId);
        request.setObjectId(mObjectId);
        request.addDataItem("resource_name", resourceName);
        mBinderSdk.sendRequest(request, new ResourcePathResponseListener(callback));
    }

    /**
     * Written by BinderPageResultListener, and meaningful only right after hasResource.
     */
    public boolean resourceFound;

    public boolean hasResource(String resourceName) {
        if (StringChecks.isEmpty(resourceName)) {
            return false;
        }

        // Reset so that an earlier call's result is not returned. The value returned is the field
        // as BinderPageResultListener left it when sendRequest returns.
        resourceFound = false;

        JsonRequest request = com.google.android.gms.internal.places.a_2.u("HAS_RESOURCE");
        request.setItemId(mId);
        request.setObjectId(mObjectId);
        request.addDataItem("resource_name", resourceName);
        mBinderSdk.sendRequest(request, new BinderPageResultListener(this));
        return resourceFound;
    }

    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    /**
     * Reads svg_tag_type as a long and narrows it to int.
     */
    public int getType() {
        return (int) super.getPropertyLongValue("svg_tag_type");
    }

    public String getSvgTag() {
        return super.getProperty("svg_tag");
    }

    public UserObject getCreator() {
        String creatorId = super.getProperty("creator");
        if (StringChecks.isEmpty(creatorId)) {
            creator = null;
            return creator;
        }
        if (null != creator) {
            if (TextMatcher.CASE_SENSITIVE.contentEquals(creator.getId(), creatorId)) {
                return creator;
            }
        }

        creator = new UserObject(mObjectId, creatorId);
        return creator;
    }

    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    /**
     * Copies only the id and object id into a new element, so cached fields such as creator,
     * signee and localSigned start empty in the copy.
     */
    public BinderSignatureElement toSignatureElement() {
        BinderSignatureElement signatureElement = new BinderSignatureElement();
        signatureElement.setId(this.getId());
        signatureElement.setObjectId(this.getObjectId());
        return signatureElement;
    }
}
