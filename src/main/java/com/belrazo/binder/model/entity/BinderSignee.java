/*
 * Wraps a signee record of a signature file and reads each of its fields through the inherited
 * property getters, keyed by mObjectId and mId. getActor caches one UserObject. getElements and
 * getSubmittedElements send list requests whose callbacks fill the lists they return. getStatus
 * combines the signee's own flags with the state of the file named by current_signature to give a
 * numeric status.
 */
package com.belrazo.binder.model.entity;

import app.text.StringChecks;
import app.text.TextMatcher;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BinderSignee extends EntityBase {

    /**
     * Reused by getActor while the actor property keeps the same id, and replaced or cleared
     * otherwise.
     */
    public UserObject mActor; // cache

    public UserObject getActor() {
        String aUserId = getProperty("actor");
        if (!StringChecks.isEmpty(aUserId)) {
            // A new UserObject is built only when none is cached or the ids differ in a
            // case-sensitive comparison, so a cached "u1" against a property "U1" is rebuilt.
            if (mActor == null || !TextMatcher.CASE_SENSITIVE.contentEquals(mActor.getId(), aUserId))
                mActor = new UserObject(mObjectId, aUserId);
        } else {
            mActor = null;
        }
        return mActor;
    }

    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    public String getDeclineReason() {
        return getProperty("msg");
    }

    public int getElementCount() {
        return super.getPropertyIntValue("elements_count");
    }

    public List<BinderSignatureElement> getElements() {
        ArrayList<BinderSignatureElement> tList = new ArrayList<BinderSignatureElement>();
        // The list is returned right after sendRequest and holds whatever
        // SignatureElementsRetrieveCallback has added to it by then.
        JsonRequest request = com.google.android.gms.internal.places.a_2.u("RETRIEVE_LIST");
        request.setItemId(mId);
        request.setObjectId(mObjectId);
        request.addDataItem("property", "elements");
        mBinderSdk.sendRequest(request, new SignatureElementsRetrieveCallback(this, tList));
        return tList;
    }

    /**
     * Returns a SignatureFile handle for the current_signature id in the same object, or null when
     * that property is empty; nothing is fetched here.
     */
    public SignatureFile getSignFile() {
        String sigId = getProperty("current_signature");
        if (!TextUtils.isEmpty(sigId)) {
            SignatureFile sigFile = new SignatureFile();
            sigFile.setId(sigId);
            sigFile.setObjectId(mObjectId);
            return sigFile;
        }
        return null;
    }

    /**
     * Returns 0 when this signee is not among the file's ordered signees. If submitted, it returns
     * 3 for zero submitted elements and 4 otherwise. If not submitted, it returns 5 when the
     * file's sign status is 40, 2 when this is the current signee, and 1 otherwise.
     */
    public int getStatus() {
        SignatureFile sigFile = getSignFile();
        List<BinderSignee> list = sigFile.getOrderedSigneesToSign();
        // Membership uses EntityBase.equals, so a signee matches by id and object id, not by
        // instance.
        if (!list.contains(this)) {
            return 0;
        } else {
            if (isSubmitted()) {
                int elementCount = getSubmittedElementCount();
                return elementCount == 0 ? 3 : 4;
            } else {
                if (sigFile.getSignStatus() == 40) {
                    return 5;
                }
                return sigFile.getCurrentSignee().equals(this) ? 2 : 1;
            }
        }
    }

    public int getSubmittedElementCount() {
        return super.getPropertyIntValue("submitted_elements_count");
    }

    public List<BinderSignatureElement> getSubmittedElements() {
        ArrayList<BinderSignatureElement> tList = new ArrayList<BinderSignatureElement>();
        JsonRequest request = com.google.android.gms.internal.places.a_2.u("RETRIEVE_LIST");
        request.setItemId(mId);
        request.setObjectId(mObjectId);
        request.addDataItem("property", "submitted_elements");
        mBinderSdk.sendRequest(request, new SubmittedSignatureElementsRetrieveCallback(this, tList));
        return tList;
    }

    public long getUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }

    /**
     * True only when is_submitted is set and at least one element was submitted, so a submission
     * with zero elements is not complete; getStatus gives that case 3.
     */
    public boolean isCompleted() {
        return isSubmitted() && getSubmittedElementCount() > 0;
    }

    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    public boolean isSubmitted() {
        return super.getPropertyBoolValue("is_submitted");
    }
}
