/*
 * Represents a signature document in a binder. Scalar values are read from stored properties. The
 * page and signee lists come from RETRIEVE_LIST requests whose callbacks fill a newly created
 * list, so every call issues a new request. Derived helpers, such as the first page, page count,
 * current signee and signees with elements, build on those two lists. Linked entities are created
 * on demand under this file's object id, and the creator is cached while its id is unchanged.
 */
package com.belrazo.binder.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.core.internal.SignatureFileParcelCreator;
import com.belrazo.core.internal.SignatureStatusListener;
import com.belrazo.isdk.protocol.JsonRequest;

import java.util.ArrayList;
import java.util.List;

import app.text.StringChecks;
import app.text.TextMatcher;

public class SignatureFile extends BinderFile implements Parcelable {
    public static final Creator<SignatureFile> CREATOR = new SignatureFileParcelCreator();
    public BinderMember creator;

    @Override
    public int describeContents() {
        return 0;
    }

    public BinderResource getConvertedPdf() {
        String rid = getProperty("converted_pdf_resource");
        // A null or empty resource id both mean no converted PDF. Otherwise a BinderResource
        // handle is created under this file's object id.
        if (rid == null || rid.equals("")) {
            return null;
        }
        BinderResource res = new BinderResource();
        res.setId(rid);
        res.setObjectId(this.mObjectId);
        return res;
    }

    @Override
    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    public BinderSignee getCurrentSignee() {
        // Walks signees in retrieved order and returns the first not yet submitted. Returns null
        // when all have submitted or the list is empty.
        for (BinderSignee signee : getOrderedSignees()) {
            if (!signee.isSubmitted()) {
                return signee;
            }
        }
        return null;
    }

    @Override
    public BinderPage getFirstPage() {
        List<BinderPage> pages = getPages();
        if (pages.size() > 0) {
            return pages.get(0);
        }

        return null;
    }

    @Override
    public BinderMember getCreator() {
        // Same caching rule as the other linked members: reused while the creator id is unchanged,
        // replaced when it changes, cleared when empty.
        String memberId = super.getProperty("creator");
        if (StringChecks.isEmpty(memberId)) {
            this.creator = null;
        } else {
            if ((this.creator != null) && TextMatcher.CASE_SENSITIVE.contentEquals(this.creator.getId(), memberId)) {
                return this.creator;
            }
            this.creator = new BinderMember();
            this.creator.setId(memberId);
            this.creator.setObjectId(mObjectId);
        }
        return this.creator;
    }

    @Override
    public String getName() {
        return super.getProperty("name");
    }

    public String getOrderNumber() {
        return super.getProperty("order_number");
    }

    /**
     * The list is filled only by SigneeRetrieveCallback. Its contents on return depend on when
     * sendRequest invokes that callback.
     */
    public List<BinderSignee> getOrderedSignees() {
        ArrayList<BinderSignee> ba = new ArrayList<>();
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("RETRIEVE_LIST");
        req.setItemId(this.mId);
        req.setObjectId(this.mObjectId);
        req.addDataItem("property", "signee");

        this.mBinderSdk.sendRequest(req, new SigneeRetrieveCallback(this, ba));

        return ba;
    }

    public List<BinderSignee> getOrderedSigneesToSign() {
        List<BinderSignee> OrderedSigneesToSign = new ArrayList<>();
        for (BinderSignee signee : getOrderedSignees()) {
            // Keeps only signees with at least one element, in their original order.
            if (signee.getElementCount() > 0) {
                OrderedSigneesToSign.add(signee);
            }
        }
        return OrderedSigneesToSign;
    }

    @Override
    public int getPageCount() {
        // Counting pages retrieves the whole page list through a new request on every call.
        return getPages().size();
    }

    @Override
    public List<BinderPage> getPages() {
        ArrayList<BinderPage> pa = new ArrayList<>();
        JsonRequest req = com.google.android.gms.internal.places.a_2.g("RETRIEVE_LIST");
        req.setItemId(mId);
        req.setObjectId(mObjectId);
        req.addDataItem("property", "pages");
        mBinderSdk.sendRequest(req, new SignaturePagesRetrieveCallback(this,pa));

        return pa;
    }

    public int getSignStatus() {
        return super.getPropertyIntValue("status");
    }

    @Override
    public long getUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }

    @Override
    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    @Override
    public boolean isServerFile() {
        return true;
    }

    public boolean isSigning() {
        return super.getPropertyBoolValue("is_signing");
    }

    public BinderSignee mySignee() {
        // A new BinderSignee handle is made on each call. Unlike the creator, nothing is cached.
        String signeeId = super.getProperty("my_signee");

        if (!StringChecks.isEmpty(signeeId)) {
            BinderSignee signee = new BinderSignee();
            signee.setId(signeeId);
            signee.setObjectId(mObjectId);
            return signee;
        }
        return null;
    }

    public void setSignStatus(boolean isSigning) {
        // The signing flag changes only through this request. isSigning reads the stored property,
        // which this method does not set locally.
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("SIGNATURE_SET_SIGNING");
        req.setItemId(this.mId);
        req.setObjectId(this.mObjectId);
        req.addDataItem("is_signing", isSigning);
        this.mBinderSdk.sendRequest(req, new SignatureStatusListener());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the id and object id are written, in that order, so a reader must take them in the
        // same order.
        dest.writeString(getId());
        dest.writeString(getObjectId());
    }
}
