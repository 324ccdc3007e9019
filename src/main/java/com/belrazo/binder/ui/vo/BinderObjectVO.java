/*
 * Holds the item id, the object id and an inner object id of a binder object for Parceler bean
 * serialization. It is filled from a BinderObject and converted back to one.
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.BinderObject;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class BinderObjectVO extends EntityVO {
    public static final String KEY = "BinderObjectVO";

    private String mInnerObjectId;

    public BinderObjectVO() {

    }

    /**
     * Both objectId and innerObjectId receive binderObject.getObjectId(), so they start equal.
     */
    public void copyFrom(BinderObject binderObject) {
        setObjectId(binderObject.getObjectId());
        setItemId(binderObject.getId());
        setInnerObjectId(binderObject.getObjectId());
    }

    public String getInnerObjectId() {
        return mInnerObjectId;
    }

    public void setInnerObjectId(String innerObjectId) {
        mInnerObjectId = innerObjectId;
    }

    /**
     * Only the item and object ids are copied; the inner id is not.
     */
    public BinderObject toBinderObject() {
        BinderObject binderObject = new BinderObject();
        binderObject.setObjectId(getObjectId());
        binderObject.setId(getItemId());
        return binderObject;
    }

}
