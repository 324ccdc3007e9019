package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.sdk.chat.impl.SignFileImpl;

public final class SignFileCreator implements Parcelable.Creator
{

    /**
     * Reads the id, then the object id. The writer must write the same two strings in this order.
     */
    public Object createFromParcel(Parcel parcel)
    {
        String s = parcel.readString();
        String s1 = parcel.readString();
        SignatureFile signatureFile = new SignatureFile();
        signatureFile.setId(s);
        signatureFile.setObjectId(s1);
        return new SignFileImpl(signatureFile);
    }

    public Object[] newArray(int size)
    {
        // The element type matches what createFromParcel returns.
        return new SignFileImpl[size];
    }

}
