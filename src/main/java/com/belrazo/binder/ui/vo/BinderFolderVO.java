package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.BinderFolder;

import org.parceler.Parcel;

/**
 * Carries a BinderFolder across a Parcel by its ids only.
 */
@Parcel(Parcel.Serialization.BEAN)
public class BinderFolderVO extends EntityVO {
    public static final String KEY = "BinderFolderVO";

    public BinderFolderVO() {
    }

    public void copyFrom(BinderFolder binderFolder) {
        setObjectId(binderFolder.getObjectId());
        setItemId(binderFolder.getId());
    }

    public BinderFolder toBinderFolder() {
        BinderFolder binderFolder = new BinderFolder();
        binderFolder.setObjectId(getObjectId());
        binderFolder.setId(getItemId());
        return binderFolder;
    }
}
