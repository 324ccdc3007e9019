package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.BinderFlow;

import org.parceler.Parcel;

/**
 * Carries a BinderFlow across a Parcel by its ids only.
 */
@Parcel(Parcel.Serialization.BEAN)
public class BinderFlowVO extends EntityVO {
    public static final String KEY = "BinderFlowVO";

    public BinderFlowVO() {
    }

    public void copyFrom(BinderFlow binderFlow) {
        setObjectId(binderFlow.getObjectId());
        setItemId(binderFlow.getId());
    }

    public BinderFlow toBinderFlow() {
        BinderFlow binderFlow = new BinderFlow();
        binderFlow.setObjectId(getObjectId());
        binderFlow.setId(getItemId());
        return binderFlow;
    }
}
