package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.isdk.protocol.JsonResponse;
import java.util.Map;

public interface FileImportInteractor extends Interactor {
    void init(BinderObject binderObj);
    JsonResponse uploadResourceFile(BinderFolder folder, String path, String name, boolean suppressFeed, Interactor.Callback<BinderFile> callback);
    JsonResponse createUrlFile(BinderFolder folder, String url, String name, boolean suppressFeed, Interactor.Callback<BinderFile> callback);
    void createWebFile(BinderFolder folder, String url, String title, int width, int height, String exportPath, boolean suppressFeed, Interactor.Callback<BinderFile> callback);
    void createWhiteboardFile(BinderFolder folder, int width, int height, String title, boolean suppressFeed, Interactor.Callback<BinderFile> callback);
    void createPdfFile(BinderFolder folder, String path, String title, long size, long pages, String thumbnailPath, String backgroundPath, boolean suppressFeed, Interactor.Callback<BinderFile> callback);
    void createAudioFile(BinderFolder folder, String path, String title, long size, long duration, String backgroundPath, String thumbnailPath, long mediaLength, boolean suppressFeed, Interactor.Callback<BinderFile> callback);
    JsonResponse createVideoFile(BinderFolder folder, String path, String title, long size, long duration, String backgroundPath, String thumbnailPath, long mediaLength, boolean suppressFeed, Interactor.Callback<BinderFile> callback);
    void createClipFile(BinderFolder folder, String path, String title, long size, long duration, String backgroundPath, String thumbnailPath, long mediaLength, boolean suppressFeed, Interactor.Callback<BinderFile> callback);
    JsonResponse createImageFile(BinderFolder folder, String path, String title, long width, long height, String thumbnailPath, String orignalFilePath, boolean suppressFeed, Interactor.Callback<BinderFile> callback);
    JsonResponse createLocationFile(BinderFolder folder, String path, String title, long size, long duration, String thumbnailPath, Map<String, String> tags, boolean suppressFeed, Interactor.Callback<BinderFile> callback);
    void generateUploadFileFeed(UploadFileFeed feed);

    /** The ids the server reserved for a file about to be uploaded and for its feed. */
    class UploadFileFeed {
        public String mFeedId;
        public String mFileId;
    }
}
