/*
 * Parcelable creator that rebuilds a DownloadedFileData by reading a typed FileImpl and then a
 * typed TransactionData, in that order. The writing side must write them in that same order, and
 * either value comes back null if it was written as null.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.sdk.chat.impl.FileImpl;
import com.belrazo.sdk.chat.model.DownloadedFileData;
import com.belrazo.sdk.chat.model.File;
import com.belrazo.sdk.chat.model.TransactionData;

public final class DownloadedFileDataCreator implements Parcelable.Creator<DownloadedFileData> {

    @Override
    public final DownloadedFileData createFromParcel(Parcel in) {
        File file = in.readTypedObject(FileImpl.CREATOR);
        TransactionData data = in.readTypedObject(TransactionData.CREATOR);
        return new DownloadedFileData(file, data);
    }

    @Override
    public final DownloadedFileData[] newArray(int size) {
        return new DownloadedFileData[size];
    }
}
