/*
 * After an offline comment update succeeds, checks the URL preview JSON it was given. When that
 * parses to preview data with no title and no subtitle, the URL is parsed again through
 * URLPreviewUtil. The result goes to an UrlPreviewParseListener that wraps this callback and so
 * reaches the presenter and feed. Update errors are only logged.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.util.URLPreviewUtil;
import com.belrazo.util.Log;

public final class UpdateTextCallback implements Interactor.Callback<Void> {

    public final ChatPresenterImpl presenter;
    public final String json;
    public final BinderFeed feed;

    public UpdateTextCallback(ChatPresenterImpl ptr, String json, BinderFeed binderFeed) {
        this.presenter = ptr;
        this.json = json;
        this.feed = binderFeed;
    }

    @Override
    public void onCompleted(Void aVoid) {
        if (!app.text.StringChecks.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                Class<URLPreviewUtil.URLPreviewData> type = URLPreviewUtil.URLPreviewData.class;
                URLPreviewUtil.URLPreviewData previewData = gson.fromJson(json, type);
                // Previews that already have a title or subtitle are left as they are; JSON that
                // parses to null is ignored too.
                if (previewData != null && TextUtils.isEmpty(previewData.getTitle()) && TextUtils.isEmpty(previewData.getSubtitle())) {
                    URLPreviewUtil.parseURL(previewData.getUrl(), new UrlPreviewParseListener(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("vj", "updateCommentOffline errorCode = {}, message = {}", errorCode, message);
    }
}
