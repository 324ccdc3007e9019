/*
 * Represents one page of a binder, answering most questions by reading a single property key and
 * classifying pages by the numeric page_type. Four download methods share one pattern: when the
 * matching path field is empty, they fill it with a random UUID and ask the base class for the
 * property value asynchronously under that token, with a callback given this page and the
 * listener. Linked items (creator, original resource, file) are built from ids stored in
 * properties, and only creator is cached. Comments are fetched by a RETRIEVE_LIST request keyed by
 * both object id and page id.
 */
package com.belrazo.binder.model.entity;

import app.text.StringChecks;
import app.text.TextMatcher;
import com.belrazo.isdk.protocol.JsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;


public class BinderPage extends EntityBase {

    public UserObject creator;

    /**
     * Each field is set to a random UUID when its download starts, so a non-empty value means a
     * download was already requested. While it is set, the matching download method does nothing
     * and never calls its listener.
     */
    public String thumbnailPath;
    public String backgroundPath;
    public String vectorPath;
    public String originalImagePath;

    /**
     * Example: a first call with thumbnailPath null sets it to a fresh UUID and issues the
     * request; a second call sees the UUID and returns at once.
     */
    public void downloadThumbnailPath(final OnDownloadListener listener) {

        if (StringChecks.isEmpty(thumbnailPath)) {
            thumbnailPath = UUID.randomUUID().toString();
            super.getPropertyValueAsync("thumbnail_path", thumbnailPath, new ThumbnailDownloadCallback(this, listener));
        }
    }

    /**
     * Reads the stored property, not the thumbnailPath field that downloadThumbnailPath fills.
     */
    public String getThumbnailPath() {
        return super.getProperty("thumbnail_path");
    }

    public boolean hasThumbnail() {
        return super.getPropertyBoolValue("has_thumbnail");
    }

    public long getThumbnailSequence() {
        return super.getPropertyLongValue("thumbnail");
    }

    public long getSequence() {
        return super.getPropertyLongValue("sequence");
    }

    public boolean hasBackground() {
        return super.getPropertyBoolValue("has_background");
    }

    public long getBackgroundSequence() {
        return super.getPropertyLongValue("background");
    }

    public String getBackgroundPath() {
        return super.getProperty("background_path");
    }

    public void downloadBackgroundPath(final OnDownloadListener listener) {
        if (StringChecks.isEmpty(backgroundPath)) {
            backgroundPath = UUID.randomUUID().toString();
            super.getPropertyValueAsync("background_path", backgroundPath, new BackgroundDownloadCallback(this, listener));
        }
    }
    public boolean hasVector() {
        return super.getPropertyBoolValue("has_vector");
    }

    public long getVectorSequence() {
        return super.getPropertyLongValue("vector");
    }

    public long getVectorSize() {
        return super.getPropertyLongValue("vector_size");
    }

    public long getVectorDuration() {
        return super.getPropertyLongValue("vector_duration");
    }

    public String getVectorName() {
        return super.getProperty("vector_resource_name");
    }

    public String getVectorContentType() {
        return super.getProperty("vector_resource_content_type");
    }

    public String getVectorUrl() {
        return super.getProperty("vector_url");
    }

    public String getVectorPath() {
        return super.getProperty("vector_path");
    }

    public void downloadVectorPath(final OnDownloadListener listener) {
        if (StringChecks.isEmpty(vectorPath)) {
            vectorPath = UUID.randomUUID().toString();
            super.getPropertyValueAsync("vector_path", vectorPath, new VectorDownloadCallback(this, listener));
        }
    }

    public boolean existOriginalImage() {
        return super.getPropertyBoolValue("original_image_exist");
    }

    public boolean hasOriginalImage() {
        return super.getPropertyBoolValue("has_original_image");
    }
    public boolean hasOriginalResource() {
        return super.getPropertyBoolValue("has_original_resource");
    }

    public String getOriginalImage() {
        return super.getProperty("original_image_path");
    }

    /**
     * Calls the inherited getPropertyValueAsync without super, so a subclass override would be
     * used here, unlike the other three download methods.
     */
    public void downloadOriginalImage(final OnDownloadListener listener) {
        if (StringChecks.isEmpty(originalImagePath)) {
            originalImagePath = UUID.randomUUID().toString();
            getPropertyValueAsync("original_image_path", originalImagePath, new OriginalImageDownloadCallback(this, listener));
        }
    }

    public boolean isServerPage() {
        return super.getPropertyBoolValue("is_server_page");
    }

    public boolean isSignature() {
        return super.getPropertyBoolValue("is_signature");
    }

    /**
     * isScreenShare and isWhiteBoard both compare getType, which reads page_type; a page whose
     * type is 0 counts as a whiteboard.
     */
    public boolean isScreenShare() {
        return (80 == getType());
    }

    public boolean isWhiteBoard() {
        return (0 == getType());
    }

