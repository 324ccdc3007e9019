package com.belrazo.binder.model.entity;

import app.text.StringChecks;
import app.text.TextMatcher;

import java.util.UUID;

/**
 * This class represents a comment shared by a meber in binder.
 */
public class BinderComment extends EntityBase {
    public BinderPage pageMember;
    public BinderMember commenterMember;
    /**
     * Offline mode decides where the time and media fields come from. Online getters reload them
     * from properties, while offline getters return values set locally.
     */
    public boolean offlineMode = false;
    //Used during offline mode only
    public long mediaDuration;
    public String mediaPath;
    public long createdTime;
    public long updatedTime;
    public boolean hasMediaFlag;

    public BinderComment() {
        this(false);
    }

    /**
     * The setters below throw UnsupportedOperationException unless the comment was created in, or
     * switched into, offline mode first.
     */
    public BinderComment(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    /**
     * After switching back to online, the next getter call overwrites any locally set time,
     * duration, path or media flag with the stored property.
     */
    public void setIsOffline(boolean offlineMode) {
        if (this.offlineMode == offlineMode) {
            return;
        }

        this.offlineMode = offlineMode;
    }

    public void setCreatedTime(long ts) {
        if (offlineMode) {
            this.createdTime = ts;
        } else {
            throw new UnsupportedOperationException("The operation is only supported in offline mode.");
        }
    }

    public void setUpdatedTime(long ts) {
        if (offlineMode) {
            this.updatedTime = ts;
        } else {
            throw new UnsupportedOperationException("The operation is only supported in offline mode.");
        }
    }

    public void setMediaDuration(long duration) {
        if (offlineMode) {
            this.mediaDuration = duration;
        } else {
            throw new UnsupportedOperationException("The operation is only supported in offline mode.");
        }
    }

    public void setHasMedia(boolean hasMedia) {
        if (offlineMode) {
            this.hasMediaFlag = hasMedia;
        } else {
            throw new UnsupportedOperationException("The operation is only supported in offline mode.");
        }
    }

    /**
     * Set the resource path for the comment with media, available during offline mode.
     *
     * @param path the absolute file path on app's sandbox.
     */
    public void setResourcePath(String path) {
        if (offlineMode) {
            this.mediaPath = path;
        } else {
            throw new UnsupportedOperationException("The operation is only supported in offline mode.");
        }
    }

    /**
     * Returns whether the comment is in offline mode.
     */
    public boolean isOffline() {
        return offlineMode;
    }

    /**
     * Get the text of the comment
     */
    public String getText() {
        return super.getProperty("text");
    }

    /**
     * Get the rich text of the comment
     */
    public String getRichText() {
        return super.getProperty("rich_text");
    }

    /**
     * Get the rich text format of the comment
     */
    public String getRichTextFormat() {
        return super.getProperty("rich_text_format");
    }

    /**
     * Return if the comment has rich text
     *
     * @return the comment properties contain rich text or not
     */
    public boolean hasRichText() {
        return super.getPropertyBoolValue("has_rich_text");
    }

    /**
     * Returns the page to which this comment is being assigned.
     *
     * @return a {@link BinderPage} object represents the page, or an empty page if no page is associated
     */
    public BinderPage getPage() {
        // Never returns null. With no page id, a new page without an id is returned, and it is
        // rebuilt on every such call.
        String pageId = super.getProperty("page");
        if (StringChecks.isNotEmpty(pageId)) {
            if (pageMember != null && TextMatcher.CASE_SENSITIVE.contentEquals(pageMember.getId(), pageId)) {
                return pageMember;
            }

            pageMember = new BinderPage();
            pageMember.setId(pageId);
            pageMember.setObjectId(mObjectId);
        } else {
            pageMember = new BinderPage();
        }

        return pageMember;
    }

    /**
     * Return the binder Id which this comment was shared
     */
    public String getBinderId() {
        return super.getProperty("binder_id");
    }

    /**
     * Return the member who made this comment
     */
    public BinderMember getCommenter() {
        // Same rule as getPage: with no actor, a fresh member without an id is returned instead of
        // null.
        String commenterId = super.getProperty("actor");
        if (StringChecks.isNotEmpty(commenterId)) {
            if (commenterMember != null && TextMatcher.CASE_SENSITIVE.contentEquals(commenterMember.getId(), commenterId)) {
                return commenterMember;
            }

            commenterMember = new BinderMember();
            commenterMember.setId(commenterId);
            commenterMember.setObjectId(mObjectId);
        } else {
            commenterMember = new BinderMember();
        }

        return commenterMember;
    }

    /**
     * Return the created time of the comment
     */
    public long getCreatedTime() {
        // In online mode the field is refreshed from the property on every call, so a value set
        // while offline is lost.
        if (!offlineMode) {
            createdTime = super.getPropertyLongValue("created_time");
        }
        return createdTime;
    }

    /**
     * Return the last updated time of the comment
     */
    public long getUpdatedTime() {
        if (!offlineMode) {
            updatedTime = super.getPropertyLongValue("updated_time");
        }
        return updatedTime;
    }

    /**
     * Return whether has media resource
     *
     * @return return whether has media resource
     */
    public boolean hasMedia() {
        if (!offlineMode) {
            hasMediaFlag = super.getPropertyBoolValue("has_media");
        }
        return hasMediaFlag;
    }


    /**
     * Return whether the comment is marked as deleted
     *
     * @return return whether the comment is marked as deleted
     */
    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    /**
     * Return whether the comment is marked as modified
     */
    public boolean isModified() {
        return super.getPropertyBoolValue("is_modified");
    }

    /**
     * Returns the path of the media resource
     *
     * @return the path of the media resource
     */
    public String getMediaPath() {
        if (!offlineMode) {
            mediaPath = super.getProperty("media_path");
        }
        return mediaPath;
    }

    /**
     * Returns the url of the media resource
     *
     * @return the url of the media resource
     */
    public String getMediaUrl() {
        return super.getProperty("media_url");
    }

    /**
     * Returns the duration in milliseconds, which is only available for audio/video media.
     *
     * @return the duration in milliseconds, the minimum unit is sec.
     */
    public long getMediaDuration() {
        if (!offlineMode) {
            mediaDuration = super.getPropertyLongValue("media_duration");
        }

        // Rounds up to whole seconds and stores the result back. For example, 1500 ms becomes
        // 2000, 2000 stays 2000 and 0 stays 0; rounding an already rounded value changes nothing.
        return mediaDuration = (long) (Math.ceil(mediaDuration / 1000.0) * 1000);
    }

    /**
     * Returns the size of the media resource
     *
     * @return the size of the media resource in bytes
     */
    public long getMediaSize() {
        return super.getPropertyLongValue("media_size");
    }

    /**
     * Returns a URL preview.
     *
     * @return a URL preview.
     */
    public String getURLPreview() {
        return this.getProperty("url_preview");
    }

    /**
     * Returns if this comment from server.
     *
     * @return true, if comment is from  server.
     */
    public boolean isServerComment() {
        return super.getPropertyBoolValue("is_server_comment");
    }

    /**
     * Set to a random UUID once a download starts. While it is non-empty, downloadMediaPath starts
     * nothing further.
     */
    public String localMediaPath;

    /**
     * Download the media resource of the comment
     */

    public void downloadMediaPath(OnDownloadListener listener) {
        // Only the first call starts a download. Later calls return at once, and the listener
        // passed to them is not used.
        if (StringChecks.isEmpty(localMediaPath)) {
            // The UUID is assigned before the request is sent, so a second call made while the
            // first is pending also skips.
            localMediaPath = UUID.randomUUID().toString();
            getPropertyValueAsync("media_path", localMediaPath, new MediaDownloadAdapter(this, listener));
        }
    }

}
