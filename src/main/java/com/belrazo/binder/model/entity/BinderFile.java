package com.belrazo.binder.model.entity;

import org.apache.commons.io.FilenameUtils;
import app.text.StringChecks;
import app.text.TextMatcher;

import com.belrazo.isdk.protocol.JsonRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a file object in a binder.
 */
public class BinderFile extends EntityBase {
    /**
     * A local status set through setConvertStatus and read by getTotalProgress. It is separate
     * from getServerConvertStatus, which reads the stored property.
     */
    public int convertStatus = 0;
    public BinderResource originalResource;
    public BinderPage firstPage;
    public UserObject creatorUser;
    public BinderFolder parentFolder;
    /**
     * A fraction that getTotalProgress scales by 100.
     */
    public float uploadProgress = 0.0f;

    /**
     * Returns the id of the binder which this file belongs to
     */
    public String getBinderId() {
        return super.getProperty("board_id");
    }

    /**
     * Returns the parent folder of this binder file.
     */
    public BinderFolder getParent() {
        // The cached folder is kept only while its id matches "parent". An empty parent clears the
        // cache and returns null.
        String folderId = super.getProperty("parent");
        if (!StringChecks.isEmpty(folderId)) {
            if (parentFolder != null && TextMatcher.CASE_SENSITIVE.contentEquals(parentFolder.getId(), folderId)) {
                return parentFolder;
            }

            parentFolder = new BinderFolder();
            parentFolder.setId(folderId);
            parentFolder.setObjectId(mObjectId);
        } else {
            parentFolder = null;
        }

        return parentFolder;
    }

    /**
     * Returns the original resource of this binder file.
     */
    public BinderResource getOriginalResource() {
        String originalResourceId = super.getProperty("original_resource");
        if (!StringChecks.isEmpty(originalResourceId)) {
            if(originalResource != null && TextMatcher.CASE_SENSITIVE.contentEquals(originalResource.getId(), originalResourceId)) {
                return originalResource;
            }

            originalResource = new BinderResource();
            originalResource.setId(originalResourceId);
            originalResource.setObjectId(mObjectId);
        } else {
            originalResource = null;
        }

        return originalResource;
    }

    /**
     * Returns the current first page of this binder file.
     */
    public BinderPage getFirstPage() {
        String firstPageId = super.getProperty("first_page");
        if (!StringChecks.isEmpty(firstPageId)) {
            if (firstPage != null && TextMatcher.CASE_SENSITIVE.contentEquals(firstPageId, firstPage.getId())) {
                return firstPage;
            }

            firstPage = new BinderPage();
            firstPage.setId(firstPageId);
            firstPage.setObjectId(mObjectId);
        } else {
            firstPage = null;
        }

        return firstPage;
    }

    /**
     * Returns the user who created this binder file.
     *
     * @return a {@link UserObject} object
     */
    public UserObject getCreator() {
        String creatorId = super.getProperty("creator");
        if (!StringChecks.isEmpty(creatorId)) {
            if (creatorUser != null && TextMatcher.CASE_SENSITIVE.contentEquals(creatorUser.getId(), creatorId)) {
                return creatorUser;
            }

            creatorUser = new UserObject(mObjectId, creatorId);
        } else {
            creatorUser = null;
        }

        return creatorUser;
    }

