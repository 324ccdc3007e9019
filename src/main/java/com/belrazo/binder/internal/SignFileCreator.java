/*
 * Rebuilds SignFileImpl objects from a Parcel. It reads two strings, id then object id, so the
 * writing side must write them in that same order. newArray gives a SignFileImpl array.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.sdk.chat.impl.SignFileImpl;

public final class SignFileCreator implements Parcelable.Creator
{

    public Object createFromParcel(Parcel parcel)
    {
        String id = parcel.readString();
        String objectId = parcel.readString();
        SignatureFile signatureFile = new SignatureFile();
        signatureFile.setId(id);
        signatureFile.setObjectId(objectId);
        return new SignFileImpl(signatureFile);
    }

    public Object[] newArray(int size)
    {
        return new SignFileImpl[size];
    }

}
