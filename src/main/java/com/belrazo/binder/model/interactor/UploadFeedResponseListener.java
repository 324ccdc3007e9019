/*
 * Records the ids that an upload request returns onto the feed object it was built with, and calls
 * no callback. On success with data, the feed's feed id and file id are overwritten. Otherwise
 * both keep their earlier values.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class UploadFeedResponseListener implements MxBinderSdk.OnResponseListener {
    public final FileImportInteractor.UploadFileFeed feed;

    public UploadFeedResponseListener(FileImportInteractor.UploadFileFeed feed) {
        this.feed = feed;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String lineContent) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData jsonResponseData = jsonResponse.getDatas();
            if (jsonResponseData != null) {
                feed.mFeedId = jsonResponseData.stringValueWithKey("upload_feed_id");
                feed.mFileId = jsonResponseData.stringValueWithKey("upload_file_id");
            }
        }
    }
}
