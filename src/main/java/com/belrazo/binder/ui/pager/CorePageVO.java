/*
 * Parcelable holder for a page's id and object id. The two strings are written and read in that
 * order, and CREATOR is a CorePageVOCreator.
 */
package com.belrazo.binder.ui.pager;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.core.internal.CorePageVOCreator;

public class CorePageVO implements Parcelable {
    public String pageId;
    public String pageObjectId;

    public CorePageVO() {
    }

    public String getId() {
        return pageId;
    }

    public void setId(String pageId) {
        this.pageId = pageId;
    }

    public String getObjectId() {
        return pageObjectId;
    }

    public void setObjectId(String pageObjectId) {
        this.pageObjectId = pageObjectId;
    }

    // Parcelling part
    public CorePageVO(Parcel in) {
        // The read order must match writeToParcel: id first, then object id. Either may be null,
        // since Parcel strings allow null.
        pageId = in.readString();
        pageObjectId = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(pageId);
        out.writeString(pageObjectId);
    }

    public static final Creator<CorePageVO> CREATOR = new CorePageVOCreator();
}

// end of file
