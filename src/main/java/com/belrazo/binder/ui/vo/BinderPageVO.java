package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.BinderPage;

import org.parceler.Parcel;

/**
 * Carries a BinderPage across a Parcel by its ids only.
 */
@Parcel(Parcel.Serialization.BEAN)
public class BinderPageVO extends EntityVO {
    public static final String KEY = "BinderPageVO";

    public BinderPageVO() {
    }

    public void copyFrom(BinderPage binderPage) {
        setObjectId(binderPage.getObjectId());
        setItemId(binderPage.getId());
    }

    public BinderPage toBinderPage() {
        BinderPage binderPage = new BinderPage();
        binderPage.setObjectId(getObjectId());
        binderPage.setId(getItemId());
        return binderPage;
    }
}
