package com.belrazo.binder.model.entity;

import app.text.StringChecks;

import com.belrazo.isdk.protocol.JsonRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a file container object that contains multiple binder files and sub folders.
 */
public class BinderFolder extends EntityBase {
    /**
     * The binder folder id that represents a sign folder.
     */
    public static final String SIGN_FOLDER_ID = "sign_folder";

    /**
     * Raw lists created on first use and then reused, so each getter returns the same instance on
     * every call.
     */
    public ArrayList<BinderFolder> subFolders;
    public ArrayList<BinderFile> subFiles;

    /**
     * Return if the folder is a pre defined sign folder.
     *
     * @return true, if it is a sign folder, otherwise false.
     */
    public boolean isSignFolder() {
        // Calling equals on the constant gives false, rather than failing, when mId is null.
        return SIGN_FOLDER_ID.equals(mId);
    }

    /**
     * Returns the folder type.
     *
     * @return the folder type.
     */
    public int getType() {
        return super.getPropertyIntValue("folder_type");
    }


    /**
     * Returns the folder name of this binder folder object.
     *
     * @return the folder name.
     */
    public String getName() {
        return super.getProperty("name");
    }

    /**
     * Returns the parent container object of this binder folder.
     */
    public BinderFolder getParent() {
        // A new folder is built on every call, with no caching. Returns null when there is no
        // parent.
        String parentId = super.getProperty("parent");
        if (!StringChecks.isEmpty(parentId)) {
            BinderFolder folder = new BinderFolder();
            folder.setId(parentId);
            folder.setObjectId(mObjectId);
            return folder;
        }

        return null;
    }

    /**
     * Returns the list of all sub folder object belongs to this binder folder.
     *
     * @return A list of {@link BinderFolder} object.
     */
    public List<BinderFolder> getSubFolders() {
        // Each call sends a new request even when the list already exists. The listener is given
        // this folder, not the list.
        if (subFolders == null) {
            subFolders = new ArrayList();
        }

        final JsonRequest request = com.google.android.gms.internal.places.a_2.g("RETRIEVE_LIST");
        // Only the object id is set on this request; no item id is given.
        request.setObjectId(mObjectId);
        request.addDataItem("property", "folders");
        mBinderSdk.sendRequest(request, new SubFoldersLoadListener(this));

        return subFolders;
    }

    /**
     * Returns the list of all binder file object belongs to this binder folder.
     *
     * @return A list of {@link BinderFile} object.
     */
    public List<BinderFile> getSubFiles() {
        // Same pattern as getSubFolders, but requests the "files" property.
        if (subFiles == null) {
            subFiles = new ArrayList();
        }

        final JsonRequest request = com.google.android.gms.internal.places.a_2.g("RETRIEVE_LIST");
        request.setObjectId(mObjectId);
        request.addDataItem("property", "files");
        mBinderSdk.sendRequest(request, new SubFilesLoadListener(this));

        return subFiles;
    }

    /**
     * Returns the created time of this folder.
     *
     * @return the created time.
     */
    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    /**
     * Returns the last updated time of this folder.
     *
     * @return the last updated time.
     */
    public long getUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }

    /**
     * Returns whether this binder folder is deleted.
     *
     * @return true, if it is deleted, otherwise false.
     */
    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    /**
     * Returns the sequence number of this binder folder.
     *
     * @return the sequence number.
     */
    public long getSequence() {
        return super.getPropertyLongValue("sequence");
    }

    /**
     * Returns the client UUID.
     *
     * @return the client UUID.
     */
    public String getClientUUID() {
        return super.getProperty("client_uuid");
    }

}
