/*
 * Wraps a binder folder as the SDK Folder. The name, timestamps and parent are copied into final
 * fields at construction. Building a folder recursively builds FolderImpl wrappers for every
 * ancestor, stopping at the first one with no parent. The chat is resolved on demand from the
 * folder's binder id. Parcelling writes the folder id and binder id, which FolderImplCreator reads
 * back.
 */
package com.belrazo.sdk.chat.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.FolderImplCreator;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.Folder;
import com.belrazo.sdk.common.impl.UserBinderUtils;

public class FolderImpl implements Folder {

    public FolderImpl(BinderFolder binderFolder) {
        this.name = binderFolder.getName();
        this.updatedTime = binderFolder.getUpdatedTime();
        this.createdTime = binderFolder.getCreatedTime();
        // Example: for C inside B inside A, where A has no parent, new FolderImpl(C) builds
        // FolderImpl(B) and then FolderImpl(A). A's parentFolder is null, which ends the
        // recursion.
        this.parentFolder = binderFolder.getParent() == null ? null : new FolderImpl(binderFolder.getParent());

        this.binderFolder = binderFolder;
    }

    public final String name;
    public final long updatedTime;
    public final long createdTime;
    public final FolderImpl parentFolder;
    public final BinderFolder binderFolder;

    public static final Parcelable.Creator<FolderImpl> CREATOR = new FolderImplCreator();

    @Override
    public Chat getChat() {
        // Looked up on every call; returns null when no user binder matches the folder's object
        // id.
        UserBinder userBinder = UserBinderUtils.getUserBinder(binderFolder.getObjectId());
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
        return this.parentFolder;
    }

    @Override
    public long getUpdatedTime() {
        return this.updatedTime;
    }

    public BinderFolder getBinderFolder() {
        return binderFolder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Only the folder id and its binder id are parcelled
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.binderFolder.getId());
        dest.writeString(this.binderFolder.getObjectId());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Folder{");
        sb.append(", mName=").append(name);
        sb.append(", mCreatedTime=").append(createdTime);
        sb.append(", mUpdatedTime=").append(updatedTime);
        // Only the parent's name is appended, so toString does not walk up the ancestor chain.
        sb.append(", mParentFolder=").append(parentFolder == null ? null : parentFolder.getName());
        sb.append('}');
        return sb.toString();
    }
}
