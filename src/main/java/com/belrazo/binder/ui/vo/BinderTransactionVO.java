/*
 * Value object for a binder transaction that copies its two ids to and from the BinderTransaction
 * entity and is parcelled as a bean.
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.BinderTransaction;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class BinderTransactionVO extends EntityVO {
    public static final String KEY = "BinderTransactionVO";

    public void copyFrom(BinderTransaction binder) {
        // The entity's id becomes itemId, and toBinderTransaction maps it back the same way.
        setObjectId(binder.getObjectId());
        setItemId(binder.getId());
    }

    public BinderTransaction toBinderTransaction() {
        BinderTransaction binder = new BinderTransaction();
        binder.setObjectId(getObjectId());
        binder.setId(getItemId());
        return binder;
    }
}
