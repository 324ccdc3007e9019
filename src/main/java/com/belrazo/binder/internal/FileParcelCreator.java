/*
 * Rebuilds a chat File from a parcel by reading an id and then an object id into a new BinderFile,
 * which is wrapped in FileImpl.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.sdk.chat.impl.FileImpl;
import com.belrazo.sdk.chat.model.File;

public final class FileParcelCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel source) {
        // The two strings must be read in the order they were written, or id and object id would
        // swap.
        String id = source.readString();
        String objId = source.readString();
        BinderFile file = new BinderFile();
        file.setId(id);
        file.setObjectId(objId);
        return new FileImpl(file);
    }

    public final Object[] newArray(int size) {
        return new File[size];
    }
}
