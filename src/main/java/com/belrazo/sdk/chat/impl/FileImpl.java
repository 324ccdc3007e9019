/*
 * Wraps a binder file as the SDK File. The name, both timestamps and the parent folder are copied
 * into final fields when the object is built, and the getters return those copies. The chat is not
 * cached: getChat looks it up again from the file's binder id on every call. Parcelling writes
 * only the two ids, and CREATOR reads them back.
 */
package com.belrazo.sdk.chat.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.FileParcelCreator;
import com.belrazo.binder.internal.ThumbnailDownloadListener;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.File;
import com.belrazo.sdk.chat.model.Folder;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.util.Log;

public class FileImpl implements File {
    private final static String TAG = "FileImpl";
    public final String name;
    public final long updatedTime;
    public final long createdTime;
    public final FolderImpl parentFolder;
    public final BinderFile binderFile;

    public FileImpl(BinderFile binderFile) {
        this.name = binderFile.getName();
        this.updatedTime = binderFile.getUpdatedTime();
        this.createdTime = binderFile.getCreatedTime();

        // Wrapping the parent builds a FolderImpl, which wraps its own parent in turn. The whole
        // ancestor chain is therefore built for each file. A file with no parent gets null, which
        // getParentFolder returns and toString prints.
        this.parentFolder = binderFile.getParent() == null ? null : new FolderImpl(binderFile.getParent());
        this.binderFile = binderFile;
    }

    public static final Parcelable.Creator<File> CREATOR = new FileParcelCreator();

    @Override
    public void fetchThumbnail(ApiCallback<String> callback) {
        Log.i(TAG, "fetchThumbnail() called with callback ={}", callback);
        // A file with no first page sends no thumbnail request, and the callback is never called.
        BinderPage binderPage = binderFile.getFirstPage();
        if(binderPage != null) {
            binderPage.downloadThumbnailPath(new ThumbnailDownloadListener(this, callback));
        }
    }

    @Override
    public Chat getChat() {
        // Looks up the user binder by the file's object id each time. Returns null when none
        // matches, and FileControllerImpl checks for that case before opening the page view.
        UserBinder userBinder = UserBinderUtils.getUserBinder(binderFile.getObjectId());
        if (userBinder == null) {
            return null;
        } else {
            return new ChatImpl(userBinder);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getCreatedTime() {
        return createdTime;
    }

    @Override
    public Folder getParentFolder() {
        return parentFolder;
    }

    @Override
    public long getUpdatedTime() {
        return updatedTime;
    }

    public BinderFile getBinderFile() {
        return binderFile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Only the file id and its binder id are parcelled
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.binderFile.getId());
        dest.writeString(this.binderFile.getObjectId());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("File{");
        sb.append(", mName=").append(name);
        sb.append(", mCreatedTime=").append(createdTime);
        sb.append(", mUpdatedTime=").append(updatedTime);
        sb.append(", mFolder=").append(parentFolder == null ? null : parentFolder.getName());
        sb.append('}');
        return sb.toString();
    }
}
