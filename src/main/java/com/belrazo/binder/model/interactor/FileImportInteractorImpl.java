/*
 * Builds and sends file requests for the binder set by init(): uploading an original file, and
 * creating url, web, whiteboard, pdf, audio, video, note, image and geo-location files. Each
 * upload or create method first checks that init() ran. Except for whiteboards, it also rejects an
 * empty path or url. It then fills a JsonRequest with the binder's object id, an optional folder
 * item id and the suppress-feed option, and passes it to the shared SDK with a listener built from
 * this interactor and the caller's callback. uploadResourceFile first obtains upload ids through
 * generateUploadFileFeed. handleCreateFileResponse3 turns a response into a BinderFile for a
 * callback.
 */
package com.belrazo.binder.model.interactor;

import app.text.StringChecks;

import com.google.android.gms.internal.places.a_2;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FileImportInteractorImpl implements FileImportInteractor {

    private static final String TAG = "FileImportInteractorImpl";

    /**
     * Binder that every request targets. It is null until init() is called, and the upload and
     * create methods throw IllegalStateException while it is null.
     */
    public BinderObject binder;
    /**
     * SDK instance taken from SdkFactory when the interactor is constructed, and used for every
     * sendRequest call in this class.
     */
    public final MxBinderSdk binderSdk = SdkFactory.getBinderSdk();

    @Override
    public void init(BinderObject binderObj) {
        // Replaces any earlier binder. handleCreateFileResponse3 reads this field when a response
        // is handled, so calling init() again before then changes the object id set on the
        // returned file.
        binder = binderObj;
    }

    @Override
    public JsonResponse uploadResourceFile(final BinderFolder folder, final String path,
            final String name, boolean suppressFeed, Interactor.Callback<BinderFile> callback) {
        if (binder == null)
            throw new IllegalStateException("Please call init() first!");

        if (StringChecks.isEmpty(path))
            throw new IllegalArgumentException("<path> must not be empty!");

        // The feed starts empty and is filled through the GET_UPLOAD_FEED_ID request. That request
        // hands the feed to UploadFeedResponseListener, and the ids read below are whatever that
        // feed holds once generateUploadFileFeed returns.
        UploadFileFeed feed = new UploadFileFeed();
        generateUploadFileFeed(feed);
        Log.i(TAG, "uploadResourceFile(), uploadId={}, uploadFileId={}", feed.mFeedId,
                feed.mFileId);
        // If either id is empty, nothing is sent, the callback is never called, and null is
        // returned in place of a JsonResponse, so callers must check for null.
        if (StringChecks.isEmpty(feed.mFeedId) || StringChecks.isEmpty(feed.mFileId)) {
            Log.w(TAG, "uploadResourceFile(), generate upload id failed.");
            return null;
        }

        JsonRequest req = a_2.u("UPLOAD_ORIGINAL_FILE");
        req.setObjectId(binder.getObjectId());
        // Progress reporting is turned on for the upload. Unlike the CREATE_FILE methods, this one
        // never sets the silent flag.
        req.setReportProgress(true);
        req.addDataItem("path", path);
        // A null name is sent as an empty string rather than left out, so the name key is always
        // present.
        req.addDataItem("name", name == null ? "" : name);
        // Both generated ids go with the request so that the upload is tied to the feed that was
        // just obtained.
        req.addDataItem("upload_id", feed.mFeedId);
        req.addDataItem("upload_file_id", feed.mFileId);
        // The folder is optional. With null, no item id is set on the request.
        if (folder != null)
            req.setItemId(folder.getId());
        // The suppress-feed option is always sent, whether true or false.
        req.addOptionItem("supress_feed", suppressFeed);

        Log.i(TAG, "uploadResourceFile(), req={}", req);

        // Returns what sendRequest returns. The outcome reaches the callback only through
        // FileImportResponseListener, which also holds this interactor.
        return binderSdk.sendRequest(req, new FileImportResponseListener(this, callback));
    }

    /**
     * Converts a file-creation response for a raw Callback. On SUCCESS it looks for an id, and
     * onCompleted is called even when none is found, with a null file. On ERROR, onError receives
     * the code and description. Any other code type calls neither method. A null callback is
     * skipped in both branches.
     */
    public final void handleCreateFileResponse3(JsonResponse rsp, final Interactor.Callback callback) {
        // SUCCESS
        BinderFile file = null;
        if (rsp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = rsp.getDatas();
            if (data != null) {
                String id = null;
                // Two response shapes are handled. If file_id holds a non-empty list, the id is
                // the item_id of its first entry, so {file_id:[{item_id:"F1"}]} gives F1.
                // Otherwise file_id is read as a plain string, so {file_id:"F2"} gives F2.
                List<JsonResponseData> dataList = data.datasWithKey("file_id");
                if (dataList != null && !dataList.isEmpty()) {
                    JsonResponseData fileData = dataList.get(0);
                    // A null first entry leaves the id null, and the later entries in the list are
                    // not checked.
                    if (fileData != null) {
                        id = fileData.stringValueWithKey("item_id");
                    }
                } else {
                    id = data.stringValueWithKey("file_id");
                }

                Log.d(TAG, "handleCreateFileResponse(), id={}", id);

                // A file is built only for a non-empty id. It takes its object id from the binder
                // current at response time.
                if (!StringChecks.isEmpty(id)) {
                    file = new BinderFile();
                    file.setId(id);
                    file.setObjectId(binder.getObjectId());
                }
            }

            if (callback != null) {
                callback.onCompleted(file);
            }
        }
        // FAIL
        else if (rsp.getCodeType() == JsonResponse.ResponseCodeType.ERROR) {
            // The error path passes the response's own code and description unchanged, and never
            // builds a BinderFile.
            if (callback != null) {
                callback.onError(rsp.getErrorCode(), rsp.getErrorDescription());
            }
        }
    }

    /**
     * Creates a url-type file. Unlike the path-based methods, an empty name is left out entirely
     * rather than sent as an empty string. The JsonResponse from sendRequest is returned.
     */
    @Override
    public JsonResponse createUrlFile(BinderFolder folder, String url, String name,
            boolean suppressFeed, Interactor.Callback<BinderFile> callback) {
        if (binder == null)
            throw new IllegalStateException("Please call init() first!");

        if (StringChecks.isEmpty(url))
            throw new IllegalArgumentException("<url> must not be empty!");

        JsonRequest req = a_2.u("CREATE_FILE");
        req.setObjectId(binder.getObjectId());
        // If the SDK reports notifications off for this binder, the request is marked silent.
        // Otherwise the flag keeps its default.
        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }
        req.addDataItem("type", "url");
        req.addDataItem("url", url);
        if (!StringChecks.isEmpty(name))
            req.addDataItem("name", name);

        if (folder != null) {
            req.setItemId(folder.getId());
        }
        req.addOptionItem("supress_feed", suppressFeed);

        Log.i(TAG, "createUrlFile(), req={}", req);

        return binderSdk.sendRequest(req, new FileImportResponseListener3(this, callback));
    }

    /**
     * Creates a web-type file whose url is sent under the path key. Nothing is returned, so the
     * result is available only through FileImportResponseListener4 and the callback.
     */
    @Override
    public void createWebFile(BinderFolder folder, String url, String title, int width, int height,
            String exportPath, boolean suppressFeed, Interactor.Callback<BinderFile> callback) {
        if (binder == null)
            throw new IllegalStateException("Please call init() first!");

        if (StringChecks.isEmpty(url))
            throw new IllegalArgumentException("<path> must not be empty!");

        JsonRequest req = a_2.u("CREATE_FILE");
        req.setObjectId(binder.getObjectId());
        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }
        req.addDataItem("type", "web");
        req.addDataItem("path", url);
        req.addDataItem("name", title == null ? "" : title);

        if (folder != null) {
            req.setItemId(folder.getId());
        }
        req.addOptionItem("supress_feed", suppressFeed);

        Log.i(TAG, "createWebFile(), req={}", req);

        binderSdk.sendRequest(req, new FileImportResponseListener4(this, callback));
    }

    /**
     * Creates a whiteboard file. This is the only create method without a required path, so only
     * init() is checked.
     */
    @Override
    public void createWhiteboardFile(BinderFolder folder, int width, int height, String title,
            boolean suppressFeed, Interactor.Callback<BinderFile> callback) {
        if (binder == null)
            throw new IllegalStateException("Please call init() first!");

        JsonRequest req = a_2.u("CREATE_FILE");
        req.setObjectId(binder.getObjectId());
        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }
        req.addDataItem("type", "whiteboard");
        // A width or height of 0 falls back to a 768 by 1024 page. For example, (0, 600) sends
        // width 768 and height 600. Negative values pass through unchanged.
        req.addDataItem("width", width == 0 ? 768 : width);
        req.addDataItem("height", height == 0 ? 1024 : height);
        req.addDataItem("name", title == null ? "" : title);
        if (folder != null) {
            req.setItemId(folder.getId());
        }
        req.addOptionItem("supress_feed", suppressFeed);

        Log.i(TAG, "createWhiteboardFile(), req={}", req);

        binderSdk.sendRequest(req, new FileImportResponseListener2(this, callback));
    }

    /**
     * Sends a pdf-type CREATE_FILE with progress reporting, carrying the path and name data items.
     * Nothing is returned, and the result goes through FileImportResponseListener6.
     */
    @Override
    public void createPdfFile(BinderFolder folder, String path, String title, long size, long pages,
            String thumbnailPath, String backgroundPath, boolean suppressFeed,
            final Interactor.Callback<BinderFile> callback) {
        if (binder == null)
            throw new IllegalStateException("Please call init() first!");

        if (StringChecks.isEmpty(path))
            throw new IllegalArgumentException("<path> must not be empty!");

        JsonRequest req = a_2.u("CREATE_FILE");
        req.setObjectId(binder.getObjectId());
        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }
        req.setReportProgress(true);
        req.addDataItem("type", "pdf");
        req.addDataItem("path", path);
        req.addDataItem("name", title == null ? "" : title);
        if (folder != null) {
            req.setItemId(folder.getId());
        }
        req.addOptionItem("supress_feed", suppressFeed);

        Log.i(TAG, "createPdfFile(), req={}", req);

        binderSdk.sendRequest(req, new FileImportResponseListener6(this, callback));
    }

    /**
     * Sends an audio-type CREATE_FILE. Unlike video, clip and image, it does not request progress
     * reporting, and it returns nothing.
     */
    @Override
    public void createAudioFile(BinderFolder folder, String path, String title, long size,
            long duration, String backgroundPath, String thumbnailPath, long mediaLength,
            boolean suppressFeed, final Interactor.Callback<BinderFile> callback) {
        if (binder == null)
            throw new IllegalStateException("Please call init() first!");

        if (StringChecks.isEmpty(path))
            throw new IllegalArgumentException("<path> must not be empty!");

        JsonRequest req = a_2.u("CREATE_FILE");
        req.setObjectId(binder.getObjectId());
        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }
        req.addDataItem("type", "audio");
        req.addDataItem("path", path);
        req.addDataItem("name", title == null ? "" : title);
        // The thumbnail and background paths are added only when they are non-empty, so null and
        // "" behave the same.
        if (StringChecks.isNotEmpty(thumbnailPath))
            req.addDataItem("thumbnail_path", thumbnailPath);
        if (StringChecks.isNotEmpty(backgroundPath))
            req.addDataItem("background_path", backgroundPath);
        // size, duration and mediaLength are sent as given under the width, height and
        // media_length keys, with no defaulting.
        req.addDataItem("width", size);
        req.addDataItem("height", duration);
        req.addDataItem("media_length", mediaLength);

        if (folder != null) {
            req.setItemId(folder.getId());
        }
        req.addOptionItem("supress_feed", suppressFeed);

        Log.i(TAG, "createAudioFile(), req={}", req);

        binderSdk.sendRequest(req, new FileImportResponseListener8(this, callback));
    }

    /**
     * Sends a video-type CREATE_FILE with progress reporting. The data items match
     * createAudioFile, and the JsonResponse from sendRequest is returned.
     */
    @Override
    public JsonResponse createVideoFile(BinderFolder folder, String path, String title, long size,
            long duration, String backgroundPath, String thumbnailPath, long mediaLength,
            boolean suppressFeed, Interactor.Callback<BinderFile> callback) {
        if (binder == null)
            throw new IllegalStateException("Please call init() first!");

        if (StringChecks.isEmpty(path))
            throw new IllegalArgumentException("<path> must not be empty!");

        JsonRequest req = a_2.u("CREATE_FILE");
        req.setObjectId(binder.getObjectId());
        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }
        req.setReportProgress(true);
        req.addDataItem("type", "video");
        req.addDataItem("path", path);
        req.addDataItem("name", title == null ? "" : title);
        if (StringChecks.isNotEmpty(thumbnailPath))
            req.addDataItem("thumbnail_path", thumbnailPath);
        if (StringChecks.isNotEmpty(backgroundPath))
            req.addDataItem("background_path", backgroundPath);
        req.addDataItem("width", size);
        req.addDataItem("height", duration);
        req.addDataItem("media_length", mediaLength);

        if (folder != null) {
            req.setItemId(folder.getId());
        }
        req.addOptionItem("supress_feed", suppressFeed);

        Log.i(TAG, "createVideoFile(), req={}", req);

        return binderSdk.sendRequest(req, new FileImportCallbackListener(this, callback));
    }

    /**
     * Uses the same data items as createVideoFile, but the type is note and the listener is
     * FileImportResponseListener7. Nothing is returned.
     */
    @Override
    public void createClipFile(BinderFolder folder, String path, String title, long size,
            long duration, String backgroundPath, String thumbnailPath, long mediaLength,
            boolean suppressFeed, final Interactor.Callback<BinderFile> callback) {
        if (binder == null)
            throw new IllegalStateException("Please call init() first!");

        if (StringChecks.isEmpty(path))
            throw new IllegalArgumentException("<path> must not be empty!");

        JsonRequest req = a_2.u("CREATE_FILE");
        req.setObjectId(binder.getObjectId());
        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }
        req.setReportProgress(true);
        req.addDataItem("type", "note");
        req.addDataItem("path", path);
        req.addDataItem("name", title == null ? "" : title);
        if (StringChecks.isNotEmpty(thumbnailPath))
            req.addDataItem("thumbnail_path", thumbnailPath);
        if (StringChecks.isNotEmpty(backgroundPath))
            req.addDataItem("background_path", backgroundPath);
        req.addDataItem("width", size);
        req.addDataItem("height", duration);
        req.addDataItem("media_length", mediaLength);

        if (folder != null) {
            req.setItemId(folder.getId());
        }
        req.addOptionItem("supress_feed", suppressFeed);

        Log.i(TAG, "createClipFile(), req={}", req);

        binderSdk.sendRequest(req, new FileImportResponseListener7(this, callback));
    }

    /**
     * Sends an image-type CREATE_FILE with progress reporting. Width and height are sent as given,
     * even when they are 0.
     */
    @Override
    public JsonResponse createImageFile(BinderFolder folder, String path, String title, long width,
            long height, String thumbnailPath, String orignalFilePath, boolean suppressFeed,
            final Interactor.Callback<BinderFile> callback) {
        if (binder == null)
            throw new IllegalStateException("Please call init() first!");

        if (StringChecks.isEmpty(path))
            throw new IllegalArgumentException("<path> must not be empty!");

        JsonRequest req = a_2.u("CREATE_FILE");
        req.setObjectId(binder.getObjectId());
        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }
        req.setReportProgress(true);
        req.addDataItem("type", "image");
        req.addDataItem("width", width);
        req.addDataItem("height", height);
        req.addDataItem("path", path);
        req.addDataItem("name", title == null ? "" : title);
        if (!StringChecks.isEmpty(thumbnailPath)) {
            req.addDataItem("thumbnail_path", thumbnailPath);
        }
        if (folder != null) {
            req.setItemId(folder.getId());
        }
        // original_path is added only when it is non-empty, next to the path of the file being
        // created.
        if (!StringChecks.isEmpty(orignalFilePath)) {
            req.addDataItem("original_path", orignalFilePath);
        }
        req.addOptionItem("supress_feed", suppressFeed);

        Log.i(TAG, "createImageFile(), req={}", req);

        return binderSdk.sendRequest(req, new FileImportResponseListener5(this, callback));
    }

    /**
     * Sends a geo_location CREATE_FILE, where size and duration go under the width and height
     * keys. There is no progress reporting.
     */
    @Override
    public JsonResponse createLocationFile(BinderFolder folder, String path, String title,
            long size, long duration, String thumbnailPath, Map<String, String> tags,
            boolean suppressFeed, final Interactor.Callback<BinderFile> callback) {
        if (binder == null)
            throw new IllegalStateException("Please call init() first!");

        if (StringChecks.isEmpty(path))
            throw new IllegalArgumentException("<path> must not be empty!");

        JsonRequest req = a_2.u("CREATE_FILE");
        req.setObjectId(binder.getObjectId());
        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }
        req.addDataItem("type", "geo_location");
        req.addDataItem("path", path);
        req.addDataItem("name", title == null ? "" : title);
        req.addDataItem("width", size);
        req.addDataItem("height", duration);
        if (StringChecks.isNotEmpty(thumbnailPath))
            req.addDataItem("thumbnail_path", thumbnailPath);

        // Each map entry becomes one object with name and string_value keys. For example,
        // {"city":"Oslo"} becomes [{"name":"city","string_value":"Oslo"}]. The list follows the
        // map's key order, and a null map leaves tags out.
        if (tags != null) {
            List<JSONObject> list = new ArrayList<JSONObject>();
            Set<String> keys = tags.keySet();
            try {
                for (String key : keys) {
                    JSONObject tagObj = new JSONObject();
                    tagObj.put("name", key); // tag key
                    tagObj.put("string_value", tags.get(key)); // tag value
                    list.add(tagObj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            req.addDataItem("tags", list);
        }

        if (folder != null) {
            req.setItemId(folder.getId());
        }
        req.addOptionItem("supress_feed", suppressFeed);

        Log.i(TAG, "createLocationFile(), req={}", req);

        return binderSdk.sendRequest(req, new FileImportResponseListener9(this, callback));
    }

    /**
     * Asks for upload ids for the current binder. binder must already be set through init(). With
     * a null feed, it only logs a warning and sends nothing.
     */
    @Override
    public void generateUploadFileFeed(UploadFileFeed feed) {
        if (feed == null) {
            Log.w(TAG, "<feed> cannot be null!");
            return;
        }

        JsonRequest req = a_2.u("GET_UPLOAD_FEED_ID");
        req.setObjectId(binder.getObjectId());

        Log.i(TAG, "generateUploadFileFeed(), req={}", req);

        // The feed object is passed to UploadFeedResponseListener. This method returns nothing, so
        // callers read the ids from the feed itself.
        binderSdk.sendRequest(req, new UploadFeedResponseListener(feed));
    }
}