    public boolean isEmptyWhiteboard() {
        return super.getPropertyBoolValue("is_empty_whiteBoard");
    }

    public String getBinderId() {
        return super.getProperty("binder_id");
    }

    public String getName() {
        return super.getProperty("name");
    }

    public String getDescription() {
        return super.getProperty("description");
    }

    public int getPageNumber() {
        return super.getPropertyIntValue("page_number");
    }

    public int getType() {
        return super.getPropertyIntValue("page_type");
    }

    /**
     * Builds a new handle on every call, with no caching, or returns null when original_resource
     * is empty.
     */
    public BinderResource getOriginalResource() {
        String resourceId = super.getProperty("original_resource");
        if (StringChecks.isNotEmpty(resourceId)) {
            BinderResource originalResource = new BinderResource();
            originalResource.setId(resourceId);
            originalResource.setObjectId(mObjectId);
            return originalResource;
        }
        return null;
    }

    public String getOriginalDocumentName() {
        return super.getProperty("original_resource_name");
    }

    public int getElementCount() {
        return (int) super.getPropertyLongValue("elements_count");
    }

    public int getCommentCount() {
        return (int) super.getPropertyLongValue("comments_count");
    }

    public int getPositionCommentCount() {
        return (int) super.getPropertyLongValue("position_comments_count");
    }

    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    public long getUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }

    public long getWidth() {
        return super.getPropertyLongValue("width");
    }

    public long getHeight() {
        return super.getPropertyLongValue("height");
    }

    public long getRotation() {
        return super.getPropertyLongValue("rotate");
    }

    public long getThumbnailRotation() {
        return super.getPropertyLongValue("thumbnail_rotate");
    }

    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    public String getUrl() {
        return super.getProperty("url");
    }

    /**
     * Returns null when creator is empty. Otherwise it reuses the cached UserObject while its id
     * matches exactly, or else builds one from the page's object id and the creator id.
     */
    public UserObject getCreator() {
        String creatorId = super.getProperty("creator");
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
     * The request carries both the binder object id and this page's id as item id. The returned
     * list is the one given to CommentsRetrieveCallback.
     */
    public List<BinderComment> getComments() {
        ArrayList<BinderComment> comments = new ArrayList<>();
        JsonRequest request = com.google.android.gms.internal.places.a_2.g("RETRIEVE_LIST");
        request.setObjectId(mObjectId);
        request.setItemId(mId);
        request.addDataItem("property", "page_comments");
        mBinderSdk.sendRequest(request, new CommentsRetrieveCallback(this, comments));
        return comments;
    }

    public BinderFile getFile() {
        String fileId = super.getProperty("file");
        if (StringChecks.isNotEmpty(fileId)) {
            BinderFile file = new BinderFile();
            file.setId(fileId);
            file.setObjectId(mObjectId);
            return file;
        }
        return null;
    }

    /**
     * Reads the same file key as getFile but wraps the id as a SignatureFile; both return null
     * when that key is empty.
     */
    public SignatureFile getSignatureFile() {
        String fileId = super.getProperty("file");
        if (StringChecks.isNotEmpty(fileId)) {
            SignatureFile file = new SignatureFile();
            file.setId(fileId);
            file.setObjectId(mObjectId);
            return file;
        }
        return null;
    }

    /**
     * True only for page types 30, 40 and 70.
     */
    public boolean isPlayable() {
        final int type = getType();
        return (30 == type || 40 == type || 70 == type);
    }

    /**
     * Any page with at least one element counts as annotated.
     */
    public boolean hasAnnotation() {
        return (0 < getElementCount());
    }

    /**
     * The match is case-sensitive and exact, so IMAGE/GIF or image/gif with parameters returns
     * false, and so does a page with no original resource.
     */
    public boolean isGif() {
        BinderResource resource = getOriginalResource();
        if (resource != null) {
            String mimeType = resource.getContentType();
            if (TextMatcher.CASE_SENSITIVE.contentEquals("image/gif", mimeType)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String toString() {
        return super.toString() + " pageType=" + getType() + " size=("
                + getWidth() + ":" + getHeight() + ")";
    }

    /**
     * Expects page_tags to hold a JSON object; for example {"a":"x","b":"y"} gives a=x and b=y. On
     * a JSONException the trace is printed and the entries read before the failure are returned,
     * so a string that fails to parse gives an empty map.
     */
    public Map<String, String> getPageTags() {
        Map<String, String> map = new HashMap<>();
        String tag_str = super.getProperty("page_tags");
        if (!StringChecks.isEmpty(tag_str)) {
            try {
                JSONObject json = new JSONObject(tag_str);
                Iterator<String> itrKeys = json.keys();
                if (itrKeys != null) {
                    while (itrKeys.hasNext()) {
                        String key = itrKeys.next();
                        String value = json.getString(key);
                        map.put(key, value);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
