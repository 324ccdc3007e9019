package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.BinderFeed;

import org.parceler.Parcel;

/**
 * Carries a BinderFeed across a Parcel by its ids only.
 */
@Parcel(Parcel.Serialization.BEAN)
public class BinderFeedVO extends EntityVO {
    public static final String KEY = "BinderFeedVO";

    public BinderFeedVO() {
    }

    public void copyFrom(BinderFeed binderFeed) {
        setObjectId(binderFeed.getObjectId());
        setItemId(binderFeed.getId());
    }

    public BinderFeed toBinderFeed() {
        BinderFeed binderFeed = new BinderFeed();
        binderFeed.setObjectId(getObjectId());
        binderFeed.setId(getItemId());
        return binderFeed;
    }
}
