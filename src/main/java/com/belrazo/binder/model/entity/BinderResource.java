/*
 * Represents a stored resource read through keyed properties, with two download routes and cached
 * links to its creator and file. Both downloads share the path field: when it is empty they set it
 * to a random UUID and request a property value under that token, so after either has run, neither
 * download method sends anything again. getName prefers the linked file's name over the resource's
 * own name property.
 */
package com.belrazo.binder.model.entity;

import app.text.StringChecks;
import app.text.TextMatcher;
import java.util.UUID;


public class BinderResource extends EntityBase {

    public BinderFile file;
    public String path;
    public UserObject creator;

    public void download(OnDownloadListener listener) {
        if (StringChecks.isEmpty(path)) {
            path = UUID.randomUUID().toString();
            getPropertyValueAsync("content_path", path, new ContentDownloadCallback(this, listener));
        }
    }

    /**
     * Uses the same path field as download, so calling it after download, or the reverse, has no
     * effect.
     */
    public void downloadWithAnnotation(OnDownloadListener listener) {
        if (StringChecks.isEmpty(path)) {
            path = UUID.randomUUID().toString();
            super.getPropertyValueAsync("resource_with_annotation_path", path, new AnnotationDownloadCallback(this, listener));
        }
    }
    public int getType() {
        return super.getPropertyIntValue("type");
    }

    public int getStatus() {
        return super.getPropertyIntValue("status");
    }

    public UserObject getCreator() {
        final String creatorId = super.getProperty("creator");
        if (StringChecks.isEmpty(creatorId)) {
            creator = null;
            return creator;
        }
        if (null != creator) {
            if (TextMatcher.CASE_SENSITIVE.contentEquals(creator.getId(), creatorId)) {
                return creator;
            }
        }

        creator = new UserObject(mObjectId, creatorId);
        return creator;
    }

    /**
     * Clears the cache and returns null when resource_file is empty; otherwise it reuses the
     * cached file while the ids match exactly.
     */
    public BinderFile getFile() {
        String fid = super.getProperty("resource_file");
        if (StringChecks.isEmpty(fid)) {
            file = null;
        } else {
            if (null != file) {
                if (TextMatcher.CASE_SENSITIVE.contentEquals(file.getId(), fid)) {
                    return file;
                }
            }

            file = new BinderFile();
            file.setId(fid);
            file.setObjectId(mObjectId);
        }

        return file;
    }

    public long getContentLength() {
        return super.getPropertyLongValue("content_length");
    }

    public String getContentType() {
        return super.getProperty("content_type");
    }

    public long getSequence() {
        return super.getPropertyLongValue("sequence");
    }

    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    public String getUrl() {
        return super.getProperty("url");
    }

    /**
     * The second getFile call returns the instance cached by the first, since the id is unchanged.
     * With no resource_file it falls back to the name property, the same value getOriginalName
     * returns.
     */
    public String getName() {
        if (getFile() != null) {
            return getFile().getName();
        } else {
            return super.getProperty("name");
        }
    }

    public String getOriginalName() {
        return super.getProperty("name");
    }

    /**
     * Reads the stored content_path property, not the path field set by download.
     */
    public String getPath() {
        return super.getProperty("content_path");
    }

    public boolean isSyncToServer() {
        return super.getPropertyBoolValue("is_sync_to_server");
    }

    public String getWithAnnotationPath() {
        return super.getProperty("resource_with_annotation_path");
    }
}
