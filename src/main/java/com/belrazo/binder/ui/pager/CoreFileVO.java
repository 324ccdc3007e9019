/*
 * Parcelable holder for a file's id and object id. The two strings are written and read in that
 * order, and CREATOR is a CoreFileVOCreator.
 */
package com.belrazo.binder.ui.pager;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.core.internal.CoreFileVOCreator;

public class CoreFileVO implements Parcelable {
    public String fileId;
    public String fileObjectId;

    public CoreFileVO() {
    }

    public String getId() {
        return fileId;
    }

    public void setId(String fileId) {
        this.fileId = fileId;
    }

    public String getObjectId() {
        return fileObjectId;
    }

    public void setObjectId(String fileObjectId) {
        this.fileObjectId = fileObjectId;
    }

    // Parcelling part
    public CoreFileVO(Parcel in) {
        // The read order must match writeToParcel: id first, then object id. Either may be null,
        // since Parcel strings allow null.
        fileId = in.readString();
        fileObjectId = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(fileId);
        out.writeString(fileObjectId);
    }

    public static final Parcelable.Creator<CoreFileVO> CREATOR = new CoreFileVOCreator();
}

// end of file
