package com.belrazo.sdk.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.DownloadedFileDataCreator;

/**
 * A file the user downloaded from a chat, with the transaction it belongs to (may be null).
 */
public class DownloadedFileData implements Parcelable {
    public static final Creator<DownloadedFileData> CREATOR = new DownloadedFileDataCreator();

    private final File file;
    private final TransactionData transactionData;

    public DownloadedFileData(File file, TransactionData transactionData) {
        this.file = file;
        this.transactionData = transactionData;
    }

    public File getFile() {
        return file;
    }

    public TransactionData getTransactionData() {
        return transactionData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedObject(file, flags);
        dest.writeTypedObject(transactionData, flags);
    }
}