    /**
     * Returns the created time of this binder file.
     *
     * @return the created time.
     */
    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    /**
     * Returns the last updated time of this binder file.
     *
     * @return the last updated time.
     */
    public long getUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }

    /**
     * Returns the total pages count of this binder file.
     *
     * @return the total pages count.
     */
    public int getPageCount() {
        // The stored long is cast to int, so values beyond the int range wrap.
        return (int) super.getPropertyLongValue("page_count");
    }

    /**
     * Returns a list of all binder file page object belongs to this binder file.
     *
     * @return A list of {@link BinderPage} object.
     */
    public List<BinderPage> getPages() {
        // A new list is made on each call and handed to the listener; callers receive that same
        // list instance.
        final ArrayList<BinderPage> pages = new ArrayList<BinderPage>();
        final JsonRequest request = com.google.android.gms.internal.places.a_2.g("RETRIEVE_LIST");
        // Targets this file by item id within its object.
        request.setItemId(mId);
        request.setObjectId(mObjectId);
        request.addDataItem("property", "pages");
        mBinderSdk.sendRequest(request, new PagesLoadListener(this, pages));
        return pages;
    }


    /**
     * Returns the name of this binder file.
     *
     * @return the name.
     */
    public String getName() {
        // Falls back to the first page's name when the file has none. Returns the empty or missing
        // name if there is no first page either.
        String name = super.getProperty("name");
        if (StringChecks.isEmpty(name)) {
            BinderPage page = getFirstPage();
            if (page != null) {
                name = page.getName();
            }
        }
        return name;
    }

    /**
     * Returns the extension name of this binder file.
     * The extension of the original resource's name is preferred;
     * the extension of this file's name is used when that is empty.
     *
     * @return the extension name.
     */
    public String getExtension() {
        // The original resource's extension wins. This file's own name is used only when the
        // resource is missing or its name yields no extension.
        BinderResource originalFile = getOriginalResource();

        String extension = originalFile != null ? FilenameUtils.getExtension(originalFile.getName()) : null;
        if (StringChecks.isEmpty(extension)) {
            extension = FilenameUtils.getExtension(getName());
        }

        return extension;
    }

    /**
     * Returns whether this binder file is deleted.
     *
     * @return true, if it is deleted, otherwise false.
     */
    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    /**
     * Returns whether this binder file is a server file.
     *
     * @return true, if it is a server file, otherwise false.
     */
    public boolean isServerFile() {
        return super.getPropertyBoolValue("is_server_file");
    }

    /**
     * Returns the sequence number of this binder file.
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

    /**
     * return the total converted pages number of this binder file.
     *
     * @return the total converted pages number.
     */
    public int getTotalConvertedPages() {
        return super.getPropertyIntValue("converted_page_count");
    }

    /**
     * return the total pages number of this binder file.
     *
     * @return the total pages number.
     */
    public int getTotalPages() {
        return super.getPropertyIntValue("total_page_count");
    }

    /**
     * Returns the binder file has been set to an invalid password
     *
     * @return true, if it is invalid password, otherwise false.
     */
    public boolean isResourceInvalidPassword() {
        // Only status 80 counts as an invalid password.
        return getServerConvertStatus() == 80;
    }

    /**
     * Returns the binder file is converting.
     *
     * @return true, if it is converting, otherwise false.
     */
    public boolean isResourceConverting() {
        int cov = getServerConvertStatus();
        // Both 10 and 20 count as converting. These values come from the server property, not from
        // the local convertStatus field.
        return cov == 20 || cov == 10;
    }

    public int getServerConvertStatus() {
        return super.getPropertyIntValue("file_covert_status");
    }

    private static final int CONVERT_STATUS_FILE_CONVERT_COMPLETED = 30; //The convert status is FILE_CONVERT_COMPLETED
    private static final int CONVERT_STATUS_FILE_UPLOAD_IN_PROGRESS  = 10; //The convert status is FILE_UPLOAD_IN_PROGRESS.

    public int getConvertStatus() {
        return convertStatus;
    }

    public void setConvertStatus(int status) {
        convertStatus = status;
    }

    public void setFileUploadProgress(float progress) {
        uploadProgress = progress;
    }

    /**
     * Return the total progress of the current upload process.
     *
     * @return the progress range from 0~100, only available for all in-progress upload.
     */
    public float getTotalProgress() {
        // Only the completed and upload-in-progress statuses give a value; every other status,
        // including the default 0, gives 0. For example, an uploadProgress of 0.42 while uploading
        // gives 42.0.
        switch (convertStatus) {
            case CONVERT_STATUS_FILE_CONVERT_COMPLETED:
                return 100.0f;
            case CONVERT_STATUS_FILE_UPLOAD_IN_PROGRESS:
                return 100.0f * uploadProgress;
            default:
                return 0.0f;
        }
    }

    /**
     * Returns if the binder file is in given binder folder.
     *
     * @param binderFolder the folder to check
     * @return true, if it is in given binder folder, otherwise false
     */
    public boolean isInFolder(BinderFolder binderFolder) {
        // The identity check covers the case where both are null, so a file with no parent is in a
        // null folder. Otherwise equals decides.
        BinderFolder parent = getParent();
        return parent == binderFolder || (parent != null && parent.equals(binderFolder));
    }

    /**
     * Return this binder file to a signature file
     */
    public SignatureFile toSignatureFile() {
        // Only the id and object id are carried over; none of the cached fields of this file are
        // copied.
        SignatureFile signFile = new SignatureFile();
        signFile.setId(getId());
        signFile.setObjectId(getObjectId());
        return signFile;
    }
}
