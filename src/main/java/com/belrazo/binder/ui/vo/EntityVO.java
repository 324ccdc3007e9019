/*
 * Base bean holding an object id and an item id, compared and hashed by both values. It is
 * parcelled with bean-style accessors.
 */
package com.belrazo.binder.ui.vo;

import equality.EqualityChecker;
import equality.HashAccumulator;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class EntityVO {
    private String mObjectId;
    private String mItemId;

    public String getItemId() {
        return mItemId;
    }

    public String getObjectId() {
        return mObjectId;
    }

    public void setItemId(String itemId) {
        mItemId = itemId;
    }

    public void setObjectId(String objectId) {
        mObjectId = objectId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so subclasses with identical ids, such as a
        // UserBinderVO and a BinderTransactionVO, are never equal.
        if (o == null || getClass() != o.getClass()) return false;

        EntityVO entityVO = (EntityVO) o;

        EqualityChecker comparator = new EqualityChecker();
        comparator.append(mObjectId, entityVO.mObjectId);
        comparator.append(mItemId, entityVO.mItemId);
        // The result is the checker's isEquals after both id pairs have been appended.
        return comparator.isEquals;
    }

    @Override
    public int hashCode() {
        // Feeds the same two fields that equals compares. Because setters change them, a hash
        // moves if ids are changed while the object sits in a hash-based collection.
        HashAccumulator hasher = new HashAccumulator();
        hasher.append(mObjectId);
        hasher.append(mItemId);
        return hasher.total;
    }
}
