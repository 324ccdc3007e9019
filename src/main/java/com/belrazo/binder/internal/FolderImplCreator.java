/*
 * Rebuilds a FolderImpl from a parcel by reading two strings, the id and then the object id, into
 * a new BinderFolder. The read order must match the order in which they were written.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.sdk.chat.impl.FolderImpl;

public final class FolderImplCreator implements Parcelable.Creator<FolderImpl> {

    @Override
    public FolderImpl createFromParcel(Parcel source) {
        String id = source.readString();
        String objectId = source.readString();
        BinderFolder entity = new BinderFolder();
        entity.setId(id);
        entity.setObjectId(objectId);
        return new FolderImpl(entity);
    }

    @Override
    public FolderImpl[] newArray(int size) {
        return new FolderImpl[size];
    }
}
