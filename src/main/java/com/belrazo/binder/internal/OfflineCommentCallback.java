/*
 * Runs after a comment is created offline. If the comment text is a JSON URL-preview record that
 * still lacks a title and subtitle, it starts fetching the preview for its URL with a listener
 * bound to this callback and the created feed. Errors from creation or parsing are only logged.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.util.URLPreviewUtil;
import com.belrazo.util.Log;

public final class OfflineCommentCallback implements Interactor.Callback<BinderFeed> {
    public final ChatPresenterImpl presenter;
    public final String text;

    public OfflineCommentCallback(ChatPresenterImpl presenter, String text) {
        this.presenter = presenter;
        this.text = text;
    }

    @Override
    public final void onCompleted(BinderFeed binderFeed) {
        BinderFeed feed = binderFeed;
        Log.e("vj", "Create comment offline done");
        String text = this.text;
        if (!TextUtils.isEmpty(text)) {
            try {
                // Text that does not parse as a preview object throws here and is caught below, so
                // such comments skip the preview step.
                URLPreviewUtil.URLPreviewData preData = new Gson().fromJson(text, URLPreviewUtil.URLPreviewData.class);
                // Only records with both title and subtitle empty are fetched; a record that
                // already has either is left as is.
                if (preData != null && TextUtils.isEmpty(preData.getTitle()) && TextUtils.isEmpty(preData.getSubtitle())) {
                    Log.e("vj", "Create comment offline parseURL");
                    URLPreviewUtil.parseURL(preData.getUrl(), new CommentUrlPreviewListener(this, feed));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("vj", "sendTextMessage errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
    }
}
